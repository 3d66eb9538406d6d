/*
 * Checks that ResponseParser.parseResponse turns raw server answers into typed results for both
 * XML-RPC and Atom method names. Faults and unreadable input become ErrorMessage, blog lists
 * become Account vectors, both category shapes become NamePair vectors, and post ids and media
 * URLs become their own results. Each test builds an answer string with the response and struct
 * helpers and parses it under a method name. That name decides how the answer is read, and the
 * test casts the returned BaseFault to the subclass the method implies. Phone.start runs once
 * before any test because the expected messages come from Phone.text.
 */
package com.synevio.blogclient;

import static com.synevio.blogclient.Phone.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.Account;
import unnamed.BaseFault;
import unnamed.BlogListResult;
import unnamed.CategoriesResult;
import unnamed.ErrorMessage;
import unnamed.MediaResult;
import unnamed.NamePair;
import unnamed.PostIdResult;
import unnamed.ResponseParser;

/**
 * ResponseParser, reading servers' answers with XmlElement.
 */
class ResponseParserTest
{
    /**
     * Passed with every parse; no test checks what the parser does with it.
     */
    static final String URL = "http://127.0.0.1/xmlrpc";

    @BeforeAll
    static void start()
    {
        Phone.start();
    }

    /**
     * A result of the wrong subclass fails the calling test with a ClassCastException at its cast
     * rather than an assertion.
     */
    static BaseFault parse(String method, String xml)
    {
        return ResponseParser.parseResponse(xml, URL, method);
    }

    static String response(String value)
    {
        // Wraps one value in the envelope of a successful XML-RPC call; value is inserted
        // unescaped, so it may be typed markup or bare text.
        return "<?xml version=\"1.0\"?>\n<methodResponse>\n  <params><param><value>" + value + "</value></param></params>\n</methodResponse>";
    }

    static String struct(String... members)
    {
        StringBuilder xml = new StringBuilder("<struct>");
        for (int i = 0; i < members.length; i += 2) {
            xml.append("<member><name>").append(members[i]).append("</name><value>").append(members[i + 1]).append("</value></member>");
        }
        return xml.append("</struct>").toString();
    }

    static String pairs(Vector<?> pairs)
    {
        // Prints each NamePair as key=value; so order and empty values show in the expected
        // string, e.g. "News=7;Travel=9;".
        StringBuilder out = new StringBuilder();
        for (Object pair : pairs) {
            out.append(((NamePair) pair).key).append('=').append(((NamePair) pair).value).append(';');
        }
        return out.toString();
    }

    @Test
    void aFaultBecomesTheServersError()
    {
        // The entity &amp; in faultString must come back decoded, after the generic server-error
        // prefix.
        String fault = "<methodResponse><fault><value>" + struct("faultCode", "<int>403</int>", "faultString", "<string>Wrong &amp; bad</string>")
                + "</value></fault></methodResponse>";
        ErrorMessage error = (ErrorMessage) parse("blogger.getUsersBlogs", fault);
        assertEquals(text("servererror.error") + "Wrong & bad", error.message);

        // An empty faultString is replaced by the unexpected-error text.
        String empty = "<methodResponse><fault><value>" + struct("faultCode", "<int>1</int>", "faultString", "") + "</value></fault></methodResponse>";
        assertEquals(text("servererror.error") + text("servererror.unexpected"), ((ErrorMessage) parse("mt.getCategoryList", empty)).message);
    }

    @Test
    void aBlogListGivesAnAccountPerBlog()
    {
        // Members come in a different order in each struct, and blogid is once typed and once
        // bare, so the parser must match by name and accept untyped values; "Two &lt;2&gt;" must
        // decode to "Two <2>".
        String blogs = response("<array><data><value>" + struct("url", "http://a/1", "blogid", "<string>1</string>", "blogName", "One")
                + "</value>\n<value>" + struct("blogName", "Two &lt;2&gt;", "url", "http://a/2", "blogid", "2") + "</value></data></array>");
        Vector<?> accounts = ((BlogListResult) parse("blogger.getUsersBlogs", blogs)).blogs;
        assertEquals(2, accounts.size());
        Account second = (Account) accounts.elementAt(1);
        assertEquals("2|Two <2>|http://a/2", second.blogId + "|" + second.name + "|" + second.url);
    }

