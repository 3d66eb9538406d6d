/*
 * Picks a language table class at run time from the MIDlet-Version property, then answers three
 * questions from it: which names to show, which row matches the phone's locale, and which resource
 * file fits a chosen display name. The other methods depend on the constructor succeeding; if
 * loading fails, both arrays stay null and each method that reads languageNames throws
 * NullPointerException.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Hashtable;

public final class LanguageTable {
    private String[][] languageCodes = null;
    private String[][] languageNames = null;
    private Hashtable translations = new Hashtable();

    public LanguageTable() {
        try {
            String version = BlogClientMIDlet.getInstance().getAppProperty("MIDlet-Version");
            int i = version.indexOf("LG");
            // A version of "1.2LG3" yields "LG3" and loads TwentySixLanguages_LG3, while a version
            // without "LG" falls back to the LG1 class. Everything from "LG" to the end is used,
            // so any text after it becomes part of the class name.
            String languageCode = i != -1 ? version.substring(i) : "LG1";
            StringTable stringTable = (StringTable) Class.forName(new StringBuffer().append("com.synevio.blogclient.ui.TwentySixLanguages_").append(languageCode).toString()).newInstance();
            this.languageCodes = stringTable.getLanguageCodes();
            this.languageNames = stringTable.getLanguageNames();
            for (int i2 = 0; i2 < this.languageCodes.length; i2++) {
                // Maps each two-letter code to its resource id, for example "de" to "ger"; if a
                // code repeats, the last id wins.
                this.translations.put(this.languageCodes[i2][0], this.languageCodes[i2][1]);
            }
        } catch (Exception e) {
            // the language tables stay unset
        }
    }

    public final String[] getDisplayNames() {
        String[] displayNames = new String[this.languageNames.length];
        for (int i = 0; i < displayNames.length; i++) {
            displayNames[i] = this.languageNames[i][1];
        }
        return displayNames;
    }

    public final int getSelectedIndex() {
        int selected = 0;
        int numLanguages = this.languageNames.length;
        // Matching is by prefix, so a system language that begins with a row's code selects that
        // row. No match, or a null language, leaves row 0.
        String systemLanguage = LocaleInfo.getSystemLocale().language;
        int i = 0;
        while (true) {
            if (i < numLanguages) {
                if (null != systemLanguage && systemLanguage.startsWith(this.languageNames[i][0])) {
                    selected = i;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        return selected;
    }

    public final String getResourceFile(String language) {
        String lang = null;
        int numLanguages = this.languageNames.length;
        int i = 0;
        while (true) {
            if (i < numLanguages) {
                // Looks up the display name by exact match.
                if (language.equals(this.languageNames[i][1])) {
                    lang = new String(this.languageNames[i][0]);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // An unknown display name falls back to English.
        if (null == lang) {
            lang = new String("en");
        }
        String resourceId = (String) this.translations.get(lang);
        String resourceExtensions = null;
        // A code found in the name table but missing from the code table also ends up as "eng".
        if (null == resourceId) {
            resourceId = "eng";
        }
        // Choosing "Deutsch" from the LG3 table gives code "de" and id "ger", which this branch
        // turns into "ger.java." with its trailing dot; an id outside these four, such as "rus",
        // gives "rus.tixt.".
        if (resourceId.equals("eng") || resourceId.equals("ger") || resourceId.equals("dut") || resourceId.equals("fre")) {
            resourceExtensions = "java";
        } else {
            resourceExtensions = "tixt";
        }
        return new StringBuffer().append(resourceId).append(".").append(resourceExtensions).append(".").toString();
    }
}
