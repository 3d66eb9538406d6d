/*
 * Stand-in for the phone's camera ("capture://video") and microphone
 * ("capture://audio"), with MMAPI's VideoControl (camera only) and
 * RecordControl. A snapshot is a JPEG frame of the asked size drawn here; a
 * recording is written to the record location on commit: for the microphone
 * an AMR file of the recorded length (silent frames), for the camera a 3GP
 * file whose movie header holds the recorded length.
 */
package phone.media;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

import phone.Drives;

public class CapturePlayer extends BasePlayer implements VideoControl, RecordControl
{
    /** the camera's resolution */
    public static final int SOURCE_WIDTH = 176;
    public static final int SOURCE_HEIGHT = 144;

    private final boolean video;
    private int x;
    private int y;
    private int displayWidth = SOURCE_WIDTH;
    private int displayHeight = SOURCE_HEIGHT;
    private boolean visible;
    private int frames;

    private String recordLocation;
    private boolean recording;
    private long recordStart;
    private long recordedMillis;

    public CapturePlayer(boolean video)
    {
        super(video ? "video/3gpp" : "audio/amr");
        this.video = video;
    }

    public Control getControl(String type)
    {
        if (type.endsWith("VideoControl")) {
            return video ? this : null;
        }
        return type.endsWith("RecordControl") ? this : null;
    }

    // VideoControl

    public Object initDisplayMode(int mode, Object arg)
    {
        // Both arguments are ignored and null is returned for every mode, unlike MMAPI, where
        // USE_GUI_PRIMITIVE gives a GUI object to show the video; no video is shown anywhere.
        return null;
    }

    public void setDisplayLocation(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getDisplayX()
    {
        return x;
    }

    public int getDisplayY()
    {
        return y;
    }

    public int getDisplayWidth()
    {
        return displayWidth;
    }

    public int getDisplayHeight()
    {
        return displayHeight;
    }

    public void setDisplaySize(int width, int height)
    {
        // Any size is stored, including zero or negative ones, which MMAPI rejects with
        // IllegalArgumentException; the size has no effect on snapshots.
        displayWidth = width;
        displayHeight = height;
    }

    public int getSourceWidth()
    {
        return SOURCE_WIDTH;
    }

    public int getSourceHeight()
    {
        return SOURCE_HEIGHT;
    }

    public void setVisible(boolean visible)
    {
        // Only the flag is kept; nothing is drawn on screen either way.
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * @param imageType e.g. "encoding=image/jpeg&width=320&height=240"
     * @return a JPEG frame of the asked size
     */
    public byte[] getSnapshot(String imageType) throws MediaException
    {
        if (state != STARTED) {
            throw new IllegalStateException("the camera is not running");
        }
        // Only width and height are read from the image type. The encoding is ignored, so
        // "encoding=image/png" still gives a JPEG here, unlike MMAPI, which encodes in the format
        // asked.
        int width = parameter(imageType, "width", SOURCE_WIDTH);
        int height = parameter(imageType, "height", SOURCE_HEIGHT);
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        Color[] bars = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE};
        for (int i = 0; i < bars.length; i++) {
            g.setColor(bars[i]);
            g.fillRect(i * width / bars.length, 0, width / bars.length + 1, height);
        }
        g.setColor(Color.BLACK);
        int size = Math.min(width, height) / 4;
        g.fillOval((frames++ * 13) % Math.max(1, width - size), (height - size) / 2, size, size);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(frame, "jpg", jpeg);
        } catch (IOException e) {
            throw new MediaException(e.toString());
        }
        return jpeg.toByteArray();
    }

    private static int parameter(String query, String name, int otherwise)
    {
        String[] pairs = (null == query) ? new String[0] : query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith(name + "=")) {
                return Integer.parseInt(pairs[i].substring(name.length() + 1));
            }
        }
        return otherwise;
    }

    // RecordControl

    public void setRecordLocation(String locator) throws IOException, MediaException
    {
        if (recording) {
            throw new IllegalStateException("recording");
        }
        if (!locator.startsWith("file:///")) {
            throw new MediaException("unsupported record location " + locator);
        }
        recordLocation = locator;
    }

    public void startRecord()
    {
        if (null == recordLocation || recording) {
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        send(PlayerListener.RECORD_STARTED, new Long(recordedMillis * 1000));
    }

    public void stopRecord()
    {
        if (recording) {
            recording = false;
            recordedMillis += System.currentTimeMillis() - recordStart;
            send(PlayerListener.RECORD_STOPPED, new Long(recordedMillis * 1000));
        }
    }

    public void commit() throws IOException
    {
        stopRecord();
        if (null == recordLocation) {
            throw new IOException("no record location");
        }
        try {
            Drives.write(recordLocation, video ? movie(recordedMillis) : amr(recordedMillis));
        } catch (IOException e) {
            send(PlayerListener.RECORD_ERROR, e.getMessage());
            throw e;
        }
        reset();
    }

    public void reset()
    {
        recording = false;
        recordedMillis = 0;
        recordLocation = null;
    }

    /** AMR-NB: the header, then a 12.2 kbit/s frame (32 bytes) per 20 ms */
    static byte[] amr(long millis)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("#!AMR\n".getBytes(), 0, 6);
        for (long i = 0; i < millis / 20; i++) {
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /** 3GP: a file type box, a movie header with the length in ms, an empty media data box */
    static byte[] movie(long millis) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(24);
        out.writeBytes("ftyp3gp4");
        out.writeInt(0x200);
        out.writeBytes("isom3gp4");
        out.writeInt(8 + 108);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt((int) millis);
        out.writeInt(0x00010000);
        out.writeShort(0x0100);
        out.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int i = 0; i < matrix.length; i++) {
            out.writeInt(matrix[i]);
        }
        out.write(new byte[24]);
        out.writeInt(2);
        out.writeInt(8);
        out.writeBytes("mdat");
        return bytes.toByteArray();
    }
}
