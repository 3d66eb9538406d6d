/*
 * Lists folders and media files on the device file system so that the user can pick a file. An
 * empty path means the list of file system roots. The first listing is deferred through
 * callSerially. Selecting a folder or ".." changes the path and relists; selecting a file sends
 * the listener a CameraResult with the current folder and the file name. Failures are also
 * reported to the listener as CameraResults carrying a coded I/O message instead of being thrown.
 * Which file types appear depends on the account's service name.
 */
package unnamed;

import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import com.synevio.blogclient.BlogClientMIDlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class FileBrowser extends List implements CommandListener
{

    private String path;
    private CommandListener listener;
    private Image folderIcon;
    /**
     * Lower-cased service name; the value "phlog" limits the listing to image files.
     */
    private String blogType = "";
    private Account account;

    public FileBrowser(CommandListener listener, String path, Account account)
    {
        super("", List.IMPLICIT);

        this.listener = listener;
        this.path = path;
        this.account = account;
        blogType = this.account.service.toLowerCase();

        if (null == blogType) {
            blogType = "";
        }
        try {
            setup();
        } catch (Exception ex) {
        }
    }

    private final void setup()
            throws Exception
    {
        try {
            BlogClientMIDlet.prepareScreen(this);
            // listed in turn, once the caller holds this browser and can take its errors
            BlogClientMIDlet.getDisplay().callSerially(new Runnable() {
                public void run()
                {
                    populate();
                }
            });
            addCommand(new Command("", Command.BACK, 1));
            setCommandListener(this);
        } catch (Exception ex) {
        }
    }

    /**
     * In an IMPLICIT list, selecting an entry fires the list's select command, whose type is
     * SCREEN, so that branch handles selection.
     */
    public final void commandAction(Command command, Displayable d)
    {
        if (command.getCommandType() == Command.BACK) {
            listener.commandAction(command, this);
        } else if (command.getCommandType() == Command.SCREEN) {
            openSelected();
        }
    }

    /**
     * An empty selected path comes from going up past a root, and it relists the roots. Otherwise
     * the selection is opened as a full path: a folder becomes the new path, and for a file the
     * listener gets the folder it sits in plus its bare name, or code 06 if anything throws.
     */
    private final void openSelected()
    {
        String selectedPath = getSelectedPath();
        if (selectedPath.length() != 0) {
            try {
                if (true == isDirectory(selectedPath, false)) {
                    path = selectedPath;
                    populate();
                } else {
                    int slash = selectedPath.lastIndexOf('/');
                    String tempName = selectedPath.substring(slash + 1);
                    CameraResult result = new CameraResult(path, tempName);
                    listener.commandAction(result, this);
                }
            } catch (Throwable ex) {
                CameraResult cr = new CameraResult(new StringBuffer().append(BlogClientMIDlet.getProperty("io.error")).append(": 06").toString());
                listener.commandAction(cr, this);
                ex.printStackTrace();
            }
        } else {
            path = selectedPath;
            populate();
        }
    }

    /**
     * Joins the selected name to the current path with exactly one '/'; for example "root1/" plus
     * "DCIM/" gives "root1/DCIM/", and any name chosen from the root list, where the path is "",
     * is used as it stands. With no selection the current path is returned unchanged.
     */
    private final String getSelectedPath()
    {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex < 0) {
            return path;
        }
        String selName = getString(selectedIndex);
        if (!selName.equals("..")) {
            if (path.endsWith("/")) {
                return path+selName;
            } else if (path.length() == 0) {
                return selName;
            } else
                return path + "/" + selName;
        } else {
            return getParentPath();
        }
    }

    /**
     * Drops the last path segment and keeps its trailing '/': "root1/DCIM/" gives "root1/", while
     * "root1/" has no earlier '/' and gives "", which is the root list.
     */
    private final String getParentPath()
    {
        int i = path.length() - 1;
        if (i < 0) {
            return "";
        }
        if (path.charAt(i) == '/') {
            i--;
        }
        while (i >= 0 && path.charAt(i) != '/') {
            i--;
        }
        if (i < 0) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        for (int n = 0; n <= i; n++) {
            buf.append(path.charAt(n));
        }
        return buf.toString();
    }

    private final void populate()
    {
        try {
            this.deleteAll();
            // The folder icon is loaded once and reused for every later listing.
            if (null == folderIcon) {
                folderIcon = Image.createImage("/directory.png");
            }
            if (this.path.length() == 0) {
                setTitle("");
                Enumeration roots = FileSystemRegistry.listRoots();
                while (roots.hasMoreElements()) {
                    this.append((String) roots.nextElement(), folderIcon);
                }
            } else {
                setTitle(path);
                // Any path holding a '/' gets a ".." entry, so even a root such as "root1/" can
                // lead back to the root list.
                if (path.lastIndexOf('/') != -1) {
                    this.append("..", folderIcon);
                }
                FileConnection fc = null;
                try {
                    fc = (FileConnection) Connector.open("file:///" + path, Connector.READ_WRITE);
                    if (fc != null)//First null check and then invoking isDirectory method.
                    {
                        if (true == isDirectory(path, false)) {
                            try {
                                Enumeration e = fc.list();
                                while (e.hasMoreElements()) {
                                    String fileName = (String) e.nextElement();
                                    // Each entry is opened again relative to the current folder to
                                    // test whether it is a folder; "Java/" is never listed.
                                    if (true == isDirectory(fileName, true) && !fileName.equals("Java/")) {
                                        this.append(fileName, folderIcon);
                                        continue;
                                    } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg") || fileName.endsWith(".gif") || fileName.endsWith(".png")) {

                                        Image png = FileIconLoader.loadIcon(fileName);

                                        this.append(fileName, png);
                                    }

                                    // Images appear for every service, but the other media types
                                    // are skipped for "phlog". The two extension lists share no
                                    // suffix, so no file is appended twice.
                                    if (!blogType.equals("phlog")) {
                                        if (fileName.endsWith(".bmp") || fileName.endsWith(".3gp") || fileName.endsWith(".wav") || fileName.endsWith(".mid") || fileName.endsWith(".midi") || fileName.endsWith(".amr") || fileName.endsWith(".mp3")) {
                                            Image png = FileIconLoader.loadIcon(fileName);
                                            this.append(fileName, png);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Codes tell the failures apart: 01 listing failed, with the
                                // exception message; 05 the path is not a folder; 02 opening
                                // raised IOException; 04 any other Throwable.
                                CameraResult cr = new CameraResult(new StringBuffer().append(BlogClientMIDlet.getProperty("io.error")).append(": 01: ").append(e.getMessage()).toString());
                                //"Error getting list"
                                listener.commandAction(cr, this);
                            }
                        } else {
                            CameraResult cr = new CameraResult(new StringBuffer().append(BlogClientMIDlet.getProperty("io.error")).append(": 05").toString()); // path is not a folder
                            listener.commandAction(cr, this);
                        }
                    }
                } catch (IOException e) {
                    CameraResult cr = new CameraResult(new StringBuffer().append(BlogClientMIDlet.getProperty("io.error")).append(": 02").toString());
                    listener.commandAction(cr, this);
                } finally {
                    // The connection is closed even when listing fails; an exception from close
                    // itself falls through to code 04.
                    if (null != fc) {
                        fc.close();
                    }
                }
            }
        } catch (Throwable t) {
            CameraResult cr = new CameraResult(new StringBuffer().append(BlogClientMIDlet.getProperty("io.error")).append(": 04").toString());
            listener.commandAction(cr, this);
        }
    }

    /**
     * Returns false on any failure, including a path that does not exist. With inFolder set, the
     * name is joined to the current path; otherwise it is taken as a full path.
     */
    private final boolean isDirectory(String fn, boolean inFolder)
    {
        try {
            String fullPath = "";
            if (inFolder) {
                if (!path.endsWith("/")) {
                    fullPath = path + "/" + fn;
                } else {
                    fullPath = path + fn;
                }
            } else {
                fullPath = fn;
            }

            FileConnection fc;
            fc = (FileConnection) Connector.open("file:///" + fullPath, Connector.READ_WRITE);
            try {
                return fc.isDirectory();
            } finally {
                fc.close();
            }
        } catch (Throwable t) {
            return false;
        }
    }
}
