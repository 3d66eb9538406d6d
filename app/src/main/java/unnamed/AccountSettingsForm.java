/*
 * Edits one account's credentials and the shared text zoom level on a single form. The constructor
 * loads the stored zoom settings, falling back to defaults when loading fails, builds the items
 * and installs one primary command. That command is labelled OK or Update as itemStateChanged
 * tracks edits. Update saves the zoom at once; if the credentials changed, it builds a blog client
 * from the service's first endpoint, validates the typed username and password and waits for
 * onResult. A returned blog list containing this account's blog id copies the new credentials and
 * the server-reported name and URL into the account and stores it; any other outcome shows an
 * error alert.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class AccountSettingsForm extends Form implements CommandListener, ItemStateListener, EntryListener
{

    /**
     * Receives BACK commands, including the new BACK that commandAction creates when OK is pressed
     * with nothing to save.
     */
    private CommandListener listener;
    /**
     * Commands here are never relabelled; updateCommand swaps in a new instance, so commandAction
     * compares against this reference and reads its label to choose between saving and closing.
     */
    private Command okCommand = null;
    /**
     * Set by any edit of the username or password field, even one that restores the old text;
     * cleared only by a successful saveAccount.
     */
    private boolean dirty = false;
    /**
     * True only while the zoom choice differs from originalZoom.
     */
    private boolean zoomChanged = false;
    private Account account = null;
    private StringItem nameItem = null;
    private StringItem urlItem = null;
    private TextField usernameField = null;
    private TextField passwordField = null;
    private ChoiceGroup zoomChoice = null;
    private String serviceName = null;
    private Image headlineIcon = null;
    private Alert alert = null;
    /**
     * Created on the first credential save and reused for later attempts, so the endpoint URL
     * rewrite in submitUpdate runs at most once per form.
     */
    private BlogClient blogClient = null;
    private BlogService blogRegistry = null;
    private String blogType = null;
    /**
     * Zoom index last loaded or saved; the zoom choice is compared against it to decide whether
     * Update is needed.
     */
    private int originalZoom;
    private ZoomSettings settings = null;

    public AccountSettingsForm(CommandListener listener, Account account)
    {
        super(BlogClientMIDlet.getProperty("accountsettings.label"));
        this.listener = listener;
        this.account = account;
        try {
            // Loading the settings can fail with ApiException; default settings keep the form
            // usable in that case.
            settings = BlogStore.getInstance().getSettings();
        } catch (ApiException ae) {
            settings = new ZoomSettings();
        }
        serviceName = this.account.service;
        setHeadlineIcon(this);
        // Looked up here and read only in submitUpdate, which takes its first endpoint.
        blogRegistry = BlogStore.getInstance().findService(serviceName);
        blogType = this.account.type;
        try {
            buildFields();
        } catch (Exception ex) {
        }
        // okCommand is still null here, so this call adds the OK command.
        updateCommand();
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setCommandListener(this);
        setItemStateListener(this);
    }

    public final void buildFields()
            throws Exception
    {
        nameItem = new StringItem(BlogClientMIDlet.getProperty("name.label"), account.name);
        nameItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);
        append(nameItem);
        // Email accounts get only the name and zoom items, leaving urlItem and both text fields
        // null; dirty can then never be set, so the credential path in submitUpdate and onResult
        // is never reached for them.
        if (!blogType.equals("Email")) {
            urlItem = new StringItem(BlogClientMIDlet.getProperty("url.label"), account.url);
            urlItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);
            append(urlItem);
            usernameField = new TextField(BlogClientMIDlet.getProperty("username.label"), account.username, 20, TextField.NON_PREDICTIVE);
            usernameField.setLayout(Item.LAYOUT_NEWLINE_AFTER);
            append(usernameField);
            passwordField = new TextField(BlogClientMIDlet.getProperty("password.label"), account.password, 20, TextField.PASSWORD | TextField.NON_PREDICTIVE);
            passwordField.setLayout(Item.LAYOUT_NEWLINE_AFTER);
            append(passwordField);
        }
        zoomChoice = new ChoiceGroup(BlogClientMIDlet.getProperty("textzoom.title"), ChoiceGroup.POPUP);
        zoomChoice.append(BlogClientMIDlet.getProperty("zoomsmall.label"), null);
        zoomChoice.append(BlogClientMIDlet.getProperty("zoomstandard.label"), null);
        zoomChoice.append(BlogClientMIDlet.getProperty("zoombig.label"), null);
        originalZoom = settings.zoomLevel;
        // The stored zoom level is used directly as the index into the three entries appended
        // above: 0 small, 1 standard, 2 big.
        zoomChoice.setSelectedIndex(originalZoom, true);
        zoomChoice.setLayout(Item.LAYOUT_NEWLINE_AFTER);
        append(zoomChoice);
    }

    /**
     * The service icon is loaded once per form and reused for the form and for each alert it
     * shows.
     */
    public final void setHeadlineIcon(Displayable screen)
    {
        if (null == headlineIcon) {
            headlineIcon = IconLoader.loadIcon(serviceName);
        }
        com.siemens.mp.lcdui.Displayable.setHeadlineIcon(screen, headlineIcon);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
    {
        if (command == okCommand) {
            // An Update label means there are unsaved changes; an OK label means there is nothing
            // to save, so the form closes as if BACK had been pressed.
            if (command.getLabel().equals(BlogClientMIDlet.getProperty("update.label"))) {
                submitUpdate();
            } else {
                listener.commandAction(new javax.microedition.lcdui.Command("", Command.BACK, 1), this);
            }
        } else if (command.getCommandType() == Command.BACK) {
            listener.commandAction(command, this);
        }
    }

    /**
     * Example: with a stored zoom of 1, choosing 2 sets zoomChanged and the command becomes
     * Update; choosing 1 again clears it and the command returns to OK unless the credentials are
     * dirty.
     */
    public final void itemStateChanged(Item item)
    {
        if (item == usernameField || item == passwordField) {
            dirty = true;
            updateCommand();
        } else if (item == zoomChoice) {
            if (zoomChoice.getSelectedIndex() != originalZoom) {
                zoomChanged = true;
            } else {
                zoomChanged = false;
            }
            updateCommand();
        }
    }

    /**
     * Keeps the command label in step with the flags: OK on first use, Update when anything is
     * pending, and back to OK once both flags are clear. A replacement is made only when the label
     * has to change.
     */
    private final void updateCommand()
    {
        if (okCommand == null) {
            okCommand = new Command(BlogClientMIDlet.getProperty("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
            addCommand(okCommand);
        } else if (dirty || zoomChanged) {
            if (okCommand.getLabel().equals(BlogClientMIDlet.getProperty("ok.label"))) {
                removeCommand(okCommand);
                okCommand = new Command(BlogClientMIDlet.getProperty("update.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
                addCommand(okCommand);
            }
        } else if (okCommand.getLabel().equals(BlogClientMIDlet.getProperty("update.label"))) {
            removeCommand(okCommand);
            okCommand = new Command(BlogClientMIDlet.getProperty("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
            addCommand(okCommand);
        }
    }

    /**
     * Runs only after onResult has matched the blog. On ApiException dirty stays true, so the
     * finally block leaves the Update command in place for a retry.
     */
    private final void saveAccount()
    {
        try {
            BlogStore.getInstance().updateAccount(account);
            dirty = false;
            alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getProperty("settings.label"), BlogClientMIDlet.getProperty("addblogsuccess.text"), AlertType.INFO);
            setHeadlineIcon(alert);
        } catch (ApiException ex) {
            showError(new ErrorMessage(new StringBuffer().append(BlogClientMIDlet.getProperty("unexpectedapi.error")).append(": BS04").toString()));
        } finally {
            updateCommand();
        }
    }

    /**
     * Updating originalZoom after a successful save makes later choices compare against the saved
     * value; on failure zoomChanged stays true and Update remains.
     */
    private final void saveSettings()
    {
        try {
            settings.zoomLevel = zoomChoice.getSelectedIndex();
            BlogStore.getInstance().saveSettings(settings);
            zoomChanged = false;
            originalZoom = settings.zoomLevel;
        } catch (ApiException ex) {
            showError(new ErrorMessage(new StringBuffer().append(BlogClientMIDlet.getProperty("unexpectedapi.error")).append(": BS03").toString()));
        } finally {
            updateCommand();
        }
    }

    private final void submitUpdate()
    {
        // The zoom is saved synchronously and independently of the credentials, so a zoom change
        // is kept even when the later validation fails.
        if (zoomChanged) {
            saveSettings();
        }
        if (dirty) {
            if (null == blogClient) {
                Endpoint entry = blogRegistry.getEntry(0);
                String suffix;
                // With a non-empty account language, the language's resource file name is inserted
                // just after the last '/' of the endpoint URL; for example "a/b/rpc" with a file
                // name "de" becomes "a/b/derpc". BlogEndpoint.setUrl ignores every call after its
                // first, so the rewrite applies at most once per endpoint object.
                if ((suffix = account.language).length() > 0) {
                    BlogEndpoint blogEndpoint = (BlogEndpoint) entry;
                    String endpoint = blogEndpoint.url;
                    String fileName = new LanguageTable().getResourceFile(suffix);
                    int slash = endpoint.lastIndexOf('/');
                    endpoint = endpoint.substring(0, slash + 1) + fileName + endpoint.substring(slash + 1);
                    blogEndpoint.setUrl(endpoint);
                }
                blogClient = entry.createClient();
            }
            // createClient returns null when the endpoint names an unknown API, reported as BS01.
            if (null == blogClient) {
                showError(new ErrorMessage(new StringBuffer().append(BlogClientMIDlet.getProperty("unexpectedapi.error")).append(": BS01").toString()));
                return;
            }
            // The listener must be registered before validate so that the result reaches onResult.
            blogClient.setListener(this);
            // When validate returns true, a progress alert tied to the client stays up until the
            // result arrives; otherwise BS02 is shown and the credentials stay dirty.
            if (true == blogClient.validate(usernameField.getString(), passwordField.getString())) {
                alert = BlogClientMIDlet.showProgressAlert(this, BlogClientMIDlet.getProperty("settings.label"), BlogClientMIDlet.getProperty("update.label"), blogClient);
                setHeadlineIcon(alert);
            } else {
                showError(new ErrorMessage(new StringBuffer().append(BlogClientMIDlet.getProperty("unexpectedapi.error")).append(": BS02").toString()));
            }
        }
    }

    public final void onResult(BlogOperation operation, BaseFault result)
    {

        // Results from any other operation are ignored. When the first blog whose id matches is
        // found, the typed credentials and the server's URL and name are copied into the account
        // and its items. urlItem exists here because dirty implies a non-Email account.
        if (operation == blogClient) {
            if (result instanceof BlogListResult) {
                BlogListResult listResult = (BlogListResult) result;
                boolean found = false;
                Vector blogList = listResult.blogs;
                Account updated = null;
                for (int i = 0; i < blogList.size(); i++) {
                    updated = (Account) blogList.elementAt(i);
                    if (updated.blogId.equals(account.blogId)) {
                        found = true;
                        account.username = usernameField.getString();
                        account.password = passwordField.getString();
                        account.url = updated.url;
                        account.name = updated.name;
                        urlItem.setText(updated.url);
                        nameItem.setText(updated.name);
                        break;
                    }
                }
                // A list that lacks this account's blog id is treated as failed validation;
                // nothing is saved and the Update command remains.
                if (false == found) {
                    showError(new ErrorMessage(BlogClientMIDlet.getProperty("noblogsfound.error")));
                } else {
                    saveAccount();
                }
            } else if (result instanceof ErrorMessage) {
                ErrorMessage error = (ErrorMessage) result;
                showError(error);
            }
        }
    }

    /**
     * Every failure path ends here; the alert returns to this form and gets the service icon.
     */
    private final void showError(ErrorMessage error)
    {
        alert = BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getProperty("settings.label"), error.cleanMessage(), AlertType.ERROR);
        setHeadlineIcon(alert);
    }
}
