/*
 * Keeps a set of result listeners for an API client and passes each result to all of them.
 */
package unnamed;

import java.util.Vector;

/**
 * An API client's listeners.
 */
public class BlogOperation
{
    private final Vector listeners = new Vector();

    /**
     * Makes the given listener the only one.
     */
    public final void setListener(EntryListener listener)
    {
        listeners.removeAllElements();
        addListener(listener);
    }

    public final void addListener(EntryListener listener)
    {
        // A listener that is already registered is not added twice, so it gets each result once.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public final void notifyListeners(BaseFault result)
    {
        // Loops over a copy, so a listener that calls setListener or addListener from onResult
        // does not change the list being walked.
        Vector copy = new Vector();
        for (int i = 0; i < listeners.size(); i++) {
            copy.addElement(listeners.elementAt(i));
        }
        for (int i = 0; i < copy.size(); i++) {
            ((EntryListener) copy.elementAt(i)).onResult(this, result);
        }
    }
}
