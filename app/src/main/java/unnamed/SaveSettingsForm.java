/*
 * Lets the user pick where an account keeps its media, phone or memory card, stored on the account
 * as the codes 0 and 4. The form compares the popup selection with the stored code and switches
 * its main command between OK, which just returns to the parent, and Update, which saves through
 * BlogStore. A help command on the popup opens a HelpForm whose commands come back to this form,
 * and Back is forwarded to the parent listener.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;

/**
 * This form is used to choose where to store media images.
**/
public final class SaveSettingsForm extends Form implements CommandListener, ItemStateListener, ItemCommandListener {
    // Parent
    private CommandListener listener;
    // Current blog
    private Account blog = null;
    // Blog URL of interest
    private String blogUrl = null;
    // Icon to be shown in form for this blog
    private Image headlineIcon = null;

    // Alert to display errors
    private Alert errorAlert = null;

    // Information text
    private StringItem mediaNote = null;

    // OK Command
    private Command actionCommand = null;

    // Storage type
    private ChoiceGroup storageChoice;

    /**
     * Set each time help is opened; commandAction compares the source screen against it to route
     * help commands back here.
     */
    private HelpForm helpForm = null;
    private boolean storageChanged = false;
    private String originalStorage = null;
    /**
     * Code of the last choice that differed from the stored one; null until the user makes such a
     * change.
     */
    private String selectedStorage = null;

