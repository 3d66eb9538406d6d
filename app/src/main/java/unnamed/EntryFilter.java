package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * Accepts the entries of one account with one status.
 */
public final class EntryFilter implements RecordFilter
{
    private final int accountId;
    private final int status;

    public EntryFilter(int accountId, int status)
    {
        this.accountId = accountId;
        this.status = status;
    }

    public final boolean matches(byte[] candidate)
    {
        try {
            // a record starts with the account id and the status
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(candidate));
            // The status is read only when the account id already matches.
            return in.readInt() == accountId && in.readInt() == status;
        } catch (IOException e) {
            // A record shorter than eight bytes ends the read early and is rejected instead of
            // failing the enumeration.
            return false;
        }
    }
}
