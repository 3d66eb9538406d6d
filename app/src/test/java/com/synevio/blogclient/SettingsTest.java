/*
 * Drives the MIDlet's settings, help and add-blog screens through the Phone helpers, and checks
 * the locale, language, error-message and zoom classes directly. All tests share one account that
 * is added once before any test. The account-settings test changes the text zoom and the
 * save-settings test changes the storage location. Both tests check what was saved, through the
 * record store or BlogStore, and set their value back at the end. The language test points a
 * built-in endpoint at a local HTTP server to see the request path, and a finally block restores
 * the endpoint. The locale test swaps the system locale in the same way and restores it.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.Account;
import unnamed.AccountSettingsForm;
import unnamed.BlogEndpoint;
import unnamed.BlogStore;
import unnamed.ZoomSettings;
import unnamed.ErrorMessage;
import unnamed.HelpForm;
import unnamed.LanguageTable;
import unnamed.LocaleInfo;
import unnamed.PropertyReader;
import unnamed.SaveSettingsForm;

/**
 * Settings, help, and the rules of languages.
 */
class SettingsTest
{
    /**
     * Base name of the message bundles; the last loop appends language suffixes to it.
     */
    static final String BUNDLE = "com.synevio.blogclient.resources.BlogClientMIDlet";
    /**
     * Shared by all tests, which find it by name in the blog list and by recordId in BlogStore.
     */
    static Account account;

    @BeforeAll
    static void addAccount()
    {
        // Phone must be started before an account can be added.
        start();
        account = Phone.addAccount("Notebook");
    }

    /**
     * Goes from the blog list to Settings and then to the sub-form named by the resource key,
     * asserting each screen's title on the way.
     */
    static void openSettings(String form)
    {
        myBlogs(account.name);
        press(text("settings.label"));
        screen(text("settings.label"));
        select(text(form));
        screen(text(form));
    }

    /**
     * Brackets each label so that contains("[OK]") matches whole labels and not parts of longer
     * ones.
     */
    static String offered(Displayable screen)
    {
        StringBuilder labels = new StringBuilder();
        for (Command command : commands(screen)) {
            labels.append('[').append(command.getLabel()).append(']');
        }
        return labels.toString();
    }

    @Test
    void textZoomIsSavedWithUpdate() throws Exception
    {
        openSettings("accountsettings.label");
        AccountSettingsForm form = (AccountSettingsForm) current();
        assertEquals(account.name, ((StringItem) item(text("name.label"))).getText());
        assertEquals(account.url, ((StringItem) item(text("url.label"))).getText());
        assertEquals(account.username, ((javax.microedition.lcdui.TextField) item(text("username.label"))).getString());
        // With nothing changed the form offers OK; changing the zoom swaps in Update, and choosing
        // standard again brings OK back, so the form compares the choice with the saved value.
        assertTrue(offered(form).contains("[" + text("ok.label") + "]"));
        choose(text("textzoom.title"), text("zoombig.label"));
        assertTrue(offered(form).contains("[" + text("update.label") + "]"));
        choose(text("textzoom.title"), text("zoomstandard.label"));
        assertTrue(offered(form).contains("[" + text("ok.label") + "]"));
        choose(text("textzoom.title"), text("zoombig.label"));
        press(text("update.label"));
        assertTrue(offered(form).contains("[" + text("ok.label") + "]"));

        // Reads the first record of the ClientSettings store, so the check covers what was written
        // to storage and not just what is in memory; the big zoom is level 2.
        RecordStore store = RecordStore.openRecordStore("ClientSettings", false);
        ZoomSettings saved = new ZoomSettings(store.enumerateRecords(null, null, false).nextRecord());
        store.closeRecordStore();
        assertEquals(2, saved.zoomLevel);
        assertEquals(Font.SIZE_LARGE, BlogStore.getInstance().getSettings().getFontSize());

        // Set back to standard so later tests run with the medium font.
        choose(text("textzoom.title"), text("zoomstandard.label"));
        press(text("update.label"));
        assertEquals(Font.SIZE_MEDIUM, BlogStore.getInstance().getSettings().getFontSize());
    }

