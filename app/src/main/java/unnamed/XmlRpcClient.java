package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;

/**
 * Sends requests to a blog server over HTTP, each in a thread of its own, and
 * reports to the calling client: code 0 when a call starts, the upload's
 * progress in percent, then the server's answer or the failure.
 *
 * A request is a Vector of parts: strings, and TextHolders holding
 * "[att]path[/att]", which stand for the file's bytes in base64.
 */
public final class XmlRpcClient
{
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private final String url;
    /**
     * True while a call runs; it is cleared before the client hears the outcome.
     */
    private boolean busy = false;

    public XmlRpcClient(String url)
    {
        this.url = url;
    }

    /**
     * Calls an XML-RPC method. Vector parameters are structs of [name, value]
     * pairs, Categories are arrays; strings go in as they are handed in (the
     * callers escape them).
     */
    public final void execute(String method, Vector params, BlogClient client)
    {
        // Parts are kept in order, and the body is their concatenation. TextHolder parts are
        // expanded to base64 only while writing.
        Vector parts = new Vector();
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodCall><methodName>");
        xml.append(method).append("</methodName><params>");
        for (int i = 0; i < params.size(); i++) {
            xml.append("<param>");
            appendValue(params.elementAt(i), xml, parts);
            xml.append("</param>");
        }
        xml.append("</params></methodCall>");
        // The last string part holds the XML after the last file, or all of it if there is no
        // file.
        parts.addElement(xml.toString());
        send("POST", url, "text/xml", null, parts, client, method);
    }

    /**
     * Appends one value. A file value splits the XML: the text so far becomes a string part, the
     * holder follows, and the buffer restarts with the closing tag.
     */
    private static void appendValue(Object value, StringBuffer xml, Vector parts)
    {
        xml.append("<value>");
        if (value instanceof Vector) {
            xml.append("<struct>");
            Vector struct = (Vector) value;
            for (int i = 0; i < struct.size(); i++) {
                Vector member = (Vector) struct.elementAt(i);
                // Member names are escaped; string values are appended untouched.
                xml.append("<member><name>").append(escape((String) member.elementAt(0))).append("</name>");
                appendValue(member.elementAt(1), xml, parts);
                xml.append("</member>");
            }
            xml.append("</struct>");
        } else if (value instanceof Category) {
            xml.append("<array><data>");
            Cursor cursor = ((Category) value).iterator();
            while (cursor.hasNext()) {
                appendValue(cursor.next(), xml, parts);
            }
            xml.append("</data></array>");
        } else if (value instanceof TextHolder) {
            xml.append("<base64>");
            // Order matters: the string goes before the holder and the buffer is cleared after, or
            // the base64 would land in the wrong place.
            parts.addElement(xml.toString());
            parts.addElement(value);
            xml.setLength(0);
            xml.append("</base64>");
        } else if (value instanceof Boolean) {
            xml.append("<boolean>").append(((Boolean) value).booleanValue() ? "1" : "0").append("</boolean>");
        } else if (value instanceof Integer) {
            xml.append("<int>").append(value).append("</int>");
        } else {
            xml.append("<string>").append(value).append("</string>");
        }
        xml.append("</value>");
    }

