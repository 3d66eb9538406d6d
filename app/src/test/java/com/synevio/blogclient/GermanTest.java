/*
 * Runs the MIDlet with its German texts and checks three things: the screens take their strings
 * from the German bundle, keys missing there fall back to the English bundle, and the add-blog
 * form for 20Six lists its languages with the device's language preselected. The german and
 * english helpers look keys up directly in each bundle's contents, so expected values come from
 * the tables rather than from the MIDlet.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.synevio.blogclient.resources.BlogClientMIDlet_de;

import unnamed.LanguageTable;

/**
 * A German phone (microedition.locale de-DE) whose MIDlet-Version names the LG3 website languages.
 */
class GermanTest
{
    /**
     * Returns null when the German table lacks the key, which theScreensSpeakGerman relies on for
     * saveMediahelp1.text.
     */
    static String german(String key)
    {
        for (Object[] entry : new BlogClientMIDlet_de().getContents()) {
            if (entry[0].equals(key)) {
                return (String) entry[1];
            }
        }
        return null;
    }

    static String english(String key)
    {
        for (Object[] entry : new com.synevio.blogclient.resources.BlogClientMIDlet().getContents()) {
            if (entry[0].equals(key)) {
                return (String) entry[1];
            }
        }
        return null;
    }

    @BeforeAll
    static void startGerman()
    {
        start();
    }

    @Test
    void theScreensSpeakGerman()
    {
        // The last start screen is the first one after the splash, the welcome form.
        Form welcome = (Form) startScreens.get(startScreens.size() - 1);
        assertEquals(german("welcome.text.1"), ((StringItem) welcome.get(0)).getText());
        open(() -> midlet.showAddBlog(null), german("addblog.title"));
        assertEquals(german("username.label"), item(german("username.label")).getLabel());
        press(german("addcommunity.title"));
        screen(german("addcommunity.title"));
        type(german("communityname.label"), "");
        press(german("ok.label"));
        assertEquals(german("missingname.error"), dismiss());

        // The key is absent from the German table, yet text returns the English string, which
        // shows the fallback.
        assertEquals(null, german("saveMediahelp1.text"));
        assertEquals(english("saveMediahelp1.text"), text("saveMediahelp1.text"));
    }

    @Test
    void lg3OffersItsLanguagesWithTheDevicesOneChosen()
    {
        open(() -> midlet.showAddBlog("20Six"), german("addblog.title"));
        ChoiceGroup languages = (ChoiceGroup) item(german("language.label"));
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.getString(i);
        }
        assertEquals(Arrays.asList("English", "\u0420\u0443cc\u043a\u0438\u0439", "Polski", "Latvie\u0161u", "Deutsch", "T\ufffdrk\ufffde"), Arrays.asList(names));
        // The device's language, Deutsch, is the preselected choice.
        assertEquals("Deutsch", languages.getString(languages.getSelectedIndex()));
        LanguageTable table = new LanguageTable();
        assertEquals("pol.tixt.", table.getResourceFile("Polski"));
        assertEquals("ger.java.", table.getResourceFile("Deutsch"));
        // A language not in the table, here Français, gets eng.java.
        assertEquals("eng.java.", table.getResourceFile("Fran\u00e7ais"));
    }
}
