package unnamed;

public final class BlogEndpoint extends Endpoint 
{

    /**
     * The blog web service endpoint URL.
     */
    public String url;

    /**
     * Optional blog ID.
     */
    public String blogId = null;

    /**
     * A backup of the original endpoint URL.
     *
     */
    public String originalUrl;

    /**
     * The path of the endpoint on the server, e.g. "/xmlrpc".
     */
    public String path;

    /**
     * Flag indicating whether the associated blog client explicitly set an URL
     * it wants to use.
     */
    public boolean urlSet = false;

    /**
     * Creates a new service initializer.
     *
     * @param label the label of this element
     * @param url the initial blog service API end point
     * @param path the path of the endpoint on the server
     */
    public BlogEndpoint(String label, String url, String path)
    {
        super(label);

        // Endpoint elements of this kind are marked "http".
        super.note = "http";
        this.url = url;
        // originalUrl keeps the constructor URL; setUrl changes only url.
        originalUrl = url;
        this.path = path;
    }

    /**
     * Modifies the URL to use. Only the first call of this method takes
     * effect.
     *
     * @param url the URL to use instead
     */
    public final void setUrl(String url)
    {
        if (false == urlSet) {
            this.url = url;
            urlSet = true;
        }
    }

    /**
     * Creates the blog client for the API named by this element.
     *
     * @return a <code>BlogClient</code> instance for the specified service
     * endpoint, or <code>null</code> if the API is unknown.
     */
    public final BlogClient createClient()
    {
        // The API name is matched exactly and case-sensitively. Any other name yields null.
        if (super.text.equals("Atom")) {
            return new AtomClient(url, path);
        } else if (super.text.equals("Blogger")) {
            return new BloggerClient(url, path);
        } else if (super.text.equals("MetaWeblog")) {
            return new MetaWeblogApi(url, path);
        } else if (super.text.equals("Movable Type")) {
            return new MovableTypeClient(url, path);
        }

        return null;
    }
}
