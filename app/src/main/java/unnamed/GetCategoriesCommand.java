package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Command;

/**
 * Asks the entry form to fetch the blog's categories from the server.
 */
public final class GetCategoriesCommand extends Command
{
    /**
     * The label is read from "update.label" once, when the command is built.
     */
    public GetCategoriesCommand()
    {
        super(BlogClientMIDlet.getText("update.label"), Command.SCREEN, 1);
    }
}
