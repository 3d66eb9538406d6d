/*
 * Works the insert-media, delete-media and invite screens of the emulated MIDlet, and checks the
 * attachment, camera-result and SMS-number rules directly. The file browser reads the drive
 * folders that Phone.start creates, holding a PNG and an AMR placed there once by addAccount.
 * lines reads the preview item's two private text fields by reflection to check what the form
 * shows for the chosen file. The invite test reads the outbox file the emulator writes. Two tests
 * switch a system property for one case and restore it in finally.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.Account;
import unnamed.Attachment;
import unnamed.CameraResult;
import unnamed.EntryEditForm;
import unnamed.FileBrowser;
import unnamed.InviteScreen;
import unnamed.MediaPreviewItem;
import unnamed.SmsSender;

/**
 * Media from the phone's drives, and invitations by SMS (a phone without camera and microphone).
 */
class MediaTest
{
    static Account account;

    @BeforeAll
    static void addAccount() throws Exception
    {
        start();
        account = Phone.addAccount("Album");
        Files.copy(new File("src/main/resources/blogclient_splash.png").toPath(), file("0:/Pictures/beach.png").toPath());
        // ring.amr exists on the drive, so the delete test can check that removing the attachment
        // leaves the file in place.
        Files.write(file("0:/Sounds/ring.amr").toPath(), new byte[2048]);
    }

    static List<String> entries(FileBrowser browser)
    {
        String[] names = new String[browser.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = browser.getString(i);
        }
        return Arrays.asList(names);
    }

    static FileBrowser browse(String option)
    {
        // Selecting opens the browser, and its listing fills in after the screen is shown, so the
        // test waits for both.
        select(option);
        FileBrowser browser = await(FileBrowser.class);
        await("the listing", () -> browser.size() > 0);
        return browser;
    }

