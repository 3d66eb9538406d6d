/*
 * Part of the stand-ins for the phone's devices: reads and writes whole files
 * on the phone's drives through JSR-75 ("file:///0:/Pictures/a.jpg").
 */
package phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class Drives
{
    public static byte[] read(String url) throws IOException
    {
        FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
        try {
            if (!file.exists()) {
                throw new IOException("no file " + url);
            }
            InputStream in = file.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            file.close();
        }
    }

    public static void write(String url, byte[] data) throws IOException
    {
        FileConnection file = (FileConnection) Connector.open(url, Connector.READ_WRITE);
        try {
            if (!file.exists()) {
                file.create();
            }
            OutputStream out = file.openOutputStream();
            out.write(data);
            out.close();
        } finally {
            file.close();
        }
    }
}
