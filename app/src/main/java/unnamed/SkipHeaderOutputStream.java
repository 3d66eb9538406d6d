/*
 * Forwards bytes to a wrapped DataOutputStream but drops the first two written since construction
 * or the last reset; e.g. writing 7, 8, 9 passes on only 9.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SkipHeaderOutputStream extends OutputStream {

  private int skipped = 0;
  private DataOutputStream out = null;

  public SkipHeaderOutputStream(DataOutputStream out) {
    this.out = out;
  }

  public final void reset() {
    this.skipped = 0;
  }

  // the first two bytes written are dropped
  public final void write(int b) throws IOException {
    // Bytes still being skipped are counted even after close; later bytes throw once out is null.
    if (this.skipped < 2) ++this.skipped; else if (null != this.out) this.out.write(b); else throw new IOException("Stream closed");
  }

  public final void flush() throws IOException {
    if (null != this.out) this.out.flush();
  }

  public final void close() throws IOException {
    if (null != this.out) {
      this.out.close();
      this.out = null;
    }
  }
}
