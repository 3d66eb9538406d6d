/*
 * Derives a file's display name, media type code and MIME type from its path, then checks the file
 * system for the file and its size. The constructor does all the work: the lower-cased extension
 * selects a row of the types table, and a read-only file connection sets found and size. If
 * opening or querying the file throws, found is false and size stays 0.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * A media file attached to an entry, a path such as "0:/Pictures/a.jpg".
 */
public final class Attachment
{
    public String path;
    public String name;
    public int size = 0;

    /** whether the file exists */
    public boolean found = false;

    /** 1 image, 2 audio, 3 video, 0 unknown */
    public int type = 0;

    public String mimeType;

    /** URL of the file on the blog server, empty until uploaded */
    public String url = "";

    /**
     * Each row holds an extension, a type code as a string and a MIME type. Extensions must be
     * lower case, because the constructor lower-cases before it compares.
     */
    private static final String[][] types = {
        {"jpg", "1", "image/jpeg"}, {"jpeg", "1", "image/jpeg"}, {"gif", "1", "image/gif"},
        {"png", "1", "image/png"}, {"bmp", "1", "image/bmp"}, {"amr", "2", "audio/amr"},
        {"wav", "2", "audio/x-wav"}, {"mid", "2", "audio/midi"}, {"midi", "2", "audio/midi"},
        {"mp3", "2", "audio/mpeg"}, {"3gp", "3", "video/3gpp"}
    };

    public Attachment(String path)
    {
        this.path = path;
        name = path.substring(path.lastIndexOf('/') + 1);
        // A name without a dot gives the whole name as its extension. For example, "notes" matches
        // no row, so type stays 0 and the MIME type stays application/octet-stream.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        mimeType = "application/octet-stream";
        for (int i = 0; i < types.length; i++) {
            if (types[i][0].equals(extension)) {
                type = Integer.parseInt(types[i][1]);
                mimeType = types[i][2];
            }
        }
        try {
            FileConnection file = (FileConnection) Connector.open("file:///" + path, Connector.READ);
            try {
                // A directory at the path counts as not found, so size is read only for a plain
                // file.
                found = file.exists() && !file.isDirectory();
                if (found) {
                    size = (int) file.fileSize();
                }
            } finally {
                // Closing in finally releases the connection even when exists or fileSize throws.
                file.close();
            }
        } catch (Exception e) {
            found = false;
        }
    }

    public final String getName()
    {
        return name;
    }

    public final int getSize()
    {
        return size;
    }
}
