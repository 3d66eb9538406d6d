package unnamed;

import java.util.Vector;

/**
 * The blogs of a user, Account elements.
 */
public final class BlogListResult extends BaseFault
{
    public Vector blogs;

    /**
     * Carries the blog list instead of response text.
     */
    public BlogListResult(Vector blogs, String endpoint, String method)
    {
        super(endpoint, method);
        this.blogs = blogs;
    }
}