    @Test
    void saveSettingsNeedTheMemoryCard() throws Exception
    {
        openSettings("savesettings.label");
        SaveSettingsForm form = (SaveSettingsForm) current();
        // Renaming the card directory away makes the memory card look absent; the finally block
        // renames it back even when an assertion fails.
        File card = file("4:");
        File away = file("card-out");
        assertTrue(card.renameTo(away));
        try {
            choose("", text("onmmc.label"));
            press(text("update.label"));
            // The alert's text is the insert-card message, and storage stays "0", the phone.
            assertEquals(text("insertMMC.text"), dismiss());
            assertEquals("0", storage());
        } finally {
            assertTrue(away.renameTo(card));
        }
        // After the alert the same form is current, and with the card back Update stores "4".
        assertEquals(form, current());
        press(text("update.label"));
        assertEquals("4", storage());

        // the storage choice, which has the focus, offers Help; then OK and Back return to the form
        for (String key : new String[] {"ok.label", null}) {
            press(text("help.label"));
            HelpForm helpForm = await(HelpForm.class);
            for (int i = 0; i < 4; i++) {
                assertEquals(text("saveMediahelp" + (i + 1) + ".text"), ((StringItem) helpForm.get(i)).getText());
            }
            // A null key stands for the command with an empty label, used here as Back.
            press(null == key ? "" : text(key));
            assertEquals(form, screen(text("savesettings.label")));
        }
        // the phone again, in the same form
        choose("", text("onphone.label"));
        press(text("update.label"));
        assertEquals("0", storage());
    }

    /**
     * Finds the shared account by recordId rather than position, since other tests add accounts;
     * returns null if it is not found.
     */
    static String storage()
    {
        for (int i = 0; i < new BlogStore().getAccountCount(); i++) {
            if (BlogStore.getInstance().getAccount(i).recordId == account.recordId) {
                return BlogStore.getInstance().getAccount(i).storage;
            }
        }
        return null;
    }

    @Test
    void helpReturnsToTheScreenItCameFrom()
    {
        Displayable blogs = myBlogs(account.name);
        press(text("help.label"));
        Form help = (Form) screen(text("help.label"));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < help.size(); i++) {
            texts.add(((StringItem) help.get(i)).getText());
        }
        // The texts found are the failure message, so a missing entry shows what the form held.
        assertTrue(texts.containsAll(java.util.Arrays.asList(text("20six.text"), text("phlog.text"), text("blogger.text"))), texts.toString());
        press(text("ok.label"));
        assertEquals(blogs, screen(text("myblogs.title")));

