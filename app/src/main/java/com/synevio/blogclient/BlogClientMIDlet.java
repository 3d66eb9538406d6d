/*
 * Runs the blog client's user interface. After a splash screen it shows the stored accounts, and
 * from there it opens forms to add a blog or a community, write or list entries, change settings
 * and get help. Every command goes through commandAction to the screen that raised it. Screens are
 * rebuilt each time they are shown and kept in fields, and commandAction tells them apart by
 * identity, so each field must hold the very displayable that is on screen. Adding a blog runs in
 * steps: submitAddBlog starts a client call, onResult stores the returned blogs, and
 * fetchCategories asks for each new account's categories one at a time before My Blogs is shown
 * again. Static helpers give other classes localized strings, alerts, headline icons and
 * memory-card checks.
 */
package com.synevio.blogclient;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.Account;
import unnamed.ApiException;
import unnamed.AppMidlet;
import unnamed.BaseFault;
import unnamed.BlogClient;
import unnamed.BlogEndpoint;
import unnamed.BlogListResult;
import unnamed.BlogOperation;
import unnamed.BlogService;
import unnamed.BlogStore;
import unnamed.CategoriesResult;
import unnamed.Community;
import unnamed.ConfirmAlert;
import unnamed.DeleteConfirm;
import unnamed.DraftEntry;
import unnamed.EntryEditForm;
import unnamed.EntryListener;
import unnamed.ErrorMessage;
import unnamed.HelpForm;
import unnamed.IconLoader;
import unnamed.InviteScreen;
import unnamed.LanguageTable;
import unnamed.PostList;
import unnamed.PreviewForm;
import unnamed.ProgressAlert;
import unnamed.SettingsList;
import unnamed.SplashScreen;

/**
 * The Blog2Go MIDlet: shows the splash screen, then My Blogs, and routes the
 * commands of the screens it opens for an account.
 */
public class BlogClientMIDlet extends AppMidlet implements CommandListener, ItemStateListener, EntryListener
{
    /**
     * Guards startApp, which the platform calls again after each resume from pause; without it the
     * commands and the splash screen would be created again.
     */
    private boolean started = false;

    /** the account the open screens belong to */
    private Account account = null;

    /**
     * Holds either a welcome Form or an account List, depending on whether any account exists;
     * commandAction and myBlogsAction compare against it by identity.
     */
    private Displayable myBlogs = null;
    /**
     * Kept so that getEditScreen can hand the current editor to other classes.
     */
    private EntryEditForm editScreen = null;
    private PostList postList = null;
    private PreviewForm previewForm = null;
    private SettingsList settingsList = null;
    private HelpForm helpForm = null;
    /**
     * Screen to return to when the help form is left; showHelp sets it together with helpForm.
     */
    private Displayable helpReturn = null;

    private Form addBlogForm = null;
    private ChoiceGroup communityChoice;
    private ChoiceGroup apiChoice;
    private ChoiceGroup languageChoice;
    private LanguageTable languageTable;
    private TextField usernameField;
    private TextField passwordField;
    /**
     * Client of the latest Add Blog submit; onResult ignores results from any other operation.
     */
    private BlogClient addBlogClient = null;
    /**
     * Holds the service, endpoint and login of the pending Add Blog; onResult copies these fields
     * onto each blog the server returns.
     */
    private Account newAccount = null;
    /**
     * Queue of new accounts still waiting for their categories; fetchCategories works on its first
     * element and onResult removes that element when a reply comes.
     */
    private Vector newAccounts = new Vector();

    private Form addCommunityForm = null;
    private TextField nameField;
    private TextField hostnameField;
    private TextField endpointField;
    private ChoiceGroup typeChoice;

    private Command okCommand;
    private Command backCommand;
    private Command exitCommand;
    private Command helpCommand;
    private Command newEntryCommand;
    private Command publishedCommand;
    private Command unpublishedCommand;
    private Command settingsCommand;
    private Command inviteCommand;
    private Command addBlogCommand;
    private Command deleteCommand;
    private Command addCommunityCommand;

