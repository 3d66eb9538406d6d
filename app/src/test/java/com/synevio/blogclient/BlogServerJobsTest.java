/*
 * Drives the MIDlet's add-blog, upload, category-update, account-settings and error screens
 * through the Phone helpers against one local BlogServer. That server holds an account for each of
 * the Atom, Blogger, MetaWeblog and Movable Type APIs. The tests share the static server and the
 * BlogStore singleton's communities and accounts, so order matters. Order 1 creates the accounts
 * that account(api) finds for every later test, order 4 changes categories and order 5 changes
 * passwords. Tests without @Order run after the ordered ones under JUnit's OrderAnnotation
 * orderer.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.sun.net.httpserver.HttpServer;

import blogserver.BlogServer;
import unnamed.Account;
import unnamed.Attachment;
import unnamed.BlogEndpoint;
import unnamed.BlogStore;
import unnamed.Community;
import unnamed.DraftEntry;
import unnamed.NamePair;
import unnamed.PostList;

/**
 * The network jobs, run through the MIDlet's screens against the blog server
 * stand-in, reached as a community of the user's own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BlogServerJobsTest
{
    /**
     * Started once for the class; its port goes into every community URL built here.
     */
    static BlogServer server;

    @BeforeAll
    static void startServer() throws Exception
    {
        start();
        // Each account string pairs a user with password "secret" and a blog name, as user(),
        // blog() and addBlog calls expect. "--categories" supplies the News and Travel categories
        // that the tests check for.
        server = new BlogServer(0, "atom:secret:Atom Diary", "blogger:secret:Blogger Notes", "mw:secret:MetaWeblog Log",
                "mt:secret:Movable Journal", "--categories", "News,Travel");
        for (String api : new String[] {"Atom", "Blogger", "MetaWeblog", "Movable Type"}) {
            // Atom is served at /atom and the three XML-RPC APIs share /xmlrpc; each community is
            // named "Home " plus the API, the name addBlog is given.
            community("Home " + api, api, api.equals("Atom") ? "/atom" : "/xmlrpc");
        }
    }

    @AfterAll
    static void stopServer()
    {
        server.stop();
    }

    static void community(String name, String api, String endpoint)
    {
        BlogStore store = BlogStore.getInstance();
        // Adds the community only when no service of that name is stored, so repeated calls with
        // one name, as for "Home Missing", leave a single entry.
        if (null == store.findService(name)) {
            store.addCommunity(new Community(name, new BlogEndpoint(api, "http://127.0.0.1:" + server.port(), endpoint)));
        }
    }

    static String user(String api)
    {
        // Maps to the server's user names: "Movable Type" gives "mt", "MetaWeblog" gives "mw", and
        // "Atom" or "Blogger" are lowercased to "atom" or "blogger".
        return api.equals("Movable Type") ? "mt" : api.equals("MetaWeblog") ? "mw" : api.toLowerCase();
    }

    static String blog(String api)
    {
        // The API's position in the second list picks the blog name at the same index;
        // "MetaWeblog" is at index 2, giving "MetaWeblog Log". An unknown API gives index -1 and
        // an ArrayIndexOutOfBoundsException.
        return new String[] {"Atom Diary", "Blogger Notes", "MetaWeblog Log", "Movable Journal"}[Arrays.asList("Atom", "Blogger", "MetaWeblog", "Movable Type").indexOf(api)];
    }

    static Account account(String api)
    {
        BlogStore store = BlogStore.getInstance();
        // Linear search by blog name, first match wins. It returns null until the order-1 test has
        // added that blog.
        for (int i = 0; i < store.getAccountCount(); i++) {
            if (store.getAccount(i).name.equals(blog(api))) {
                return store.getAccount(i);
            }
        }
        return null;
    }

    /** fills Add Blog for a community and presses OK */
    static void addBlog(String community, String username, String password)
    {
        open(() -> midlet.showAddBlog(community), text("addblog.title"));
        type(text("username.label"), username);
        type(text("password.label"), password);
        press(text("ok.label"));
    }

    @Order(1)
    @ParameterizedTest
    @ValueSource(strings = {"Atom", "Blogger", "MetaWeblog", "Movable Type"})
    void addBlogSavesTheUsersBlogs(String api)
    {
        // A wrong password must end in a server-error alert. Atom reports the HTTP 401 text, while
        // the XML-RPC APIs pass on the server's fault message.
        addBlog("Home " + api, user(api), "wrong");
        String refusal = dismiss();
        assertTrue(refusal.startsWith(text("servererror.error")), refusal);
        assertTrue(refusal.endsWith(api.equals("Atom") ? text("servererror.401") : "Wrong username or password"), refusal);

        // With the right password the alert shows the success text and its extra text joined by
        // one space.
        addBlog("Home " + api, user(api), "secret");
        assertEquals(text("addblogsuccess.text") + " " + text("addblogsuccessextra.text"), dismiss());
        javax.microedition.lcdui.List blogs = myBlogs(blog(api));
        Account account = account(api);
        assertEquals(api, account.type);
        // Only the part up to the last '/' is compared, so whatever follows "/blog/" may differ
        // per blog.
        assertEquals("http://127.0.0.1:" + server.port() + "/blog/", account.url.substring(0, account.url.lastIndexOf('/') + 1));
        // Blogger accounts keep no category list (null); the others get News and Travel in the
        // server's order.
        assertEquals(api.equals("Blogger") ? null : Arrays.asList("News", "Travel"), keys(account));
        assertTrue(blogs.size() > 0);

        // Adding the same blog a second time is refused, with the blog name put in place of the %
        // in the message.
        addBlog("Home " + api, user(api), "secret");
        assertEquals(text("blogexists.error").replace("%", blog(api)), dismiss());
    }

    static java.util.List<String> keys(Account account)
    {
        // Returns null rather than an empty list, so a Blogger account without categories can be
        // told apart from one with none. Each element must be a NamePair or the cast throws.
        if (null == account.categories) {
            return null;
        }
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (Object category : account.categories) {
            keys.add(((NamePair) category).key);
        }
        return keys;
    }

    @Test
    void addBlogAsksForTheUsername()
    {
        // A username of one space is refused with the missing-username alert, just like an empty
        // one.
        addBlog("Home MetaWeblog", " ", "secret");
        assertEquals(text("missingusername.error"), dismiss());
    }

    @Order(2)
    @ParameterizedTest
    @ValueSource(strings = {"Atom", "Blogger", "MetaWeblog", "Movable Type"})
    void uploadPublishesTheEntry(String api)
    {
        myBlogs(blog(api));
        select(blog(api));
        Form form = (Form) screen(text("createnewentry.title"));
        // Blogger entries have no title or category field, so only the text is typed and the
        // post's title and categories come back empty.
        boolean titles = !api.equals("Blogger");
        if (titles) {
            type(text("title.label"), "Fish & chips");
            choose(text("category.label"), "Travel");
        }
        type(text("text.label"), "Eat <b>fish</b> & \"chips\", don´t");
        // The post count before the upload is the index at which the new post is read.
        int before = server.posts.size();
        press(text("options.label"));
        screen(text("options.label"));
        select(text("upload.label"));
        assertEquals(text("uploadsuccess.text"), dismiss());

        BlogServer.Post post = server.posts.get(before);
        assertEquals(before + 1, server.posts.size());
        assertEquals("Eat <b>fish</b> & \"chips\", don´t", post.text);
        assertEquals(titles ? "Fish & chips" : "", post.title);
        assertEquals(titles ? Collections.singletonList("Travel") : Collections.emptyList(), post.categories);
        // After the upload the text field is cleared. It is the second-to-last form item when
        // titles are shown, and the last one for Blogger.
        assertEquals("", ((javax.microedition.lcdui.TextField) form.get(form.size() - (titles ? 2 : 1))).getString());

        PostList published = new PostList(account(api), 1);
        // The list shows the title, or for an untitled post the first 12 characters of the text
        // followed by "...".
        assertEquals(titles ? "Fish & chips" : "Eat <b>fish<...", published.getString(published.size() - 1));
    }

    @Order(2)
    @Test
    void aCategoryChosenAfterSavingGoesWithTheUpload()
    {
        myBlogs(blog("MetaWeblog"));
        select(blog("MetaWeblog"));
        screen(text("createnewentry.title"));
        type(text("text.label"), "Saved first");
        option(text("save.label"));
        screen(text("createnewentry.title"));
        // Ticking index 1 in the categories list picks Travel, given the server's News, Travel
        // order, after the entry was already saved once.
        option(text("category.label"));
        ((javax.microedition.lcdui.List) screen(text("categories.title"))).setSelectedIndex(1, true);
        press(text("ok.label"));
        screen(text("createnewentry.title"));
        int before = server.posts.size();
        option(text("upload.label"));
        assertEquals(text("uploadsuccess.text"), dismiss());
        assertEquals(Collections.singletonList("Travel"), server.posts.get(before).categories);
    }

    @Order(3)
    @ParameterizedTest
    @ValueSource(strings = {"Atom", "MetaWeblog", "Movable Type"})
    void uploadSendsTheMediaFirst(String api) throws Exception
    {
        // The splash PNG serves as a real picture, written under user.home so that the client path
        // "0:/Pictures/holiday.png" finds it.
        byte[] picture = Files.readAllBytes(new File("src/main/resources/blogclient_splash.png").toPath());
        File file = new File(System.getProperty("user.home"), ".microemulator/filesystem/0:/Pictures/holiday.png");
        Files.write(file.toPath(), picture);
        DraftEntry draft = new DraftEntry(account(api).recordId, "Holiday", "Sea");
        draft.attachment = new Attachment("0:/Pictures/holiday.png");
        draft.alignment = api.equals("MetaWeblog") ? 1 : 0;
        draft.status = 2;
        BlogStore.getInstance().saveEntry(draft);

        myBlogs(blog(api));
        press(text("unpublished.label"));
        PostList drafts = await(PostList.class);
        // The draft saved above is taken to be the last one listed.
        drafts.setSelectedIndex(drafts.size() - 1, true);
        press(text("edit.label"));
        screen(text("createnewentry.title"));
        int before = server.posts.size();
        // The open-file count must be the same after the upload as before it, so sending the
        // attachment leaves no file open.
        int open = openFiles();
        press(text("options.label"));
        screen(text("options.label"));
        select(text("upload.label"));
        assertEquals(text("uploadsuccess.text"), dismiss());
        assertEquals(open, openFiles());

        // The last key of the server's media map is taken as the file just uploaded.
        String url = (String) server.media.keySet().toArray()[server.media.size() - 1];
        assertArrayEquals(picture, server.media.get(url));
        String tag = "<img src=\"http://127.0.0.1:" + server.port() + url + "\"/>";
        String text = server.posts.get(before).text;
        // Alignment 1 puts the absolute image tag before the text with a <br /> between them.
        // Alignment 0 gives "Sea<br />" followed by the tag.
        assertEquals(draft.alignment == 1 ? tag + "<br />Sea" : "Sea<br />" + tag, text);
    }

    @Order(4)
    @ParameterizedTest
    @ValueSource(strings = {"Atom", "MetaWeblog", "Movable Type"})
    void updateFetchesTheCategories(String api) throws Exception
    {
        Account account = account(api);
        // A stale "Old" category is stored first, so the update has to replace it with the
        // server's list.
        account.categories = new java.util.Vector<>(Collections.singletonList(new NamePair("Old", "")));
        BlogStore.getInstance().updateAccount(account);
        myBlogs(blog(api));
        select(blog(api));
        Form form = (Form) screen(text("createnewentry.title"));
        press(text("options.label"));
        screen(text("options.label"));
        select(text("category.label"));
        screen(text("categories.title"));
        press(text("update.label"));
        assertEquals(text("updatecategoriessuccess.text"), dismiss());

        new BlogStore();
        assertEquals(Arrays.asList("News", "Travel"), keys(account(api)));
        // The form's first item is the category choice, refreshed to two entries with Travel at
        // index 1.
        ChoiceGroup choice = (ChoiceGroup) form.get(0);
        assertEquals(2, choice.size());
        assertEquals("Travel", choice.getString(1));
    }

    @Order(4)
    @Test
    void anEntryGoesUpWhenTheServerHasNoCategoriesLeft() throws Exception
    {
        // A second server with one account and no categories; the finally block stops it even when
        // an assertion fails.
        BlogServer bare = new BlogServer(0, "bare:secret:Bare Log");
        try {
            BlogStore.getInstance().addCommunity(new Community("Home Bare", new BlogEndpoint("MetaWeblog", "http://127.0.0.1:" + bare.port(), "/xmlrpc")));
            addBlog("Home Bare", "bare", "secret");
            dismiss();
            BlogStore store = BlogStore.getInstance();
            for (int i = 0; i < store.getAccountCount(); i++) {
                if (store.getAccount(i).name.equals("Bare Log")) {
                    // Here the stale category is set only on the in-memory account, without
                    // updateAccount.
                    store.getAccount(i).categories = new java.util.Vector<>(Collections.singletonList(new NamePair("Old", "")));
                }
            }
            myBlogs("Bare Log");
            select("Bare Log");
            screen(text("createnewentry.title"));
            option(text("category.label"));
            screen(text("categories.title"));
            press(text("update.label"));
            assertEquals(text("updatecategoriessuccess.text"), dismiss());
            press(text("ok.label"));
            screen(text("createnewentry.title"));
            type(text("text.label"), "No category");
            option(text("upload.label"));
            assertEquals(text("uploadsuccess.text"), dismiss());
            // The entry is posted with an empty category list, not the stale "Old".
            assertEquals(Collections.emptyList(), bare.posts.get(0).categories);
        } finally {
            bare.stop();
        }
    }

    @Order(5)
    @ParameterizedTest
    @ValueSource(strings = {"Atom", "Blogger", "MetaWeblog", "Movable Type"})
    void accountSettingsVerifyTheNewPassword(String api) throws Exception
    {
        Account account = account(api);
        // Stored as "old", so the failed update below can be checked to leave it unchanged.
        account.password = "old";
        BlogStore.getInstance().updateAccount(account);
        myBlogs(blog(api));
        press(text("settings.label"));
        screen(text("settings.label"));
        select(text("accountsettings.label"));
        screen(text("accountsettings.label"));
        type(text("password.label"), "wrong");
        press(text("update.label"));
        assertTrue(dismiss().startsWith(text("servererror.error")));
        assertEquals("old", account(api).password);

        // The right password is saved, and the alert has the success text without the extra text
        // shown by add-blog.
        type(text("password.label"), "secret");
        press(text("update.label"));
        assertEquals(text("addblogsuccess.text"), dismiss());
        assertEquals("secret", account(api).password);
    }

    @Test
    void httpErrorsAndUnreachableHostsEndInAlerts() throws Exception
    {
        // Nothing is served at /missing, so the alert is the server-error text with the 404 text
        // appended directly, without a space.
        community("Home Missing", "MetaWeblog", "/missing");
        addBlog("Home Missing", "mw", "secret");
        assertEquals(text("servererror.error") + text("servererror.404"), dismiss());

        // A JDK HttpServer on an ephemeral port answers every path with status 500 and no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        BlogStore.getInstance().addCommunity(new Community("Home Failing",
                new BlogEndpoint("Atom", "http://127.0.0.1:" + failing.getAddress().getPort(), "/atom")));
        addBlog("Home Failing", "atom", "secret");
        assertEquals(text("servererror.error") + text("servererror.500"), dismiss());
        failing.stop(0);

        int closed;
        // Binding and then closing a ServerSocket on port 0 yields a port on which nothing
        // listens, so the connection fails with the connect error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        BlogStore.getInstance().addCommunity(new Community("Home Gone",
                new BlogEndpoint("Blogger", "http://127.0.0.1:" + closed, "/xmlrpc")));
        addBlog("Home Gone", "blogger", "secret");
        assertEquals(text("connect.error"), dismiss());
        // After the failure the phone still shows a screen.
        assertNotNull(current());
    }
}
