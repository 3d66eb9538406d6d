/*
 * Base for list-like collections whose subclasses supply elementAt, with size() coming from the
 * inherited collection. It builds forward and indexed cursors from those two calls, and defines
 * equality and hashing element by element. modCount is shared state: each SequenceCursor records
 * it when created and compares it on every next call.
 */
package unnamed;

public abstract class AbstractSequence extends ObjectCollection implements Sequence {
    /**
     * SequenceCursor records this value when it is created and prints a stack trace if it later
     * differs; transient leaves it out of Java serialization.
     */
    public transient int modCount = 0;

    public abstract Object elementAt(int i);

    final class IndexedCursor extends SequenceCursor implements ListCursor {
        public IndexedCursor(int index) {
            super(AbstractSequence.this, null);
            // Replaces the start position of 0 set by the SequenceCursor constructor, so iteration
            // begins at index.
            this.position = index;
        }
    }

    @Override // unnamed.Sequence
    public final Cursor iterator() {
        return new SequenceCursor(this, null);
    }

    @Override // unnamed.Sequence
    public final IndexedCursor listIterator() {
        return listIteratorAt(0);
    }

    @Override // unnamed.Sequence
    public final IndexedCursor listIteratorAt(int index) {
        // index may equal size(), which gives a cursor that is already exhausted; with size 3,
        // values 0 to 3 are accepted and 4 throws.
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(new StringBuffer().append("Index: ").append(index).toString());
        }
        return new IndexedCursor(index);
    }

    @Override // unnamed.Sequence
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Sequence)) {
            return false;
        }
        IndexedCursor e1 = listIterator();
        IndexedCursor e2 = ((Sequence) o).listIterator();
        while (e1.hasNext() && e2.hasNext()) {
            Object o1 = e1.next();
            Object o2 = e2.next();
            // Null-safe comparison, so two null elements count as equal.
            if (!(o1 == null ? o2 == null : o1.equals(o2))) {
                return false;
            }
        }
        // Equal only if both cursors run out together; [a,b] against [a,b,c] matches twice, then
        // fails here because e2 still has c.
        return !e1.hasNext() && !e2.hasNext();
    }

    @Override // unnamed.Sequence
    public final int hashCode() {
        int hashCode = 1;
        Cursor i = iterator();
        while (i.hasNext()) {
            Object obj = i.next();
            // Uses the 31-multiplier scheme of java.util.List; a single null element gives 31*1+0
            // = 31.
            hashCode = (31 * hashCode) + (obj == null ? 0 : obj.hashCode());
        }
        return hashCode;
    }
}
