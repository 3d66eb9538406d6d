package com.synevio.blogclient;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.DisplayableUI;

import unnamed.Account;
import unnamed.AppMidlet;
import unnamed.BlogEndpoint;
import unnamed.BlogStore;
import unnamed.Community;
import unnamed.EntryEditForm;
import unnamed.NamePair;
import unnamed.ProgressAlert;

/**
 * Runs Blog2Go in MicroEmulator (headless, in this JVM) and works its screens
 * as a user does: reads the current screen, fills its fields, picks its commands.
 */
final class Phone
{
    /**
     * Shared by every test class in the JVM; null until start has run.
     */
    static BlogClientMIDlet midlet;

    /** the screens shown from the start until the first one after the splash */
    static final List<Displayable> startScreens = new ArrayList<>();

    static synchronized BlogClientMIDlet start()
    {
        if (null != midlet) {
            return midlet;
        }
        File home = new File(System.getProperty("user.home"), ".microemulator");
        // The emulator home is wiped so record stores and files of earlier runs leave nothing
        // behind. Then the drives 0: and 4: are made with the folders the media tests use.
        delete(home);
        for (String folder : new String[] {"0:/Pictures", "0:/Videos", "0:/Sounds", "4:"}) {
            new File(home, "filesystem/" + folder).mkdirs();
        }
        launch();
        // Polls every 10 ms for up to 20 s, recording each new screen in order. The first screen
        // that is not a splash ends the wait.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Displayable screen = (null == AppMidlet.getDisplay()) ? null : AppMidlet.getDisplay().getCurrent();
            if (null != screen && !startScreens.contains(screen)) {
                startScreens.add(screen);
                if (!(screen instanceof unnamed.SplashScreen)) {
                    midlet = (BlogClientMIDlet) AppMidlet.getInstance();
                    return midlet;
                }
            }
            pause(10);
        }
        throw new AssertionError("the MIDlet did not start: " + startScreens);
    }

    private static void launch()
    {
        // --rms file keeps record stores as files under the emulator home. The phone.jad property
        // picks the descriptor and defaults to Blog2Go.jad.
        Thread emulator = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--rms", "file",
                "--impl", "org.microemu.cldc.file.FileSystem", "com.synevio.blogclient.BlogClientMIDlet",
                "--propertiesjad", System.getProperty("phone.jad", "Blog2Go.jad")}));
        // Daemon, so the emulator thread does not keep the JVM alive after the tests.
        emulator.setDaemon(true);
        emulator.start();
    }

    /** waits until the MIDlet has exited, then starts it again as the emulator does */
    static void restart()
    {
        await("the MIDlet to exit", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        BlogClientMIDlet exited = midlet;
        launch();
        // The new instance is told apart from the exited one by identity.
        midlet = await("the MIDlet to start", () -> AppMidlet.getInstance() != exited ? (BlogClientMIDlet) AppMidlet.getInstance() : null);
        // Cleared so the screen waits do not compare against a screen of the exited instance.
        last = null;
        await("its splash screen", () -> current() instanceof unnamed.SplashScreen);
        await("its first screen", () -> null != current() && !(current() instanceof unnamed.SplashScreen));
    }

    static void delete(File file)
    {
        // listFiles returns null for plain files and missing paths, which ends the recursion.
        // Failed deletions are ignored.
        File[] children = file.listFiles();
        if (null != children) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static void pause(long millis)
    {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    static Displayable current()
    {
        return AppMidlet.getDisplay().getCurrent();
    }

    static <T> T await(String what, Supplier<T> probe)
    {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            T value = probe.get();
            // A probe may return a Boolean or an object: a result counts once it is neither null
            // nor FALSE.
            if (null != value && !Boolean.FALSE.equals(value)) {
                return value;
            }
            pause(10);
        }
        // fail throws; the return only gives the call the type T.
        return fail("timed out waiting for " + what + "; the screen is " + describe(current()));
    }

    /** waits until a screen of the given type is shown */
    static <T extends Displayable> T await(Class<T> type)
    {
        // A screen equal to the one last waited for is skipped, so consecutive waits for the same
        // type need a new screen.
        T screen = await(type.getSimpleName(), () -> current() != last && type.isInstance(current()) ? type.cast(current()) : null);
        last = screen;
        return screen;
    }

    /** the screen last waited for */
    static Displayable last;

    /** waits until a screen with the given title, other than the one last waited for, is shown */
    static Displayable screen(String title)
    {
        // Two screens with the same title in a row are told apart by identity, not by title.
        last = await("screen '" + title + "'", () -> current() != last && null != current() && title.equals(current().getTitle()) ? current() : null);
        return last;
    }

    /** waits for an alert and returns its text */
    static String alertText()
    {
        return await(Alert.class).getString();
    }

    /** does what opens a screen, and waits for that screen rather than the one shown before */
    static Displayable open(Runnable action, String title)
    {
        // Recording the screen shown before the action keeps a screen with the same title from
        // counting as the opened one.
        last = current();
        action.run();
        return screen(title);
    }

    /** waits for an alert, dismisses it as its Done key does and returns its text */
    static String dismiss()
    {
        // Progress alerts are skipped; only an alert meant to be dismissed is taken.
        Alert alert = await("an alert", () -> current() != last && current() instanceof Alert && !(current() instanceof ProgressAlert) ? (Alert) current() : null);
        List<Command> all = commands(alert);
        // An alert with no commands of its own is closed with Alert.DISMISS_COMMAND, as MIDP does.
        listener(alert).commandAction(all.isEmpty() ? Alert.DISMISS_COMMAND : all.get(0), alert);
        last = await("the screen after the alert", () -> current() != alert ? current() : null);
        return alert.getString();
    }

    /** waits for an alert with the text, among those shown one after another, and dismisses it */
    static String dismiss(String text)
    {
        await("alert '" + text + "'", () -> current() instanceof Alert && text.equals(((Alert) current()).getString()));
        // Cleared so the matched alert counts even if it was the screen last waited for.
        last = null;
        return dismiss();
    }

    static String text(String key)
    {
        return BlogClientMIDlet.getText(key);
    }

    static String describe(Displayable screen)
    {
        if (screen instanceof Alert) {
            return "Alert '" + ((Alert) screen).getString() + "'";
        }
        return (null == screen) ? "none" : screen.getClass().getSimpleName() + " '" + screen.getTitle() + "'";
    }

    /** picks the command with the given label (or, for "", of the given type) on the current screen, as its soft key does */
    static void press(String label)
    {
        // A type of -1 matches commands of any type.
        press(label, -1);
    }

    static void press(int type)
    {
        // With the empty label, only commands whose label is empty and whose type matches are
        // picked.
        press("", type);
    }

    private static void press(String label, int type)
    {
        Displayable screen = current();
        for (Command command : commands(screen)) {
            if (command.getLabel().equals(label) && (type < 0 || command.getCommandType() == type)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, screen);
                return;
            }
        }
        fail("no command '" + label + "' on " + describe(screen));
    }

    /** the commands a screen offers on the phone's soft keys and menu */
    static List<Command> commands(Displayable screen)
    {
        List<Command> all = new ArrayList<>();
        try {
            // Reads MicroEmulator's private ui field of Displayable to list the commands as the
            // device shows them.
            Field ui = Displayable.class.getDeclaredField("ui");
            ui.setAccessible(true);
            for (Object command : ((DisplayableUI) ui.get(screen)).getCommandsUI()) {
                all.add(((CommandUI) command).getCommand());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return all;
    }

    static CommandListener listener(Displayable screen)
    {
        return (CommandListener) invoke(screen, "getCommandListener");
    }

    private static Object invoke(Displayable screen, String method)
    {
        try {
            Method hidden = Displayable.class.getDeclaredMethod(method);
            hidden.setAccessible(true);
            return hidden.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** selects an option of the current implicit list, as its select key does */
    static void select(String option)
    {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(option)) {
                // The option is selected before the select command fires, so the listener sees the
                // new selection.
                list.setSelectedIndex(i, true);
                try {
                    // selCommand is List's private field holding its select command.
                    java.lang.reflect.Field select = javax.microedition.lcdui.List.class.getDeclaredField("selCommand");
                    select.setAccessible(true);
                    listener(list).commandAction((Command) select.get(list), list);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
        fail("no option '" + option + "' on " + describe(list));
    }

    /** presses a key (a game action such as Canvas.DOWN) as MicroEmulator hands it on, and waits until it is handled */
    static void key(int gameAction)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(DeviceFactory.getDevice().getInputMethod().getKeyCode(gameAction));
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs on the event thread after the key event already queued there, so the
        // latch counts down only once the key has been handled.
        AppMidlet.getDisplay().callSerially(handled::countDown);
        await("the key to be handled", () -> 0 == handled.getCount());
    }

    /** moves down from the first item onto the entry's media item, the last */
    static void toMediaItem(EntryEditForm form)
    {
        // Starting at 1: from the first item, size - 1 presses of DOWN reach the last item.
        for (int i = 1; i < form.size(); i++) {
            key(Canvas.DOWN);
        }
    }

    /** moves onto the entry's media item and picks an option */
    static void mediaOption(EntryEditForm form, String option)
    {
        toMediaItem(form);
        option(option);
    }

    /** adds an account of a MetaWeblog community on the phone (no server needed) with two categories */
    static Account addAccount(String name)
    {
        BlogStore store = BlogStore.getInstance();
        // The community is added only once, however many accounts the tests add.
        if (null == store.findService("Phone MW")) {
            store.addCommunity(new Community("Phone MW", new BlogEndpoint("MetaWeblog", "http://127.0.0.1:9", "/xmlrpc")));
        }
        // The id is the name's first letter, so an empty name throws.
        Account added = new Account(name.substring(0, 1), name, "http://127.0.0.1:9/" + name);
        added.service = "Phone MW";
        added.type = "MetaWeblog";
        added.username = "me";
        added.categories = new Vector<>();
        added.categories.addElement(new NamePair("News", ""));
        added.categories.addElement(new NamePair("Travel", ""));
        store.addAccount(added);
        return added;
    }

    /** opens a new entry of the account */
    static EntryEditForm newEntry(Account account)
    {
        myBlogs(account.name);
        select(account.name);
        return (EntryEditForm) screen(text("createnewentry.title"));
    }

    /** picks an option in the entry form's options */
    static void option(String label)
    {
        press(text("options.label"));
        screen(text("options.label"));
        select(label);
    }

    /** how many file connections are open, as MicroEmulator's JSR-75 counts them */
    static int openFiles()
    {
        try {
            // Reads the private openConnection list of MicroEmulator's file connection
            // implementation.
            Object files = org.microemu.microedition.ImplFactory.getCGFImplementation("file:///");
            Field open = files.getClass().getDeclaredField("openConnection");
            open.setAccessible(true);
            return ((List<?>) open.get(files)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** a file on the phone's drives, e.g. "0:/Pictures/a.png" */
    static File file(String path)
    {
        // Drive paths map onto the folders start makes under the emulator home.
        return new File(System.getProperty("user.home"), ".microemulator/filesystem/" + path);
    }

    /** shows My Blogs with the named account selected */
    static javax.microedition.lcdui.List myBlogs(String account)
    {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) open(midlet::showMyBlogs, text("myblogs.title"));
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(account)) {
                // Selecting here fires no command; newEntry then selects the account itself.
                list.setSelectedIndex(i, true);
                return list;
            }
        }
        return fail("no account " + account);
    }

    static Item item(String label)
    {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            if (label.equals(form.get(i).getLabel())) {
                return form.get(i);
            }
        }
        return fail("no item '" + label + "' on " + describe(form));
    }

    /** types into a text field of the current form */
    static void type(String label, String text)
    {
        TextField field = (TextField) item(label);
        field.setString(text);
        // setString and setSelectedIndex do not notify the form's ItemStateListener, so changed
        // fires it as a user's edit would.
        changed(field);
    }

    /** chooses an option of a choice group of the current form */
    static void choose(String label, String option)
    {
        ChoiceGroup choice = (ChoiceGroup) item(label);
        for (int i = 0; i < choice.size(); i++) {
            if (choice.getString(i).equals(option)) {
                choice.setSelectedIndex(i, true);
                changed(choice);
                return;
            }
        }
        fail("no option '" + option + "' in " + label);
    }

    private static void changed(Item item)
    {
        try {
            Method fire = Form.class.getDeclaredMethod("fireItemStateListener", Item.class);
            fire.setAccessible(true);
            // Fired on the current screen, so the item must belong to the form shown.
            fire.invoke(current(), item);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
