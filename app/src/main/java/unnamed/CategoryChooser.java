/*
 * Shows an account's categories as a selectable list and relays its commands to the parent
 * listener, passing itself as the screen so the parent can read the selection; the update command
 * is swapped for a GetCategoriesCommand signal before it is forwarded.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class CategoryChooser extends List implements CommandListener {
    // Parent menu
    private CommandListener listener;
    // Account
    private Account blog;
    // Commands
    private Command okCommand = null;
    private javax.microedition.lcdui.Command updateCommand = null;

    public CategoryChooser(CommandListener parent, Account account) {
        super(BlogClientMIDlet.localize("categories.title"), List.IMPLICIT);
        listener = parent;
        blog = account;
        // Filled before any command is added, from the account's category vector as it stands at
        // construction.
        fillCategories();
        // Create commands
        okCommand = new Command(BlogClientMIDlet.localize("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
        updateCommand = new javax.microedition.lcdui.Command(BlogClientMIDlet.localize("update.label"), javax.microedition.lcdui.Command.SCREEN, 1);
        addCommand(updateCommand);
        addCommand(okCommand);
        addCommand(new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.BACK, 1));
        // With the implicit select command removed, picking an item sends no command, so the
        // centre-key OK command is how a choice is confirmed.
        removeCommand(SELECT_COMMAND);
        setCommandListener(this);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable screen) {
        if (command == updateCommand) {
            // Send a special update signal to parent
            listener.commandAction(new GetCategoriesCommand(), this);
        } else {
            listener.commandAction(command, this);
        }
    }

    // Fills the list with the account's categories
    private final void fillCategories() {
        try {
            // Old entries are cleared first; any exception while reading the account's categories
            // is swallowed, leaving the list empty or partly filled.
            deleteAll();
            Vector categories = blog.categories;
            for (int i = 0; i < categories.size(); i++) {
                // Each entry shows the pair's key, so list index i matches element i of the
                // category vector.
                append(((NamePair)categories.elementAt(i)).key, null);
            }
        } catch (Exception e) {
        }
    }
}
