/*
 * Drives the blog client's start and community screens through the statically imported Phone
 * helpers. After start() has run, the tests press commands, type into fields found by their label
 * text and read back screens and alerts. Every expected string is looked up by key through text,
 * so the assertions follow the bundled wording rather than fixed English.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.BlogEndpoint;
import unnamed.BlogStore;
import unnamed.BlogService;
import unnamed.SplashScreen;

class StartAndCommunityTest
{
    @BeforeEach
    void openAddCommunity()
    {
        start();
    }

    @Test
    void startsWithTheSplashThenWelcomes()
    {
        assertInstanceOf(SplashScreen.class, startScreens.get(0));
        // The welcome form is the last screen start() recorded, and its first two items must hold
        // the two welcome texts in that order.
        Form welcome = (Form) startScreens.get(startScreens.size() - 1);
        assertEquals(text("welcome.text.1"), ((StringItem) welcome.get(0)).getText());
        assertEquals(text("welcome.text.2"), ((StringItem) welcome.get(1)).getText());
    }

    @Test
    void addCommunitySavesItInRms()
    {
        // open calls showAddBlog with a null argument and expects a screen titled with the Add
        // Blog text.
        open(() -> midlet.showAddBlog(null), text("addblog.title"));
        press(text("addcommunity.title"));
        screen(text("addcommunity.title"));
        type(text("communityname.label"), "Home");
        type(text("hostname.label"), "http://127.0.0.1:8080");
        type(text("endpoint.label"), "/xmlrpc");
        choose(text("api.label"), "MetaWeblog");
        press(text("ok.label"));
        // dismiss gives the shown message's text and closes it, which should lead back to the Add
        // Blog form checked below.
        assertEquals(text("addcommunitysuccess.text"), dismiss());

        // Add Blog offers it, selected
        Form addBlog = (Form) current();
        assertEquals(text("addblog.title"), addBlog.getTitle());
        ChoiceGroup community = (ChoiceGroup) addBlog.get(0);
        assertEquals("Home", community.getString(community.getSelectedIndex()));

        // a fresh store reads it from RMS
        BlogService home = new BlogStore().findService("Home");
        assertNotNull(home);
        // Entry 0 is the endpoint: its text holds the API name chosen, and the host and the path
        // are kept in separate fields.
        BlogEndpoint endpoint = (BlogEndpoint) home.getEntry(0);
        assertEquals("MetaWeblog", endpoint.text);
        assertEquals("http://127.0.0.1:8080", endpoint.url);
        assertEquals("/xmlrpc", endpoint.path);

        // A second community named Home must be refused even though only the name is typed; the
        // error text's % is replaced by the name, so the alert should read with Home in its place.
        press(text("addcommunity.title"));
        screen(text("addcommunity.title"));
        type(text("communityname.label"), "Home");
        press(text("ok.label"));
        assertEquals(text("communityexists.error").replace("%", "Home"), alertText());
    }

    @Test
    void emptyCommunityNameIsRefused()
    {
        open(() -> midlet.showAddBlog(null), text("addblog.title"));
        press(text("addcommunity.title"));
        screen(text("addcommunity.title"));
        type(text("communityname.label"), "");
        press(text("ok.label"));
        assertEquals(text("missingname.error"), alertText());
        // After the refusal the shared store must hold no community under the empty name.
        assertTrue(BlogStore.getInstance().findService("") == null);
    }
}
