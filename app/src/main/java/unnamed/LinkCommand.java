package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Carries a link the user entered to the entry form.
 */
public final class LinkCommand extends Command
{
    public String url;
    public String title;

    /**
     * The url and title are kept exactly as entered; nothing checks them here.
     */
    public LinkCommand(String url, String title)
    {
        super("", Command.SCREEN, 1);
        this.url = url;
        this.title = title;
    }
}
