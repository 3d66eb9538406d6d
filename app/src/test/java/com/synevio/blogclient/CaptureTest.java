/*
 * Opens the camera and the sound recorder from a new entry's insert-media menu. It waits for the
 * commands each screen offers to know when a capture step has finished, then checks the files made
 * in the emulated folders and the attachment left on the entry form. Reflection reads private
 * fields of both screens and, for one video test, shortens the camera's static record limit.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.Account;
import unnamed.AudioRecorderCanvas;
import unnamed.BlogStore;
import unnamed.CameraScreen;
import unnamed.EntryEditForm;
import unnamed.FileBrowser;
import unnamed.MediaPreviewItem;

/**
 * The camera and the sound recorder, on a phone that has them (supports.video.capture and
 * supports.audio.capture are true in this test's JVM).
 */
class CaptureTest
{
    /**
     * Added once before all tests; the memory-card and Phlog tests make their own accounts
     * instead.
     */
    static Account account;

    @BeforeAll
    static void addAccount()
    {
        start();
        account = Phone.addAccount("Camera Roll");
    }

    static void insert(EntryEditForm form, String media)
    {
        mediaOption(form, text("insertmedia.title"));
        // With null media the list is not awaited, for accounts whose insert option goes straight
        // to the camera.
        if (null != media) {
            screen(text("insertmedia.title"));
            select(media);
        }
    }

    /** waits until the screen offers a command with the label */
    static void offers(Displayable screen, String label)
    {
        // The offered commands change with the capture state, so the appearance of a command with
        // exactly this label is the point where the tests sync.
        await("command " + label, () -> commands(screen).stream().anyMatch(command -> command.getLabel().equals(label)));
    }

    static String[] names(String folder)
    {
        String[] names = file(folder).list();
        // Sorted so that the tests can take the last name as the newest capture; a folder that
        // list() cannot read gives null and the sort throws.
        java.util.Arrays.sort(names);
        return names;
    }

    @Test
    void cameraTakesDeletesAndAttachesPictures() throws Exception
    {
        EntryEditForm form = newEntry(account);
        insert(form, text("picturevideo.label"));
        CameraScreen camera = await(CameraScreen.class);
        assertEquals(text("camera.title"), camera.getTitle());
        offers(camera, text("pictures.label"));
        int before = names("0:/Pictures").length;
        // FIRE takes a picture; once the Delete command appears, the file has been written.
        key(Canvas.FIRE);
        offers(camera, text("delete.label"));
        String[] pictures = names("0:/Pictures");
        assertEquals(before + 1, pictures.length);
        String taken = pictures[pictures.length - 1];
        assertTrue(taken.matches("\\d{6}_\\d{6}\\.jpg"), taken);
        // Deleting removes the file and returns to the viewfinder, which offers Pictures again.
        press(text("delete.label"));
        offers(camera, text("pictures.label"));
        assertFalse(file("0:/Pictures/" + taken).exists());

        press(text("pictures.label"));
        FileBrowser browser = await(FileBrowser.class);
        await("0:/Pictures", () -> "0:/Pictures".equals(browser.getTitle()));
        press(javax.microedition.lcdui.Command.BACK);
        // Back from the file browser must return to the same camera instance.
        assertEquals(camera, await(CameraScreen.class));
        key(Canvas.FIRE);
        offers(camera, text("delete.label"));
        // The first FIRE takes a new picture and the second attaches it and returns to the form,
        // with attachment type 1.
        key(Canvas.FIRE);
        assertEquals(form, screen(text("createnewentry.title")));
        assertTrue(form.entry.attachment.path.matches("0:/Pictures/\\d{6}_\\d{6}\\.jpg"), form.entry.attachment.path);
        assertTrue(form.entry.attachment.found);
        assertEquals(1, form.entry.attachment.type);
    }

    @Test
    void cameraStoresOnTheMemoryCardWhenTheAccountSaysSo() throws Exception
    {
        Account card = Phone.addAccount("Card Roll");
        card.storage = "4";
        BlogStore.getInstance().updateAccount(card);
        // The card's Pictures folder is made before the camera writes to it, because the account's
        // storage "4" sends pictures to 4:/Pictures.
        file("4:/Pictures").mkdirs();
        EntryEditForm form = newEntry(card);
        insert(form, text("picturevideo.label"));
        CameraScreen camera = await(CameraScreen.class);
        key(Canvas.FIRE);
        offers(camera, text("delete.label"));
        key(Canvas.FIRE);
        screen(text("createnewentry.title"));
        assertTrue(form.entry.attachment.path.startsWith("4:/Pictures/"), form.entry.attachment.path);
        assertTrue(form.entry.attachment.found);
    }

