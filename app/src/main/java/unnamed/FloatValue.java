/*
 * Carries one float as a result object, passing empty strings to the base constructor.
 */
package unnamed;

public final class FloatValue extends BaseFault
{

    public float value;

    public FloatValue(float value)
    {
        super("", "");
        this.value = value;
    }
}
