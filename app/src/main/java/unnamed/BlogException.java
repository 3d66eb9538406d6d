/*
 * Unchecked exception with an optional message and no other state.
 */
package unnamed;

public final class BlogException extends RuntimeException {
   public BlogException() {
   }

   public BlogException(String message) {
      super(message);
   }
}
