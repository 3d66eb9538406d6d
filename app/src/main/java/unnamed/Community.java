/*
 * Persists a named community holding one endpoint, kept as element 0 of the inherited entry list,
 * and serializes it as a sequence of UTF strings.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Community extends PersistentRecord {
   public Community(String name, Endpoint endpoint) {
      super(name, new Vector());
      this.entries.addElement(endpoint);
   }

   /**
    * Starts with an empty name and list, then fills both from the serialized bytes through the
    * inherited load.
    */
   public Community(byte[] data) {
      super("", new Vector());
      this.load(data);
   }

   /**
    * Throws if no endpoint has been set, because element 0 of an empty list does not exist.
    */
   public final Endpoint getEndpoint() {
      return (Endpoint)this.entries.elementAt(0);
   }

   public final void setEndpoint(Endpoint endpoint) {
      if (this.entries.size() == 0) {
         this.entries.addElement(endpoint);
      } else {
         this.entries.setElementAt(endpoint, 0);
      }

   }

   /**
    * The layout is name, endpoint text and endpoint type, then url and path only when the type is
    * "http". readFrom reads fields in the same order.
    */
   public final void writeTo(DataOutputStream out) throws IOException {
      out.writeUTF(this.name);
      Endpoint endpoint = this.getEndpoint();
      out.writeUTF(endpoint.text);
      String type;
      out.writeUTF(type = endpoint.note);
      if (type.equals("http")) {
         out.writeUTF(((BlogEndpoint)endpoint).url);
         out.writeUTF(((BlogEndpoint)endpoint).path);
      }

   }

   public final void readFrom(DataInputStream in) throws IOException {
      this.name = in.readUTF();
      String text = in.readUTF();
      String type;
      // For any other type nothing more is read and no endpoint is set.
      if ((type = in.readUTF()).equals("http")) {
         String url = in.readUTF();
         String path = in.readUTF();
         this.setEndpoint(new BlogEndpoint(text, url, path));
      }

   }
}
