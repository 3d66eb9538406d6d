/*
 * A small recursive-descent XML parser that fills a tree of elements. parse skips leading prolog
 * markup, parses the root into this object and rejects anything after it but markup or white
 * space. parseElement reads the tag name, quoted attributes and then content, recursing into a new
 * XmlElement for each child element. Character data and CDATA are concatenated into text, entity
 * references are decoded, and comments and processing instructions inside content are skipped.
 * Errors are thrown as XmlParseException with a short message.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An element of an XML document: its name, its attributes (names kept in
 * upper case), its character data and its child elements.
 */
public final class XmlElement
{
    /** the predefined entities */
    private static final String[][] ENTITIES = {{"lt", "<"}, {"gt", ">"}, {"amp", "&"}, {"quot", "\""}, {"apos", "'"}};

    public String name = null;
    public String text = "";
    public Vector children = new Vector();
    /**
     * Keys are upper-cased on insert and on lookup, so attribute names match regardless of case.
     */
    private Hashtable attributes = new Hashtable();

    public final int childCount()
    {
        return children.size();
    }

    public final Enumeration attributeNames()
    {
        return attributes.keys();
    }

    public final String getAttribute(String attributeName)
    {
        return (String) attributes.get(attributeName.toUpperCase());
    }

    /**
     * Reads a whole document into this element, its root.
     *
     * @param xml the document
     * @throws XmlParseException if the document is not well-formed
     */
    public final void parse(String xml) throws XmlParseException
    {
        // parseElement sets this object's name, attributes, text and children and returns the
        // index just past the root's end.
        int end = parseElement(xml, skipMarkup(xml, 0));
        // Trailing comments and white space are allowed. For example, "<a/> x" throws because the
        // x is left over.
        if (skipMarkup(xml, end) != xml.length()) {
            throw new XmlParseException("content after the root element");
        }
    }

    /** skips white space, declarations, processing instructions and comments */
    private static int skipMarkup(String xml, int pos) throws XmlParseException
    {
        while (pos < xml.length()) {
            // Every character up to and including space counts as white space here.
            if (xml.charAt(pos) <= ' ') {
                pos++;
            } else if (xml.startsWith("<!--", pos)) {
                pos = indexAfter(xml, "-->", pos);
            } else if (xml.startsWith("<?", pos) || xml.startsWith("<!", pos)) {
                // Declarations and processing instructions end at the first '>' after them.
                pos = indexAfter(xml, ">", pos);
            } else {
                break;
            }
        }
        return pos;
    }

    private static int indexAfter(String xml, String token, int from) throws XmlParseException
    {
        int found = xml.indexOf(token, from);
        if (found < 0) {
            throw new XmlParseException("missing " + token);
        }
        // Returns the index just past the token. For example, searching "-->" in "<!--c-->x" gives
        // 8, the x.
        return found + token.length();
    }

