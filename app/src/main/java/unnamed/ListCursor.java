package unnamed;

/**
 * marker interface extending Cursor
 */
public interface ListCursor
	extends Cursor {
	
}
