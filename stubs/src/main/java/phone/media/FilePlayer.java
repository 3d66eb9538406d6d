/*
 * Stand-in for the phone's media player (MMAPI) for a file on the phone's
 * drives ("file:///0:/Sounds/a.amr"): plays it for its length, read from the
 * file (AMR frames, or a 3GP movie header), then sends END_OF_MEDIA. A video
 * file has a VideoControl.
 */
package phone.media;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.PlayerListener;

import phone.Drives;

/**
 * Plays nothing audible, unlike a real MMAPI player, which renders the media; each start only runs
 * a thread that sleeps for the remaining time before ending playback.
 */
public class FilePlayer extends BasePlayer
{
    private final long durationMillis;
    private final CapturePlayer screen;
    private long playedMillis;
    private long startedAt;
    private Thread playing;

    public FilePlayer(String locator) throws IOException, MediaException
    {
        super(locator.endsWith(".3gp") ? "video/3gpp" : "audio/amr");
        byte[] data;
        try {
            data = Drives.read(locator);
        } catch (IOException e) {
            throw new MediaException(e.getMessage());
        }
        durationMillis = length(data);
        screen = locator.endsWith(".3gp") ? new CapturePlayer(true) : null;
    }

    /** the length in ms of an AMR or 3GP file, 0 if unknown */
    static long length(byte[] data)
    {
        if (data.length >= 6 && new String(data, 0, 6).equals("#!AMR\n")) {
            return (data.length - 6) / 32 * 20;
        }
        for (int i = 4; i + 24 <= data.length; i++) {
            if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                long timescale = readInt(data, i + 16);
                return (timescale == 0) ? 0 : readInt(data, i + 20) * 1000 / timescale;
            }
        }
        return 0;
    }

    private static long readInt(byte[] data, int at)
    {
        return ((data[at] & 255L) << 24) | ((data[at + 1] & 255) << 16) | ((data[at + 2] & 255) << 8) | (data[at + 3] & 255);
    }

    public Control getControl(String type)
    {
        return (null != screen && type.endsWith("VideoControl")) ? screen : null;
    }

    public long getDuration()
    {
        // An unknown length gives 0 here, whereas MMAPI's getDuration returns Player.TIME_UNKNOWN
        // when the duration cannot be determined.
        return durationMillis * 1000;
    }

    public long getMediaTime()
    {
        long now = playedMillis + ((state == STARTED) ? System.currentTimeMillis() - startedAt : 0);
        return Math.min(now, durationMillis) * 1000;
    }

    protected void started()
    {
        if (playedMillis >= durationMillis) {
            playedMillis = 0;
        }
        startedAt = System.currentTimeMillis();
        final long remaining = durationMillis - playedMillis;
        playing = new Thread() {
            public void run()
            {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (FilePlayer.this) {
                    if (playing != this || state != STARTED) {
                        return;
                    }
                    playedMillis = durationMillis;
                    state = PREFETCHED;
                }
                send(PlayerListener.END_OF_MEDIA, new Long(durationMillis * 1000));
            }
        };
        playing.start();
    }

    protected synchronized void stopped()
    {
        playedMillis += System.currentTimeMillis() - startedAt;
        if (null != playing) {
            playing.interrupt();
            playing = null;
        }
    }
}
