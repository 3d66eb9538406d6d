/*
 * Builds a help screen whose text items are picked by a numeric help id, with every string looked
 * up through BlogClientMIDlet.getString. Each constructor sets the listener and the title styling,
 * then calls init, which fills the form and attaches a Back and an OK command. The form listens to
 * its own commands and passes BACK and OK on to the listener given at construction, so the caller
 * decides what closing the help does.
 */
package unnamed;

import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class HelpForm extends Form implements CommandListener
{
    /**
     * Uses the standard screen preparation; the second constructor differs only by setting the
     * headline icon for a server name instead.
     */
    public HelpForm(CommandListener listener, int helpId)
    {

    	super(BlogClientMIDlet.getString("help.label"));
    	this.listener = listener;
    	BlogClientMIDlet.prepareScreen(this);
        init(helpId);

    }

    public HelpForm(CommandListener listener, int helpId, String servername)
    {
    	super(BlogClientMIDlet.getString("help.label"));
    	this.listener = listener;
    	BlogClientMIDlet.setHeadlineIcon(servername, this);
        init(helpId);


    }

    private final void init(int helpId)
    {
        try
        {
            // Because every Throwable is swallowed, an unknown id or any failure mid-way leaves
            // the form holding only the items appended so far, yet the commands below are still
            // added.
            appendHelpItems(helpId);
        }
        catch(Throwable e)
        {
        }
        // Both commands have types that commandAction forwards, so pressing either one reaches the
        // outer listener.
        addCommand(new Command("", Command.BACK, 1));
        addCommand(new com.siemens.mp.lcdui.Command(
            BlogClientMIDlet.getString("ok.label"), Command.OK, 1, Resource.getCenterKeyIcon(1)));
        setCommandListener(this);
    }

    /**
     * Ids 0 to 3 each select a fixed sequence of strings; any other id throws, which init then
     * absorbs.
     */
    private final void appendHelpItems(int helpId)
        throws Exception
    {
        switch(helpId)
        {
            case 0:
                append(new StringItem(null, BlogClientMIDlet.getString("statichelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("statichelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("statichelp3.text")));
                StringItem six_twenty = new StringItem(null, BlogClientMIDlet.getString("20six.text"));
                // The newline layouts set each entry on a line of its own rather than letting it
                // flow beside the previous text.
                six_twenty.setLayout(Item.LAYOUT_NEWLINE_BEFORE);
                append(six_twenty);                
                StringItem phlog = new StringItem(null, BlogClientMIDlet.getString("phlog.text"));
                phlog.setLayout(Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
                append(phlog);
                StringItem blogger = new StringItem(null, BlogClientMIDlet.getString("blogger.text"));
                blogger.setLayout(Item.LAYOUT_NEWLINE_BEFORE);
                append(blogger);
                append(new StringItem(null, BlogClientMIDlet.getString("statichelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("statichelp5.text")));
                break;
            case 1:
                int languageTextPos = 0;
                String languageText = "";

                // A colon after position 0 marks a localized format: for a text of "Fmt: abc", the
                // colon is at 3, so the label is followed by ": abc".
                languageTextPos = BlogClientMIDlet.getString("addbloghelp2.text").indexOf(":");
                // A colon at position 0 is handled like no colon at all, so the else branch
                // inserts ": " before the whole text.
                if ((languageTextPos != 0) && (languageTextPos != -1))
                {
                    // set format as defined  in the current language
                    languageText = BlogClientMIDlet.getString("language.label")+BlogClientMIDlet.getString("addbloghelp2.text").substring (languageTextPos);
                }
                else
                {
                    // append ":" as no format is defined
                    languageText = BlogClientMIDlet.getString("language.label")+":"+" "+BlogClientMIDlet.getString("addbloghelp2.text");
                };
                append(new StringItem(null, BlogClientMIDlet.getString("addbloghelp1.text")));
                append(new StringItem(null, languageText));
                append(new StringItem(null, BlogClientMIDlet.getString("addbloghelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("addbloghelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("addbloghelp5.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("helpnote.text")));
                break;
            case 2:
                append(new StringItem(null, BlogClientMIDlet.getString("addcommunityhelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("addcommunityhelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("addcommunityhelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("addcommunityhelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("helpnote.text")));
                break;                
            case 3:
                append(new StringItem(null, BlogClientMIDlet.getString("saveMediahelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("saveMediahelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("saveMediahelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getString("saveMediahelp4.text")));
                break;
                            
            default:
                // Thrown only for an unknown id and caught in init, so callers never see it.
                throw new Exception("invalid help id");
        }
    }

    /**
     * Only commands raised on this form are handled, and the form itself is passed on as the
     * source; any other command type is ignored.
     */
    public final void commandAction(Command cmd, Displayable d)
    {
        if(this == d)
        {
            int type = cmd.getCommandType();
            if(type == Command.BACK || type == Command.OK)
            {
                listener.commandAction(cmd,this);
            }
        }
    }

    /**
     * Assigned in both constructors before init runs, so every forwarded command has a target.
     */
    private CommandListener listener = null;

}