    public void startApp()
    {
        if (started) {
            return;
        }
        started = true;
        // The OK command carries the centre-key icon from the handset's resource API.
        okCommand = new com.siemens.mp.lcdui.Command(getText("ok.label"), Command.OK, 1,
                com.siemens.mp.resource.Resource.getCenterKeyIcon(1));
        backCommand = new Command("", Command.BACK, 1);
        exitCommand = new Command(getText("exit.label"), Command.EXIT, 9);
        helpCommand = new Command(getText("help.label"), Command.HELP, 8);
        newEntryCommand = new Command(getText("newentry.label"), Command.SCREEN, 1);
        publishedCommand = new Command(getText("published.label"), Command.SCREEN, 2);
        unpublishedCommand = new Command(getText("unpublished.label"), Command.SCREEN, 3);
        settingsCommand = new Command(getText("settings.label"), Command.SCREEN, 4);
        inviteCommand = new Command(getText("invite.label"), Command.SCREEN, 5);
        addBlogCommand = new Command(getText("addblog.label"), Command.SCREEN, 6);
        deleteCommand = new Command(getText("delete.label"), Command.SCREEN, 7);
        // Shares SCREEN priority 2 with publishedCommand, but the two are never added to the same
        // screen.
        addCommunityCommand = new Command(getText("addcommunity.title"), Command.SCREEN, 2);
        BlogStore.getInstance();
        // Any command that arrives from a splash screen opens My Blogs in commandAction.
        setScreen(new SplashScreen(this));
    }

    public void pauseApp()
    {
    }

    // the screens

    /**
     * Shows the accounts, or the welcome text if there is none.
     */
    public final void showMyBlogs()
    {
        BlogStore store = BlogStore.getInstance();
        // With no account, the welcome form offers only OK, which myBlogsAction turns into Add
        // Blog, plus Help and Exit.
        if (store.getAccountCount() == 0) {
            Form welcome = new Form(getText("myblogs.title"));
            welcome.append(new StringItem(null, getText("welcome.text.1")));
            welcome.append(new StringItem(null, getText("welcome.text.2")));
            welcome.addCommand(okCommand);
            myBlogs = welcome;
        } else {
            // List positions match store indexes; myBlogsAction relies on this when it calls
            // getAccount with the selected index.
            List list = new List(getText("myblogs.title"), List.IMPLICIT);
            for (int i = 0; i < store.getAccountCount(); i++) {
                list.append(store.getAccount(i).name, null);
            }
            // Selecting a blog in the implicit list fires newEntryCommand, so choosing a blog
            // opens a new entry for it.
            list.setSelectCommand(newEntryCommand);
            Command[] commands = {publishedCommand, unpublishedCommand, settingsCommand, inviteCommand, addBlogCommand, deleteCommand};
            for (int i = 0; i < commands.length; i++) {
                list.addCommand(commands[i]);
            }
            myBlogs = list;
        }
        myBlogs.addCommand(helpCommand);
        myBlogs.addCommand(exitCommand);
        prepareScreen(myBlogs);
        myBlogs.setCommandListener(this);
        show(myBlogs);
    }

    /**
     * Shows Add Blog with the named community selected.
     *
     * @param community name of the community to select, or <code>null</code>
     */
    public final void showAddBlog(String community)
    {
        BlogStore store = BlogStore.getInstance();
        addBlogForm = new Form(getText("addblog.title"));
        communityChoice = new ChoiceGroup(getText("community.label"), Choice.POPUP);
        // Services come first, then user-added communities, all in one popup; selectedService
        // later looks the chosen name up again in the store.
        Enumeration[] lists = {store.getServices(), store.getCommunities()};
        for (int i = 0; i < lists.length; i++) {
            while (lists[i].hasMoreElements()) {
                String name = ((BlogService) lists[i].nextElement()).name;
                int index = communityChoice.append(name, null);
                // With community null, equals is false for every name, so the popup keeps its
                // default selection, the first entry.
                if (name.equals(community)) {
                    communityChoice.setSelectedIndex(index, true);
                }
            }
        }
        languageTable = new LanguageTable();
        apiChoice = new ChoiceGroup(getText("api.label"), Choice.POPUP);
        // Created here but appended only by updateApiChoice, and only for the one service that has
        // a website language.
        languageChoice = new ChoiceGroup(getText("language.label"), Choice.POPUP, languageTable.getDisplayNames(), null);
        languageChoice.setSelectedIndex(languageTable.getSelectedIndex(), true);
        usernameField = new TextField(getText("username.label"), "", 50, TextField.NON_PREDICTIVE);
        passwordField = new TextField(getText("password.label"), "", 50, TextField.PASSWORD | TextField.NON_PREDICTIVE);
        addBlogForm.append(communityChoice);
        addBlogForm.append(apiChoice);
        addBlogForm.append(usernameField);
        addBlogForm.append(passwordField);
        // Must run after the four items are appended, because it inspects position 2 of the form
        // and may insert there.
        updateApiChoice();
        addBlogForm.addCommand(okCommand);
        addBlogForm.addCommand(addCommunityCommand);
        addBlogForm.addCommand(helpCommand);
        addBlogForm.addCommand(backCommand);
        prepareScreen(addBlogForm);
        addBlogForm.setItemStateListener(this);
        addBlogForm.setCommandListener(this);
        show(addBlogForm);
    }

