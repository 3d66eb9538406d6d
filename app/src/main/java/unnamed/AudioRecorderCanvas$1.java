package unnamed;

import java.util.TimerTask;

public final class AudioRecorderCanvas$1 extends TimerTask {
   private final AudioRecorderCanvas owner;

   private AudioRecorderCanvas$1(AudioRecorderCanvas canvas) {
      this.owner = canvas;
   }

   public final void run() {
      if (1 == AudioRecorderCanvas.getState(this.owner)) {
         AudioRecorderCanvas.incrementRecordedSeconds(this.owner);
         this.owner.repaint();
      } else if (3 == AudioRecorderCanvas.getState(this.owner) && AudioRecorderCanvas.getPlaybackPosition(this.owner) < AudioRecorderCanvas.getRecordedSeconds(this.owner)) {
         AudioRecorderCanvas.incrementPlaybackPosition(this.owner);
         this.owner.repaint();
      }

   }

   public AudioRecorderCanvas$1(AudioRecorderCanvas canvas, AudioRecorderCanvas$2 unused) {
      this(canvas);
   }
}
