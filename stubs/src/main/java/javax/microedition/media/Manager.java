/*
 * Stand-in for MMAPI (JSR-135) Manager. MicroEmulator's own returns no player
 * for a locator; this one serves the phone's camera ("capture://video") and
 * microphone ("capture://audio") and plays recordings ("file:///..."), and hands
 * stream players and tones on to MicroEmulator's own player classes.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

import phone.media.CapturePlayer;
import phone.media.FilePlayer;

public final class Manager
{
    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    private static final PCTone pcTone = new PCTone();

    public static Player createPlayer(String locator) throws IOException, MediaException
    {
        if (locator.startsWith("capture://video")) {
            return new CapturePlayer(true);
        }
        if (locator.startsWith("capture://audio")) {
            return new CapturePlayer(false);
        }
        if (locator.startsWith("file:///")) {
            return new FilePlayer(locator);
        }
        throw new MediaException("unsupported locator " + locator);
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
    {
        Player player;
        if ("audio/x-wav".equals(type) || "audio/basic".equals(type) || "audio/mpeg".equals(type)) {
            SampledAudioPlayer sampled = new SampledAudioPlayer();
            sampled.open(stream, type);
            player = sampled;
        } else if ("audio/midi".equals(type) || "audio/sp-midi".equals(type)) {
            MidiAudioPlayer midi = new MidiAudioPlayer();
            midi.open(stream, type);
            player = midi;
        } else {
            throw new MediaException("unsupported content type " + type);
        }
        MIDletBridge.addMediaPlayer(player);
        return player;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException
    {
        pcTone.play(note, duration, volume);
    }
}