    /**
     * Fills the API choice with the endpoints of the selected community, and
     * shows the website language for 20Six only.
     */
    private final void updateApiChoice()
    {
        BlogService service = selectedService();
        apiChoice.deleteAll();
        // The popup order matches the service's entry order, so submitAddBlog uses the selected
        // index of apiChoice directly as the entry index.
        for (int i = 0; i < service.entries.size(); i++) {
            apiChoice.append(service.getEntry(i).text, null);
        }
        // Position 2 holds the language choice when it is shown and the username field otherwise.
        // Without it the items are community 0, API 1, username 2, password 3; inserting the
        // language choice shifts username to 3.
        boolean shown = addBlogForm.get(2) == languageChoice;
        // The form is changed only when the language choice must appear or vanish, so switching
        // between two communities of the same kind leaves it as it is.
        if (service.name.equals("20Six") && !shown) {
            addBlogForm.insert(2, languageChoice);
        } else if (!service.name.equals("20Six") && shown) {
            addBlogForm.delete(2);
        }
    }

    private final BlogService selectedService()
    {
        // Maps the selected popup name back to a service through the store's name lookup.
        return BlogStore.getInstance().findService(communityChoice.getString(communityChoice.getSelectedIndex()));
    }

    public final void itemStateChanged(Item item)
    {
        // Only a community change matters here: the API popup is refilled and the language choice
        // is shown or hidden.
        if (item == communityChoice) {
            updateApiChoice();
        }
    }

    /**
     * Asks the selected endpoint for the user's blogs.
     */
    private final void submitAddBlog()
    {
        // The username is trimmed, but the password is used exactly as typed, so a password made
        // only of spaces passes the empty check.
        String username = usernameField.getString().trim();
        String password = passwordField.getString();
        if (username.length() == 0) {
            showMessageAlert(addBlogForm, getText("addblog.title"), getText("missingusername.error"), AlertType.ERROR);
            return;
        }
        if (password.length() == 0) {
            showMessageAlert(addBlogForm, getText("addblog.title"), getText("missingpassword.error"), AlertType.ERROR);
            return;
        }
        BlogService service = selectedService();
        BlogEndpoint endpoint = (BlogEndpoint) service.getEntry(apiChoice.getSelectedIndex());
        String language = "";
        String url = endpoint.originalUrl;
        // The language is used only when its choice is on the form, by the same position-2 test
        // that updateApiChoice uses.
        if (addBlogForm.get(2) == languageChoice) {
            language = languageChoice.getString(languageChoice.getSelectedIndex());
            int slash = url.lastIndexOf('/');
            // The language resource name goes in front of the url's last path segment: if
            // getResourceFile returns R, a/b/c becomes a/b/Rc. With no slash, slash is -1 and R is
            // put in front of the whole url.
            url = url.substring(0, slash + 1) + languageTable.getResourceFile(language) + url.substring(slash + 1);
        }
        // The endpoint object is taken from the stored service, so its url flag and blog id are
        // reset before the url for this attempt is set.
        endpoint.urlSet = false;
        endpoint.blogId = null;
        endpoint.setUrl(url);
        // Serves only as a template: onResult copies its fields onto each returned blog, and this
        // object itself is not stored.
        newAccount = new Account("", "", "");
        newAccount.service = service.name;
        newAccount.type = endpoint.text;
        newAccount.index = apiChoice.getSelectedIndex();
        newAccount.username = username;
        newAccount.password = password;
        newAccount.language = language;
        addBlogClient = endpoint.createClient();
        addBlogClient.setListener(this);
        // The progress alert is shown before the call starts; if validate returns false, the error
        // alert replaces it.
        showProgressAlert(addBlogForm, getText("addblog.title"), getText("getbloglist.text"), addBlogClient);
        if (!addBlogClient.validate(username, password)) {
            showMessageAlert(addBlogForm, getText("addblog.title"), getText("unexpectedapi.error"), AlertType.ERROR);
        }
    }

