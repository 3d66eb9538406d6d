/*
 * Yes/no confirmation alert whose two commands take localized labels and device key icons; both
 * constructors build the commands, the alert listens to itself, and a subclass supplies onYes and
 * onNo as the actions.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public abstract class ConfirmAlert extends Alert implements CommandListener {
  private Command noCommand = null;
  private Command yesCommand = null;

  public ConfirmAlert(String text) {
    super(text);
    this.createCommands();
  }

  public ConfirmAlert(String title, String alertText, Image image, AlertType type) {
    super(title, alertText, image, type);
    this.createCommands();
  }

  public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
    // Any command other than the yes command, including the no command, runs onNo.
    if (command == this.yesCommand) this.onYes(); else this.onNo();
  }

  public abstract void onNo();

  public abstract void onYes();

  public final void createCommands() {
    // Failures while building labels or icons are swallowed, which can leave the alert with fewer
    // commands and no listener attached.
    try {
      this.noCommand = new Command(BlogClientMIDlet.getLabel("no.label"), Command.CANCEL, 1, Resource.getCenterKeyIcon(3));
      this.yesCommand = new Command(BlogClientMIDlet.getLabel("yes.label"), Command.OK, 1, Resource.getCenterKeyIcon(1));
      this.addCommand(this.yesCommand);
      this.addCommand(this.noCommand);
      this.setCommandListener(this);
    } catch (Exception e) {}
  }
}
