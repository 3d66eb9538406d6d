/*
 * Keeps one text zoom level, maps it to an LCDUI font size and writes or reads it as a single int.
 * The byte-array constructor calls load and then sets recordId to -1.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;

public final class ZoomSettings extends Persistable {
    // Text zoom: 0 small, 1 standard, 2 big
    public int zoomLevel;

    public int recordId;

    public ZoomSettings() {
        zoomLevel = 1;
        recordId = -1;
    }

    public ZoomSettings(byte[] data) {
        load(data);
        // Set after load, so an object built from bytes starts with recordId -1 like a new one.
        recordId = -1;
    }

    /**
     * Level 0 gives SIZE_SMALL and 2 gives SIZE_LARGE. Level 1, or any other value such as a 5
     * read from a stream, falls through to SIZE_MEDIUM.
     */
    public final int getFontSize() {
        int result = Font.SIZE_MEDIUM;
        switch (zoomLevel) {
            case 0:
                result = Font.SIZE_SMALL;
                break;
            case 2:
                result = Font.SIZE_LARGE;
                break;
            default:
                break;
        }
        return result;
    }

    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(zoomLevel);
    }

    public final void readFrom(DataInputStream stream) throws IOException {
        zoomLevel = stream.readInt();
    }
}