    @Test
    void cameraRecordsPlaysAndAttachesVideos() throws Exception
    {
        EntryEditForm form = newEntry(account);
        insert(form, text("picturevideo.label"));
        CameraScreen camera = await(CameraScreen.class);
        offers(camera, text("videos.label"));
        press(text("videos.label"));
        await("video mode", () -> text("video.label").equals(camera.getTitle()));
        key(Canvas.FIRE);
        offers(camera, text("stop.label"));
        // Recording runs for just over a second before it is stopped.
        Thread.sleep(1100);
        press(text("stop.label"));
        offers(camera, text("play.label"));
        String[] videos = names("0:/Videos");
        String video = videos[videos.length - 1];
        assertTrue(video.matches("\\d{6}_\\d{6}\\.3gp"), video);
        press(text("play.label"));
        offers(camera, text("stop.label"));
        offers(camera, text("play.label"));

        // The field is static (read and set with null). It is dropped to 300 ms so that a
        // recording ends by itself, and restored in the finally block for the other tests.
        Field limit = CameraScreen.class.getDeclaredField("recordLimitMillis");
        limit.setAccessible(true);
        Object thirtySeconds = limit.get(null);
        limit.set(null, 300);
        try {
            press(javax.microedition.lcdui.Command.BACK);
            await("video mode", () -> text("video.label").equals(camera.getTitle()));
            Thread.sleep(1000);
            key(Canvas.FIRE);
            // Stop and then Play appear without Stop being pressed, because the 300 ms limit ends
            // the recording.
            offers(camera, text("stop.label"));
            offers(camera, text("play.label"));
            String[] recorded = names("0:/Videos");
            // Deleting takes away exactly one video and returns to the mode that offers Snapshot.
            press(text("delete.label"));
            offers(camera, text("snapshot.label"));
            assertEquals(recorded.length - 1, names("0:/Videos").length);
            key(Canvas.FIRE);
            offers(camera, text("stop.label"));
            offers(camera, text("play.label"));
        } finally {
            limit.set(null, thirtySeconds);
        }
        // FIRE attaches the last recording and returns to the form, with attachment type 3.
        key(Canvas.FIRE);
        assertEquals(form, screen(text("createnewentry.title")));
        assertTrue(form.entry.attachment.path.matches("0:/Videos/\\d{6}_\\d{6}\\.3gp"), form.entry.attachment.path);
        assertEquals(3, form.entry.attachment.type);
    }

    @Test
    void phlogGoesStraightToTheCamera() throws Exception
    {
        Account phlog = new Account("p", "Phlog Roll", "http://phlog.example/p");
        phlog.service = "Phlog";
        phlog.type = "Movable Type";
        BlogStore.getInstance().addAccount(phlog);
        EntryEditForm form = newEntry(phlog);
        // The Phlog account's insert option leads straight to the camera, so no media list is
        // awaited.
        insert(form, null);
        CameraScreen camera = await(CameraScreen.class);
        offers(camera, text("snapshot.label"));
        press(text("snapshot.label"));
        offers(camera, text("delete.label"));
        key(Canvas.FIRE);
        assertEquals(form, screen(text("createnewentry.title")));
        assertTrue(form.entry.attachment.path.endsWith(".jpg"));
    }

    @Test
    void recorderRecordsPlaysAndAttachesSounds() throws Exception
    {
        EntryEditForm form = newEntry(account);
        insert(form, text("sound.label"));
        AudioRecorderCanvas idle = await(AudioRecorderCanvas.class);
        Field microphone = AudioRecorderCanvas.class.getDeclaredField("player");
        microphone.setAccessible(true);
        // The player is read while the recorder is idle, so it can be checked as closed after
        // leaving with Back.
        javax.microedition.media.Player held = (javax.microedition.media.Player) microphone.get(idle);
        press(javax.microedition.lcdui.Command.BACK);
        assertEquals(form, screen(text("createnewentry.title")));
        assertEquals(javax.microedition.media.Player.CLOSED, held.getState());
        insert(form, text("sound.label"));
        AudioRecorderCanvas recorder = await(AudioRecorderCanvas.class);
        assertEquals(text("audio.title"), recorder.getTitle());
        press(text("sounds.label"));
        FileBrowser sounds = await(FileBrowser.class);
        await("0:/Sounds", () -> "0:/Sounds".equals(sounds.getTitle()));
        press(javax.microedition.lcdui.Command.BACK);
        await(AudioRecorderCanvas.class);
        press(text("record.label"));
        offers(recorder, text("stop.label"));
        press(text("stop.label"));
        offers(recorder, text("delete.label"));
        // The count includes the recording just stopped, and Delete must remove exactly one file.
        int kept = names("0:/Sounds").length;
        press(text("delete.label"));
        offers(recorder, text("record.label"));
        assertEquals(kept - 1, names("0:/Sounds").length);

        press(text("record.label"));
        offers(recorder, text("stop.label"));
        // Waits until at least 2 seconds are counted, plus 300 ms, so the file holds a full two
        // seconds.
        await("two seconds", () -> count(recorder, "recordedSeconds") >= 2);
        Thread.sleep(300);
        press(text("stop.label"));
        offers(recorder, text("play.label"));
        String[] recordings = names("0:/Sounds");
        String recording = recordings[recordings.length - 1];
        assertTrue(recording.matches("\\d\\d-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.amr"), recording);
        long length = Files.size(new File(file("0:/Sounds"), recording).toPath());
        // The lower bound is the 6-byte AMR file header plus 2000 / 20 = 100 frames of 32 bytes,
        // which is 3206 bytes.
        assertTrue(length >= 6 + 2000 / 20 * 32, "bytes: " + length);

        press(text("play.label"));
        await("playing", () -> count(recorder, "state") == 3);
        await("the end", () -> count(recorder, "state") == 2);
        // When playback ends, the playback position equals the recorded seconds.
        assertEquals(count(recorder, "recordedSeconds"), count(recorder, "playbackPosition"));
        // FIRE attaches the recording and returns to the form, with attachment type 2.
        key(Canvas.FIRE);
        assertEquals(form, screen(text("createnewentry.title")));
        assertEquals("0:/Sounds/" + recording, form.entry.attachment.path);
        assertEquals(2, form.entry.attachment.type);
    }

    /** the recorder's state, recorded seconds or playback position */
    private static int count(AudioRecorderCanvas recorder, String name) {
        // Reads any int field by name, and wraps a missing or inaccessible field in
        // IllegalStateException, so the await conditions need not handle checked exceptions.
        try {
            Field field = AudioRecorderCanvas.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(recorder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
