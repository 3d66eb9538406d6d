/*
 * Unchecked exception type carrying only an optional message string.
 */
package unnamed;

public final class BlogRuntimeException extends RuntimeException {
   public BlogRuntimeException() {
   }

   public BlogRuntimeException(String message) {
      super(message);
   }
}
