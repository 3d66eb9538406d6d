package unnamed;

/**
 * The id of a post the server stored.
 */
public final class PostIdResult extends BaseFault
{
    public String id;

    /**
     * Carries the post id the server returned, plus the endpoint and method that were called.
     */
    public PostIdResult(String id, String endpoint, String method)
    {
        super(endpoint, method);
        this.id = id;
    }
}
