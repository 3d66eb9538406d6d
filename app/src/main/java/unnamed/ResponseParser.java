/*
 * Turns an XML response string into a result object, choosing the parser from the API method name
 * and the root tag. XML-RPC replies rooted at methodResponse are first checked for a fault, then
 * handed to a method-specific parser; Atom replies go to parsers that scan the root's direct
 * children. The XML-RPC parsers reach their data by descending through first children only, and
 * most of them share parseStruct to turn a struct into a name-to-text table. Parse failures, empty
 * input and unrecognised replies are also returned as BaseFault objects carrying the request url
 * and method.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ResponseParser {
    /**
     * Returns an ErrorMessage for empty input, unparseable XML, a root named error or an XML-RPC
     * fault; otherwise it returns the chosen parser's result, or a plain BaseFault holding the raw
     * response text when no branch yields one.
     */
    public final static BaseFault parseResponse(String response, String url, String method) {
        BaseFault result = null;
        XmlElement root = new XmlElement();
        // A null and an empty response are treated alike and never reach the XML parser.
        if (null != response && (response.length() != 0)) {
            try {
                root.parse(response);
                String tagName = root.name;
                // A missing root name or a root named error, in any case, skips the method
                // dispatch and goes to the error branch below.
                if (tagName != null && !tagName.equalsIgnoreCase("error")) {
                    if (tagName.equalsIgnoreCase("methodResponse")) {
                        // First check for faults
                        result = parseFault(root, url, method);
                        // A null from parseFault means no fault was found; methods not listed
                        // below leave result null and get the raw-response fallback.
                        if (null == result) {
                            // Check for other results
                            if ("blogger.getUsersBlogs".equals(method)) {
                                result = parseBlogList(root, url, method);
                            } else if ("blogger.newPost".equals(method) || "metaWeblog.newPost".equals(method)) {
                                result = parsePostId(root, url, method);
                            } else if ("mt.getCategoryList".equals(method)) {
                                result = parseCategoryList(root, url, method);
                            } else if ("metaWeblog.getCategories".equals(method)) {
                                result = parseCategories(root, url, method);
                            } else if ("metaWeblog.newMediaObject".equals(method)) {
                                result = parseMediaObject(root, url, method);
                            }
                        }

                    } else if (method.equals("atom.getUsersBlogs") && tagName.equalsIgnoreCase("feed")) {
                        // Atom replies are parsed only when both the method name and the expected
                        // root tag match; a mismatch leaves result null.
                        result = parseAtomBlogList(root, url, method);
                    } else if (method.equals("atom.getCategoryList") && tagName.equalsIgnoreCase("categories")) {
                        result = parseAtomCategories(root, url, method);
                    } else if (method.equals("atom.newPost") && tagName.equalsIgnoreCase("entry")) {
                        result = parseAtomPostId(root, url, method);
                    } else if (method.equals("atom.newMediaObject") && tagName.equalsIgnoreCase("entry")) {
                        result = parseAtomMediaObject(root, url, method);
                    }
                } else {
                    // The error root's text is appended to the localized server-error prefix.
                    result = new ErrorMessage(BlogClientMIDlet.localize("servererror.error") + root.text, url, method);
                }
                // Covers recognised methods whose parser returned null, such as a media reply with
                // no struct, and any unmatched root tag.
                if (null == result) {
                    result = new BaseFault(response, url, method);
                }
            } catch (XmlParseException xmle) {
                // Only XML syntax failures are caught here, and the raw response is not kept in
                // the message.
                result = new ErrorMessage(BlogClientMIDlet.localize("invalidxml.error"), url, method);
            }
        } else {
            result = new ErrorMessage(BlogClientMIDlet.localize("emptyxml.error"), url, method);
        }
        return result;
    }

    /**
     * Flattens an XML-RPC struct into a name-to-text table. A value with no child element
     * contributes its own text, otherwise the text of its first child, the type wrapper; for
     * example a member named blogid whose value holds one child with text 12 yields the entry
     * blogid to 12. An element not named struct, or members lacking a name or value, add nothing,
     * and a repeated member name overwrites the earlier entry.
     */
    private final static Hashtable parseStruct(XmlElement structElement) {
        Hashtable table = new Hashtable();
        if (structElement.name.equalsIgnoreCase("struct")) {
            Vector structChildren = structElement.children;
            for (int i = 0; i < structChildren.size(); i++) {
                XmlElement memberElement = (XmlElement)structChildren.elementAt(i);
                if (memberElement.name.equalsIgnoreCase("member")) {
                    String name = null;
                    String value = null;
                    Vector members = memberElement.children;
                    for (int j = 0; j < members.size(); j++) {
                        XmlElement memberChild = (XmlElement)members.elementAt(j);
                        if (memberChild.name.equalsIgnoreCase("name")) {
                            name = new String(memberChild.text);
                        } else if (memberChild.name.equalsIgnoreCase("value")) {
                            if (memberChild.childCount() == 0) {
                                value = new String(memberChild.text);
                            } else {
                                Vector valueChildren = memberChild.children;
                                XmlElement valueChild = (XmlElement)valueChildren.elementAt(0);
                                value = new String(valueChild.text);
                            }
                        }
                        // Stored only once both parts of a member have been seen, so the name and
                        // value may come in either order.
                        if (name != null && value != null) {
                            table.put(name, value);
                        }
                    }
                }
            }
        }
        return table;
    }

    /**
     * Returns an ErrorMessage when the reply holds fault/value/struct, and null otherwise so the
     * caller goes on to the result parsers.
     */
    private final static BaseFault parseFault(XmlElement root, String url, String method) {
        BaseFault fault = null;
        String faultMessage = null;
        // The descent follows first children until it reaches a fault element or a leaf; a normal
        // reply ends on a leaf, which fails the check below.
        XmlElement node = root;
        // Find fault message node
        while ((node != null) && !node.name.equalsIgnoreCase("fault") && (node.childCount() != 0)) {
            Vector children = node.children;
            node = (XmlElement)children.elementAt(0);
        }
        if (node != null && node.childCount() != 0) {
            // First find value element
            XmlElement valueElement = (XmlElement)node.children.elementAt(0);
            if (valueElement.name.equalsIgnoreCase("value")) {
                // Then find struct - should be the first and only element
                XmlElement structElement = (XmlElement)valueElement.children.elementAt(0);
                if (structElement.name.equalsIgnoreCase("struct")) {
                    // Extract a hashtable of elements
                    Hashtable table = parseStruct(structElement);
                    String msg = (String)table.get("faultString");
                    // An empty faultString is replaced by the localized unexpected-error text;
                    // otherwise the server's own text is used.
                    if (msg.equals("")) {
                        faultMessage = new String(BlogClientMIDlet.localize("servererror.unexpected"));
                    } else {
                        faultMessage = new String(msg);
                    }
                }
            }
        }
        if (null != faultMessage) {
            fault = new ErrorMessage(BlogClientMIDlet.localize("servererror.error") + faultMessage, url, method);
        }
        return fault;
    }

    /**
     * Reads a blogger.getUsersBlogs array: starting at the root's first child it descends through
     * first children to the data element, then turns each struct inside each value into an Account
     * built from blogid, blogName and url, in document order. If no data element with children is
     * found the result holds an empty list.
     */
    private final static BaseFault parseBlogList(XmlElement root, String url, String method) {
        BaseFault result = null;
        // Parse for blogs
        Vector accounts = new Vector();
        XmlElement node = (XmlElement)root.children.elementAt(0);
        // Find data node
        while ((node != null) && !node.name.equalsIgnoreCase("data") && (node.childCount() != 0)) {
            node = (XmlElement)node.children.elementAt(0);
        }
        if ((node != null) && (node.childCount() != 0)) {
            for (int i = 0; i < node.children.size(); i++) {
                XmlElement valueElement = (XmlElement)node.children.elementAt(i);
                if (valueElement.name.equalsIgnoreCase("value")) {
                    for (int j = 0; j < valueElement.children.size(); j++) {
                        XmlElement structElement = (XmlElement)valueElement.children.elementAt(j);
                        String name = null;
                        String burl = null;
                        String id = null;
                        if (structElement.name.equalsIgnoreCase("struct")) {
                            Hashtable table = parseStruct(structElement);
                            burl = new String((String)table.get("url"));
                            name = new String((String)table.get("blogName"));
                            id = new String((String)table.get("blogid"));
                            accounts.addElement(new Account(id, name, burl));
                        }
                    }
                }
            }
        }
        result = new BlogListResult(accounts, url, method);
        return result;
    }



    /**
     * Builds accounts from the attributes of the feed's direct children. The TITLE, REL and HREF
     * holders keep their values across children until an account is completed, so one child's
     * attributes can combine with an earlier one's. The first complete title becomes the name, a
     * service.post link supplies the id and an alternate link the blog address.
     */
    private final static BaseFault parseAtomBlogList(XmlElement root, String url, String method) {
        BaseFault result = null;
        // Parse for blogs
        Vector accounts = new Vector();
        String name = null;
        String id = null;
        String blogUrl = null;
        Vector children = root.children;
        // Temporary holders
        String title = null;
        String rel = null;
        String href = null;
        for (int i = 0; i < children.size(); i++) {
            XmlElement child = (XmlElement)children.elementAt(i);
            Enumeration e = child.attributeNames();
            while (e.hasMoreElements()) {
                String name2 = (String)e.nextElement();
                String value = child.getAttribute(name2);
                if (name2.equals("TITLE")) {
                    title = new String(value);
                } else if (name2.equals("REL")) {
                    rel = new String(value);
                } else if (name2.equals("HREF")) {
                    href = new String(value);
                }
            }
            // Check if there is enough info to assign
            if (null != title && null != rel && null != href) {
                if (null == name) {
                    name = title;
                }
                if (rel.equals("service.post")) {
                    // The id is the text after the last '=': for href post?blog=42 lastIndexOf
                    // gives 9, so the id is 42; with no '=' the index is -1 and the whole href is
                    // kept.
                    id = href.substring(href.lastIndexOf('=') + 1);
                } else if (rel.equals("alternate")) {
                    blogUrl = href;
                }
            }
            // Once name, id and address are all known the account is added and every holder is
            // cleared, so the next account starts fresh.
            if (null != name && null != id && null != blogUrl) {
                accounts.addElement(new Account(id, name, blogUrl));
                name = null;
                id = null;
                blogUrl = null;
                title = null;
                rel = null;
                href = null;
            }
        }
        result = new BlogListResult(accounts, url, method);
        return result;
    }

    /**
     * Descends through first children to the value element and, when it has a child (the type
     * wrapper), takes that child's text as the post id; otherwise the value's own text is used.
     */
    private final static BaseFault parsePostId(XmlElement root, String url, String method) {
        BaseFault result = null;
        XmlElement node = (XmlElement)root.children.elementAt(0);
        // Find value node
        while ((node != null) && !node.name.equalsIgnoreCase("value") && (node.childCount() != 0)) {
            node = (XmlElement)node.children.elementAt(0);
        }
        if (node.childCount() != 0) {
            node = (XmlElement)node.children.elementAt(0);
        }
        String id = node.text;
        result = new PostIdResult(id, url, method);
        return result;
    }

    /**
     * Descends through first children to the struct and reads its url member; if no struct with
     * children is reached the result stays null and parseResponse substitutes a raw BaseFault.
     */
    private final static BaseFault parseMediaObject(XmlElement root, String url, String method) {
        BaseFault result = null;
        XmlElement node = (XmlElement)root.children.elementAt(0);
        // Find struct element
        while ((node != null) && !node.name.equalsIgnoreCase("struct") && (node.childCount() != 0)) {
            node = (XmlElement)node.children.elementAt(0);
        }
        if ((node != null) && (node.childCount() != 0)) {
            Hashtable table = parseStruct(node);
            String mediaUrl = new String((String)table.get("url"));
            result = new MediaResult(mediaUrl, url, method);
        }
        return result;
    }



    /**
     * Starting at the root's first child, descends to the first struct and treats each member's
     * value element holding a struct as one category. Each pair is keyed by that struct's
     * description with an empty second part; member name elements are not read.
     */
    private final static BaseFault parseCategories(XmlElement root, String url, String method) {
        BaseFault result = null;
        Vector categories = new Vector();
        XmlElement node = (XmlElement)root.children.elementAt(0);
        // Find struct node
        while ((node != null) && !node.name.equalsIgnoreCase("struct") && (node.childCount() != 0)) {
            node = (XmlElement)node.children.elementAt(0);
        }
        if ((node != null) && (node.childCount() != 0)) {
            for (int i = 0; i < node.children.size(); i++) {
                XmlElement memberElement = (XmlElement)node.children.elementAt(i);
                if (memberElement.name.equalsIgnoreCase("member")) {
                    for (int j = 0; j < memberElement.children.size(); j++) {
                        Hashtable table = null;
                        String categoryName = new String("");
                        XmlElement valueElement = (XmlElement)memberElement.children.elementAt(j);
                        if (valueElement.name.equalsIgnoreCase("value")) {
                            if (valueElement.children.size() > 0) {
                                XmlElement structElement = (XmlElement)valueElement.children.elementAt(0);
                                if (structElement.name.equalsIgnoreCase("struct")) {
                                    table = parseStruct(structElement);
                                    String description = new String((String)table.get("description"));
                                    categories.addElement(new NamePair(description, categoryName));
                                }
                            }
                        }
                    }
                }
            }
        }
        result = new CategoriesResult(categories, url, method);
        return result;
    }

    /**
     * Same first-child descent to data as parseBlogList; each struct becomes a pair of
     * categoryName and categoryId, in document order, and an absent data element gives an empty
     * list.
     */
    private final static BaseFault parseCategoryList(XmlElement root, String url, String method) {
        BaseFault result = null;
        Vector categories = new Vector();
        XmlElement node = (XmlElement)root.children.elementAt(0);
        // Find data node
        while ((node != null) && !node.name.equalsIgnoreCase("data") && (node.childCount() != 0)) {
            node = (XmlElement)node.children.elementAt(0);
        }
        if ((node != null) && (node.childCount() != 0)) {
            for (int i = 0; i < node.children.size(); i++) {
                XmlElement valueElement = (XmlElement)node.children.elementAt(i);
                if (valueElement.name.equalsIgnoreCase("value")) {
                    for (int j = 0; j < valueElement.children.size(); j++) {
                        XmlElement structElement = (XmlElement)valueElement.children.elementAt(j);
                        String categoryName = null;
                        String categoryID = null;
                        if (structElement.name.equalsIgnoreCase("struct")) {
                            Hashtable table = parseStruct(structElement);
                            categoryName = new String((String)table.get("categoryName"));
                            categoryID = new String((String)table.get("categoryId"));
                            categories.addElement(new NamePair(categoryName, categoryID));
                        }
                    }
                }
            }
        }
        result = new CategoriesResult(categories, url, method);
        return result;
    }

    /**
     * Each direct child named exactly subject, case-sensitive, becomes a pair of its text and a
     * null second part; other children are skipped.
     */
    private final static BaseFault parseAtomCategories(XmlElement root, String url, String method) {
        BaseFault result = null;
        Vector categories = new Vector();
        XmlElement node = null;
        String name = null;
        Vector children = root.children;
        for (int i = 0; i < children.size(); i++) {
            node = (XmlElement)children.elementAt(i);
            if (node.name.equals("subject")) {
                name = node.text;
                categories.addElement(new NamePair(name, null));
            }
        }
        result = new CategoriesResult(categories, url, method);
        return result;
    }

    /**
     * Uses the text of the first direct child named id; with none the id is the empty string.
     */
    private final static BaseFault parseAtomPostId(XmlElement root, String url, String method) {
        BaseFault result = null;
        XmlElement node = null;
        String id = "";
        Vector children = root.children;
        for (int i = 0; i < children.size(); i++) {
            node = (XmlElement)children.elementAt(i);
            if (node.name.equals("id")) {
                id = node.text;
                break;
            }
        }
        result = new PostIdResult(id, url, method);
        return result;
    }

    /**
     * Takes the href attribute of the first direct link child, or the empty string when there is
     * none.
     */
    private final static BaseFault parseAtomMediaObject(XmlElement root, String url, String method) {
        BaseFault result = null;
        XmlElement node = null;
        String value = "";
        Vector children = root.children;
        // Find link node
        for (int i = 0; i < children.size(); i++) {
            node = (XmlElement)children.elementAt(i);
            if (node.name.equals("link")) {
                // Extract the href
                value = node.getAttribute("href");
                break;
            }
        }
        result = new MediaResult(value, url, method);
        return result;
    }
}
