package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A blog account: one blog of a user at a service, stored in RMS.
 */
public final class Account extends Persistable
{
    /** RMS record id, -1 until stored */
    public int recordId = -1;

    /** name of the service or community */
    public String service = "";

    /** where media is stored: "0" phone memory, "4" memory card */
    public String storage = "0";

    /** name of the blog */
    public String name = "";

    public String blogId = "";
    public String url = "";

    /** API label of the endpoint, e.g. "MetaWeblog" */
    public String type = "";

    /** index of the endpoint in the service */
    public int index = 0;

    public String username = "";
    public String password = "";

    /** website language (20Six), empty if none */
    public String language = "";

    public String email = "";

    /** the blog's categories, NamePair elements, or <code>null</code> */
    public Vector categories = null;

    /**
     * recordId stays -1 and the other strings keep their "" defaults until set.
     */
    public Account(String blogId, String name, String url)
    {
        this.blogId = blogId;
        this.name = name;
        this.url = url;
    }

    public Account(byte[] data)
    {
        load(data);
    }

    /**
     * The write order is the record format. readFrom must read in exactly this order, and a change
     * makes stored records unreadable.
     */
    public final void writeTo(DataOutputStream out) throws IOException
    {
        out.writeInt(recordId);
        out.writeUTF(service);
        out.writeUTF(storage);
        out.writeUTF(name);
        out.writeUTF(blogId);
        out.writeUTF(url);
        out.writeUTF(type);
        out.writeInt(index);
        out.writeUTF(username);
        out.writeUTF(password);
        out.writeUTF(language);
        out.writeUTF(email);
        // -1 stands for null categories so readFrom restores null rather than an empty Vector. 0
        // means an empty list.
        int count = (null == categories) ? -1 : categories.size();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            NamePair category = (NamePair) categories.elementAt(i);
            out.writeUTF(category.key);
            out.writeUTF(category.value);
        }
    }

    public final void readFrom(DataInputStream in) throws IOException
    {
        recordId = in.readInt();
        service = in.readUTF();
        storage = in.readUTF();
        name = in.readUTF();
        blogId = in.readUTF();
        url = in.readUTF();
        type = in.readUTF();
        index = in.readInt();
        username = in.readUTF();
        password = in.readUTF();
        language = in.readUTF();
        email = in.readUTF();
        int count = in.readInt();
        // For a negative count the loop body never runs, so a null Vector is never dereferenced.
        categories = (count < 0) ? null : new Vector();
        for (int i = 0; i < count; i++) {
            categories.addElement(new NamePair(in.readUTF(), in.readUTF()));
        }
    }
}
