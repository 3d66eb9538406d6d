package unnamed;

/**
 * marker interface extending Cursor
 */
public interface ApiCallback
	extends Cursor {
	
}
