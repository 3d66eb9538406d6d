package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The file a media screen chose, or its error.
 */
public final class CameraResult extends Command
{
    /** the error message, empty if a file was chosen */
    public String error = "";
    private String folder = "";
    private String fileName = "";

    public CameraResult(String error)
    {
        // Extends Command so a result can be passed on through commandAction.
        super("", Command.SCREEN, 1);
        this.error = error;
    }

    public CameraResult(String folder, String fileName)
    {
        super("", Command.SCREEN, 1);
        this.folder = folder;
        this.fileName = fileName;
    }

    /**
     * @return the file's path, e.g. "0:/Pictures/a.jpg"
     */
    public final String getPath()
    {
        // Adds a slash only when the folder lacks one: "4:/" with "a.jpg" gives "4:/a.jpg". An
        // error result gives "/".
        return folder.endsWith("/") ? folder + fileName : folder + "/" + fileName;
    }
}
