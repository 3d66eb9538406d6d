/*
 * A form with URL and title fields for inserting a link. OK wraps both strings in a LinkCommand
 * and passes it to the entry form's commandAction, with this form as the displayable. Any other
 * command, Back included, just shows the entry form again.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for a link's URL and title; OK hands them to the entry form, Back
 * returns to it unchanged.
 */
public final class LinkForm extends Form implements CommandListener
{
    private EntryEditForm listener;
    private TextField urlField;
    private TextField titleField;
    private Command okCommand;

    public LinkForm(EntryEditForm listener)
    {
        super(BlogClientMIDlet.getText("insertlink.label"));
        this.listener = listener;
        urlField = new TextField(BlogClientMIDlet.getText("url.label"), "http://", 256, TextField.URL);
        titleField = new TextField(BlogClientMIDlet.getText("title.label"), "", 100, TextField.ANY);
        append(urlField);
        append(titleField);
        // okCommand is the Siemens Command so it can carry the centre-key icon. commandAction
        // matches it by identity.
        okCommand = new Command(BlogClientMIDlet.getText("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
        addCommand(okCommand);
        // The Back command has a blank label. commandAction treats every command other than
        // okCommand as Back.
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setCommandListener(this);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
    {
        if (command == okCommand) {
            // The entry form receives the values through its own commandAction, so this form does
            // not display anything itself on OK.
            listener.commandAction(new LinkCommand(urlField.getString(), titleField.getString()), this);
        } else {
            BlogClientMIDlet.show(listener);
        }
    }
}