    private int parseElement(String xml, int pos) throws XmlParseException
    {
        if (pos >= xml.length() || xml.charAt(pos) != '<') {
            throw new XmlParseException("element expected at " + pos);
        }
        int start = ++pos;
        // The name runs until white space, '/' or '>'. For example, "<item id='1'>" gives "item".
        while (pos < xml.length() && " \t\r\n/>".indexOf(xml.charAt(pos)) < 0) {
            pos++;
        }
        name = xml.substring(start, pos);
        if (name.length() == 0) {
            throw new XmlParseException("element without a name at " + start);
        }
        // attributes
        while (true) {
            while (pos < xml.length() && xml.charAt(pos) <= ' ') {
                pos++;
            }
            if (pos >= xml.length()) {
                throw new XmlParseException("unclosed tag " + name);
            }
            if (xml.startsWith("/>", pos)) {
                // This is an empty-element tag: text stays empty, there are no children, and
                // parsing resumes just past "/>".
                return pos + 2;
            }
            if (xml.charAt(pos) == '>') {
                pos++;
                break;
            }
            int equals = xml.indexOf('=', pos);
            if (equals < 0 || equals + 1 >= xml.length()) {
                throw new XmlParseException("bad attribute in " + name);
            }
            // The attribute name is everything up to the next '=', trimmed.
            String attributeName = xml.substring(pos, equals).trim();
            int value = equals + 1;
            // Skips white space after '=' but stops before the last character, so charAt(value)
            // stays in range.
            while (value + 1 < xml.length() && xml.charAt(value) <= ' ') {
                value++;
            }
            char quote = xml.charAt(value);
            int close = xml.indexOf(quote, value + 1);
            // Only single or double quotes delimit a value, and it ends at the next identical
            // quote. For example, title="a'b" gives a'b.
            if ((quote != '"' && quote != '\'') || close < 0) {
                throw new XmlParseException("bad attribute value in " + name);
            }
            // When an attribute name repeats, the later value replaces the earlier one.
            attributes.put(attributeName.toUpperCase(), decode(xml.substring(value + 1, close)));
            pos = close + 1;
        }
        // content
        StringBuffer content = new StringBuffer();
        while (true) {
            if (pos >= xml.length()) {
                throw new XmlParseException("unclosed element " + name);
            }
            if (xml.startsWith("</", pos)) {
                int close = indexAfter(xml, ">", pos);
                // The end-tag name is compared after trimming, so "</item >" matches. "<a></b>"
                // throws.
                if (!xml.substring(pos + 2, close - 1).trim().equals(name)) {
                    throw new XmlParseException("mismatched end tag of " + name);
                }
                pos = close;
                break;
            } else if (xml.startsWith("<![CDATA[", pos)) {
                int close = indexAfter(xml, "]]>", pos);
                // CDATA is appended verbatim without entity decoding. 9 is the length of
                // "<![CDATA[" and 3 the length of "]]>".
                content.append(xml.substring(pos + 9, close - 3));
                pos = close;
            } else if (xml.startsWith("<!--", pos) || xml.startsWith("<?", pos)) {
                // skipMarkup also consumes the white space and any further comments that follow,
                // and none of that is added to text.
                pos = skipMarkup(xml, pos);
            } else if (xml.charAt(pos) == '<') {
                XmlElement child = new XmlElement();
                // The child parses itself from the same string and returns the index where this
                // element resumes.
                pos = child.parseElement(xml, pos);
                children.addElement(child);
            } else {
                // Text runs to the next '<' or to the end. At the end, the next pass throws
                // "unclosed element".
                int next = xml.indexOf('<', pos);
                if (next < 0) {
                    next = xml.length();
                }
                content.append(decode(xml.substring(pos, next)));
                pos = next;
            }
        }
        text = content.toString();
        // Elements with children keep trimmed text, while leaf elements keep their white space.
        // For example, "<v> a </v>" gives " a ".
        if (children.size() > 0) {
            text = text.trim();
        }
        return pos;
    }

    /** replaces the predefined entities and character references */
    private static String decode(String s)
    {
        // Text without '&' is returned unchanged without copying.
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int semicolon = s.indexOf(';', i);
            // A '&' with no later ';' is copied as is, like any other character.
            if (c != '&' || semicolon < 0) {
                out.append(c);
                continue;
            }
            // For example, "&amp;" gives entity "amp", and "&#65;" gives "#65", parsed as decimal
            // 65, the char 'A'.
            String entity = s.substring(i + 1, semicolon);
            String value = null;
            for (int k = 0; k < ENTITIES.length; k++) {
                if (ENTITIES[k][0].equals(entity)) {
                    value = ENTITIES[k][1];
                }
            }
            try {
                if (entity.startsWith("#x")) {
                    value = String.valueOf((char) Integer.parseInt(entity.substring(2), 16));
                } else if (entity.startsWith("#")) {
                    value = String.valueOf((char) Integer.parseInt(entity.substring(1)));
                }
            } catch (NumberFormatException e) {
                // A malformed number such as "&#zz;" leaves value null, so the '&' and what
                // follows are copied as plain text.
                value = null;
            }
            if (null == value) {
                out.append(c);
            } else {
                out.append(value);
                // Jumps to the ';'; the loop's increment then moves past it.
                i = semicolon;
            }
        }
        return out.toString();
    }
}
