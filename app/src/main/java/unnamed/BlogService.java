package unnamed;

import java.util.Vector;

/**
 * A blog service: its name and its API endpoints (BlogEndpoint elements).
 */
public class BlogService
{
    public String name;
    public Vector entries;

    public BlogService(String name, Vector entries)
    {
        this.name = name;
        this.entries = entries;
    }

    /**
     * Every element of entries must be an Endpoint. An out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Endpoint getEntry(int index)
    {
        return (Endpoint) entries.elementAt(index);
    }
}
