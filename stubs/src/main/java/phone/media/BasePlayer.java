/*
 * Part of the stand-in for the phone's camera and microphone (MMAPI): the
 * life cycle of a player and the events it sends its listeners.
 */
package phone.media;

import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public abstract class BasePlayer implements Player
{
    private final Vector listeners = new Vector();
    protected int state = UNREALIZED;
    private final String contentType;

    protected BasePlayer(String contentType)
    {
        this.contentType = contentType;
    }

    protected void send(String event, Object data)
    {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((PlayerListener) all[i]).playerUpdate(this, event, data);
        }
    }

    private void open() throws MediaException
    {
        if (state == CLOSED) {
            throw new IllegalStateException("player closed");
        }
    }

    public void realize() throws MediaException
    {
        open();
        if (state < REALIZED) {
            state = REALIZED;
        }
    }

    public void prefetch() throws MediaException
    {
        realize();
        if (state < PREFETCHED) {
            state = PREFETCHED;
        }
    }

    public void start() throws MediaException
    {
        prefetch();
        if (state != STARTED) {
            state = STARTED;
            started();
            send(PlayerListener.STARTED, new Long(getMediaTime()));
        }
    }

    public void stop() throws MediaException
    {
        open();
        if (state == STARTED) {
            state = PREFETCHED;
            stopped();
            send(PlayerListener.STOPPED, new Long(getMediaTime()));
        }
    }

    /** called when the player starts */
    protected void started() throws MediaException
    {
    }

    /** called when the player stops, or is closed while it runs */
    protected void stopped()
    {
    }

    /**
     * A started player is stopped here without a STOPPED event to the listeners, unlike MMAPI,
     * where deallocate on a started player stops it as stop does.
     */
    public void deallocate()
    {
        if (state == STARTED) {
            state = PREFETCHED;
            stopped();
        }
        if (state == PREFETCHED) {
            state = REALIZED;
        }
    }

    public void close()
    {
        if (state != CLOSED) {
            deallocate();
            state = CLOSED;
            send(PlayerListener.CLOSED, null);
        }
    }

    public long setMediaTime(long now) throws MediaException
    {
        throw new MediaException("cannot set the media time");
    }

    public long getMediaTime()
    {
        return TIME_UNKNOWN;
    }

    public int getState()
    {
        return state;
    }

    public long getDuration()
    {
        return TIME_UNKNOWN;
    }

    public String getContentType()
    {
        return contentType;
    }

    /**
     * The count is ignored, so media never repeats, unlike MMAPI, where -1 loops without end and a
     * count above 1 plays that many times.
     */
    public void setLoopCount(int count)
    {
    }

    public void addPlayerListener(PlayerListener listener)
    {
        if (null != listener) {
            listeners.addElement(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener)
    {
        listeners.removeElement(listener);
    }

    public Control[] getControls()
    {
        Control video = getControl("VideoControl");
        Control record = getControl("RecordControl");
        return (null == video) ? (null == record ? new Control[0] : new Control[] {record})
                : (null == record ? new Control[] {video} : new Control[] {video, record});
    }
}
