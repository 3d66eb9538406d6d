/*
 * Drives the entry screens of the emulated MIDlet through the Phone helpers and checks both what
 * the screens show and what BlogStore keeps. Phone presses commands, types into fields and waits
 * for screens by title. One set of accounts and files is made once in addAccounts, and every test
 * shares it. The draft helper writes entries straight into the store with status 2, which the
 * tests read as unpublished; status 1 puts an entry in the published list. Because entries pile up
 * in the shared store across tests, the helpers find rows and fields by record id or label rather
 * than by position. Phone keeps static state, the running MIDlet and the last screen waited for,
 * so each step waits for its screen before acting on it.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.Account;
import unnamed.Attachment;
import unnamed.BlogStore;
import unnamed.DraftEntry;
import unnamed.EntryEditForm;
import unnamed.EntryFilter;
import unnamed.NamePair;
import unnamed.PostList;
import unnamed.PreviewForm;

/**
 * Entries on the phone: written, formatted, saved, listed, previewed, edited and deleted.
 */
class EntriesTest
{
    /**
     * The account that every entry here is written under. It is set once and read by all tests.
     */
    static Account account;
    /**
     * A second account whose entry must never show up in the first account's lists.
     */
    static Account other;

    @BeforeAll
    static void addAccounts() throws Exception
    {
        // start returns the MIDlet that is already running if another test class started it, so
        // the accounts are added to that same store.
        start();
        account = addAccount("Diary");
        other = addAccount("Other Diary");
        // The copied PNG gives the previews an image they can decode. The small AMR file is what
        // the audio preview labels.
        Files.copy(new File("src/main/resources/blogclient_splash.png").toPath(), file("0:/Pictures/view.png").toPath());
        Files.write(file("0:/Pictures/song.amr").toPath(), "#!AMR\n".getBytes());
    }

    static EntryEditForm newEntry()
    {
        // Opens a new entry of the shared account from My Blogs. The returned form is the one that
        // later assertions read.
        return Phone.newEntry(account);
    }

    static TextField textField(EntryEditForm form)
    {
        // Finds the field by its localized label, not by index. It returns null when no item has
        // that label, and a caller's getString would then throw NullPointerException.
        for (int i = 0; i < form.size(); i++) {
            if (text("text.label").equals(form.get(i).getLabel())) {
                return (TextField) form.get(i);
            }
        }
        return null;
    }

    /** the label of the entry in a post list */
    static String label(PostList list, DraftEntry entry)
    {
        // Matches rows by record id, so the result does not depend on list order or on other
        // tests' entries. It returns null when the entry is not listed.
        for (int i = 0; i < list.size(); i++) {
            if (list.getItem(i).recordId == entry.recordId) {
                return list.getString(i);
            }
        }
        return null;
    }

    static DraftEntry draft(String title, String text, String attachment, int alignment) throws Exception
    {
        // status 2 puts the draft where PostList(account, 2) and loadEntries(..., 2) find it. The
        // entry is saved before the caller looks it up by recordId.
        DraftEntry draft = new DraftEntry(account.recordId, title, text);
        // A null path leaves the entry without an attachment, which the text-only row in
        // saveKeepsTheEntryAsUnpublished needs.
        draft.attachment = (null == attachment) ? null : new Attachment(attachment);
        draft.alignment = alignment;
        draft.status = 2;
        BlogStore.getInstance().saveEntry(draft);
        return draft;
    }

    static List options()
    {
        // Presses the Options soft key and waits for the options list, so the caller can inspect
        // it before choosing.
        press(text("options.label"));
        List options = (List) screen(text("options.label"));
        return options;
    }

