/*
 * Forward cursor over an AbstractSequence that reads elements by index through elementAt, starting
 * from position. It records modCount at creation, and a later difference is only printed as a
 * stack trace, not thrown, so iteration carries on. The public constructor takes a
 * SequenceCursorToken to reach the private one.
 */
package unnamed;

public class SequenceCursor implements Cursor {
    private final AbstractSequence owner;
    public int expectedModCount;
    public int position;

    private SequenceCursor(AbstractSequence owner) {
        this.owner = owner;
        this.position = 0;
        this.expectedModCount = this.owner.modCount;
    }

    public final boolean hasNext() {
        // Reads size() on every call, so elements added during iteration are still visited.
        return this.position != this.owner.size();
    }

    public final Object next() {
        checkModCount();
        try {
            Object o = this.owner.elementAt(this.position);
            // Advances only after elementAt succeeds, so a failed read leaves position unchanged.
            this.position++;
            return o;
        } catch (IndexOutOfBoundsException e) {
            checkModCount();
            // An out-of-range read becomes a BlogException after the mod-count check has run.
            throw new BlogException();
        }
    }

    public final void checkModCount() {
        if (this.owner.modCount != this.expectedModCount) {
            new Exception("ConcurrentModificationException").printStackTrace();
        }
    }

    public SequenceCursor(AbstractSequence owner, SequenceCursorToken token) {
        this(owner);
    }
}