    /**
     * Saves each blog the server returned as an account, then gets the
     * categories of each new account.
     */
    public final void onResult(BlogOperation operation, BaseFault result)
    {
        // Only results of the client from the latest submit are handled; replies from other
        // operations that use this listener are dropped.
        if (operation != addBlogClient) {
            return;
        }
        String error = null;
        // While accounts wait for categories, a categories reply or an error belongs to the head
        // of the queue. An error just skips that account, which then keeps no categories.
        if (!newAccounts.isEmpty() && (result instanceof CategoriesResult || result instanceof ErrorMessage)) {
            Account added = (Account) newAccounts.elementAt(0);
            newAccounts.removeElementAt(0);
            if (result instanceof CategoriesResult) {
                added.categories = ((CategoriesResult) result).categories;
                try {
                    // The categories are saved with updateAccount before the chain moves on to the
                    // next account.
                    BlogStore.getInstance().updateAccount(added);
                } catch (ApiException e) {
                    // the account stays without categories
                }
            }
            // Continues the chain; once the queue is empty, this shows My Blogs and the success
            // alert.
            fetchCategories();
            return;
        } else if (result instanceof BlogListResult) {
            Vector blogs = ((BlogListResult) result).blogs;
            BlogStore store = BlogStore.getInstance();
            // An empty list counts as an error, and the loop below then does nothing.
            if (blogs.size() == 0) {
                error = getText("noblogsfound.error");
            }
            for (int i = 0; i < blogs.size(); i++) {
                Account blog = (Account) blogs.elementAt(i);
                // The server supplies the blog id, name and url; the service, endpoint and login
                // come from the submit.
                blog.service = newAccount.service;
                blog.type = newAccount.type;
                blog.index = newAccount.index;
                blog.username = newAccount.username;
                blog.password = newAccount.password;
                blog.language = newAccount.language;
                // Each blog is checked on its own, so some blogs may be stored before another one
                // fails; error keeps only the last failure.
                if (store.hasAccount(blog)) {
                    error = formatString("blogexists.error", blog.name);
                } else if (store.addAccount(blog) < 0) {
                    error = getText("addblog.error");
                } else if ((addBlogClient.getCapabilities() & 8) == 8) {
                    newAccounts.addElement(blog);
                }
            }
            // With no failure the category chain starts; if the queue is empty, fetchCategories
            // shows My Blogs at once.
            if (null == error) {
                fetchCategories();
                return;
            }
            // On any failure the queue is cleared so no categories are fetched, and the error
            // alert stays over Add Blog; blogs already stored remain stored.
            newAccounts.removeAllElements();
        } else if (result instanceof ErrorMessage) {
            error = ((ErrorMessage) result).cleanMessage();
        } else {
            // Results of any other type are ignored.
            return;
        }
        showMessageAlert(addBlogForm, getText("addblog.title"), error, AlertType.ERROR);
    }

    /**
     * Gets the categories of the next new account; with none left, shows My Blogs.
     */
    private final void fetchCategories()
    {
        if (newAccounts.isEmpty()) {
            showMyBlogs();
            // The alert goes over the newly built My Blogs, so dismissing it lands there.
            showMessageAlert(myBlogs, getText("addblog.title"),
                    getText("addblogsuccess.text") + " " + getText("addblogsuccessextra.text"), AlertType.INFO);
            return;
        }
        Account added = (Account) newAccounts.elementAt(0);
        // Each request gets its own progress alert over Add Blog.
        showProgressAlert(addBlogForm, getText("addblog.title"), getText("getcategories.text"), addBlogClient);
        // If the request cannot be started, the account is dropped and the next one is tried; the
        // recursion goes at most as deep as the queue is long.
        if (!addBlogClient.getCategories(added.username, added.password, added.blogId)) {
            newAccounts.removeElementAt(0);
            fetchCategories();
        }
    }

