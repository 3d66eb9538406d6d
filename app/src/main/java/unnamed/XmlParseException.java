package unnamed;

/**
 * Thrown when a document is not well-formed XML.
 */
public final class XmlParseException extends Exception
{
    public XmlParseException(String message)
    {
        // The message names the problem, some with a character offset.
        super(message);
    }
}
