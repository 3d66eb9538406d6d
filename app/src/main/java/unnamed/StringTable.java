package unnamed;

/**
 * this class defines strings to be used in i18n context 
 */
public abstract class StringTable {

	/**
	 * retrieves string table content as a two-dimensional string array 
	 */
	public abstract String[][] getLanguageCodes();
	
	public abstract String[][] getLanguageNames();
}