    static String[] lines(EntryEditForm form) throws Exception
    {
        // Reads line1 and line2, which the item keeps private, through reflection. It returns null
        // when the form has no media preview item.
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof MediaPreviewItem) {
                MediaPreviewItem item = (MediaPreviewItem) form.get(i);
                Field line1 = MediaPreviewItem.class.getDeclaredField("line1");
                Field line2 = MediaPreviewItem.class.getDeclaredField("line2");
                line1.setAccessible(true);
                line2.setAccessible(true);
                return new String[] {(String) line1.get(item), (String) line2.get(item)};
            }
        }
        return null;
    }

    static void insertMedia(EntryEditForm form)
    {
        mediaOption(form, text("insertmedia.title"));
        screen(text("insertmedia.title"));
    }

    @Test
    void fileBrowserWalksTheDrivesAndAttachesAFile() throws Exception
    {
        // Counted before browsing, so the test can check that the browser closes every connection
        // it opens.
        int open = openFiles();
        EntryEditForm form = newEntry(account);
        insertMedia(form);
        FileBrowser browser = browse(text("picturevideo.label"));
        // The root lists the two drives that Phone.start created. They are compared as sets to
        // ignore their order.
        assertEquals(new java.util.TreeSet<>(Arrays.asList("0:/", "4:/")), new java.util.TreeSet<>(entries(browser)));
        select("0:/");
        await("0:/", () -> "0:/".equals(browser.getTitle()));
        assertTrue(entries(browser).containsAll(Arrays.asList("..", "Pictures/", "Sounds/")));
        select("Pictures/");
        await("0:/Pictures/", () -> "0:/Pictures/".equals(browser.getTitle()));
        // The PNG row carries a thumbnail image.
        assertNotNull(browser.getImage(entries(browser).indexOf("beach.png")));
        // Selecting ".." returns to the parent folder, and reopening Pictures checks the way back
        // down.
        select("..");
        await("0:/", () -> "0:/".equals(browser.getTitle()));
        select("Pictures/");
        await("0:/Pictures/", () -> "0:/Pictures/".equals(browser.getTitle()));
        select("beach.png");
        assertEquals(form, screen(text("createnewentry.title")));
        assertEquals("0:/Pictures/beach.png", form.entry.attachment.path);
        // The first line is the file name and the second is the size in bytes.
        assertEquals(Arrays.asList("beach.png", file("0:/Pictures/beach.png").length() + " Bytes"), Arrays.asList(lines(form)));
        assertEquals(open, openFiles());

        // A 1536-byte file is shown as 1.5 KB, since 1536 / 1024 = 1.5.
        Files.write(file("0:/Sounds/long.amr").toPath(), new byte[1536]);
        form = newEntry(account);
        insertMedia(form);
        FileBrowser sounds = browse(text("sound.label"));
        // The sound option opens straight in the folder named by the ringing-tone system property.
        assertEquals("0:/Sounds", sounds.getTitle());
        select("long.amr");
        screen(text("createnewentry.title"));
        assertEquals("long.amr|1.5 KB", String.join("|", lines(form)));
    }

    @Test
    void aFolderThatCannotBeListedEndsInAnError()
    {
        EntryEditForm form = newEntry(account);
        // 0:/Ringtones was never created, so listing it ends in the I/O error with code 05. The
        // finally block restores the folder the other tests use.
        System.setProperty("com.siemens.mp.systemfolder.ringingtone", "0:/Ringtones");
        try {
            insertMedia(form);
            select(text("sound.label"));
            assertEquals(text("error.label") + text("io.error") + ": 05", dismiss());
        } finally {
            System.setProperty("com.siemens.mp.systemfolder.ringingtone", "0:/Sounds");
        }
    }

    @Test
    void deleteMediaAsksThenRemovesTheAttachmentOnly() throws Exception
    {
        EntryEditForm form = newEntry(account);
        form.entry.attachment = new Attachment("0:/Sounds/ring.amr");
        toMediaItem(form);
        // One key up from the media item, the options list begins with Upload and Category.
        key(Canvas.UP);
        press(text("options.label"));
        javax.microedition.lcdui.List options = (javax.microedition.lcdui.List) screen(text("options.label"));
        assertEquals(text("upload.label") + "|" + text("category.label"), options.getString(0) + "|" + options.getString(1));
        press(Command.BACK);
        screen(text("createnewentry.title"));
        mediaOption(form, text("deletemedia.title"));
        // The % in the question is replaced with the file name.
        assertEquals(text("deletefile.label").replace("%", "ring.amr"), await(Alert.class).getString());
        press(text("no.label"));
        screen(text("createnewentry.title"));
        assertNotNull(form.entry.attachment);
        mediaOption(form, text("deletemedia.title"));
        await(Alert.class);
        press(text("yes.label"));
        screen(text("createnewentry.title"));
        assertNull(form.entry.attachment);
        // Yes removes only the attachment from the entry; the file stays on the drive.
        assertTrue(file("0:/Sounds/ring.amr").exists());
    }

    @Test
    void inviteSendsTheBlogsUrlBySms() throws Exception
    {
        File outbox = new File(System.getProperty("user.home"), ".microemulator/sms-outbox.txt");
        // The outbox is deleted first, so its contents are this test's message alone.
        outbox.delete();
        myBlogs(account.name);
        press(text("invite.label"));
        InviteScreen invite = (InviteScreen) screen(text("invite.label"));
        key(Canvas.FIRE); // on Send Via: the popup opens, and the form hears of its choice
        screen(text("sendvia.label"));
        // The second FIRE makes the choice in the popup and returns to the same invite form.
        key(Canvas.FIRE);
        assertEquals(invite, screen(text("invite.label")));
        assertEquals(Arrays.asList(text("sendvia.label"), text("number.label"), text("text.label")),
                Arrays.asList(invite.get(0).getLabel(), invite.get(1).getLabel(), invite.get(2).getLabel()));
        // The form holds exactly these three items, in this order.
        assertEquals(3, invite.size());
        press(text("send.label"));
        assertEquals(text("missingphonenumber.error"), dismiss());
        // Letters are rejected, and so are spaces even after a leading plus. Only "+491512345" is
        // accepted.
        type(text("number.label"), "12ab");
        press(text("send.label"));
        assertEquals(text("invalidnumber.error"), dismiss());
        type(text("number.label"), "+49 151 2345");
        press(text("send.label"));
        assertEquals(text("invalidnumber.error"), dismiss());
        type(text("number.label"), "+491512345");
        press(text("send.label"));
        dismiss(text("sent.label"));
        // The outbox line holds the number, a tab, the account's URL and a newline.
        assertEquals("+491512345\t" + account.url + "\n", new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8));
        // After sending, the number is cleared but the URL text is kept.
        assertEquals("", ((TextField) item(text("number.label"))).getString());
        assertEquals(account.url, ((TextField) item(text("text.label"))).getString());

        // With sms.outbox set to the outbox's folder, the send ends in the send-error alert.
        // clearProperty in finally removes the setting again.
        System.setProperty("sms.outbox", outbox.getParent());
        try {
            type(text("number.label"), "5550100");
            press(text("send.label"));
            dismiss(text("smssend.error"));
        } finally {
            System.clearProperty("sms.outbox");
        }
        // After the failure, the invite form stays on screen.
        assertEquals(invite, current());
    }

    @Test
    void mediaRulesFollowTheFileNames()
    {
        // Each case gives a path, the expected type number and the MIME type. a.JPG shows that
        // uppercase extensions are accepted, and .txt gets type 0 with application/octet-stream.
        String[][] cases = {{"0:/Pictures/a.JPG", "1", "image/jpeg"}, {"0:/x.gif", "1", "image/gif"}, {"4:/Sounds/r.amr", "2", "audio/amr"},
            {"0:/m.mid", "2", "audio/midi"}, {"0:/Videos/v.3gp", "3", "video/3gpp"}, {"0:/notes.txt", "0", "application/octet-stream"}};
        for (String[] each : cases) {
            Attachment attachment = new Attachment(each[0]);
            assertEquals(each[1] + " " + each[2], attachment.type + " " + attachment.mimeType, each[0]);
            // None of these files exists, so found is false.
            assertFalse(attachment.found);
        }
        // getPath joins the folder and the name with a single slash, whether or not the folder
        // ends in one.
        assertEquals("0:/Pictures/a.jpg", new CameraResult("0:/Pictures", "a.jpg").getPath());
        assertEquals("0:/Pictures/a.jpg", new CameraResult("0:/Pictures/", "a.jpg").getPath());
        // With a folder and a name, error is empty. With a single string, that string becomes the
        // error.
        assertEquals("", new CameraResult("0:/", "b.amr").error);
        assertEquals("boom", new CameraResult("boom").error);

        // Digits with an optional leading plus pass. The empty string, a lone plus, "12", spaces,
        // letters, and a doubled or trailing plus fail.
        for (String number : new String[] {"+491512345", "0151", "5550100"}) {
            assertTrue(SmsSender.isValidNumber(number), number);
        }
        for (String number : new String[] {"", "+", "12", "+1 2", "12a4", "++123", "123+"}) {
            assertFalse(SmsSender.isValidNumber(number), number);
        }
    }
}
