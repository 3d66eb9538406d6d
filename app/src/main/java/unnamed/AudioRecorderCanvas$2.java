package unnamed;

public final class AudioRecorderCanvas$2 {
}