    public final void showAddCommunity()
    {
        addCommunityForm = new Form(getText("addcommunity.title"));
        nameField = new TextField(getText("communityname.label"), getText("defaultcommunityname.text"), 50, TextField.ANY);
        hostnameField = new TextField(getText("hostname.label"), getText("defaulthostname.text"), 100, TextField.URL);
        endpointField = new TextField(getText("endpoint.label"), getText("defaultendpoint.text"), 100, TextField.URL);
        typeChoice = new ChoiceGroup(getText("api.label"), Choice.POPUP);
        // The API popup lists the store's blog types; the selected label becomes the type of the
        // new endpoint.
        Enumeration types = BlogStore.getInstance().getBlogTypes();
        while (types.hasMoreElements()) {
            typeChoice.append((String) types.nextElement(), null);
        }
        addCommunityForm.append(nameField);
        addCommunityForm.append(hostnameField);
        addCommunityForm.append(endpointField);
        addCommunityForm.append(typeChoice);
        addCommunityForm.addCommand(okCommand);
        addCommunityForm.addCommand(helpCommand);
        addCommunityForm.addCommand(backCommand);
        prepareScreen(addCommunityForm);
        addCommunityForm.setCommandListener(this);
        show(addCommunityForm);
    }

    private final void submitAddCommunity()
    {
        String name = nameField.getString().trim();
        String hostname = hostnameField.getString().trim();
        String endpoint = endpointField.getString().trim();
        String error = null;
        // Checks run in order and the first failure wins: an empty name is reported even when the
        // hostname is empty too.
        if (name.length() == 0) {
            error = getText("missingname.error");
        } else if (hostname.length() == 0) {
            error = getText("missinghostname.error");
        } else if (endpoint.length() == 0) {
            error = getText("missingendpoint.error");
        } else if (null != BlogStore.getInstance().findService(name)) {
            error = formatString("communityexists.error", name);
        } else if (BlogStore.getInstance().addCommunity(new Community(name,
                new BlogEndpoint(typeChoice.getString(typeChoice.getSelectedIndex()), hostname, endpoint))) < 0) {
            error = getText("addcommunity.error");
        }
        if (null != error) {
            showMessageAlert(addCommunityForm, getText("addcommunity.title"), error, AlertType.ERROR);
            return;
        }
        // On success Add Blog is rebuilt with the new community selected, and the success alert
        // shows over it.
        showAddBlog(name);
        showMessageAlert(addBlogForm, getText("addcommunity.title"), getText("addcommunitysuccess.text"), AlertType.INFO);
    }

    private final void showHelp(int helpId, Displayable from)
    {
        // helpReturn is what commandAction shows when any command comes from the help form.
        helpForm = new HelpForm(this, helpId);
        helpReturn = from;
        show(helpForm);
    }

    private final void confirmExit(Displayable returnScreen)
    {
        // The alert waits until it is answered and is given the screen it was opened from.
        Alert confirm = new ExitConfirm(this, getText("exit.label"), getText("exitapp.label"), null,
                AlertType.CONFIRMATION, returnScreen);
        confirm.setTimeout(Alert.FOREVER);
        prepareScreen(confirm);
        showAlert(confirm, returnScreen);
    }

    private final void confirmDeleteAccount()
    {
        // The account is copied into a final local, so the callbacks delete the account shown now
        // even if the field changes later.
        final Account deleted = account;
        ConfirmAlert confirm = new ConfirmAlert(getText("delete.title"), deleted.name, null, AlertType.CONFIRMATION) {
            public void onYes()
            {
                try {
                    BlogStore.getInstance().deleteAccount(deleted);
                } catch (ApiException e) {
                    // On failure My Blogs is not rebuilt; the error alert goes over the current
                    // list.
                    showMessageAlert(myBlogs, getText("delete.title"), e.getMessage(), AlertType.ERROR);
                    return;
                }
                // Rebuilding My Blogs drops the deleted account, and shows the welcome form if it
                // was the last one.
                showMyBlogs();
            }

            public void onNo()
            {
                show(myBlogs);
            }
        };
        confirm.setTimeout(Alert.FOREVER);
        prepareScreen(confirm);
        showAlert(confirm, myBlogs);
    }

