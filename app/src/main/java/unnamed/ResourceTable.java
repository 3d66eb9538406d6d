package unnamed;

import java.util.Hashtable;

/**
 * Resource objects packaged with the application, named after the MIDlet.
 */
public final class ResourceTable extends Hashtable
{
    public String name;

    public ResourceTable(String name)
    {
        this.name = name;
    }

    /**
     * @param key the resource's key
     * @return the resource as a string, or <code>null</code> if there is none
     */
    public final String lookup(String key)
    {
        // A value that is not a string returns null, the same as a missing key.
        Object value = get(key);
        return (value instanceof String) ? (String) value : null;
    }

    /**
     * Releases the loaded resources.
     */
    public final void unload()
    {
        // The name is kept after the resources are cleared.
        clear();
    }
}
