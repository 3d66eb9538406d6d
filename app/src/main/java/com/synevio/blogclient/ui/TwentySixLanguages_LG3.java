/*
 * Supplies one fixed set of six language rows to the StringTable base class: the code table maps
 * each two-letter code to a three-letter resource id, and the name table maps the same code to a
 * display name.
 */
package com.synevio.blogclient.ui;

import unnamed.StringTable;

public class TwentySixLanguages_LG3 extends StringTable {
   private static final String[][] languageCodes = {new String[]{"en", "eng"}, new String[]{"ru", "rus"}, new String[]{"pl", "pol"}, new String[]{"lv", "lav"}, new String[]{"de", "ger"}, new String[]{"tr", "tur"}};
   private static final String[][] languageNames = {new String[]{"en", "English"}, new String[]{"ru", "\u0420\u0443cc\u043a\u0438\u0439"}, new String[]{"pl", "Polski"}, new String[]{"lv", "Latvie\u0161u"}, new String[]{"de", "Deutsch"}, new String[]{"tr", "T\ufffdrk\ufffde"}};

   /**
    * Returns the static array itself, so a caller that writes into it changes it for every
    * instance.
    */
   public final String[][] getLanguageCodes() {
      return languageCodes;
   }

   public final String[][] getLanguageNames() {
      return languageNames;
   }
}
