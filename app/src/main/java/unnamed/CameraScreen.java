/*
 * Runs a camera screen that previews the camera, takes still pictures, and records, replays and
 * hands back short videos. The constructor picks the storage folders and starts the capture
 * player. Key presses, soft commands and player events then drive one integer state through
 * setState, which rebuilds the commands, centre-key icon and title. Still pictures are written to
 * the pictures folder, read back into a pixel buffer and painted over the preview. Recordings go
 * to the videos folder. Each result, error or back action is passed to the listener given at
 * construction, as a CameraResult or the original command.
 */
package unnamed;

import javax.microedition.io.file.FileConnection;
import com.siemens.mp.lcdui.Canvas;
import com.siemens.mp.lcdui.Displayable;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

/**
 * A full-screen canvas that listens to both its own commands and the active player's events, so
 * user input and media callbacks meet in the same state machine.
 */
public final class CameraScreen
    extends Canvas
    implements CommandListener, PlayerListener
{
  /**
   * Video control of the current player; replaced each time startPlayer builds a new player.
   */
  private VideoControl videoControl = null;
  
  /**
   * Looked up from the capture player only when recording starts; stays null until the first
   * recording, which is why stopRecording and retakeVideo test it.
   */
  private RecordControl recordControl = null;
  
  /**
   * The one active player: the camera in capture states, or a file player while a recording is
   * replayed.
   */
  private Player player = null;
  
  /**
   * Right-hand soft command whose label and action depend on the state; removed and rebuilt on
   * every state change.
   */
  private Command primaryCommand = null;
  
  /**
   * Second state-dependent soft command; absent while recording or playing.
   */
  private Command secondaryCommand = null;
  
  /**
   * Name of the latest picture or video, built from buildTimestamp; used to save, delete, replay
   * and report that file.
   */
  private String fileName = "";
  
  /**
   * Top-left corner of the video on the canvas; paint also draws the captured picture here.
   */
  private int previewX = 0;
  
  private int previewY = 0;
  
  /**
   * Size of the camera image as reported by the video control; it is the scan length and size of
   * the pixel buffer in paint.
   */
  private int sourceWidth = 0;
  
  private int sourceHeight = 0;
  
  /**
   * ARGB copy of the last saved picture, shown while a shot awaits accept or delete; null when
   * nothing is to be drawn.
   */
  private int[] pixels = null;
  
  /**
   * Receives every outcome of this screen: results, errors and the back command.
   */
  private CommandListener listener = null;
  
  /**
   * Longest recording: 30 × 1000 = 30000 ms, after which stopTimer ends it.
   */
  private static int recordLimitMillis = 30 /* 30s */ * 1000;
  
  /**
   * One of the STATE_ constants; only setState should change it so the commands stay in step.
   */
  private int state;
  
  /**
   * Schedules the automatic stop at recordLimitMillis; created per recording and cancelled when it
   * stops.
   */
  private Timer stopTimer = null;
  
  /**
   * Created next to stopTimer for each recording and cancelled along with it.
   */
  private Timer timer = null;
  
  /**
   * File browser opened from the primary command; commandAction recognises its callbacks by
   * comparing against this field.
   */
  private FileBrowser browser = null;
  
  /**
   * Extra snapshot parameters appended after the JPEG encoding.
   */
  private String snapshotOptions = null;
  
  private Account settings = null;
  
  private String mode = "";
  
  /**
   * Storage code from the account; "4" selects the memory card when one is present.
   */
  private final String storageType;
  
  /**
   * Folder for new pictures and the picture browser; set once in the constructor.
   */
  private String picturesFolder = null;
  
  private String videosFolder = null;
  
  public CameraScreen(CommandListener commandListener,
                      Account account)
  {
    // The order below matters: folders must be known before any capture, and the player must exist
    // before setState shows commands for capturing.
    super();
    
    listener = commandListener;
    settings = account;
    
    // Requests a 320 by 240 JPEG from getSnapshot.
    snapshotOptions = new String("width=320&height=240");
    
    // The lower-cased service name decides the first secondary command: "phlog" offers a snapshot,
    // anything else offers video.
    mode = settings.service.toLowerCase();
    if( null == mode )
      mode = "";
    
    // Makes this account the current one for the rest of the client while the camera is open.
    BlogClientMIDlet.setCurrentAccount(settings);
    
    storageType = settings.storage;
    // The memory card is used only when the account asks for it and a card is present; a missing
    // Pictures or Videos folder falls back to the card root.
    if( storageType.equals("4")
        && BlogClientMIDlet.isMemoryCardAvailable() )
    {
      if( BlogClientMIDlet.memoryCardFolderExists("Pictures") )
        picturesFolder = "4:/Pictures";
      else
        picturesFolder = "4:/";
      
      if( BlogClientMIDlet.memoryCardFolderExists("Videos") )
        videosFolder = "4:/Videos";
      else
        videosFolder = "4:/";
    }
    else
    {
      // Without the card, the handset's system folders come from platform properties; these may be
      // null, which handlePrimaryCommand covers for videos.
      picturesFolder = System.getProperty("com.siemens.mp.systemfolder.pictures");
      videosFolder = System.getProperty("com.siemens.mp.systemfolder.videos");
    }
    
    // A camera failure here does not throw; startPlayer reports it to the listener as error 01.
    startPlayer("capture://video");
    
    // The back command has an empty label; commandAction treats any BACK type command from this
    // canvas by its type, not its label.
    addCommand(new Command("",
                           Command.BACK,
                           1));
    
    setCommandListener(this);
    
    try
    {
      // The headline icon is optional: if the resource fails to load, the screen runs without it.
      Image headlineImage = Image.createImage("/HL_MainMenuCamera_I__18x14.png");
      if( null != headlineImage )
        Displayable.setHeadlineIcon(this,
                                    headlineImage);
    }
    catch(IOException e_ioex)
    {
    }
    
    // state starts at 0 (STATE_OFF), so this call always differs and fills in commands, icon and
    // title.
    setState(STATE_CAPTURING);
    
  }
  
  /**
   * Replaces the current player with a new one for the locator and shows its video directly on
   * this canvas. Realize and prefetch come before getControl and initDisplayMode, since the
   * controls are read from the prepared player. Any failure is reported to the listener as error
   * 01 instead of being thrown.
   */
  private final void startPlayer(String locator)
  {
    try
    {
      // An old player is released and closed before the new one is made, so only one player holds
      // the camera or file.
      if( null != player )
      {
        player.deallocate();
        player.stop();
        player.close();
      }
      
      player = Manager.createPlayer(locator);
      player.addPlayerListener(this);
      player.realize();
      player.prefetch();
      
      videoControl = (VideoControl)player.getControl("VideoControl");
      if( null != videoControl )
      {
        videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO,
                                     this);
        
        sourceWidth = videoControl.getSourceWidth();
        sourceHeight = videoControl.getSourceHeight();
        
        // Camera preview: right-aligned and centred vertically, raised by 10 pixels. For example,
        // a 132×176 canvas with a 120×90 source gives previewX 12 and previewY (176-90)/2-10 = 33.
        if( locator.equals("capture://video") )
        {
          previewX = getWidth() - sourceWidth;
          previewY = (getHeight() - sourceHeight) / 2 - 10;
        }
        else
        {
          // File playback: the display is set to its current display size and the video is placed
          // 50 pixels lower than bottom-aligned.
          videoControl.setDisplaySize(videoControl.getDisplayWidth(),
                                      videoControl.getDisplayHeight());
          
          previewX = getWidth() - sourceWidth;
          previewY = getHeight() - sourceHeight + 50;
        }
        
        videoControl.setDisplayLocation(previewX,
                                        previewY);
        videoControl.setVisible(true);
      }
      
      player.start();
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 01"),
                             this);
    }
  }
  
  /**
   * Turns the camera off for good before leaving the screen. STATE_OFF is set first, so setState
   * only repaints and leaves the commands as they are. Errors are ignored because the screen is
   * being closed anyway.
   */
  private final void stopPlayer()
  {
    setState(STATE_OFF);
    
    try
    {
      if( null != videoControl )
        videoControl.setVisible(false);
      
      // A player that is already closed is skipped, so calling this twice does nothing more.
      if( null != player
          && player.getState() != Player.CLOSED )
      {
        player.deallocate();
        player.close();
        player = null;
      }
    }
    catch(Throwable throwable)
    {
    }
  }
  
  /**
   * Single entry point for state changes. Setting the same state again does nothing. For STATE_OFF
   * the commands, icon and title are not rebuilt.
   */
  private final void setState(int newState)
  {
    if( state != newState )
    {
      state = newState;
      
      if( STATE_OFF != state )
      {
        updatePrimaryCommand();
        updateSecondaryCommand();
        updateCenterKeyIcon();
        updateTitle();
      }
      
      // Only the band from 5 pixels below the preview to the bottom of the canvas is repainted.
      repaint(0,
              previewY + sourceHeight + 5,
              getWidth(),
              getHeight());
    }
  }
  
  /**
   * Picture states show the camera title and video states the video title; STATE_OFF leaves the
   * title as it is.
   */
  private final void updateTitle()
  {
    switch( state )
    {
      case STATE_CAPTURING:
      case STATE_FINISHED_SHOOTING:
        setTitle(BlogClientMIDlet.getText("camera.title"));
        return;
      
      case STATE_READY_TO_RECORD:
      case STATE_RECORDING:
      case STATE_FINISHED_RECORDING:
      case STATE_PLAYING:
        setTitle(BlogClientMIDlet.getText("video.label"));
        return;
    }
  }
  
  /**
   * The picture preview uses icon 2 and every other active state icon 1, matching what FIRE does
   * in keyPressed.
   */
  private final void updateCenterKeyIcon()
  {
    switch( state )
    {
      case STATE_CAPTURING:
        setCenterKeyIcon(Resource.getCenterKeyIcon(2));
        return;
      
      case STATE_FINISHED_SHOOTING:
        setCenterKeyIcon(Resource.getCenterKeyIcon(1));
        return;
      
      case STATE_READY_TO_RECORD:
        setCenterKeyIcon(Resource.getCenterKeyIcon(1));
        return;
      
      case STATE_RECORDING:
        setCenterKeyIcon(Resource.getCenterKeyIcon(1));
        return;
      
      case STATE_FINISHED_RECORDING:
        setCenterKeyIcon(Resource.getCenterKeyIcon(1));
        return;
      
      case STATE_PLAYING:
        setCenterKeyIcon(Resource.getCenterKeyIcon(1));
        return;
    }
  }
  
  /**
   * Removes the old primary command before adding the one for the new state, so at most one is
   * ever shown. In picture states it opens the pictures browser, before recording the videos
   * browser, while recording it stops, after recording it deletes, and during playback it stops.
   * For STATE_OFF none is added.
   */
  private final void updatePrimaryCommand()
  {
    if( null != primaryCommand )
    {
      removeCommand(primaryCommand);
      primaryCommand = null;
    }
    
    switch( state )
    {
      case STATE_CAPTURING:
      case STATE_FINISHED_SHOOTING:
        primaryCommand = new Command(BlogClientMIDlet.getText("pictures.label"),
                                     Command.SCREEN,
                                     2);
        addCommand(primaryCommand);
        return;
      
      case STATE_READY_TO_RECORD:
        primaryCommand = new Command(BlogClientMIDlet.getText("videos.label"),
                                     Command.SCREEN,
                                     2);
        addCommand(primaryCommand);
        return;
      
      case STATE_RECORDING:
        primaryCommand = new Command(BlogClientMIDlet.getText("stop.label"),
                                     Command.SCREEN,
                                     2);
        addCommand(primaryCommand);
        return;
      
      case STATE_FINISHED_RECORDING:
        primaryCommand = new Command(BlogClientMIDlet.getText("delete.label"),
                                     Command.SCREEN,
                                     2);
        addCommand(primaryCommand);
        return;
      
      case STATE_PLAYING:
        primaryCommand = new Command(BlogClientMIDlet.getText("stop.label"),
                                     Command.SCREEN,
                                     1);
        addCommand(primaryCommand);
        return;
    }
  }
  
  /**
   * Same replace pattern as the primary command. STATE_RECORDING and STATE_PLAYING get no
   * secondary command, so handleSecondaryCommand is not reached in those states.
   */
  private final void updateSecondaryCommand()
  {
    if( null != secondaryCommand )
    {
      removeCommand(secondaryCommand);
      secondaryCommand = null;
    }
    
    switch( state )
    {
      case STATE_CAPTURING:
        // The snapshot label here triggers capturePicture directly, as FIRE does; the videos label
        // switches to the recording preview.
        if( mode.equals("phlog") )
          secondaryCommand = new Command(BlogClientMIDlet.getText("snapshot.label"),
                                         Command.SCREEN,
                                         1);
        else
          secondaryCommand = new Command(BlogClientMIDlet.getText("videos.label"),
                                         Command.SCREEN,
                                         1);
        addCommand(secondaryCommand);
        return;
      
      case STATE_FINISHED_SHOOTING:
        secondaryCommand = new Command(BlogClientMIDlet.getText("delete.label"),
                                       Command.SCREEN,
                                       1);
        addCommand(secondaryCommand);
        return;
      
      case STATE_READY_TO_RECORD:
        secondaryCommand = new Command(BlogClientMIDlet.getText("snapshot.label"),
                                       Command.SCREEN,
                                       1);
        addCommand(secondaryCommand);
        return;
      
      case STATE_FINISHED_RECORDING:
        secondaryCommand = new Command(BlogClientMIDlet.getText("play.label"),
                                       Command.SCREEN,
                                       1);
        addCommand(secondaryCommand);
        return;
      
    }
  }
  
  // Overrides Canvas.keyPressed(int)
  public final void keyPressed(int keyCode)
  {
    // Only the FIRE game action is handled; it runs the main action of each state, the same action
    // the centre-key icon stands for.
    int action = getGameAction(keyCode);
    if( FIRE == action )
    {
      switch( state )
      {
        case STATE_CAPTURING:
          capturePicture();
          return;
        
        case STATE_FINISHED_SHOOTING:
          acceptPicture();
          return;
        
        case STATE_READY_TO_RECORD:
          startRecording();
          return;
        
        case STATE_RECORDING:
          stopRecording();
          return;
        
        case STATE_FINISHED_RECORDING:
          acceptVideo();
          return;
        
        case STATE_PLAYING:
          stopPlayback();
          return;
      }
    }
  }
  
  // Overrides CommandListener.commandAction(Command, Displayable)
  public final void commandAction(Command command,
                                  javax.microedition.lcdui.Displayable displayable)
  {
    // Commands from this canvas and from the file browser are both delivered here; the displayable
    // tells them apart.
    if( displayable == this )
    {
      // Back is resolved by state: after recording it goes back to the record preview, during
      // playback it stops playback, and in any other state it closes the camera and passes the
      // back command to the listener.
      if( command.getCommandType() == Command.BACK )
      {
        if( state == STATE_FINISHED_RECORDING )
        {
          retakeVideo();
          return;
        }
        
        if( state == STATE_PLAYING )
        {
          stopPlayback();
          return;
        }
        
        // Timers exist only once recording has started, so they are cancelled only in that state
        // before the player is closed.
        if( STATE_RECORDING == state )
        {
          timer.cancel();
          stopTimer.cancel();
        }
        
        stopPlayer();
        listener.commandAction(command,
                               this);
        return;
      }
      else if( command == secondaryCommand )
      {
        handleSecondaryCommand();
        return;
      }
      else if( command == primaryCommand )
      {
        handlePrimaryCommand();
        return;
      }
    }
    else if( displayable == browser )
    {
      // Any return from the browser shows the camera again. Only a CameraResult, a file picked
      // there, closes the camera and is forwarded; other commands leave the camera screen open.
      BlogClientMIDlet.show(this);
      
      if( command instanceof CameraResult )
      {
        stopPlayer();
        listener.commandAction(command,
                               this);
      }
    }
  }
  
  /**
   * Runs the secondary command of the current state, mirroring the labels chosen in
   * updateSecondaryCommand.
   */
  private final void handleSecondaryCommand()
  {
    switch( state )
    {
      case STATE_CAPTURING:
        if( mode.equals("phlog") )
        {
          capturePicture();
        }
        else
        {
          // "Videos": the camera records videos, as "Snapshot" takes it back
          setState(STATE_READY_TO_RECORD);
        }
        return;
      
      case STATE_FINISHED_SHOOTING:
        deletePicture();
        return;
      
      case STATE_READY_TO_RECORD:
        setState(STATE_CAPTURING);
        return;
      
      case STATE_RECORDING:
        return;
      
      case STATE_FINISHED_RECORDING:
        playRecording();
        return;
    }
  }
  
  /**
   * Runs the primary command. The browsers get this object as their listener, so their results
   * come back through commandAction.
   */
  private final void handlePrimaryCommand()
  {
    switch( state )
    {
      case STATE_CAPTURING:
      case STATE_FINISHED_SHOOTING:
        browser = new FileBrowser(this,
                                  picturesFolder,
                                  settings);
        BlogClientMIDlet.show(browser);
        return;
      
      case STATE_READY_TO_RECORD:
        String currentFolder = videosFolder;
        // The system videos property may be null; the browser then starts at "0:/".
        if( null == currentFolder )
          currentFolder = "0:/";
        
        browser = new FileBrowser(this,
                                  currentFolder,
                                  settings);
        BlogClientMIDlet.show(browser);
        return;
      
      case STATE_RECORDING:
        stopRecording();
        return;
      
      case STATE_FINISHED_RECORDING:
        // Deletes the file just recorded, then goes back to the recording preview.
        deleteFile("file:///" + videosFolder + "/" + fileName);
        retakeVideo();
        return;
      
      case STATE_PLAYING:
        stopPlayback();
        return;
    }
  }
  
  /**
   * Builds a yyMMdd_HHmmss name from the current local time. Each part under 10 gets a leading
   * zero: month index 2 becomes "03" and hour 9 becomes "09". The year keeps its digits after the
   * second, so a four-digit year gives two.
   */
  private final String buildTimestamp()
  {
    Calendar now = Calendar.getInstance();
    
    String year = now.get(Calendar.YEAR) + "";
    year = year.substring(2);
    
    String month = (now.get(Calendar.MONTH) + 1) + "";
    
    if( month.length() != 2 )
      month = "0" + month;
    
    String day = now.get(Calendar.DAY_OF_MONTH) + "";
    if( day.length() != 2 )
      day = "0" + day;
    
    String hours = now.get(Calendar.HOUR_OF_DAY) + "";
    if( hours.length() != 2 )
      hours = "0" + hours;
    
    String minutes = now.get(Calendar.MINUTE) + "";
    if( minutes.length() != 2 )
      minutes = "0" + minutes;
    
    String seconds = now.get(Calendar.SECOND) + "";
    if( seconds.length() != 2 )
      seconds = "0" + seconds;
    
    return year + month + day + "_" + hours + minutes + seconds;
  }
  
  /**
   * Takes a JPEG snapshot, freezes the preview and saves the picture to the pictures folder under
   * a timestamp name. It then reads the picture back and keeps its pixels for paint. Each failure
   * is reported with a distinct code, and the state moves to STATE_FINISHED_SHOOTING only when
   * every step succeeds.
   */
  private final void capturePicture()
  {
    try
    {
      // Get a snapshot
      byte[] snapshot = videoControl.getSnapshot("encoding=image/jpeg&"
                                                 + snapshotOptions);
      // Decoding the snapshot before stopping the player means a bad snapshot leaves the live
      // preview running.
      Image capturedImage = Image.createImage(snapshot,
                                              0,
                                              snapshot.length);
      player.stop();
      videoControl.setVisible(false);
      
      // Save it to the pictures folder
      fileName = buildTimestamp() + ".jpg";
      
      String currentFolder = picturesFolder;
      String url = currentFolder + "/" + fileName;
      // The image is saved through the platform's lcdui Image extension; the third argument is
      // passed as given.
      com.siemens.mp.lcdui.Image.writeImageToFile(capturedImage,
                                                  url,
                                                  2);
      
      // The saved file is read back at the source size, which matches the scan length and size
      // paint uses with drawRGB.
      Image readFromFileImage = com.siemens.mp.lcdui.Image.createImageFromFile(url,
                                                                               sourceWidth,
                                                                               sourceHeight);
      pixels = new int[readFromFileImage.getWidth()
                       * readFromFileImage.getHeight()];
      readFromFileImage.getRGB(pixels,
                               0,
                               readFromFileImage.getWidth(),
                               0,
                               0,
                               readFromFileImage.getWidth(),
                               readFromFileImage.getHeight());
      
      setState(STATE_FINISHED_SHOOTING);
      
    }
    catch(MediaException e_mex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 02"),
                             this);
    }
    catch(SecurityException e_secx)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 03"),
                             this);
    }
    catch(IllegalStateException e_sex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 04"),
                             this);
    }
    catch(IOException e_ioex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("picsave.error") + ": 05"),
                             this);
    }
    catch(IllegalArgumentException e_iaex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("picsave.error") + ": 16"),
                             this);
    }
  }
  
  /**
   * Closes the camera and hands the saved picture's folder and name to the listener. The buffer is
   * dropped first because the screen will not paint it again.
   */
  private final void acceptPicture()
  {
    try
    {
      stopPlayer();
      pixels = null;
      
      String currentFolder = picturesFolder;
      
      listener.commandAction(new CameraResult(currentFolder,
                                              fileName),
                             this);
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 06"),
                             this);
    }
  }
  
  /**
   * STATE_OFF is set before stopPlayer so the commands stay unchanged, then the folder and name of
   * the recording go to the listener.
   */
  private final void acceptVideo()
  {
    setState(STATE_OFF);
    
    try
    {
      stopPlayer();
      listener.commandAction(new CameraResult(videosFolder,
                                              fileName),
                             this);
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 07"),
                             this);
    }
  }
  
  /**
   * Deletes the picture just saved, ignoring any error, then restarts the live preview. A failed
   * delete still returns to capturing; only a failed restart is reported, as error 08.
   */
  private final void deletePicture()
  {
    // Delete previous file
    try
    {
      String currentFolder = picturesFolder;
      
      String url = "file:///" + currentFolder + "/" + fileName;
      
      FileConnection connection = (FileConnection)Connector.open(url,
                                                                 Connector.READ_WRITE);
      
      try
      {
        if( connection.exists() )
          connection.delete();
      }
      finally
      {
        connection.close();
      }
    }
    catch(Throwable throwable)
    {
    }
    
    // Start capture again
    try
    {
      videoControl.setVisible(true);
      player.start();
      pixels = null;
      setState(STATE_CAPTURING);
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 08"),
                             this);
    }
  }
  
  /**
   * Deletes the file at a file URL when it exists, closing the connection in every case; all
   * failures, including a missing file or no write access, are ignored.
   */
  static final void deleteFile(String url)
  {
    // Delete a committed recording
    try
    {
      FileConnection connection = (FileConnection)Connector.open(url,
                                                                 Connector.READ_WRITE);
      
      try
      {
        if( connection.exists() )
          connection.delete();
      }
      finally
      {
        connection.close();
      }
    }
    catch(Throwable throwable)
    {
    }
  }
  
  /**
   * Starts recording to a new timestamped .3gp file in the videos folder and arms the automatic
   * stop. The state changes to STATE_RECORDING only when the player sends RECORD_STARTED, in
   * playerUpdate.
   */
  private final void startRecording()
  {
    try
    {
      recordControl = (RecordControl)player.getControl("RecordControl");
      fileName = buildTimestamp() + ".3gp";
      String currentFolder = videosFolder;
      String url = "file:///" + currentFolder + "/" + fileName;
      recordControl.setRecordLocation(url);
      recordControl.startRecord();
      timer = new Timer();
      stopTimer = new Timer();
      
      // Stops the recording once the time limit is reached
      stopTimer.schedule(new TimerTask()
      {
        // Overrides java.util.TimerTask.run()
        public final void run()
        {
          // Runs on the timer's thread after recordLimitMillis; stopRecording also cancels this
          // timer.
          stopRecording();
        }
      },
                         recordLimitMillis);
    }
    catch(IOException e_ioex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 09"),
                             this);
    }
    catch(MediaException e_mex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 10"),
                             this);
    }
    catch(IllegalStateException e_sex)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 11"),
                             this);
    }
  }
  
  /**
   * Both timers are cancelled before the record stops. The commit follows when the player sends
   * RECORD_STOPPED. Called by key, command or timer, it assumes startRecording has created both
   * timers.
   */
  private final void stopRecording()
  {
    timer.cancel();
    stopTimer.cancel();
    
    if( null != recordControl )
      recordControl.stopRecord();
  }
  
  /**
   * Called from playerUpdate once recording has stopped. The state changes before commit so the
   * delete and play commands are shown. A failed commit is reported as error 17.
   */
  private final void commitRecording()
  {
    try
    {
      setState(STATE_FINISHED_RECORDING);
      recordControl.commit();
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 17"),
                             this);
    }
  }
  
  /**
   * Swaps the camera player for a file player on the committed recording. startPlayer reports its
   * own failures, so the state becomes STATE_PLAYING only if the new player actually started.
   */
  private final void playRecording()
  {
    try
    {
      String currentFolder = videosFolder;
      String url = "file:///" + currentFolder + "/" + fileName;
      startPlayer(url);
      if( Player.STARTED == player.getState() )
        setState(STATE_PLAYING);
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 12"),
                             this);
    }
  }
  
  /**
   * Stops the file player and returns to the delete and play choice; the state changes even if
   * stopping fails.
   */
  private final void stopPlayback()
  {
    try
    {
      player.stop();
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 13"),
                             this);
    }
    
    setState(STATE_FINISHED_RECORDING);
  }
  
  private final void onPlaybackEnded()
  {
    setState(STATE_FINISHED_RECORDING);
  }
  
  /**
   * Resets the recorder, which drops any recording not yet committed, and replaces the current
   * player with a fresh camera player before showing the record preview again.
   */
  private final void retakeVideo()
  {
    try
    {
      if( null != recordControl )
        recordControl.reset();
      startPlayer("capture://video");
      setState(STATE_READY_TO_RECORD);
    }
    catch(Throwable throwable)
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 14"),
                             this);
    }
  }
  
  // Overrides PlayerListener.playerUpdate(Player, String, Object)
  public final void playerUpdate(Player source,
                                 String event,
                                 Object eventData)
  {
    // Maps player events to the recording flow: start moves to STATE_RECORDING, stop commits, end
    // of media finishes playback, and a record error goes to the listener as error 15. Other
    // events are ignored.
    if( event == PlayerListener.RECORD_STARTED )
    {
      setState(STATE_RECORDING);
      return;
    }
    
    if( event == PlayerListener.RECORD_STOPPED )
    {
      commitRecording();
      return;
    }
    
    if( event == PlayerListener.END_OF_MEDIA )
    {
      onPlaybackEnded();
      return;
    }
    
    if( event == PlayerListener.RECORD_ERROR )
    {
      listener.commandAction(new CameraResult(BlogClientMIDlet.getText("camera.error") + ": 15"),
                             this);
    }
  }
  
  // Overrides Canvas.paint(Graphics)
  public final void paint(Graphics graphics)
  {
    // Draws only what the live video does not show: the saved picture after a shot, or a recording
    // marker while recording. Other states paint nothing.
    switch( state )
    {
      case STATE_FINISHED_SHOOTING:
        if( null != pixels )
        {
          try
          {
            // The buffer is drawn with sourceWidth as scan length and processAlpha on, at the
            // preview position; drawing errors are ignored.
            graphics.drawRGB(pixels,
                             0,
                             sourceWidth,
                             previewX,
                             previewY,
                             sourceWidth,
                             sourceHeight,
                             true);
          }
          catch(Throwable throwable)
          {
          }
        }
        return;
      
      case STATE_RECORDING:
        try
        {
          // The marker image is loaded on every repaint while recording; load or draw errors are
          // ignored.
          Image bulletImage = Image.createImage("/circle_12x12.png");
          
          int x = getWidth() - 20;
          // The marker sits 20 pixels from the right edge, at a y of height + 3 - width.
          int y = getHeight() + 3 - getWidth();
          graphics.drawImage(bulletImage,
                             x,
                             y,
                             0);
        }
        catch(Exception e_ex)
        {
        }
      
      default:
        return;
    }
  }
  
  /**
   * Formats a duration in seconds to m:ss
   * 
   * @param duration seconds
   * @return m:ss
   */
  public static final String formatDuration(int duration)
  {
    // Under 60 s the minutes stay 0; otherwise they come from integer division. For example, 125
    // gives 2 and 5, so "2:05", and 45 gives "0:45". Only the seconds are padded to two digits.
    int minutes = 0;
    
    int seconds = 0;
    
    if( duration < 60 )
    {
      seconds = duration;
    }
    else
    {
      minutes = duration / 60;
      seconds = duration % 60;
    }
    
    String minuteString = minutes + "";
    
    String secondString = seconds + "";
    
    if( secondString.length() == 1 )
      secondString = "0" + secondString;
    
    return minuteString + ":" + secondString;
  }
  
  /**
   * STATE_OFF is also the starting value of state; the other constants are the active states that
   * setState and paint switch on.
   */
  private static final int STATE_OFF = 0;
  
  private static final int STATE_CAPTURING = 1;
  
  private static final int STATE_FINISHED_SHOOTING = 2;
  
  private static final int STATE_READY_TO_RECORD = 3;
  
  private static final int STATE_RECORDING = 4;
  
  private static final int STATE_FINISHED_RECORDING = 5;
  
  private static final int STATE_PLAYING = 6;
}
