package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that is stored as one RMS record.
 */
public abstract class Persistable
{
    /**
     * readFrom must read fields in exactly the order writeTo writes them, because the record
     * stores no field names.
     */
    public abstract void writeTo(DataOutputStream out) throws IOException;

    public abstract void readFrom(DataInputStream in) throws IOException;

    /**
     * Reads this object's fields from a record.
     *
     * @param data the record's bytes
     */
    public final void load(byte[] data)
    {
        // Fields read before an IOException keep their new values. A null array is not caught
        // here.
        try {
            readFrom(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            // a damaged record leaves the defaults
        }
    }

    /**
     * Writes this object's fields into a record.
     *
     * @return the record's bytes
     */
    public final byte[] toBytes()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeTo(new DataOutputStream(bytes));
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return bytes.toByteArray();
    }
}
