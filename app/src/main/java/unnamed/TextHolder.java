/*
 * Mutable holder for one string that can be shared and replaced by reference.
 */
package unnamed;

public final class TextHolder {
    public String value;

    public TextHolder(String value) {
        this.value = value;
    }
}
