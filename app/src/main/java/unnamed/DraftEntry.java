/*
 * Holds one entry with its optional category and attachment, and turns it into one RMS record
 * through Persistable's writeTo and readFrom. readFrom must read fields in the exact order writeTo
 * writes them. accountId and status come first because EntryFilter reads those two ints from the
 * head of each record.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A blog entry kept on the phone: 1 published, 2 unpublished.
 */
public final class DraftEntry extends Persistable
{
    /** RMS record id, -1 until saved */
    public int recordId = -1;

    /** record id of the account the entry belongs to */
    public int accountId;

    public String title;
    public String text;
    public NamePair category = null;
    public Attachment attachment = null;

    /** 0: media after the text, 1: media first */
    public int alignment = 0;

    public int status = 0;

    public DraftEntry(int accountId, String title, String text)
    {
        this.accountId = accountId;
        this.title = title;
        this.text = text;
    }

    /**
     * recordId is not part of the record, so it stays -1 here. If the data is damaged, load keeps
     * whatever fields were read before the failure.
     */
    public DraftEntry(byte[] data)
    {
        load(data);
    }

    public final void writeTo(DataOutputStream out) throws IOException
    {
        out.writeInt(accountId);
        out.writeInt(status);
        out.writeUTF(title);
        out.writeUTF(text);
        // A boolean flag comes before each optional part, so a null category or attachment
        // survives the round trip: readFrom leaves the field null when the flag is false.
        out.writeBoolean(null != category);
        if (null != category) {
            out.writeUTF(category.key);
            out.writeUTF(category.value);
        }
        out.writeBoolean(null != attachment);
        if (null != attachment) {
            out.writeUTF(attachment.path);
            out.writeUTF(attachment.url);
        }
        out.writeInt(alignment);
    }

    public final void readFrom(DataInputStream in) throws IOException
    {
        accountId = in.readInt();
        status = in.readInt();
        title = in.readUTF();
        text = in.readUTF();
        if (in.readBoolean()) {
            category = new NamePair(in.readUTF(), in.readUTF());
        }
        if (in.readBoolean()) {
            // Only path and url are stored, so rebuilding the Attachment checks the file again:
            // found, size and type reflect the file now on the phone.
            attachment = new Attachment(in.readUTF());
            attachment.url = in.readUTF();
        }
        alignment = in.readInt();
    }
}