        // open runs the action and waits for the screen with that title.
        Displayable addBlog = open(() -> midlet.showAddBlog(null), text("addblog.title"));
        press(text("help.label"));
        assertEquals(text("addbloghelp1.text"), ((StringItem) ((Form) screen(text("help.label"))).get(0)).getText());
        press("");
        assertEquals(addBlog, screen(text("addblog.title")));
        press(text("addcommunity.title"));
        Displayable community = screen(text("addcommunity.title"));
        press(text("help.label"));
        assertEquals(text("addcommunityhelp1.text"), ((StringItem) ((Form) screen(text("help.label"))).get(0)).getText());
        press(text("ok.label"));
        assertEquals(community, screen(text("addcommunity.title")));
    }

    @Test
    void theWebsiteLanguageGoesInto20SixsUrl() throws Exception
    {
        List<String> paths = new ArrayList<>();
        // Port 0 picks a free port; each request path is recorded and answered 404 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // The service's first endpoint is redirected to the local server, and its original URL,
        // url and urlSet are restored in the finally block.
        BlogEndpoint twentySix = (BlogEndpoint) BlogStore.getInstance().findService("20Six").getEntry(0);
        String builtIn = twentySix.originalUrl;
        twentySix.originalUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            open(() -> midlet.showAddBlog("20Six"), text("addblog.title"));
            // The language choice is the form's third item and starts at English.
            assertEquals(text("language.label"), ((Form) current()).get(2).getLabel());
            assertEquals("English", ((javax.microedition.lcdui.ChoiceGroup) item(text("language.label"))).getString(
                    ((javax.microedition.lcdui.ChoiceGroup) item(text("language.label"))).getSelectedIndex()));
            choose(text("language.label"), "Deutsch");
            type(text("username.label"), "hans");
            type(text("password.label"), "geheim");
            press(text("ok.label"));
            assertEquals(text("servererror.error") + text("servererror.404"), dismiss());
            // The request path shows the chosen language's resource file name placed after the
            // base URL.
            assertEquals("/ger.java./", paths.get(0));

            Account german = Phone.addAccount("Tagebuch");
            german.service = "20Six";
            german.type = "Movable Type";
            german.language = "Deutsch";
            Account plain = Phone.addAccount("Plain");
            plain.service = "20Six";
            plain.type = "Movable Type";
            // Opening a new entry for an account with a language sets the endpoint URL to the base
            // URL plus that file name.
            newEntry(german);
            assertEquals(twentySix.originalUrl + "ger.java.", twentySix.url);
            // An account with no language leaves the URL as the previous account set it.
            newEntry(plain);
            assertEquals(twentySix.originalUrl + "ger.java.", twentySix.url);
        } finally {
            twentySix.originalUrl = builtIn;
            twentySix.url = builtIn;
            twentySix.urlSet = false;
            server.stop(0);
        }
    }

    @Test
    void propertyReaderFallsBackAlongTheLocaleChain()
    {
        // The finally block restores the system locale and reloads the bundle so later tests see
        // the phone's language.
        LocaleInfo phone = LocaleInfo.systemLocale;
        try {
            LocaleInfo.systemLocale = new LocaleInfo("pt-BR");
            PropertyReader brazil = PropertyReader.load(BUNDLE);
            // pt-BR finds its own welcome text, but the expected Blogger text means that key is
            // answered further along the chain.
            assertEquals("Bem-vindo ao Acme Mobile Blog2Go", brazil.get("welcome.text.1"));
            assertEquals("Blogger", brazil.get("blogger.text"));
            LocaleInfo.systemLocale = new LocaleInfo("ja");
            // With no Japanese bundle the default English text comes back.
            assertEquals("Welcome to the Acme Mobile Blog2Go", PropertyReader.load(BUNDLE).get("welcome.text.1"));
            LocaleInfo.systemLocale = new LocaleInfo("de-AT-wien");
            PropertyReader austria = PropertyReader.load(BUNDLE);
            // de-AT-wien falls back to the German bundle, and a key missing from every bundle
            // gives null.
            assertEquals("Willkommen beim Vendora Blog2Go", austria.get("welcome.text.1"));
            assertNull(austria.get("no.such.key"));
        } finally {
            LocaleInfo.systemLocale = phone;
            PropertyReader.load(BUNDLE);
        }
        // Each suffixed bundle must load through instantiate and hold ok.label; the suffix names
        // the failing bundle.
        for (String language : new String[] {"", "_ca", "_de", "_es", "_fr", "_it", "_nl", "_pt", "_pt_br", "_sv", "_et", "_lt", "_lv", "_pl", "_tr"}) {
            PropertyReader bundle = PropertyReader.instantiate("test" + language, BUNDLE + language, null);
            assertNotNull(bundle, language);
            assertNotNull(bundle.get("ok.label"), language);
        }
    }

    @Test
    void rulesOfLocalesLanguagesMessagesAndZoom()
    {
        // Parts are split on hyphens and lower-cased; missing parts are null, and null input gives
        // a null language.
        LocaleInfo full = new LocaleInfo("PT-br-Variant");
        assertEquals("pt|br|variant", full.language + "|" + full.country + "|" + full.variant);
        LocaleInfo bare = new LocaleInfo("de");
        assertEquals("de|null|null", bare.language + "|" + bare.country + "|" + bare.variant);
        assertNull(new LocaleInfo(null).language);

        LanguageTable table = new LanguageTable();
        assertEquals("English", table.getDisplayNames()[table.getSelectedIndex()]);
        assertEquals("ger.java.", table.getResourceFile("Deutsch"));
        assertEquals("fre.java.", table.getResourceFile("Fran\u00e7ais"));
        assertEquals("spa.tixt.", table.getResourceFile("Espa\u00f1ol"));
        // A language name not in the table falls back to the English file.
        assertEquals("eng.java.", table.getResourceFile("Klingon"));

        // cleanMessage removes the exception class names and the separator after them, e.g.
        // "Failed: java.lang.Exception boom" becomes "Failed: boom".
        assertEquals("Failed: boom", new ErrorMessage("Failed: java.lang.Exception boom").cleanMessage());
        assertEquals("Failed: boom", new ErrorMessage("Failed: java.lang.Exception: java.lang.Exception boom").cleanMessage());
        assertEquals("plain", new ErrorMessage("plain").cleanMessage());
        assertEquals("Failed: ", new ErrorMessage("Failed: java.lang.Exception").cleanMessage());
        assertEquals("Failed: ", new ErrorMessage("Failed: java.lang.Exception: java.lang.Exception").cleanMessage());

        ZoomSettings zoom = new ZoomSettings();
        int[] sizes = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
        // Levels 0, 1 and 2 survive the round trip through toBytes and give small, medium and
        // large fonts.
        for (int mode = 0; mode < sizes.length; mode++) {
            zoom.zoomLevel = mode;
            assertEquals(sizes[mode], new ZoomSettings(zoom.toBytes()).getFontSize());
        }
    }
}
