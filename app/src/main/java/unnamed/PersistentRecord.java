/*
 * Lets a BlogService subclass be stored as an RMS record even though it cannot also extend
 * Persistable. Each load or toBytes call wraps this object in a new anonymous Persistable whose
 * writeTo and readFrom call back into this class's abstract methods, so the record format is
 * whatever the subclass writes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A service that is stored in RMS, such as a community the user added.
 */
public abstract class PersistentRecord extends BlogService
{
    public PersistentRecord(String name, Vector entries)
    {
        super(name, entries);
    }

    public abstract void writeTo(DataOutputStream out) throws IOException;

    public abstract void readFrom(DataInputStream in) throws IOException;

    public final void load(byte[] data)
    {
        // The adapter's load catches IOException, so a damaged record leaves the fields read so
        // far and the rest unchanged.
        record().load(data);
    }

    public final byte[] toBytes()
    {
        return record().toBytes();
    }

    /**
     * A new adapter per call holds no state of its own. All fields live in this object.
     */
    private final Persistable record()
    {
        return new Persistable() {
            public void writeTo(DataOutputStream out) throws IOException
            {
                PersistentRecord.this.writeTo(out);
            }

            public void readFrom(DataInputStream in) throws IOException
            {
                PersistentRecord.this.readFrom(in);
            }
        };
    }
}
