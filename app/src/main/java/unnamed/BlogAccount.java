package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class BlogAccount extends PersistentRecord {
   public BlogAccount(String name, TextNode account) {
      super(name, new Vector());
      this.entries.addElement(account);
   }

   public BlogAccount(byte[] data) {
      super("", new Vector());
      this.load(data);
   }

   public final TextNode getAccount() {
      return (TextNode)this.entries.elementAt(0);
   }

   public final void setAccount(TextNode account) {
      if (this.entries.size() == 0) {
         this.entries.addElement(account);
      } else {
         this.entries.setElementAt(account, 0);
      }

   }

   public final void writeTo(DataOutputStream out) throws IOException {
      out.writeUTF(this.name);
      TextNode account = this.getAccount();
      out.writeUTF(account.text);
      String type;
      out.writeUTF(type = account.note);
      if (type.equals("http")) {
         out.writeUTF(((BlogEndpoint)account).url);
         out.writeUTF(((BlogEndpoint)account).username);
      }

   }

   public final void readFrom(DataInputStream in) throws IOException {
      this.name = in.readUTF();
      String text = in.readUTF();
      String type;
      if ((type = in.readUTF()).equals("http")) {
         String url = in.readUTF();
         String username = in.readUTF();
         this.setAccount(new BlogEndpoint(text, url, username));
      }

   }
}
