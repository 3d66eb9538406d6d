package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Community extends PersistentRecord {
   public Community(String name, TextNode endpoint) {
      super(name, new Vector());
      this.entries.addElement(endpoint);
   }

   public Community(byte[] data) {
      super("", new Vector());
      this.load(data);
   }

   public final TextNode getEndpoint() {
      return (TextNode)this.entries.elementAt(0);
   }

   public final void setEndpoint(TextNode account) {
      if (this.entries.size() == 0) {
         this.entries.addElement(account);
      } else {
         this.entries.setElementAt(account, 0);
      }

   }

   public final void writeTo(DataOutputStream out) throws IOException {
      out.writeUTF(this.name);
      TextNode account = this.getEndpoint();
      out.writeUTF(account.text);
      String type;
      out.writeUTF(type = account.note);
      if (type.equals("http")) {
         out.writeUTF(((BlogEndpoint)account).url);
         out.writeUTF(((BlogEndpoint)account).path);
      }

   }

   public final void readFrom(DataInputStream in) throws IOException {
      this.name = in.readUTF();
      String text = in.readUTF();
      String type;
      if ((type = in.readUTF()).equals("http")) {
         String url = in.readUTF();
         String path = in.readUTF();
         this.setEndpoint(new BlogEndpoint(text, url, path));
      }

   }
}
