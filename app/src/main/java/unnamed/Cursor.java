/*
 * Minimal forward-only iteration contract: check hasNext before each next.
 */
package unnamed;

public interface Cursor {
    boolean hasNext();

    Object next();
}
