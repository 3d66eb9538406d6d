package unnamed;

import java.util.TimerTask;

public final class AudioRecorderCanvas$3 extends TimerTask {
   private final AudioRecorderCanvas owner;

   private AudioRecorderCanvas$3(AudioRecorderCanvas canvas) {
      this.owner = canvas;
   }

   public final void run() {
      AudioRecorderCanvas.stopRecordingFrom(this.owner);
   }

   public AudioRecorderCanvas$3(AudioRecorderCanvas canvas, AudioRecorderCanvas$2 unused) {
      this(canvas);
   }
}
