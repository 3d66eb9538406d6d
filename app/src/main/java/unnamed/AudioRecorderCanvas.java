/*
 * Records a short audio clip from the microphone into an AMR file, lets the user play it back or
 * delete it, and passes the chosen file or an error to the caller's listener as a CameraResult. An
 * integer state machine drives the screen. Player events move it from idle capture (0) to
 * recording (1) to a recorded clip (2), and playback (3) returns to 2. State 4 is set when the
 * screen closes. A one-second tick timer counts recording or playback seconds for the progress
 * bar, and a second timer stops recording at the limit.
 */
package unnamed;

import com.siemens.mp.lcdui.Canvas;
import com.siemens.mp.lcdui.Displayable;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.RecordControl;

/**
 * Listens to its own softkeys and to the file browser screen as a CommandListener, and to the one
 * shared player as a PlayerListener, so media events change the state.
 */
public final class AudioRecorderCanvas extends Canvas implements CommandListener, PlayerListener {
   private CommandListener commandListener = null;
   private Command primaryCommand = null;
   private Command secondaryCommand = null;
   /**
    * Starts at -1 so the constructor's setState(0) counts as a change and builds the softkeys. In
    * state 4, setState no longer refreshes commands or repaints.
    */
   private int state = -1;
   /**
    * Set when a recording starts and reused for playback, delete, the accepted result and the
    * title line drawn above the bar; null until then.
    */
   private String fileName = null;
   private Player player = null;
   private RecordControl recordControl = null;
   /**
    * Only used while recording; tickTimer is replaced on each recording or playback start.
    */
   private Timer limitTimer = null;
   private Timer tickTimer = null;
   /**
    * Incremented by ClockTask while recording, then used as the clip length during playback.
    */
   private int recordedSeconds = 0;
   private int playbackPosition = 0;
   private FileBrowser soundsScreen = null;
   private Account settings = null;
   /**
    * The value "4" selects the memory card when one is available.
    */
   private final String storageType;
   private String recordingFolder = null;
   /**
    * The bar has a 10-pixel margin on each side and is centred vertically with a height of 30.
    */
   private int barX = 10;
   private int barWidth;
   private int barHeight;
   private int barY;

   public AudioRecorderCanvas(CommandListener listener, Account account) {
      this.barWidth = this.getWidth() - 20;
      this.barHeight = 30;
      this.barY = this.getHeight() / 2 - this.barHeight / 2;
      this.commandListener = listener;
      this.settings = account;
      // Runs after commandListener is assigned, because openPlayer reports failures through it.
      // Capture starts at once so a RecordControl is ready when Record is pressed.
      this.openPlayer("capture://audio");
      // A BACK command with an empty label; commandAction decides whether it stops the current
      // action or leaves the screen.
      this.addCommand(new Command("", Command.BACK, 1));
      this.setCommandListener(this);
      BlogClientMIDlet.setCurrentAccount(this.settings);
      this.storageType = this.settings.storage;
      // Card storage uses its Sounds folder if present, else the card root. Otherwise clips go to
      // the folder named by the platform's ringing-tone system property.
      if (this.storageType.equals("4") && BlogClientMIDlet.isMemoryCardAvailable()) {
         if (BlogClientMIDlet.memoryCardFolderExists("Sounds")) {
            this.recordingFolder = "4:/Sounds";
         } else {
            this.recordingFolder = "4:/";
         }
      } else {
         this.recordingFolder = System.getProperty("com.siemens.mp.systemfolder.ringingtone");
      }

      try {
         Image icon;
         // If the icon cannot be loaded, the screen simply shows no headline icon.
         if (null != (icon = Image.createImage("/I_SK_Idle_Voice_Mail__18x14.png"))) {
            Displayable.setHeadlineIcon(this, icon);
         }
      } catch (IOException ignored) {
      }

      this.setTitle(BlogClientMIDlet.getString("audio.title"));
      this.setState(0);
   }

