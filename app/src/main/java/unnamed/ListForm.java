/*
 * A form that builds an HTML list. A popup picks ordered or unordered, and text fields hold the
 * items, with one field added per Insert. OK wraps the non-empty items in li tags inside ol or ul,
 * inserts the markup at the caret of the entry's text field, and then passes okCommand to the
 * entry form. The type choice is always item 0 of the form, so item fields start at index 1.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/**
 * Inserts an ordered or unordered HTML list of the items entered into the
 * entry's text; Insert adds a field for one more item.
 */
public final class ListForm extends Form implements CommandListener
{
    private EntryEditForm listener;
    private TextField textField;
    private ChoiceGroup typeChoice;
    private Command okCommand;
    /**
     * This is a plain lcdui Command because it needs no icon. commandAction matches it by
     * identity.
     */
    private javax.microedition.lcdui.Command itemCommand;

    public ListForm(EntryEditForm listener, TextField textField)
    {
        super(BlogClientMIDlet.getText("insertlist.title"));
        this.listener = listener;
        this.textField = textField;
        typeChoice = new ChoiceGroup(BlogClientMIDlet.getText("type.label"), Choice.POPUP);
        typeChoice.append(BlogClientMIDlet.getText("orderedlist.label"), null);
        typeChoice.append(BlogClientMIDlet.getText("unorderedlist.label"), null);
        append(typeChoice);
        // The first item field is added here, so the form opens with one empty item.
        appendItemField();
        okCommand = new Command(BlogClientMIDlet.getText("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
        itemCommand = new javax.microedition.lcdui.Command(BlogClientMIDlet.getText("insert.label"), Command.SCREEN, 2);
        addCommand(okCommand);
        addCommand(itemCommand);
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setCommandListener(this);
    }

    private final void appendItemField()
    {
        // size() before the append gives the new field's number. The first field, added after the
        // choice, is labelled 1, the next one 2, and so on.
        append(new TextField(BlogClientMIDlet.getText("listitem.label") + " " + size(), "", 100, TextField.ANY));
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
    {
        if (command == itemCommand) {
            appendItemField();
        } else if (command == okCommand) {
            insertList();
        } else {
            BlogClientMIDlet.show(listener);
        }
    }

    private final void insertList()
    {
        String tag = (typeChoice.getSelectedIndex() == 0) ? "ol" : "ul";
        StringBuffer html = new StringBuffer("<" + tag + ">");
        // Index 0 is the type choice and every later item is a TextField, so the cast holds.
        for (int i = 1; i < size(); i++) {
            Item item = get(i);
            String text = ((TextField) item).getString();
            // Empty fields are skipped. With no filled item the markup is just "<ol></ol>" or
            // "<ul></ul>".
            if (text.length() > 0) {
                html.append("<li>").append(text).append("</li>");
            }
        }
        html.append("</" + tag + ">");
        // Refuses the insert when the room left is smaller than the markup. For example, with max
        // 1000, 990 used and 20 characters of markup, 10 < 20, so the error is shown and the text
        // is left unchanged.
        if (textField.getMaxSize() - textField.size() < html.length()) {
            BlogClientMIDlet.showMessageAlert(this, BlogClientMIDlet.getText("insertlist.title"),
                    BlogClientMIDlet.getText("notenoughchars.error"), AlertType.ERROR);
            return;
        }
        textField.insert(html.toString(), textField.getCaretPosition());
        // Reached only after a successful insert. The entry form is told through okCommand with
        // this form as the displayable.
        listener.commandAction(okCommand, this);
    }
}
