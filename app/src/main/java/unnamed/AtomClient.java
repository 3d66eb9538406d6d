/*
 * Talks to an Atom endpoint for validating a login, posting entries, uploading media and listing
 * categories. Each call builds its XML body as a list of parts and hands it with HTTP Basic
 * credentials to the shared transport in send. A method returns true when the request was handed
 * over, and false when the transport threw a BlogRuntimeException.
 */
package unnamed;

import java.util.Vector;

/**
 * this class represents functionality to utilize the Atom API: the endpoint
 * lists the user's blogs; "/blog_id=ID" posts to a blog, "/blog_id=ID/svc=upload"
 * takes media and "/blog_id=ID/svc=categories" lists its categories.
 * The user authenticates with HTTP Basic authentication.
 */
public final class AtomClient extends BlogClient
{
    /**
     * An XmlRpcClient used here only as an HTTP transport for Atom requests.
     */
    private final XmlRpcClient http;
    private final String endpoint;

    public AtomClient(String url, String path)
    {
        endpoint = url + path;
        http = new XmlRpcClient(endpoint);
    }

    public final int getCapabilities()
    {
        // 31 sets the five lowest bits, including the 8 bit that the midlet tests before fetching
        // categories.
        return 31;
    }

    public final boolean validate(String username, String password)
    {
        return send("GET", endpoint, username, password, null, "atom.getUsersBlogs");
    }

    public final boolean newPost(String userName, String password, String blogId, String title, String body, NamePair category)
    {
        Vector parts = new Vector();
        StringBuffer entry = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><entry xmlns=\"http://purl.org/atom/ns#\">");
        entry.append("<title mode=\"escaped\" type=\"text/html\">").append(XmlRpcClient.escape(title)).append("</title>");
        entry.append("<content mode=\"escaped\" type=\"text/html\">").append(XmlRpcClient.escape(body)).append("</content>");
        if (null != category) {
            // The category key, not its value, goes into the subject element.
            entry.append("<subject xmlns=\"http://purl.org/dc/elements/1.1/\">").append(XmlRpcClient.escape(category.key)).append("</subject>");
        }
        parts.addElement(entry.append("</entry>").toString());
        return send("POST", endpoint + "/blog_id=" + blogId, userName, password, parts, "atom.newPost");
    }

    public final boolean newMediaObject(String userName, String password, String blogId, Attachment att)
    {
        Vector parts = new Vector();
        parts.addElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?><entry xmlns=\"http://purl.org/atom/ns#\"><title>"
                + XmlRpcClient.escape(att.getName()) + "</title><content mode=\"base64\" type=\"" + att.mimeType + "\">");
        // The attachment's path goes between markers in its own TextHolder part, placed between
        // the opening and closing XML parts.
        parts.addElement(new TextHolder("[att]" + att.path + "[/att]"));
        parts.addElement("</content></entry>");
        return send("POST", endpoint + "/blog_id=" + blogId + "/svc=upload", userName, password, parts, "atom.newMediaObject");
    }

    public final boolean getCategories(String userName, String password, String blogId)
    {
        return send("GET", endpoint + "/blog_id=" + blogId + "/svc=categories", userName, password, null, "atom.getCategoryList");
    }

    private final boolean send(String httpMethod, String target, String username, String password, Vector parts, String method)
    {
        // Credentials are base64 encoded as user:password; for user a and password b the header is
        // "Basic YTpi".
        byte[] credentials = (username + ":" + password).getBytes();
        String authorization = "Basic " + XmlRpcClient.base64(credentials, credentials.length);
        try {
            http.send(httpMethod, target, "application/atom+xml", authorization, parts, this, method);
            return true;
        } catch (BlogRuntimeException e) {
            return false;
        }
    }
}
