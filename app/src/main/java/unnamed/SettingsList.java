/*
 * Settings menu for one account. It has two rows, leading to an account form and a save form; both
 * forms are built once in the constructor and shown when the user picks their row with OK. Every
 * other command, including back, goes to the caller's listener with this list as the source. The
 * list also loads the account's headline icon once and can apply it to any displayable passed in.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;

public final class SettingsList extends List implements CommandListener, ItemStateListener {
    /**
     * Copied from the account in the constructor and used as the key for loading the icon.
     */
    private String accountName = null;
    private AccountSettingsForm accountForm = null;
    private CommandListener listener;
    private ChoiceGroup choices;
    private Account settings = null;
    private Image headlineIcon = null;
    private SaveSettingsForm saveForm = null;

    public SettingsList(CommandListener listener, Account account) {
        super(BlogClientMIDlet.getText("settings.label"), List.IMPLICIT);
        this.listener = listener;
        this.settings = account;
        // The name must be set before applyHeadlineIcon runs on the next line, since the icon is
        // loaded by this name.
        this.accountName = this.settings.name;
        applyHeadlineIcon(this);
        // Both forms receive this list, and the same account object is shared by the list and both
        // forms.
        this.accountForm = new AccountSettingsForm(this, this.settings);
        this.saveForm = new SaveSettingsForm(this, this.settings);
        append(BlogClientMIDlet.getText("accountsettings.label"), null);
        append(BlogClientMIDlet.getText("savesettings.label"), null);
        addCommand(new Command(BlogClientMIDlet.getText("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1)));
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Loads the icon on first use and caches it; because the check is for null, a null result is
     * loaded again on each call.
     */
    public final void applyHeadlineIcon(Displayable target) {
        if (null == this.headlineIcon) {
            this.headlineIcon = IconLoader.loadIcon(this.accountName);
        }
        com.siemens.mp.lcdui.Displayable.setHeadlineIcon(target, this.headlineIcon);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        // OK is the only SCREEN command added here; the back command has type BACK and falls
        // through to the listener.
        if (command.getCommandType() == Command.SCREEN) {
            int selectedIndex = getSelectedIndex();
            // Row 0 opens the account settings form, and any other index opens the save form.
            if (selectedIndex == 0) {
                BlogClientMIDlet.show(this.accountForm);
                return;
            }
            BlogClientMIDlet.show(this.saveForm);
            return;
        }
        this.listener.commandAction(command, this);
    }

    public final void itemStateChanged(Item item) {
        if (item == this.choices) {
            // The chosen row is matched by its localized label text rather than by its index.
            String choice = this.choices.getString(this.choices.getSelectedIndex());
            if (choice.equals(BlogClientMIDlet.getText("accountsettings.label"))) {
                BlogClientMIDlet.show(this.accountForm);
            } else if (choice.equals(BlogClientMIDlet.getText("savesettings.label"))) {
                BlogClientMIDlet.show(this.saveForm);
            }
        }
    }
}
