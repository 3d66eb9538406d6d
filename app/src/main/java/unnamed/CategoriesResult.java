package unnamed;

import java.util.Vector;

/**
 * The categories of a blog, NamePair elements.
 */
public final class CategoriesResult extends BaseFault
{
    public Vector categories;

    /**
     * The vector may be null; the edit form then reports that no categories were found.
     */
    public CategoriesResult(Vector categories, String endpoint, String method)
    {
        super(endpoint, method);
        this.categories = categories;
    }
}
