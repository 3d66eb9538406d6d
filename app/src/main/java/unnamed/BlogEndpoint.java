package unnamed;

public final class BlogEndpoint extends TextNode 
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
     * The blog account username.
     */
    public String username;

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
     * @param username the account to use with the specified endpoint
     */
    public BlogEndpoint(String label, String url, String username)
    {
        super(label);

        super.note = "http";
        this.url = url;
        originalUrl = url;
        this.username = username;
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
    public final BlogClient payload()
    {
        if (super.text.equals("Atom")) {
            return new AtomClient(url, username);
        } else if (super.text.equals("Blogger")) {
            return new BloggerClient(url, username);
        } else if (super.text.equals("MetaWeblog")) {
            return new MetaWeblogApi(url, username);
        } else if (super.text.equals("Movable Type")) {
            return new MovableTypeClient(url, username);
        }

        return null;
    }
}
