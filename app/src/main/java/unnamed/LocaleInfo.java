/*
 * Splits a locale string such as "en-US" into lower-case language, country and variant parts, and
 * holds the device locale read once from the microedition.locale property at class load.
 */
package unnamed;

public final class LocaleInfo {
   public static LocaleInfo systemLocale;
   public String language;
   public String country;
   public String variant;

   static {
      systemLocale = new LocaleInfo(System.getProperty("microedition.locale"));
   }

   public LocaleInfo(String locale) {
      this.language = this.country = this.variant = null;
      String lower;
      // Null input leaves all three parts null, and "en" sets only the language. "EN-us-Foo-Bar"
      // gives "en", "us" and variant "foo-bar", because only the first two dashes split.
      if (locale != null && (lower = locale.toLowerCase()) != null) {
         int dash;
         if ((dash = lower.indexOf('-')) >= 0) {
            this.language = lower.substring(0, dash);
            String rest;
            if ((dash = (rest = lower.substring(dash + 1)).indexOf('-')) >= 0) {
               this.country = rest.substring(0, dash);
               this.variant = rest.substring(dash + 1);
            } else {
               this.country = rest;
            }
         } else {
            this.language = lower;
         }
      }

   }

   public static final LocaleInfo getSystemLocale() {
      return systemLocale;
   }
}
