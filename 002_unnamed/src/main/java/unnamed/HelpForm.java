package unnamed;

import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class HelpForm extends Form implements CommandListener {
    private CommandListener listener = null;

    public HelpForm(CommandListener listener2, int id, String name) {
        super(BlogClientMIDlet.getText("help.label"));
        this.listener = listener2;
        BlogClientMIDlet.initNamedScreen(name, this);
        buildForm(id);
    }

    public HelpForm(CommandListener listener2, int id) {
        super(BlogClientMIDlet.getText("help.label"));
        this.listener = listener2;
        BlogClientMIDlet.initScreen(this);
        buildForm(id);
    }

    private final void buildForm(int id) {
        try {
            appendHelpItems(id);
        } catch (Throwable t) {
            // the form shows whatever help items were appended
        }
        addCommand(new Command("", 2, 1));
        addCommand(new com.siemens.mp.lcdui.Command(BlogClientMIDlet.getText("ok.label"), 4, 1, Resource.getCenterKeyIcon(1)));
        setCommandListener(this);
    }

    private final void appendHelpItems(int id) throws Exception {
        switch (id) {
            case 0:
                append(new StringItem(null, BlogClientMIDlet.getText("statichelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("statichelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("statichelp3.text")));
                StringItem hint2 = new StringItem(null, BlogClientMIDlet.getText("20six.text"));
                hint2.setLayout(256);
                append(hint2);
                StringItem hint3 = new StringItem(null, BlogClientMIDlet.getText("phlog.text"));
                hint3.setLayout(768);
                append(hint3);
                append(new StringItem(null, BlogClientMIDlet.getText("statichelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("statichelp5.text")));
                return;
            case 1:
                String languageText = null;
                int index = BlogClientMIDlet.getText("addbloghelp2.text").indexOf(":");
                if (0 == index || -1 == index) {
                    languageText = new StringBuffer().append(BlogClientMIDlet.getText("language.label")).append(":").append(" ").append(BlogClientMIDlet.getText("addbloghelp2.text")).toString();
                } else {
                    languageText = new StringBuffer().append(BlogClientMIDlet.getText("language.label")).append(BlogClientMIDlet.getText("addbloghelp2.text").substring(index)).toString();
                }
                append(new StringItem(null, BlogClientMIDlet.getText("addbloghelp1.text")));
                append(new StringItem(null, languageText));
                append(new StringItem(null, BlogClientMIDlet.getText("addbloghelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("addbloghelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("addbloghelp5.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("helpnote.text")));
                return;
            case 2:
                append(new StringItem(null, BlogClientMIDlet.getText("addcommunityhelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("addcommunityhelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("addcommunityhelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("addcommunityhelp4.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("helpnote.text")));
                return;
            case 3:
                append(new StringItem(null, BlogClientMIDlet.getText("saveMediahelp1.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("saveMediahelp2.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("saveMediahelp3.text")));
                append(new StringItem(null, BlogClientMIDlet.getText("saveMediahelp4.text")));
                return;
            default:
                throw new Exception("invalid help id");
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == this) {
            int type = command.getCommandType();
            if (type == 2 || type == 4) {
                this.listener.commandAction(command, this);
            }
        }
    }
}