    @Test
    void bothCategoryShapesAreRead()
    {
        // In this shape each category is a member name, and the expected pairs keep only that name
        // with an empty value.
        String metaWeblog = response(struct("News", struct("description", "News", "htmlUrl", "h"), "Travel", struct("description", "Travel", "rssUrl", "r")));
        assertEquals("News=;Travel=;", pairs(((CategoriesResult) parse("metaWeblog.getCategories", metaWeblog)).categories));

        // In the array shape each struct gives name=id, whatever order its members come in.
        String movableType = response("<array><data><value>" + struct("categoryId", "7", "categoryName", "News") + "</value><value>"
                + struct("categoryName", "Travel", "categoryId", "9") + "</value></data></array>");
        assertEquals("News=7;Travel=9;", pairs(((CategoriesResult) parse("mt.getCategoryList", movableType)).categories));
    }

    @Test
    void postIdsAndMediaUrlsAreRead()
    {
        // A typed <string> and a bare value both yield the id.
        assertEquals("42", ((PostIdResult) parse("metaWeblog.newPost", response("<string>42</string>"))).id);
        assertEquals("43", ((PostIdResult) parse("blogger.newPost", response("43"))).id);
        assertEquals("http://a/m.jpg", ((MediaResult) parse("metaWeblog.newMediaObject", response(struct("url", "http://a/m.jpg")))).url);
    }

    @Test
    void eachAtomDocumentIsRead()
    {
        // The post link and alternate link of each blog share a title, and the second blog's
        // attributes are upper-case and single-quoted; the expected blogId 5 is the part after
        // "blog_id=" in the post href.
        String feed = "<feed xmlns=\"http://purl.org/atom/ns#\"><title>x</title>"
                + "<link rel=\"service.post\" href=\"http://a/atom/blog_id=5\" title=\"Five\"/>"
                + "<link REL='alternate' Href='http://a/blog/5' title='Five'/>"
                + "<link rel=\"service.post\" href=\"http://a/atom/blog_id=6\" title=\"Six\"/><link rel=\"alternate\" href=\"http://a/blog/6\" title=\"Six\"/></feed>";
        Vector<?> accounts = ((BlogListResult) parse("atom.getUsersBlogs", feed)).blogs;
        assertEquals(2, accounts.size());
        Account five = (Account) accounts.elementAt(0);
        assertEquals("5|Five|http://a/blog/5", five.blogId + "|" + five.name + "|" + five.url);

        // Subjects are read with and without a namespace declaration.
        String categories = "<categories><subject xmlns=\"http://purl.org/dc/elements/1.1/\">News</subject><subject>Travel</subject></categories>";
        assertEquals("News=;Travel=;", pairs(((CategoriesResult) parse("atom.getCategoryList", categories)).categories));
        assertEquals("tag:1", ((PostIdResult) parse("atom.newPost", "<entry><title>t</title><id>tag:1</id></entry>")).id);
        assertEquals("http://a/m.png", ((MediaResult) parse("atom.newMediaObject", "<entry><title>t</title><link rel=\"alternate\" href=\"http://a/m.png\"/></entry>")).url);
    }

    @Test
    void badAnswersBecomeErrors()
    {
        // Truncated, mismatched, non-XML, unquoted-attribute and two-root inputs all give the
        // invalid-XML message; the input is the assertion's message.
        for (String invalid : new String[] {"<methodResponse><params>", "<a></b>", "not xml", "<a x=1/>", "<a/><b/>"}) {
            assertEquals(text("invalidxml.error"), ((ErrorMessage) parse("blogger.getUsersBlogs", invalid)).message, invalid);
        }
        assertEquals(text("emptyxml.error"), ((ErrorMessage) parse("blogger.getUsersBlogs", "")).message);
        // Input of just <error>down</error> is reported as a server error carrying its text.
        assertEquals(text("servererror.error") + "down", ((ErrorMessage) parse("blogger.getUsersBlogs", "<error>down</error>")).message);
        // Only the base type is checked when a feed arrives where an entry is expected.
        assertInstanceOf(BaseFault.class, parse("atom.newPost", "<feed/>"));
    }
}
