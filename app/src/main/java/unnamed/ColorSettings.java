package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ColorSettings extends Persistable {
    // Color mode
    public int colorMode;

    public int lastIndex;

    public ColorSettings() {
        colorMode = 1;
        lastIndex = -1;
    }

    public ColorSettings(byte[] data) {
        load(data);
        lastIndex = -1;
    }

    public final int getBitDepth() {
        int result = 0;
        switch (colorMode) {
            case 0:
                result = 8;
                break;
            case 2:
                result = 16;
                break;
            default:
                break;
        }
        return result;
    }

    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(colorMode);
    }

    public final void readFrom(DataInputStream stream) throws IOException {
        colorMode = stream.readInt();
    }
}