   /**
    * Closes any previous player, then creates, realizes and starts a new one for the locator. The
    * listener is added first so no event is missed. Failures are not thrown but sent to the
    * listener as an error result, so callers check for STARTED afterwards.
    */
   private final void openPlayer(String locator) {
      try {
         if (this.player != null) {
            this.player.deallocate();
            this.player.stop();
            this.player.close();
         }

         (this.player = Manager.createPlayer(locator)).addPlayerListener(this);
         this.player.realize();
         this.player.start();
      } catch (Exception e) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
      }
   }

   /**
    * Sets state 4 first so no softkey refresh or repaint follows. Any close error is swallowed,
    * and a second call finds player null and does nothing more.
    */
   private final void releasePlayer() {
      this.setState(4);

      try {
         if (null != this.player && this.player.getState() != Player.CLOSED) {
            this.player.deallocate();
            this.player.close();
            this.player = null;
         }
      } catch (Throwable ignored) {
      }

   }

   /**
    * BACK during playback or recording only stops that action. In other states it closes the
    * player and forwards BACK so the caller can leave. Events from the file browser bring this
    * screen back, and a CameraResult picked there is forwarded as the final result.
    */
   public final void commandAction(Command command, javax.microedition.lcdui.Displayable displayable) {
      if (displayable == this && null != command) {
         if (command.getCommandType() == Command.BACK) {
            if (3 == this.state) {
               this.stopPlayback();
            } else if (1 == this.state) {
               this.stopRecording();
            } else {
               this.releasePlayer();
               this.commandListener.commandAction(command, this);
            }
         } else if (command == this.primaryCommand) {
            this.handlePrimaryCommand();
         } else if (command == this.secondaryCommand) {
            this.handleSecondaryCommand();
         }

      } else if (displayable == this.soundsScreen) {
         BlogClientMIDlet.show(this);
         if (command instanceof CameraResult) {
            this.releasePlayer();
            this.commandListener.commandAction(command, this);
         }

      }
   }

   /**
    * The old command is removed first so at most one primary softkey exists. Labels are Sounds in
    * state 0, Stop in 1 and 3, and Delete in 2; other states get none.
    */
   private final void updatePrimaryCommand() {
      if (null != this.primaryCommand) {
         this.removeCommand(this.primaryCommand);
         this.primaryCommand = null;
      }

      switch(this.state) {
         case 0:
            this.primaryCommand = new Command(BlogClientMIDlet.getString("sounds.label"), Command.SCREEN, 2);
            this.addCommand(this.primaryCommand);
            return;
         case 1:
            this.primaryCommand = new Command(BlogClientMIDlet.getString("stop.label"), Command.SCREEN, 2);
            this.addCommand(this.primaryCommand);
            return;
         case 2:
            this.primaryCommand = new Command(BlogClientMIDlet.getString("delete.label"), Command.SCREEN, 2);
            this.addCommand(this.primaryCommand);
            return;
         case 3:
            this.primaryCommand = new Command(BlogClientMIDlet.getString("stop.label"), Command.SCREEN, 2);
            this.addCommand(this.primaryCommand);
         default:
      }
   }

   /**
    * Record in state 0 and Play in state 2; recording, playback and state 4 show no secondary
    * softkey.
    */
   private final void updateSecondaryCommand() {
      if (null != this.secondaryCommand) {
         this.removeCommand(this.secondaryCommand);
         this.secondaryCommand = null;
      }

      switch(this.state) {
         case 0:
            this.secondaryCommand = new Command(BlogClientMIDlet.getString("record.label"), Command.SCREEN, 1);
            this.addCommand(this.secondaryCommand);
            return;
         case 1:
         default:
            return;
         case 2:
            this.secondaryCommand = new Command(BlogClientMIDlet.getString("play.label"), Command.SCREEN, 1);
            this.addCommand(this.secondaryCommand);
      }
   }

   /**
    * States 0 to 3 all use centre-key icon 1; other states leave the icon unchanged.
    */
   private final void updateCenterKeyIcon() {
      switch(this.state) {
         case 0:
            this.setCenterKeyIcon(Resource.getCenterKeyIcon(1));
            return;
         case 1:
            this.setCenterKeyIcon(Resource.getCenterKeyIcon(1));
            return;
         case 2:
            this.setCenterKeyIcon(Resource.getCenterKeyIcon(1));
            return;
         case 3:
            this.setCenterKeyIcon(Resource.getCenterKeyIcon(1));
         default:
      }
   }

   private final void handlePrimaryCommand() {
      switch(this.state) {
         case 0:
            // Keeps a reference so commandAction can tell events coming from the browser apart
            // from its own.
            this.soundsScreen = new FileBrowser(this, this.recordingFolder, this.settings);
            BlogClientMIDlet.show(this.soundsScreen);
            return;
         case 1:
            this.stopRecording();
            return;
         case 2:
            // Deletes the clip using the same file URL it was recorded to, then restarts capture
            // so a new clip can be made.
            CameraScreen.deleteFile(new StringBuffer().append("file:///").append(this.recordingFolder).append("/").append(this.fileName).toString());
            this.restartCapture();
            return;
         case 3:
            this.stopPlayback();
         default:
      }
   }

   private final void handleSecondaryCommand() {
      switch(this.state) {
         case 0:
            this.startRecording();
            return;
         case 1:
         default:
            return;
         case 2:
            this.startPlayback();
      }
   }

   /**
    * The fire key records, stops, or stops playback. In state 2 it accepts the clip, an action no
    * softkey offers.
    */
   public final void keyPressed(int keyCode) {
      if (FIRE == this.getGameAction(keyCode)) {
         switch(this.state) {
            case 0:
               this.startRecording();
               return;
            case 1:
               this.stopRecording();
               return;
            case 2:
               this.acceptRecording();
               return;
            case 3:
               this.stopPlayback();
            default:
         }
      }
   }

   /**
    * Closes the player before handing the folder and file name to the listener as the result.
    */
   private final void acceptRecording() {
      this.setState(4);

      try {
         this.releasePlayer();
         this.commandListener.commandAction(new CameraResult(this.recordingFolder, this.fileName), this);
      } catch (Throwable t) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
      }

   }

   /**
    * Returns to state 0 only when the new capture player actually started. Any error thrown here
    * is reported with a ": 01" suffix.
    */
   private final void restartCapture() {
      try {
         this.openPlayer("capture://audio");
         if (Player.STARTED == this.player.getState()) {
            this.setState(0);
         }
      } catch (Throwable t) {
         this.commandListener.commandAction(new CameraResult(new StringBuffer().append(BlogClientMIDlet.getString("media.error")).append(": 01").toString()), this);
      }

   }

   /**
    * Does not change state itself. The RECORD_STARTED event sets state 1, and ClockTask ignores
    * ticks until then. The file name follows the pattern yy-MM-dd_HH-mm-ss.amr.
    */
   private final void startRecording() {
      try {
         this.recordControl = (RecordControl)this.player.getControl("RecordControl");
         this.fileName = new StringBuffer().append(this.buildTimestampName()).append(".amr").toString();
         String folder = this.recordingFolder;
         String location = new StringBuffer().append("file:///").append(folder).append("/").append(this.fileName).toString();
         this.recordControl.setRecordLocation(location);
         this.recordedSeconds = 0;
         this.tickTimer = new Timer();
         this.limitTimer = new Timer();
         this.tickTimer.schedule(new ClockTask(), 1000L, 1000L);
         // recording stops on its own after 30 seconds
         this.limitTimer.schedule(new RecordingLimitTask(), 30000L);
         // Called last, once the location and both timers are set up.
         this.recordControl.startRecord();
      } catch (IOException e) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
         return;
      } catch (MediaException e) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
         return;
      } catch (IllegalStateException e) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
         return;
      }
   }

   /**
    * Only asks the control to stop. The state change and commit happen when RECORD_STOPPED reaches
    * playerUpdate. It is called from softkeys, BACK, the fire key and the limit task's timer
    * thread.
    */
   private final void stopRecording() {
      if (null != this.recordControl) {
         this.recordControl.stopRecord();
      }

   }

   /**
    * State 2 is set before commit so the softkeys switch to Delete and Play. The finally block
    * cancels both timers whether commit succeeds or fails.
    */
   private final void commitRecording() {
      try {
         this.setState(2);
         this.recordControl.commit();
      } catch (IOException e) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
      } finally {
         this.tickTimer.cancel();
         this.limitTimer.cancel();
      }

   }

   /**
    * Replaces the capture player with one that plays the clip's file. The ticker starts first. If
    * the player did not reach STARTED, the ticker is cancelled and the state stays 2.
    */
   private final void startPlayback() {
      try {
         String folder = this.recordingFolder;
         String location = new StringBuffer().append("file:///").append(folder).append("/").append(this.fileName).toString();
         this.playbackPosition = 0;
         this.tickTimer = new Timer();
         this.tickTimer.schedule(new ClockTask(), 1000L, 1000L);
         this.openPlayer(location);
         if (Player.STARTED == this.player.getState()) {
            this.setState(3);
         } else {
            this.tickTimer.cancel();
         }
      } catch (Throwable t) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
      }

   }

   /**
    * Stops the player and its ticker and returns to state 2. Pressing Play again opens a fresh
    * player through openPlayer.
    */
   private final void stopPlayback() {
      if (null != this.player) {
         try {
            this.player.stop();
            this.tickTimer.cancel();
            this.setState(2);
         } catch (Throwable t) {
            this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
         }
      }

   }

   /**
    * Runs on END_OF_MEDIA and returns to the recorded state so the clip can be played again or
    * accepted.
    */
   private final void onPlaybackEnded() {
      this.tickTimer.cancel();
      this.setState(2);
   }

   /**
    * Does nothing if the state is unchanged. Otherwise it rebuilds the secondary softkey, then the
    * primary one and the centre icon, and repaints.
    */
   private final void setState(int newState) {
      if (this.state != newState) {
         this.state = newState;
         if (this.state != 4) {
            this.updateSecondaryCommand();
            this.updatePrimaryCommand();
            this.updateCenterKeyIcon();
            this.repaint();
         }

      }
   }

   /**
    * RECORD_STOPPED commits only from state 1, so a stop event in any other state triggers no
    * second commit.
    */
   public final void playerUpdate(Player source, String event, Object eventData) {
      // PlayerListener event constants are compared by reference
      if (event == PlayerListener.RECORD_STARTED) {
         this.setState(1);
      } else if (event == PlayerListener.RECORD_STOPPED) {
         if (1 == this.state) {
            this.commitRecording();
         }
      } else if (event == PlayerListener.END_OF_MEDIA) {
         this.onPlaybackEnded();
      } else if (event == PlayerListener.RECORD_ERROR) {
         this.commandListener.commandAction(new CameraResult(BlogClientMIDlet.getString("media.error")), this);
      }

   }

   /**
    * The year is trimmed to its last two digits with substring(2). The other fields are
    * left-padded to two digits, so month 3 becomes "03" while 11 stays "11".
    */
   private final String buildTimestampName() {
      Calendar calendar = Calendar.getInstance();
      String year = new StringBuffer().append(calendar.get(Calendar.YEAR)).append("").toString().substring(2);
      String month;
      if ((month = new StringBuffer().append(calendar.get(Calendar.MONTH) + 1).append("").toString()).length() != 2) {
         month = new StringBuffer().append("0").append(month).toString();
      }

      String day;
      if ((day = new StringBuffer().append(calendar.get(Calendar.DAY_OF_MONTH)).append("").toString()).length() != 2) {
         day = new StringBuffer().append("0").append(day).toString();
      }

      String hour;
      if ((hour = new StringBuffer().append(calendar.get(Calendar.HOUR_OF_DAY)).append("").toString()).length() != 2) {
         hour = new StringBuffer().append("0").append(hour).toString();
      }

      String minute;
      if ((minute = new StringBuffer().append(calendar.get(Calendar.MINUTE)).append("").toString()).length() != 2) {
         minute = new StringBuffer().append("0").append(minute).toString();
      }

      String second;
      if ((second = new StringBuffer().append(calendar.get(Calendar.SECOND)).append("").toString()).length() != 2) {
         second = new StringBuffer().append("0").append(second).toString();
      }

      return new StringBuffer().append(year).append("-").append(month).append("-").append(day).append("_").append(hour).append("-").append(minute).append("-").append(second).toString();
   }

   /**
    * Before recording the text shows zero over zero. While recording or recorded it shows elapsed
    * seconds over the 30-second limit, and during playback it shows position over clip length.
    */
   public final void paint(Graphics graphics) {
      String progressText = "";
      switch(this.state) {
         case -1:
         case 0:
            progressText = new StringBuffer().append(CameraScreen.formatDuration(0)).append("/").append(CameraScreen.formatDuration(0)).append(" ").append(BlogClientMIDlet.getString("min.label")).toString();
            break;
         case 1:
         case 2:
            progressText = new StringBuffer().append(CameraScreen.formatDuration(this.recordedSeconds)).append("/").append(CameraScreen.formatDuration(30)).append(" ").append(BlogClientMIDlet.getString("min.label")).toString();
            break;
         case 3:
            progressText = new StringBuffer().append(CameraScreen.formatDuration(this.playbackPosition)).append("/").append(CameraScreen.formatDuration(this.recordedSeconds)).append(" ").append(BlogClientMIDlet.getString("min.label")).toString();
      }

      if (3 == this.state) {
         graphics.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND));
         // Uses whole pixels per second, with a guard against dividing by zero. For example,
         // barWidth 156 over 10 seconds gives 15, so 10 seconds fill 150 pixels. The next check
         // fills the last 6 pixels at the end of the clip.
         int step = this.recordedSeconds > 0 ? this.barWidth / this.recordedSeconds : 0;
         int filled;
         graphics.fillRect(this.barX, this.barY, filled = this.playbackPosition * step, this.barHeight);
         if (this.recordedSeconds == this.playbackPosition && filled < this.barWidth) {
            graphics.fillRect(this.barX + filled, this.barY, this.barWidth - filled, this.barHeight);
         }
      } else {
         // Outside playback the bar is cleared to the background colour.
         graphics.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BACKGROUND));
         graphics.fillRect(this.barX, this.barY, this.barWidth, this.barHeight);
      }

      graphics.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND));
      graphics.drawRect(this.barX, this.barY, this.barWidth, this.barHeight);
      Font font = graphics.getFont();
      graphics.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BACKGROUND));
      // Clears the 19-pixel strip above the bar and everything below the text line, so old names
      // or progress text do not remain. Both strings are then centred horizontally.
      graphics.fillRect(0, this.barY - 20, this.getWidth(), 19);
      graphics.fillRect(0, this.barY + this.barHeight + 5, this.getWidth(), this.getHeight() - (this.barY + this.barHeight + 5));
      graphics.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND));
      if (null != this.fileName && this.fileName.length() > 0) {
         graphics.drawString(this.fileName, this.getWidth() / 2 - font.stringWidth(this.fileName) / 2, this.barY - 20, Graphics.TOP | Graphics.LEFT);
      }

      if (progressText.length() > 0) {
         graphics.drawString(progressText, this.getWidth() / 2 - font.stringWidth(progressText) / 2, this.barY + this.barHeight + 5, Graphics.TOP | Graphics.LEFT);
      }

   }

   /** Counts the seconds of the recording, or of the playback. */
   private final class ClockTask extends TimerTask {
      /**
       * Runs on the timer thread every second. It counts recording seconds only in state 1, and
       * counts playback only in state 3 and only up to the recorded length. Ticks in other states
       * do nothing.
       */
      public final void run() {
         if (1 == state) {
            recordedSeconds++;
            repaint();
         } else if (3 == state && playbackPosition < recordedSeconds) {
            playbackPosition++;
            repaint();
         }

      }
   }

   /** Stops the recording once its time is up. */
   private final class RecordingLimitTask extends TimerTask {
      /**
       * If recording already stopped, commitRecording has cancelled this timer, and a late stop
       * event still commits only from state 1.
       */
      public final void run() {
         stopRecording();
      }
   }
}
