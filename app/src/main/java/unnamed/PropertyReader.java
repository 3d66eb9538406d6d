/*
 * Localized key/value tables chained by fallback: each subclass supplies its pairs through
 * getContents, which the constructor copies into entries. load instantiates classes by name from
 * the base name down to language, country and variant, linking each to the last one found, and
 * caches the most specific under the base name; lookup serves from that cache, loading on a miss,
 * and get walks the fallback chain until a non-null value appears.
 */
package unnamed;

import java.util.Hashtable;

public abstract class PropertyReader {

  public abstract Object[][] getContents();


  public static Hashtable instances = new Hashtable();
  public PropertyReader fallback = null;
  public Hashtable entries = new Hashtable();

  public PropertyReader() {
    // getContents runs before subclass field initializers, so it must not rely on the subclass's
    // own fields; a null key or value makes Hashtable.put throw, which instantiate catches and
    // turns into a null result.
    Object[][] defaults = this.getContents();
    if (null != defaults) {
      for (int i = 0; i < defaults.length; ++i) this.put(defaults[i][0], defaults[i][1]);
    }
  }

  public final void put(Object key, Object value) {
    this.entries.put(key, value);
  }

  public static final PropertyReader instantiate(String locName, String implName, PropertyReader fallback) {
    PropertyReader result = null;
    try {
      PropertyReader instance = (PropertyReader) Class.forName(implName).newInstance();
      if (null != fallback) instance.fallback = fallback;
      // Every level registers under the same base name, so a later, more specific instance
      // replaces the earlier one in the cache.
      instances.put(locName, instance);
      result = instance;
    } catch (Exception e) {}
    return result;
  }

  /**
   * Loads the most specific class for the current language, country and variant,
   * each one falling back to the less specific one.
   */
  public static final PropertyReader load(String baseLoc) {
    PropertyReader parent = instantiate(baseLoc, baseLoc, null);
    String language = LocaleInfo.getSystemLocale().language;
    if (null != language) {
      // E.g. base Messages with locale de and country AT tries Messages_de and then
      // Messages_de_AT.
      String langLoc = baseLoc + '_' + language;
      PropertyReader langInst = instantiate(baseLoc, langLoc, parent);
      if (null != langInst) {
        parent = langInst;
      }
      String country = LocaleInfo.getSystemLocale().country;
      if (null != country && country.length() > 0) {
        String dialectLoc = langLoc + '_';
        String countryLoc = dialectLoc + country;
        PropertyReader countryInst = instantiate(baseLoc, countryLoc, parent);
        if (null != countryInst) {
          parent = countryInst;
        }
        String vendor = LocaleInfo.getSystemLocale().variant;
        if (null != vendor && vendor.length() > 0) {
          String vendorLoc = countryLoc + '_';
          PropertyReader vendorInst = instantiate(baseLoc, vendorLoc + vendor, parent);
          if (null != vendorInst) {
            parent = vendorInst;
          }
        }
      }
    }
    return parent;
  }

  public static final Object lookup(String bundleName, String key, Object _default) {
    PropertyReader resource = (PropertyReader) instances.get(bundleName);
    if (null == resource) {
      try { resource = load(bundleName); } catch (Exception e) {}
      // If no class loads, nothing is cached and the next lookup tries to load again.
      if (null == resource) return _default;
    }
    Object entry = _default;
    try { entry = resource.get(key); } catch (Throwable e) {}
    if (null == entry) entry = _default;
    return entry;
  }

  /**
   * Reads a string property
   * @param value default value
   * @return property value
   */
  public static final String lookupString(String propertiesFile, String key, String value) {
    // A non-String entry makes the cast throw ClassCastException.
    return (String) lookup(propertiesFile, key, value);
  }

  public final Object get(String key) {
    Object result = null;
    try {
      if (null != entries) result = entries.get(key);
    } catch (Throwable e) {}
    if (null == result && null != fallback) {
      return fallback.get(key);
    }
    return result;
  }
}