    // the routing of commands

    public final void commandAction(Command command, Displayable displayable)
    {
        // Order matters here. The splash screen and the help form come first, so their commands
        // never reach later branches. Help and Exit are then handled the same way on every screen,
        // before any screen-specific routing.
        if (displayable instanceof SplashScreen) {
            showMyBlogs();
        } else if (displayable == helpForm) {
            show(helpReturn);
        } else if (command == helpCommand) {
            // Help id 0 is used for My Blogs, 1 for Add Blog and 2 for any other screen; the
            // current screen is kept to return to.
            showHelp((displayable == myBlogs) ? 0 : (displayable == addBlogForm) ? 1 : 2, displayable);
        } else if (command == exitCommand || command.getCommandType() == Command.EXIT) {
            confirmExit(displayable);
        } else if (displayable == myBlogs) {
            myBlogsAction(command);
        } else if (displayable == addBlogForm) {
            if (command == okCommand) {
                submitAddBlog();
            } else if (command == addCommunityCommand) {
                showAddCommunity();
            } else {
                // The only command left on this form is Back, which leads to My Blogs.
                showMyBlogs();
            }
        } else if (displayable == addCommunityForm) {
            if (command == okCommand) {
                submitAddCommunity();
            } else {
                // Back returns to the existing Add Blog form, so what was entered there is kept.
                show(addBlogForm);
            }
        } else if (displayable == postList) {
            postListAction(command);
        } else if (displayable == previewForm) {
            show(postList);
        } else if (displayable == settingsList && getDisplay().getCurrent() != settingsList) {
            // Back from one of the settings forms
            show(settingsList);
        } else {
            // A command from any other screen leads back to a rebuilt My Blogs.
            showMyBlogs();
        }
    }

    private final void myBlogsAction(Command command)
    {
        // okCommand exists only on the welcome form. Help and exit were routed earlier, so past
        // this test myBlogs is the List.
        if (command == okCommand || command == addBlogCommand) {
            showAddBlog(null);
            return;
        }
        // The selected index is also the store index, because showMyBlogs builds the list in store
        // order.
        setCurrentAccount(BlogStore.getInstance().getAccount(((List) myBlogs).getSelectedIndex()));
        if (command == newEntryCommand) {
            editScreen = new EntryEditForm(this, account);
            show(editScreen);
        } else if (command == publishedCommand || command == unpublishedCommand) {
            // The list mode is 1 for published entries and 2 for unpublished ones.
            postList = new PostList(account, (command == publishedCommand) ? 1 : 2);
            postList.setCommandListener(this);
            show(postList);
        } else if (command == settingsCommand) {
            settingsList = new SettingsList(this, account);
            show(settingsList);
        } else if (command == inviteCommand) {
            show(new InviteScreen(this, account));
        } else if (command == deleteCommand) {
            confirmDeleteAccount();
        }
    }

    private final void postListAction(Command command)
    {
        // Any BACK-type command leads to My Blogs, whatever its label.
        if (command.getCommandType() == Command.BACK) {
            showMyBlogs();
            return;
        }
        DraftEntry entry = postList.getItem(postList.getSelectedIndex());
        // Nothing happens if there is no entry at the selected position.
        if (null == entry) {
            return;
        }
        // PostList's commands are not fields of this class, so they are matched by their localized
        // labels, and those texts must stay in step with PostList.
        String label = command.getLabel();
        if (label.equals(getText("view.label"))) {
            previewForm = new PreviewForm(entry);
            previewForm.setCommandListener(this);
            // The preview's headline shows the account's service icon instead of the store's icon
            // that prepareScreen would set.
            setHeadlineIcon(account.service, previewForm);
            show(previewForm);
            // populate runs after show, once the form is current.
            previewForm.populate();
        } else if (label.equals(getText("edit.label"))) {
            editScreen = new EntryEditForm(this, account);
            editScreen.setEntry(entry);
            show(editScreen);
        } else if (label.equals(getText("delete.label"))) {
            DeleteConfirm confirm = new DeleteConfirm(entry) {
                public void onDeleted()
                {
                    // After a delete the list is reloaded, so the removed entry disappears.
                    postList.reload();
                    show(postList);
                }

                public void onDismissed()
                {
                    show(postList);
                }
            };
            confirm.setTimeout(Alert.FOREVER);
            prepareScreen(confirm);
            showAlert(confirm, postList);
        }
    }

