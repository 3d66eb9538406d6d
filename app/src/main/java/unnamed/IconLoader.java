package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads the headline icons of the blog services.
 */
public final class IconLoader
{
    /**
     * Returns the headline icon of the named service: the application icon.
     *
     * @param name name of the service
     * @return the icon, or <code>null</code> if none could be loaded
     */
    public static final Image loadIcon(String name)
    {
        // The name is ignored; every service gets the same application icon from BlogStore.
        return BlogStore.getInstance().getIcon();
    }
}
