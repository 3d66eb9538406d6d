package unnamed;

import java.util.Vector;

/**
 * this class represents functionality to utilize the Movable Type API: the
 * MetaWeblog API with Movable Type's category list
 */
public final class MovableTypeClient extends MetaWeblogApi
{
    public MovableTypeClient(String url, String path)
    {
        super(url, path);
    }

    /**
     * queries categories using mt.getCategoryList
     */
    public final boolean getCategories(String userName, String password, String blogId)
    {
        // Same parameter order as metaWeblog.getCategories. The outcome is whatever call()
        // returns.
        Vector params = new Vector();
        params.addElement(blogId);
        params.addElement(userName);
        params.addElement(password);
        return call("mt.getCategoryList", params);
    }
}
