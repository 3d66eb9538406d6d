package unnamed;

// Marker type that gives access to the private SequenceCursor constructor.
public final class SequenceCursorToken {
}