    /**
     * Escapes the characters XML reserves.
     */
    public static final String escape(String text)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Encodes only the first length bytes of data.
     */
    public static final String base64(byte[] data, int length)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < length; i += 3) {
            // Three bytes make 24 bits, cut into four 6-bit indices. Missing bytes count as zero
            // and their characters become '='; "Ma" with length 2 gives "TWE=".
            int b = (data[i] & 255) << 16 | (i + 1 < length ? (data[i + 1] & 255) << 8 : 0) | (i + 2 < length ? data[i + 2] & 255 : 0);
            out.append(BASE64.charAt(b >> 18 & 63)).append(BASE64.charAt(b >> 12 & 63));
            out.append(i + 1 < length ? BASE64.charAt(b >> 6 & 63) : '=').append(i + 2 < length ? BASE64.charAt(b & 63) : '=');
        }
        return out.toString();
    }

    /**
     * Sends an HTTP request in a thread of its own.
     *
     * @param httpMethod GET or POST
     * @param target the URL
     * @param contentType the body's type
     * @param authorization value of the Authorization header, or <code>null</code>
     * @param parts the body, or <code>null</code>
     * @param client the client to report to
     * @param method the API method, handed on with the answer
     * @throws BlogRuntimeException if a call is still running
     */
    public final synchronized void send(final String httpMethod, final String target, final String contentType,
            final String authorization, final Vector parts, final BlogClient client, final String method)
    {
        // Only one call at a time per client object; a second send while busy throws instead of
        // waiting.
        if (busy) {
            throw new BlogRuntimeException("busy");
        }
        busy = true;
        new Thread() {
            public void run()
            {
                call(httpMethod, target, contentType, authorization, parts, client, method);
            }
        }.start();
    }

    /** makes the call; the client may make its next one as soon as it hears the outcome */
    private void call(String httpMethod, String target, String contentType, String authorization,
            Vector parts, BlogClient client, String method)
    {
        String answer = null;
        Exception failure = null;
        try {
            answer = request(httpMethod, target, contentType, authorization, parts, client);
        } catch (Exception e) {
            failure = e;
        } finally {
            // Cleared in finally and before reporting, so the client may start its next call from
            // inside its report handlers.
            busy = false;
        }
        if (null == failure) {
            client.reportResult(answer, target, method);
        } else {
            client.reportException(failure, target, method);
        }
    }

    /**
     * @return the server's answer
     * @throws Exception with the bundles' text for an HTTP error or a failed connection
     */
    private String request(String httpMethod, String target, String contentType, String authorization,
            Vector parts, BlogClient client) throws Exception
    {
        // Code 0 tells the client that the call has started, before connecting.
        client.reportCode(0);
        HttpConnection connection = null;
        try {
            // The third argument asks for timeout exceptions.
            connection = (HttpConnection) Connector.open(target, Connector.READ_WRITE, true);
            connection.setRequestMethod(httpMethod);
            if (null != authorization) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (null != parts) {
                connection.setRequestProperty("Content-Type", contentType);
                writeParts(connection, parts, client);
            }
            int code = connection.getResponseCode();
            // Only 200 and 201 count as success.
            if (code != HttpConnection.HTTP_OK && code != HttpConnection.HTTP_CREATED) {
                String status = BlogClientMIDlet.getString("servererror." + code);
                if (null == status) {
                    // Without a bundle entry for the code, such as 418, the generic text gets "
                    // (418)" appended.
                    status = BlogClientMIDlet.getString("servererror.unexpected") + " (" + code + ")";
                }
                throw new ApiException(BlogClientMIDlet.getString("servererror.error") + status);
            }
            Utf8Reader reader = new Utf8Reader(connection.openInputStream(), 1024);
            try {
                StringBuffer body = new StringBuffer();
                char[] buffer = new char[1024];
                // With a non-empty buffer, read returns -1 at end of stream and never 0.
                for (int n; (n = reader.read(buffer, 0, buffer.length)) > 0;) {
                    body.append(buffer, 0, n);
                }
                return body.toString();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Any I/O failure, whether connecting, writing or reading, becomes the bundle's
            // connection error.
            throw new ApiException(BlogClientMIDlet.getString("connect.error"));
        } finally {
            if (null != connection) {
                connection.close();
            }
        }
    }

    /** writes the parts, reporting the progress in percent of the whole */
    private static void writeParts(HttpConnection connection, Vector parts, BlogClient client) throws IOException
    {
        // Each file is opened twice: once here for its size and once below for its bytes.
        long total = 0;
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.elementAt(i);
            // Progress is counted in characters. A file counts as its base64 length; 10 bytes give
            // (10+2)/3*4 = 16.
            total += (part instanceof TextHolder) ? (fileSize((TextHolder) part) + 2) / 3 * 4 : ((String) part).length();
        }
        SkipHeaderOutputStream skip = new SkipHeaderOutputStream(new DataOutputStream(connection.openOutputStream()));
        DataOutputStream out = new DataOutputStream(skip);
        long written = 0;
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.elementAt(i);
            if (part instanceof TextHolder) {
                FileConnection file = openFile((TextHolder) part);
                InputStream in = null;
                try {
                    in = file.openInputStream();
                    // A multiple of 3, so only a file's last chunk can carry '=' padding; padding
                    // mid-stream would corrupt the data. readFully fills the buffer completely for
                    // the same reason.
                    byte[] buffer = new byte[3 * 1024];
                    for (int n; (n = readFully(in, buffer)) > 0;) {
                        written += writeChunk(skip, out, base64(buffer, n));
                        client.reportValue(written * 100f / total);
                    }
                } finally {
                    if (null != in) {
                        in.close();
                    }
                    file.close();
                }
            } else {
                String text = (String) part;
                for (int start = 0; start < text.length(); start += 8192) {
                    // 8192 chars stay under writeUTF's limit of 65535 encoded bytes: at most 3
                    // bytes each gives 24576.
                    written += writeChunk(skip, out, text.substring(start, Math.min(text.length(), start + 8192)));
                    client.reportValue(written * 100f / total);
                }
            }
        }
        out.close();
    }

    /** writes a string as UTF-8: writeUTF's length header is skipped */
    private static int writeChunk(SkipHeaderOutputStream skip, DataOutputStream out, String chunk) throws IOException
    {
        // Each writeUTF writes a fresh two-byte length header, so the skip is reset before every
        // chunk.
        skip.reset();
        out.writeUTF(chunk);
        // Returns characters, not bytes, to match the unit of the total.
        return chunk.length();
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException
    {
        int filled = 0;
        // Returns less than buffer.length only at end of stream; 0 means nothing is left.
        for (int n; filled < buffer.length && (n = in.read(buffer, filled, buffer.length - filled)) > 0;) {
            filled += n;
        }
        return filled;
    }

    private static long fileSize(TextHolder holder) throws IOException
    {
        FileConnection file = openFile(holder);
        try {
            return file.fileSize();
        } finally {
            file.close();
        }
    }

    private static FileConnection openFile(TextHolder holder) throws IOException
    {
        String path = holder.value.substring("[att]".length(), holder.value.indexOf("[/att]"));
        return (FileConnection) Connector.open("file:///" + path, Connector.READ);
    }
}
