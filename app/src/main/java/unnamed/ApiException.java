/*
 * Checked exception carrying only a message; it is caught around store calls that load or save
 * accounts and settings.
 */
package unnamed;

public final class ApiException extends Exception
{

    public ApiException(String message) {
        super(message);
    }
}
