/*
 * Stand-in for MMAPI (JSR-135) PlayerListener: MIDP's events and MMAPI's
 * recording events, which MicroEmulator's copy lacks.
 */
package javax.microedition.media;

public interface PlayerListener
{
    String STARTED = "started";
    String STOPPED = "stopped";
    String END_OF_MEDIA = "endOfMedia";
    String DURATION_UPDATED = "durationUpdated";
    String DEVICE_UNAVAILABLE = "deviceUnavailable";
    String DEVICE_AVAILABLE = "deviceAvailable";
    String VOLUME_CHANGED = "volumeChanged";
    String ERROR = "error";
    String CLOSED = "closed";
    String RECORD_STARTED = "recordStarted";
    String RECORD_STOPPED = "recordStopped";
    String RECORD_ERROR = "recordError";

    void playerUpdate(Player player, String event, Object eventData);
}