    public SaveSettingsForm(CommandListener parent, Account account) {
        super(BlogClientMIDlet.localize("savesettings.label"));
        listener = parent;
        blog = account;
        blogUrl = blog.url;
        applyHeadline(this);
        // Set the current blog
        BlogClientMIDlet.setCurrentAccount(blog);
        // Show an information string
        mediaNote = new StringItem(BlogClientMIDlet.formatString("saveMedia.text", blog.name), "");
        mediaNote.setLayout(Item.LAYOUT_NEWLINE_AFTER);
        append(mediaNote);
        // Create a choice group for the storage types
        int value = 0;
        storageChoice = new ChoiceGroup("", ChoiceGroup.POPUP);
        storageChoice.append(BlogClientMIDlet.localize("onphone.label"), null);
        storageChoice.append(BlogClientMIDlet.localize("onmmc.label"), null);
        // Set the current storage preference
        originalStorage = blog.storage;
        // Any stored code other than 0 selects the memory-card entry, so 4 shows index 1.
        if (originalStorage.equals("0")) {
            value = 0;
        } else {
            value = 1;
        }
        storageChoice.setSelectedIndex(value, true);
        append(storageChoice);
        // The help command sits on the popup item, so it reaches the item listener below rather
        // than the screen listener.
        storageChoice.addCommand(new Command(BlogClientMIDlet.localize("help.label"), Command.ITEM, 1, Resource.getCenterKeyIcon(1)));
        storageChoice.setItemCommandListener(this);
        // Add commands
        updateActionCommand();
        addCommand(new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.BACK, 1));
        setCommandListener(this);
        setItemStateListener(this);
    }

    /**
     * Loads the blog's icon on first use and caches it, then sets it as the headline icon of the
     * given screen, which may be this form or an alert.
     */
    public final void applyHeadline(Displayable screen) {
        // Set the icon for the blog
        if (null == headlineIcon) {
            headlineIcon = IconLoader.loadIcon(blogUrl);
        }
        com.siemens.mp.lcdui.Displayable.setHeadlineIcon(screen, headlineIcon);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable screen) {
        // Checked first because help commands arrive here with the help form as the screen.
        if (screen == helpForm) {
            // OK or Back on the help returns here
            BlogClientMIDlet.show(this);
            return;
        }
        if (command == actionCommand) {
            // The action command's label tells the two states apart: Update saves, OK sends a new
            // Back command to the parent. Other commands that are not Back are ignored.
            if (command.getLabel().equals(BlogClientMIDlet.localize("update.label"))) {
                saveSettings();
            } else {
                listener.commandAction(new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.BACK, 1), this);
            }
        } else {
            if (command.getCommandType() == javax.microedition.lcdui.Command.BACK) {
                listener.commandAction(command, this);
            }
        }
    }

    public final void itemStateChanged(Item item) {
        if (item == storageChoice) {
            // The choice is recognised by comparing its displayed text with the localized labels.
            // Example: stored code 0 and the card entry picked gives storageChanged true,
            // selectedStorage 4 and an Update command; picking the phone again resets
            // storageChanged but leaves selectedStorage at 4.
            String selectedString = storageChoice.getString(storageChoice.getSelectedIndex());
            if (selectedString.equals(BlogClientMIDlet.localize("onphone.label"))) {
                if (!originalStorage.equals("0")) {
                    storageChanged = true;
                    selectedStorage = "0";
                } else {
                    storageChanged = false;
                }
            } else if (selectedString.equals(BlogClientMIDlet.localize("onmmc.label"))) {
                if (!originalStorage.equals("4")) {
                    storageChanged = true;
                    selectedStorage = "4";
                } else {
                    storageChanged = false;
                }
            }
            updateActionCommand();
        }
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Item item) {
        // Every item command opens a new HelpForm; the only one added is the help command on the
        // popup.
        helpForm = new HelpForm(this, 3, blogUrl);
        BlogClientMIDlet.show(helpForm);
    }

    /**
     * Creates OK on the first call; later calls replace the command only when its label disagrees
     * with storageChanged, removing the old one before adding the new, so repeated calls with no
     * change leave it alone.
     */
    private final void updateActionCommand() {
        if (actionCommand == null) {
            actionCommand = new Command(BlogClientMIDlet.localize("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
            addCommand(actionCommand);
        } else {
            if (storageChanged) {
                if (actionCommand.getLabel().equals(BlogClientMIDlet.localize("ok.label"))) {
                    removeCommand(actionCommand);
                    actionCommand = new Command(BlogClientMIDlet.localize("update.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
                    addCommand(actionCommand);
                }
            } else {
                if (actionCommand.getLabel().equals(BlogClientMIDlet.localize("update.label"))) {
                    removeCommand(actionCommand);
                    actionCommand = new Command(BlogClientMIDlet.localize("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
                    addCommand(actionCommand);
                }
            }
        }
    }

    private final void showError(ErrorMessage error) {
        errorAlert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.localize("savesettings.label"), error.message, AlertType.ERROR);
        applyHeadline(errorAlert);
    }

    /**
     * Saves only when an account is set. Without a prior change the stored code is reused;
     * choosing 4 while no memory card is present shows an alert and leaves the unsaved state and
     * Update command in place.
     */
    private final void saveSettings() {
        if (blog != null) {
            try {
                // Check selected types
                if (selectedStorage == null) {
                    // Reset selection
                    selectedStorage = originalStorage;
                }
                // Prevent MMC storage if MMC not available
                if (selectedStorage.equals("4") && !BlogClientMIDlet.isMemoryCardAvailable()) {
                    errorAlert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.localize("savesettings.label"), BlogClientMIDlet.localize("insertMMC.text"), AlertType.ERROR);
                    applyHeadline(errorAlert);
                } else {
                    blog.storage = selectedStorage;
                    // Save the new settings to the database
                    BlogStore.getInstance().updateAccount(blog);
                    // The saved code becomes the new baseline, so later selections are compared
                    // against what is now stored.
                    originalStorage = selectedStorage;
                    storageChanged = false;
                }
            } catch (ApiException e) {
                showError(new ErrorMessage(BlogClientMIDlet.localize("unexpectedapi.error") + ": BS04"));
                return;
            } finally {
                // Runs after success, the card alert and the early return alike, so the command
                // label keeps matching storageChanged.
                updateActionCommand();
            }
        }
    }
}
