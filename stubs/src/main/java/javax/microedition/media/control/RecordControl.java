/*
 * Stand-in for MMAPI (JSR-135) RecordControl, which MicroEmulator lacks: the
 * members the camera screen and the sound recorder call.
 */
package javax.microedition.media.control;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface RecordControl extends Control
{
    void setRecordLocation(String locator) throws IOException, MediaException;

    void startRecord();

    void stopRecord();

    void commit() throws IOException;

    void reset() throws IOException;
}
