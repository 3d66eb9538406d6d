package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * A blog service: its name and its API endpoints (BlogEndpoint elements).
 */
public class IconLoader
{
    public String name;
    public Vector entries;

    public IconLoader(String name, Vector entries)
    {
        this.name = name;
        this.entries = entries;
    }

    public final TextNode getEntry(int index)
    {
        return (TextNode) entries.elementAt(index);
    }

    /**
     * Returns the headline icon of the named service: the application icon.
     *
     * @param name name of the service
     * @return the icon, or <code>null</code> if none could be loaded
     */
    public static final Image loadIcon(String name)
    {
        return BlogStore.getInstance().getIcon();
    }
}
