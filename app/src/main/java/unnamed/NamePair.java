/*
 * Holds a string key and value; the constructor turns a null argument into "", so both fields
 * start non-null.
 */
package unnamed;

public final class NamePair
{

    public String key;
    public String value;

    public NamePair(String key, String value)
    {

        this.key = key;
        this.value = value;
        if (null == this.key) {
            this.key = "";
        }
        if (null == this.value) {
            this.value = "";
        }
    }
}
