package unnamed;

import java.util.Vector;

/**
 * this class represents functionality to utilize the Blogger API, which
 * knows no titles, categories or media
 */
public class BloggerClient extends BlogClient
{
    /** application key the Blogger API asks for */
    private static final String APPKEY = "Blog2Go";

    /** the XML-RPC connection to the endpoint */
    protected XmlRpcClient rpc;

    /**
     * @param url the server, e.g. "http://plant.blogger.com"
     * @param path the endpoint on the server, e.g. "/api/RPC2"
     */
    public BloggerClient(String url, String path)
    {
        // url and path are joined as given, so path must start with "/".
        rpc = new XmlRpcClient(url + path);
    }

    public int getCapabilities()
    {
        return 3;
    }

    /**
     * lists the user's blogs using blogger.getUsersBlogs
     */
    public boolean validate(String username, String password)
    {
        Vector params = new Vector();
        params.addElement(APPKEY);
        params.addElement(username);
        params.addElement(password);
        // Returns true when the call completes without BlogRuntimeException; the returned blog
        // list is not inspected.
        return call("blogger.getUsersBlogs", params);
    }

    /**
     * publishes the body of an entry using blogger.newPost
     */
    public boolean newPost(String userName, String password, String blogId, String title, String body, NamePair category)
    {
        Vector params = new Vector();
        params.addElement(APPKEY);
        params.addElement(blogId);
        params.addElement(userName);
        params.addElement(password);
        // Title and category are dropped; only the body is sent.
        params.addElement(body);
        // The final flag asks the server to publish the post immediately rather than keep it as a
        // draft.
        params.addElement(new Boolean(true));
        return call("blogger.newPost", params);
    }

    protected final boolean call(String method, Vector params)
    {
        try {
            rpc.execute(method, params, this);
            return true;
        } catch (BlogRuntimeException e) {
            // Only BlogRuntimeException is turned into false. Any other exception propagates to
            // the caller.
            return false;
        }
    }
}
