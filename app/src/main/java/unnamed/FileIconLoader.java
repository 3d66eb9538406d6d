/*
 * Turns a file's lower-cased extension into an icon resource path through the fileicon keys,
 * falling back to fileicon.unknown. It returns null when no image can be created from that path.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Image;

/**
 * Loads the file-type icon of a file (the <code>fileicon.&lt;ext&gt;</code> keys).
 */
public final class FileIconLoader
{
    public static final Image loadIcon(String fileName)
    {
        // The extension is the text after the last dot, or the whole name when there is no dot.
        String path = BlogClientMIDlet.getString("fileicon." + fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
        if (null == path) {
            path = BlogClientMIDlet.getString("fileicon.unknown");
        }
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }
}
