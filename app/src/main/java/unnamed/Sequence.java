package unnamed;

/**
 * An ordered collection that can be walked from any index.
 */
public interface Sequence
{
    Cursor iterator();

    AbstractSequence.IndexedCursor listIterator();

    /**
     * Starts the walk at index rather than at the first element.
     */
    AbstractSequence.IndexedCursor listIteratorAt(int index);

    boolean equals(Object o);

    int hashCode();
}
