/*
 * Abstract collection whose toString walks its own cursor to build bracketed, comma-separated
 * text, for example "[a, b]", or "[]" when empty.
 */
package unnamed;

public abstract class ObjectCollection {
   public abstract Cursor iterator();

   public abstract int size();

   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("[");
      Cursor cursor = this.iterator();
      boolean hasMore = cursor.hasNext();

      Object element;
      while(hasMore) {
         // An element that is the collection itself prints as a marker instead of calling toString
         // on itself again.
         buffer.append((element = cursor.next()) == this ? "(this Collection)" : String.valueOf(element));
         if (hasMore = cursor.hasNext()) {
            buffer.append(", ");
         }
      }

      buffer.append("]");
      return buffer.toString();
   }
}
