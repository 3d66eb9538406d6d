/*
 * Shows bold, italic and underline as a three-row implicit list and marks each option that is
 * already on with a "* " prefix. The caller passes the current states in a boolean array read in
 * that fixed order. The fields are set only in the constructor, so the marks reflect the states at
 * creation. Every command, OK or back, goes to the owning listener with this list as the source.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class FormatList extends List implements CommandListener {
    private boolean bold;
    private boolean italic;
    private CommandListener listener;
    private Command okCommand = null;
    private boolean underline = false;

    /**
     * selections needs at least three entries in the order bold, italic, underline; a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    public FormatList(CommandListener listener, boolean[] selections) {
        super("Formatting", List.IMPLICIT);
        this.listener = listener;
        this.bold = selections[0];
        this.italic = selections[1];
        this.underline = selections[2];
        appendOptions();
        // The OK command is built from the vendor Command class so it can carry a centre-key icon.
        this.okCommand = new Command(BlogClientMIDlet.getText("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1));
        addCommand(this.okCommand);
        // The back command has an empty label, so the listener can only recognise it by its BACK
        // type.
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setCommandListener(this);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        // Passes this list rather than the displayable argument, so the listener sees the format
        // list as the source.
        this.listener.commandAction(command, this);
    }

    private final void appendOptions() {
        String boldLabel = BlogClientMIDlet.getText("bold.label");
        if (this.bold) {
            // With bold on, the row reads "* " followed by the localized bold label.
            boldLabel = new StringBuffer().append("* ").append(boldLabel).toString();
        }
        String italicLabel = BlogClientMIDlet.getText("italic.label");
        if (this.italic) {
            italicLabel = new StringBuffer().append("* ").append(italicLabel).toString();
        }
        String underlineLabel = BlogClientMIDlet.getText("underline.label");
        if (this.underline) {
            underlineLabel = new StringBuffer().append("* ").append(underlineLabel).toString();
        }
        // Row order is fixed (0 bold, 1 italic, 2 underline), matching the order of the selections
        // array.
        append(boldLabel, null);
        append(italicLabel, null);
        append(underlineLabel, null);
    }
}