    static boolean has(List list, String option)
    {
        // Compares the displayed string exactly, so a marked option such as "*" plus the label
        // differs from the plain label.
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(option)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void formattingInsertsOpeningThenClosingTags()
    {
        EntryEditForm form = newEntry();
        type(text("text.label"), "Hi ");
        // Choosing Bold inserts only the opening tag; the closing tag comes from a second choice.
        option(text("formatting.label"));
        screen("Formatting");
        select(text("bold.label"));
        screen(text("createnewentry.title"));
        List options = options();
        // While a tag is open, the Formatting option carries a leading asterisk. Inside the format
        // list, the open format is prefixed with an asterisk and a space.
        assertTrue(has(options, "*" + text("formatting.label")));
        select("*" + text("formatting.label"));
        List formats = (List) screen("Formatting");
        assertEquals("* " + text("bold.label"), formats.getString(0));
        // Choosing the marked Bold closes it, giving "Hi <b></b>". Underline then opens a new tag
        // that has no closing tag yet.
        select("* " + text("bold.label"));
        screen(text("createnewentry.title"));
        assertEquals("Hi <b></b>", textField(form).getString());
        option(text("formatting.label"));
        screen("Formatting");
        select(text("underline.label"));
        screen(text("createnewentry.title"));
        assertEquals("Hi <b></b><u>", textField(form).getString());
    }

    @Test
    void insertLinkAddsAnAnchor()
    {
        EntryEditForm form = newEntry();
        type(text("text.label"), "See ");
        option(text("insertlink.label"));
        screen(text("insertlink.label"));
        // When a title is given, it becomes the link text.
        type(text("url.label"), "http://a.example/x");
        type(text("title.label"), "this");
        press(text("ok.label"));
        screen(text("createnewentry.title"));
        assertEquals("See <a href=\"http://a.example/x\">this</a>", textField(form).getString());

        option(text("insertlink.label"));
        screen(text("insertlink.label"));
        type(text("url.label"), "http://b");
        press(text("ok.label"));
        screen(text("createnewentry.title"));
        assertTrue(textField(form).getString().endsWith("<a href=\"http://b\">http://b</a>"));

        String before = textField(form).getString();
        option(text("insertlink.label"));
        screen(text("insertlink.label"));
        type(text("url.label"), "http://c");
        // Back on the link screen must leave the text exactly as it was.
        press(Command.BACK);
        screen(text("createnewentry.title"));
        assertEquals(before, textField(form).getString());
    }

    @Test
    void insertListAddsTheItemsIfTheyFit()
    {
        EntryEditForm form = newEntry();
        option(text("insertlist.title"));
        screen(text("insertlist.title"));
        choose(text("type.label"), text("unorderedlist.label"));
        type(text("listitem.label") + " 1", "milk");
        press(text("insert.label"));
        type(text("listitem.label") + " 2", "eggs");
        press(text("ok.label"));
        screen(text("createnewentry.title"));
        // Two items become one ul element with an li per item and no spaces between the tags.
        assertEquals("<ul><li>milk</li><li>eggs</li></ul>", textField(form).getString());

        // Fills the field to ten characters below its maximum. Even a one-item list such as
        // <ul><li>milk</li></ul> needs 22 characters, so OK must raise the not-enough-characters
        // alert.
        textField(form).setString(new String(new char[textField(form).getMaxSize() - 10]).replace('\0', 'x'));
        option(text("insertlist.title"));
        screen(text("insertlist.title"));
        type(text("listitem.label") + " 1", "milk");
        press(text("ok.label"));
        assertEquals(text("notenoughchars.error"), dismiss());
        // The absence of an ol tag shows that nothing was inserted after the error.
        assertFalse(textField(form).getString().contains("<ol>"));
    }

    @Test
    void layoutSetsTheAlignment()
    {
        EntryEditForm form = newEntry();
        // A new entry starts at alignment 0. The media / text layout choice sets it to 1 and marks
        // the form modified.
        assertEquals(0, form.entry.alignment);
        option(text("layout.label"));
        screen(text("layout.label"));
        choose(text("layout.label"), text("media.label") + " / " + text("text.label"));
        press(text("ok.label"));
        screen(text("createnewentry.title"));
        assertEquals(1, form.entry.alignment);
        assertTrue(form.modified);
    }

    @Test
    void previewShowsTitleTextAndMediaInOrder() throws Exception
    {
        EntryEditForm form = newEntry();
        // setEntry loads a stored draft into the open form, so the preview reads its title, its
        // text and the PNG with alignment 1.
        form.setEntry(draft("Trip", "By the sea", "0:/Pictures/view.png", 1));
        option(text("preview.label"));
        PreviewForm preview = (PreviewForm) screen(text("preview.label"));
        // The preview's items arrive after the screen is shown, so the test waits until all three
        // are present.
        await("the preview", () -> preview.size() == 3);
        StringItem title = (StringItem) preview.get(0);
        assertEquals("Trip", title.getText());
        // With alignment 1 the order is title, image, text, and the image is as wide as the
        // preview.
        assertEquals(preview.getWidth(), ((ImageItem) preview.get(1)).getImage().getWidth());
        assertEquals("By the sea", ((StringItem) preview.get(2)).getText());

        myBlogs(account.name);
        press(text("unpublished.label"));
        PostList drafts = await(PostList.class);
        DraftEntry song = draft("Song", "", "0:/Pictures/song.amr", 0);
        // The song draft is saved after the list opened, so reload is needed before the draft can
        // be selected.
        drafts.reload();
        drafts.setSelectedIndex(index(drafts, song), true);
        press(text("edit.label"));
        screen(text("createnewentry.title"));
        option(text("preview.label"));
        PreviewForm audio = (PreviewForm) screen(text("preview.label"));
        // An audio attachment shows no image. The preview has only two items, and the second is
        // the bracketed audio title.
        await("the preview", () -> audio.size() == 2);
        assertEquals("[" + text("audio.title") + "]", ((StringItem) audio.get(1)).getText());

        // gone.png is never created, so populate reports the missing file. The % in the message is
        // replaced with the file name.
        DraftEntry gone = draft("Gone", "", "0:/Pictures/gone.png", 0);
        PreviewForm missing = new PreviewForm(gone);
        midlet.show(missing);
        missing.populate();
        assertEquals(text("error.label") + text("missingattachment.error").replace("%", "gone.png"), dismiss());
    }

    @Test
    void saveKeepsTheEntryAsUnpublished() throws Exception
    {
        EntryEditForm form = newEntry();
        // The title is longer than a list row can show. Its row is later expected as the first
        // twelve characters, "A title that", plus three dots.
        type(text("title.label"), "A title that is long");
        type(text("text.label"), "Some text");
        // Travel is the second of the two categories that addAccount gives the account.
        choose(text("category.label"), "Travel");
        // The attachment and alignment are set on the entry directly, since no screen is used for
        // them here.
        form.entry.attachment = new Attachment("0:/Pictures/view.png");
        form.entry.alignment = 1;
        option(text("save.label"));
        screen(text("createnewentry.title"));
        // Save clears modified and leaves the form open.
        assertFalse(form.modified);

        DraftEntry entry = null;
        // Walks every unpublished entry of the account and keeps the one whose recordId matches
        // the form's entry.
        for (Object each : new BlogStore().loadEntries(account.recordId, 2)) {
            entry = ((DraftEntry) each).recordId == form.entry.recordId ? (DraftEntry) each : entry;
        }
        // Status 2 after saving shows that Save keeps the entry unpublished. The category is
        // compared by its key.
        assertEquals("A title that is long|Some text|Travel|0:/Pictures/view.png|1|2", entry.title + "|" + entry.text + "|"
                + entry.category.key + "|" + entry.attachment.path + "|" + entry.alignment + "|" + entry.status);

        PostList drafts = new PostList(account, 2);
        assertEquals("A title that...", label(drafts, entry));
        // Rows without a title fall back to the text, and then to the attachment's file name.
        DraftEntry text = draft("", "Only text", null, 0);
        DraftEntry media = draft("", "", "0:/Pictures/view.png", 0);
        drafts.reload();
        assertEquals("Only text", label(drafts, text));
        assertEquals("view.png", label(drafts, media));
    }

    @Test
    void postListsShowViewEditAndDeleteTheAccountsEntries() throws Exception
    {
        DraftEntry published = draft("Out", "There", null, 0);
        // Saving again with status 1 moves the entry to the published list. The entry saved for
        // the other account must stay out of this account's lists.
        published.status = 1;
        BlogStore.getInstance().saveEntry(published);
        BlogStore.getInstance().saveEntry(new DraftEntry(other.recordId, "Not mine", ""));

        myBlogs(account.name);
        press(text("published.label"));
        PostList list = await(PostList.class);
        assertEquals(text("published.label"), list.getTitle());
        assertEquals("Out", label(list, published));
        list.setSelectedIndex(index(list, published), true);
        press(text("view.label"));
        PreviewForm preview = (PreviewForm) screen(text("preview.label"));
        await("the preview", () -> preview.size() == 2);
        press(Command.BACK);
        // Back from the preview returns to the same list instance, and a second Back returns to My
        // Blogs.
        assertEquals(list, screen(text("published.label")));
        press(Command.BACK);
        screen(text("myblogs.title"));

        DraftEntry first = draft("First", "", null, 0);
        DraftEntry second = draft("Second", "2", null, 0);
        myBlogs(account.name);
        press(text("unpublished.label"));
        PostList drafts = await(PostList.class);
        for (int i = 0; i < drafts.size(); i++) {
            // Every row belongs to the shared account, so the other account's entry is filtered
            // out.
            assertTrue(drafts.getItem(i).accountId == account.recordId);
        }
        drafts.setSelectedIndex(index(drafts, first), true);
        press(text("edit.label"));
        EntryEditForm form = (EntryEditForm) screen(text("createnewentry.title"));
        assertEquals("First", ((TextField) item(text("title.label"))).getString());
        assertEquals(first.recordId, form.entry.recordId);

        myBlogs(account.name);
        press(text("unpublished.label"));
        drafts = await(PostList.class);
        // The row count and the selected index are taken before the delete, so the test can check
        // where the selection lands.
        int count = drafts.size();
        int selected = index(drafts, second);
        drafts.setSelectedIndex(selected, true);
        press(text("delete.label"));
        assertEquals(text("deleteentry.label"), await(unnamed.DeleteConfirm.class).getString());
        press(text("yes.label"));
        assertEquals(drafts, await(PostList.class));
        assertEquals(count - 1, drafts.size());
        // The selection keeps its index unless it was on the last row, where it moves up one. For
        // example, with 5 rows and row 4 selected it becomes min(4, 3) = 3.
        assertEquals(Math.min(selected, count - 2), drafts.getSelectedIndex());
        assertTrue(new BlogStore().loadEntries(account.recordId, 2).stream().noneMatch(e -> ((DraftEntry) e).recordId == second.recordId));
    }

    static int index(PostList list, DraftEntry entry)
    {
        // Uses the same record-id lookup as label, but returns the row position, or -1 when the
        // entry is absent.
        for (int i = 0; i < list.size(); i++) {
            if (list.getItem(i).recordId == entry.recordId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    void deleteInTheOptionsEmptiesTheForm() throws Exception
    {
        EntryEditForm form = newEntry();
        DraftEntry entry = draft("Doomed", "x", null, 0);
        // Deleting from the form's options removes the stored draft and resets the form to an
        // empty entry with recordId -1.
        form.setEntry(entry);
        option(text("delete.label"));
        await(unnamed.DeleteConfirm.class);
        press(text("yes.label"));
        screen(text("createnewentry.title"));
        assertEquals("", ((TextField) item(text("title.label"))).getString());
        assertEquals(-1, form.entry.recordId);
        assertTrue(new BlogStore().loadEntries(account.recordId, 2).stream().noneMatch(e -> ((DraftEntry) e).recordId == entry.recordId));
    }

    @Test
    void myBlogsInTheOptionsReturnsToTheList()
    {
        newEntry();
        option(text("myblogs.label"));
        // My Blogs from the options replaces the form with the account list.
        assertInstanceOf(List.class, screen(text("myblogs.title")));
    }

    @Test
    void exitAsksThenSavesOrDiscardsChanges() throws Exception
    {
        EntryEditForm form = newEntry();
        // With an untouched entry, exit asks only whether to leave. No returns to the same form;
        // Yes exits, and restart waits for the exit and launches the MIDlet again.
        option(text("exit.label"));
        assertEquals(text("exitapp.label"), await(unnamed.ConfirmAlert.class).getString());
        press(text("no.label"));
        assertEquals(form, await(EntryEditForm.class));
        option(text("exit.label"));
        await(unnamed.ConfirmAlert.class);
        press(text("yes.label"));
        restart();

        // With an unsaved title, a second question asks about discarding. No keeps the entry and
        // Yes drops it, which the test checks in the store after each restart.
        for (String answer : new String[] {"no.label", "yes.label"}) {
            newEntry();
            type(text("title.label"), "Left " + answer);
            option(text("exit.label"));
            await(unnamed.ConfirmAlert.class);
            press(text("yes.label"));
            assertEquals(text("discardchanges.label"), await(unnamed.ConfirmAlert.class).getString());
            press(text(answer));
            restart();
            boolean saved = new BlogStore().loadEntries(account.recordId, 2).stream().anyMatch(e -> ((DraftEntry) e).title.equals("Left " + answer));
            assertEquals(answer.equals("no.label"), saved);
        }
    }

    @Test
    void entryAndAccountSurviveTheirRecords()
    {
        // Round-trips the entry through toBytes and the byte constructor without the store. Every
        // field must survive, and found reads back as true here.
        DraftEntry entry = new DraftEntry(7, "T", "X");
        entry.category = new NamePair("News", "3");
        entry.attachment = new Attachment("0:/Pictures/view.png");
        entry.attachment.url = "http://m";
        entry.alignment = 1;
        entry.status = 1;
        DraftEntry read = new DraftEntry(entry.toBytes());
        assertEquals("7|T|X|News|3|0:/Pictures/view.png|http://m|true|1|1", read.accountId + "|" + read.title + "|" + read.text + "|"
                + read.category.key + "|" + read.category.value + "|" + read.attachment.path + "|" + read.attachment.url + "|"
                + read.attachment.found + "|" + read.alignment + "|" + read.status);
        // An entry without a category or attachment reads both back as null.
        DraftEntry bare = new DraftEntry(new DraftEntry(2, "", "").toBytes());
        assertNull(bare.category);
        assertNull(bare.attachment);

        // The account round-trip keeps every field, and categories reads back as null when none
        // were set.
        Account blog = new Account("b1", "Blog", "http://b");
        blog.recordId = 4;
        blog.service = "Home";
        blog.storage = "4";
        blog.type = "Atom";
        blog.index = 1;
        blog.username = "u";
        blog.password = "p";
        blog.language = "Deutsch";
        Account copy = new Account(blog.toBytes());
        assertEquals("4|Home|4|Blog|b1|http://b|Atom|1|u|p|Deutsch|null", copy.recordId + "|" + copy.service + "|" + copy.storage + "|"
                + copy.name + "|" + copy.blogId + "|" + copy.url + "|" + copy.type + "|" + copy.index + "|" + copy.username + "|"
                + copy.password + "|" + copy.language + "|" + copy.categories);
        // Once given the shared account's categories, the copy's second element has the key
        // Travel.
        blog.categories = account.categories;
        assertEquals("Travel", ((NamePair) new Account(blog.toBytes()).categories.elementAt(1)).key);
    }

    @Test
    void entryFilterTakesOneAccountAndStatus()
    {
        DraftEntry entry = new DraftEntry(5, "t", "x");
        entry.status = 2;
        // A filter matches only when both the account id and the status match.
        assertTrue(new EntryFilter(5, 2).matches(entry.toBytes()));
        assertFalse(new EntryFilter(5, 1).matches(entry.toBytes()));
        assertFalse(new EntryFilter(6, 2).matches(entry.toBytes()));
        // Three zero bytes are rejected as a non-match.
        assertFalse(new EntryFilter(5, 2).matches(new byte[3]));
    }
}