    /**
     * Static, so other classes reach the current editor through the midlet; it is null until an
     * entry editor has been opened.
     */
    public static final EntryEditForm getEditScreen(BlogClientMIDlet midlet)
    {
        return midlet.editScreen;
    }

    // localized strings

    public static final String getString(String key)
    {
        // All four lookups return getProperty(key) unchanged.
        return getProperty(key);
    }

    public static final String getText(String key)
    {
        return getProperty(key);
    }

    public static final String localize(String key)
    {
        return getProperty(key);
    }

    public static final String getLabel(String key)
    {
        return getProperty(key);
    }

    /**
     * @return the localized string with each '%' replaced by the argument
     */
    public static final String formatString(String key, String argument)
    {
        String text = getProperty(key);
        StringBuffer out = new StringBuffer();
        // Every '%' is replaced: the text "Blog % exists" with argument "Diary" gives "Blog Diary
        // exists". A text with two '%' gets the argument twice, there is no escape, and a null
        // argument appends "null".
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '%') {
                out.append(argument);
            } else {
                out.append(text.charAt(i));
            }
        }
        return out.toString();
    }

    // showing screens and alerts

    public static final void show(Displayable screen)
    {
        setScreen(screen);
    }

    /**
     * Shows an alert over a screen, or over the current one if none is given.
     *
     * @return the alert
     */
    public static final Alert showMessageAlert(Displayable next, String title, String text, AlertType type)
    {
        Alert alert = new Alert(title, text, null, type);
        prepareScreen(alert);
        // With no screen given, Display.setCurrent(Alert) is used, which returns to the screen
        // shown before once the alert is dismissed.
        if (null == next) {
            getDisplay().setCurrent(alert);
        } else {
            showAlert(alert, next);
        }
        return alert;
    }

    /**
     * Shows an alert with a gauge that follows the client's call.
     *
     * @return the alert
     */
    public static final Alert showProgressAlert(Displayable next, String title, String text, BlogClient client)
    {
        ProgressAlert alert = new ProgressAlert(title, text, client);
        prepareScreen(alert);
        showAlert(alert, next);
        return alert;
    }

    // headline icons

    public static final void prepareScreen(Displayable screen)
    {
        // Each screen passed here gets the store's icon in its headline, through the handset's own
        // lcdui extension.
        com.siemens.mp.lcdui.Displayable.setHeadlineIcon(screen, BlogStore.getInstance().getIcon());
    }

    public static final void setHeadlineIcon(String service, Displayable screen)
    {
        // Uses the icon loaded for the given service name instead of the store's icon.
        com.siemens.mp.lcdui.Displayable.setHeadlineIcon(screen, IconLoader.loadIcon(service));
    }

    // the memory card, drive 4:

    public static final boolean isMemoryCardAvailable()
    {
        Enumeration roots = FileSystemRegistry.listRoots();
        while (roots.hasMoreElements()) {
            // Drive 4 is the memory card, the same value Account's storage field uses for it.
            if (((String) roots.nextElement()).startsWith("4:")) {
                return true;
            }
        }
        return false;
    }

    public static final boolean memoryCardFolderExists(String folder)
    {
        try {
            // Opened read-only; the trailing slash addresses the folder itself.
            FileConnection file = (FileConnection) Connector.open("file:///4:/" + folder + "/", Connector.READ);
            boolean exists = file.exists() && file.isDirectory();
            file.close();
            return exists;
        } catch (Exception e) {
            return false;
        }
    }

    // the current account

    public static final void setCurrentAccount(Account selected)
    {
        ((BlogClientMIDlet) getInstance()).account = selected;
    }
}
