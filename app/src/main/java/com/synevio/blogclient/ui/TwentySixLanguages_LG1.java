/*
 * Provides a StringTable with two fixed tables for eleven languages, keyed by two-letter code: one
 * gives a three-letter code, the other the language's own name. The getters return the shared
 * static arrays themselves, so caller edits affect every instance.
 */
package com.synevio.blogclient.ui;

import unnamed.StringTable;

public class TwentySixLanguages_LG1 extends StringTable
{
    private static final String[][] languageCodes = 
    {
         {"de", "ger"}, {"en", "eng"}, {"fr", "fre"}, {"es", "spa"}, {"pt", "por"}, 
         {"it", "ita"}, {"el", "gre"}, {"tr", "tur"}, {"ar", "ara"}, {"nl", "dut"},
         {"sv", "swe"}
    };

    /**
     * Row order differs from languageCodes, so rows must be matched by their first element, not by
     * index.
     */
    private static final String[][] languageNames =
    {
        {"en", "English"}, {"de", "Deutsch"}, {"fr", "Fran\u00e7ais"}, {"es", "Espa\u00f1ol"},
        {"pt", "Portugu\u00eas"}, {"it", "Italiano"}, {"el", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac"}, 
        {"tr", "T\u00fcrk\u00e7e"}, {"ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"}, {"nl", "Nederlands"}, 
        {"sv", "Svenska"}
    };

    public final String[][] getLanguageCodes()
    {
        return languageCodes;
    }

    public final String[][] getLanguageNames()
    {
        return languageNames;
    }

}
