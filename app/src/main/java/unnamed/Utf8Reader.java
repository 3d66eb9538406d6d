package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * This class reads UTF-8.
 */
public final class Utf8Reader extends Reader {

    /**
     * Set to null by close, after which ensureOpen throws.
     */
    public InputStream input;
    public byte[] buffer;
    public int bufferPos = 0;
    public int bufferLen = 0;

    /* when we decode a 4-byte character, we output two characters, so we have to
     * store this char, and return it the next time.
     */
    public int pendingCount = 0;
    public char pendingChar = 0;
    /* a high surrogate pushed back ahead of its pending low one by readLine */
    public char pendingHigh = 0;

    /**
     * Creates a new input stream reader
     * @param input input stream to read from
     * @param bufferSize size of the internal byte buffer
     */
    public Utf8Reader(InputStream input, int bufferSize)
	{
		super();
		this.input = input;
        this.buffer = new byte[bufferSize];
	}

	public final void ensureOpen() throws IOException
	{
		if(input == null) {
			throw new IOException("Stream closed");
        }
	}

	private final int readByte() throws IOException {
		// return buffered byte if available
		if(bufferPos < bufferLen) {
            // Masking maps the signed byte to 0..255, so only end of stream is negative.
            return buffer[bufferPos++] & 255;
        }

		// refill the buffer
		bufferPos = 0;
		// Anything but a positive count is taken as end of stream.
		bufferLen = input.read(buffer);

		if(bufferLen > 0) {
            return buffer[bufferPos++] & 255;
        }
		// end of stream
		bufferLen = 0;

		return (-1);
    }

    public final void fail() throws IOException {
        throw new IOException();
    }

	/**
	 * Returns one UTF-16 unit, or -1 at end of stream. Pending units come first: with pendingCount
	 * 2, pendingHigh and then pendingChar; with 1, only pendingChar.
	 */
	private final int readChar() throws IOException {
        if (pendingCount > 0) {
            return (--pendingCount > 0) ? pendingHigh : pendingChar;
        }

		// read byte code
		int code = this.readByte();

		// verify EOF
		if(code < 0) {
            return code;
        }

		// single byte (7 bit) character
		if(0 == (code & 128)) {
            return (char) code;
        }

		// now process multi-byte UTF-8 chars
        switch (code >> 4) {
            default:
                // illegal lead byte
                throw new IOException();

            case 15:
                // 4 bytes
                int c2 = this.readByte();
                // fail on end of stream
                if(c2 < 0)
                    fail();
                int c3 = this.readByte();
                if(c3 < 0)
                    fail();
                int c4 = this.readByte();
                if(c4 < 0)
                    fail();

                // Every continuation byte must have the form 10xxxxxx.
                if((c2 & 192) != 128 || (c3 & 192) != 128 || (c4 & 192) != 128)
                    fail();
            
                int cp = (code & 0x07) << 18 | (c2 & 0x3F) << 12 | (c3 & 0x3F) << 6 | (c4 & 0x3F);
                // Split into a surrogate pair. For U+1F600, cp-0x10000 is 0xF600, giving low
                // 0xDE00 here and high 0xD83D below.
                int s = (cp-0x10000)%1024+0xDC00;
            
                /* we have to return 2 chars from the 4 bytes we just read. We return the first char,
                 * and store the second char in the pending area.
                 */
                pendingChar = (char)s;
                // The high unit is returned now and the low one on the next call.
                pendingCount = 1;
                
                s = (cp-0x10000)/1024+0xD800;
                return (char)s;
                
            case 14:
                // 3 bytes
                c2 = this.readByte();

                // fail on end of stream
                if(c2 < 0) fail();

                // got second byte
                c3 = this.readByte();

                if(c3 < 0) fail();

                if((c2 & 192) != 128 || (c3 & 192) != 128)
                    fail();

                return (char)((code & 15) << 12 | (c2 & 63) << 6 | (c3 & 63));
            
            case 13:
            case 12:
                c2 = this.readByte();

                if(c2 < 0) fail();

                // verify second byte range, and mask
                if((c2 & 192) != 128) fail();

                // return two byte UTF-8
                return (char)((code & 31) << 6 |(c2 & 63));
        }
    }

    /**
     * Returns the next character in the stream or -1 if end of stream reached
     * @return character read
     * @exception IOException received from input stream
     */
    public final int read() throws IOException {
        synchronized(lock) {
            int c = this.readChar();
            return c;
        }
    }
    
    /**
     * Reads characters into an array.
     * @param cbuf destination array of characters
     * @param off offset at which to start storing characters
     * @param len maximum number of characters to read
     * @return int number of characters read or -1 if end of stream reached
     */
    public final int read(char[] cbuf, int off, int len) throws IOException {

        // off+len < 0 catches an int overflow of the sum.
        if(len < 0 || off < 0 || cbuf.length < off || off+len < 0 || cbuf.length < off+len) {
            throw new IndexOutOfBoundsException();
        }

        int read = 0;

        synchronized(lock) {
            ensureOpen();

			// A zero length returns 0 even at end of stream, never -1.
			if(len == 0){
                return 0;
			}

            int c = 0;
            while(len > 0 && (c = this.readChar()) >= 0) {
				cbuf[off++] = (char)c;
	            read ++;
            	len --;
            }
        }

        // -1 comes back only when len was positive and nothing could be read.
        if(read == 0) return -1;
        return read;
    }

    /**
     * Reads a line of text. A line ends with "\n" or "\r" or "\r\n".
     * @return String containing line read or null if end of stream reached
     * @exception IOException received from input stream 
     */
    public final String readLine() throws IOException {
	    StringBuffer sb = null;

	    synchronized(lock) {
	        ensureOpen();

			while(true) {
                int c = this.readChar();

				if(c < 0) {
                    return sb == null ? null : sb.toString();

                } else if(c == '\n') {
                    break;

                } else if(c != '\r') {
		            if(sb == null) sb = new StringBuffer(80);
			        sb.append((char)c);

                } else {
                    /* got a '\r' - now look for a possible '\n' */
                    c = this.readChar();
                    // Here pendingCount > 0 means c is a high surrogate whose low unit readChar
                    // has just stored. Both are pushed back, high first.
                    if (c != '\n' && c >= 0 && pendingCount > 0) {
                        /* a high surrogate whose low one is pending - save both for later */
                        pendingHigh = (char)c;
                        pendingCount = 2;
                    } else if (c != '\n' && c >= 0) {
                        /* not a '\n' and not the end of the stream - save it for later */
                        pendingChar = (char)c;
                        pendingCount = 1;
                    }
                    break;
                }
		    }
	    }

	    if(sb == null) {
            /* we have come here because of the end of line - not because we have
             * read no data
             */
            return "";
        }

	    return sb.toString();
    }

    /**
     * Returns false if the next read is guaranteed to not return a character.
     * Returns true if data is probably available.
     */
    public final boolean ready() throws IOException {
	    synchronized(lock) {
	        ensureOpen();

            try {
                // A failing available() counts as no data, not as an error.
                return pendingCount > 0 || bufferLen > bufferPos || input.available() > 0;
            } catch(IOException e) {
                return false;
            }
	    }
    }

    /**
     * Closes the stream and releases any system resources associated with it
     */
    public final void close() throws IOException {
	    synchronized(lock) {
			// A second close does nothing.
			if(input!=null) {
				input.close();
				input = null;
                buffer = null;
            }
	    }
    }
}
