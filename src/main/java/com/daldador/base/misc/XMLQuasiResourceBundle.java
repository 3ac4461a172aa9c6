/*
 * Loads locale-specific properties from XML resources found through a class loader and caches them
 * in one static map shared by all callers. A lookup builds a CacheKey from the bundle name, locale
 * and loader. While holding the map's lock, it returns a cached bundle, returns null for a cached
 * miss, or loads the resource by trying names from the most to the least locale-specific. Parsed
 * bundles and misses stay cached until resetCache clears the map, while parse failures are thrown
 * and not cached.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;
import com.valbenia.addon.AddonBundleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public final class XMLQuasiResourceBundle
{
  /**
   * Parsed key/value pairs; getProperties returns this same object, so changes made through it
   * show up in later lookups on this bundle.
   */
  private final Properties properties;
  public static final String FILE_EXTENSION;
  /**
   * Maps each CacheKey to a bundle or to missingMarker; every read, write and clear happens while
   * synchronized on the map itself.
   */
  private static final Map bundleCache;
  // cached in place of a bundle whose resource could not be found
  private static final Object missingMarker;
  /**
   * Fragments used to build exception and log messages.
   */
  private static final String[] strings;

  protected XMLQuasiResourceBundle(InputStream paramInputStream, boolean collapseWhiteSpace)
    throws SAXNotRecognizedException, SAXNotSupportedException, SAXException, IOException
  {
    this.properties = XMLPropertiesParser.loadPropertiesFromStream(paramInputStream, collapseWhiteSpace);
  }

  public static XMLQuasiResourceBundle getBundle(String bundleName, Locale paramLocale, ClassLoader paramClassLoader)
    throws MissingResourceException
  {
    // Delegates to the lookup that can return null, and turns a null result, whether from a fresh
    // or a cached miss, into a MissingResourceException naming the bundle and locale.
    XMLQuasiResourceBundle localXMLQuasiResourceBundle = getBundleOrNull(bundleName, paramLocale, paramClassLoader);
    try {
      if (localXMLQuasiResourceBundle != null)
        return localXMLQuasiResourceBundle;
    }
    catch (MissingResourceException localMissingResourceException) {
      throw localMissingResourceException;
    }
    throw new MissingResourceException(XMLQuasiResourceBundle.strings[10] + bundleName + XMLQuasiResourceBundle.strings[9] + paramLocale, XMLQuasiResourceBundle.class.getName(), bundleName);
  }

  public static XMLQuasiResourceBundle getBundleOrNull(String bundleName, Locale paramLocale, ClassLoader paramClassLoader)
  {
    // The key constructor rejects a null name or locale and substitutes a context class loader for
    // a null loader.
    CacheKey localCacheKey = new CacheKey(bundleName, paramLocale, paramClassLoader);
    // Checking and loading happen under one lock, so concurrent callers wait on each other and
    // each key is read at most once until the cache is reset.
    synchronized (bundleCache) {
      Object cached = bundleCache.get(localCacheKey);
      if (cached == missingMarker)
        return null;
      if (cached != null)
        return (XMLQuasiResourceBundle)cached;
      return loadBundle(localCacheKey, bundleName, paramLocale, paramClassLoader);
    }
  }

  /**
   * Must be called while the bundleCache lock is held, since it writes the map without
   * synchronizing. Opens the stream through the fallback chain, caches either a miss or the parsed
   * bundle, and closes any stream it opened.
   */
  private static XMLQuasiResourceBundle loadBundle(CacheKey paramCacheKey, String bundleName, Locale paramLocale, ClassLoader paramClassLoader)
  {
    InputStream localInputStream = null;
    try {
      localInputStream = paramCacheKey.openStream();
      if (localInputStream == null) {
        // Caching the miss means later lookups for this key return null at once without searching
        // the resources again.
        bundleCache.put(paramCacheKey, missingMarker);
        // Misses are logged as errors only for locales the VM localization supports; misses for
        // other locales stay silent.
        if (VM.getLocalization().supportsLocale(paramLocale))
        {
          VM.log.kernelError(XMLQuasiResourceBundle.strings[1] + bundleName + XMLQuasiResourceBundle.strings[0] + XMLQuasiResourceBundle.strings[8] + paramLocale.toString() + XMLQuasiResourceBundle.strings[6] + paramClassLoader);
        }
        return null;
      }
      // Addon module and schema bundles keep their whitespace; all other bundles are parsed with
      // whitespace collapsing on.
      boolean addonBundle = (AddonBundleUtils.isAddonModuleBundle(bundleName)) || (AddonBundleUtils.isAddonSchemaBundle(bundleName));
      XMLQuasiResourceBundle bundle;
      try {
        bundle = new XMLQuasiResourceBundle(localInputStream, !addonBundle);
      }
      catch (Exception localException) {
        // The failure is wrapped and rethrown without touching the cache, so the next lookup for
        // this key tries to load it again.
        throw new RuntimeException(XMLQuasiResourceBundle.strings[7] + bundleName + XMLQuasiResourceBundle.strings[5] + paramLocale, localException);
      }
      bundleCache.put(paramCacheKey, bundle);
      return bundle;
    } finally {
      // Runs on success, on a miss and on failure alike; a failure to close is caught and logged,
      // not propagated.
      if (localInputStream != null)
        try {
          localInputStream.close();
        }
        catch (IOException localIOException) {
          VM.log.kernelWarn(XMLQuasiResourceBundle.strings[4] + bundleName + XMLQuasiResourceBundle.strings[2] + paramLocale + XMLQuasiResourceBundle.strings[3] + localIOException);
        }
    }
  }

  public static void resetCache()
  {
    synchronized (bundleCache) {
      // Drops cached bundles and cached misses alike, so resources added since then are found on
      // the next lookup.
      bundleCache.clear();
    }
  }

  public String getString(String key) {
    // Returns null for an absent key, because it delegates to Properties.getProperty.
    return getProperty(key);
  }

  public String getProperty(String key) {
    return this.properties.getProperty(key);
  }

  public Enumeration keys() {
    return this.properties.keys();
  }

  public Properties getProperties() {
    return this.properties;
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 'u');
    return arrayOfChar;
  }

  private static String decrypt(char[] paramArrayOfChar) {
    for (int i = 0; i < paramArrayOfChar.length; i++) {
      switch (i % 5) {
      case 0:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'X');
        break;
      case 1:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '-');
        break;
      case 2:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '"');
        break;
      case 3:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '%');
        break;
      case 4:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'u');
      }

    }

    return new String(paramArrayOfChar).intern();
  }

  static
  {
    // Fills the message table and FILE_EXTENSION first, then creates the cache map and the miss
    // marker; all are final and are set once during class initialization.
    String[] arrayOfString = new String[11];

    FILE_EXTENSION = decrypt(toXorChars(""));
    arrayOfString[0] = decrypt(toXorChars(""));
    arrayOfString[1] = decrypt(toXorChars(""));
    arrayOfString[2] = decrypt(toXorChars(""));
    arrayOfString[3] = decrypt(toXorChars(""));
    arrayOfString[4] = decrypt(toXorChars(""));
    arrayOfString[5] = decrypt(toXorChars(""));
    arrayOfString[6] = decrypt(toXorChars(""));
    arrayOfString[7] = decrypt(toXorChars(""));
    arrayOfString[8] = decrypt(toXorChars(""));
    arrayOfString[9] = decrypt(toXorChars(""));
    arrayOfString[10] = decrypt(toXorChars(""));
    strings = arrayOfString;
    bundleCache = new HashMap();
    missingMarker = new Object();
  }

  /**
   * Immutable lookup key combining a bundle name, a locale and a resolved class loader. The loader
   * field is package-visible so that ResourceStreamAction can open resources through it.
   */
  static final class CacheKey
  {
    private final String bundleName;
    private final Locale locale;
    final ClassLoader loader;
    private final int hash;
    private static final String[] strings;

    private CacheKey(String bundleName, Locale paramLocale, ClassLoader paramClassLoader)
    {
      if (bundleName == null)
        throw new IllegalArgumentException(strings[0]);
      if (paramLocale == null)
        throw new IllegalArgumentException(strings[1]);
      // A null loader resolves to ClassLoadingUtils.getContextClassLoader at the moment the key is
      // created, so keys built under different context loaders differ.
      if (paramClassLoader == null)
        this.loader = ClassLoadingUtils.SINGLETON.getContextClassLoader();
      else {
        this.loader = paramClassLoader;
      }
      this.bundleName = bundleName;
      this.locale = paramLocale;
      // Computed once. Because + binds tighter than ^, this is (nameHash + localeHash) ^
      // loaderHash; for example, (10 + 3) ^ 5 = 13 ^ 5 = 8.
      this.hash = (bundleName.hashCode() + this.locale.hashCode() ^ this.loader.hashCode());
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == null)
        return false;
      if (this == obj)
        return true;
      if (!CacheKey.class.isInstance(obj))
        return false;
      CacheKey localCacheKey = (CacheKey)obj;
      try {
        // Keys are equal only when name, locale and loader all match; the cached hash agrees
        // because it is built from the same three fields.
        if (!this.bundleName.equals(localCacheKey.bundleName))
          return false;
        if (this.locale.equals(localCacheKey.locale))
          return this.loader.equals(localCacheKey.loader);
        return false;
      }
      catch (IllegalArgumentException localIllegalArgumentException) {
        throw localIllegalArgumentException;
      }
    }

    @Override
    public int hashCode() {
      return this.hash;
    }

    private InputStream openStream() {
      // Tries language, country and variant, then language and country, then language only, then
      // the bare name, and returns the first stream found, or null if none exists.
      InputStream localInputStream = openStreamFor(true, true, true);
      try {
        if (localInputStream != null)
          return localInputStream;
      }
      catch (IllegalArgumentException localIllegalArgumentException1) {
        throw localIllegalArgumentException1;
      }
      localInputStream = openStreamFor(true, true, false);
      try {
        if (localInputStream != null)
          return localInputStream;
      }
      catch (IllegalArgumentException localIllegalArgumentException2) {
        throw localIllegalArgumentException2;
      }
      localInputStream = openStreamFor(true, false, false);
      try {
        if (localInputStream != null)
          return localInputStream;
      }
      catch (IllegalArgumentException localIllegalArgumentException3) {
        throw localIllegalArgumentException3;
      }
      return openStreamFor(false, false, false);
    }

    private InputStream openStreamFor(boolean withLanguage, boolean withCountry, boolean withVariant)
    {
      String resourceName = buildResourceName(withLanguage, withCountry, withVariant);
      // Runs the resource lookup inside a privileged block, so it uses this code's permissions
      // instead of its callers'.
      return (InputStream)AccessController.doPrivileged(new ResourceStreamAction(this, resourceName));
    }

    private String buildResourceName(boolean withLanguage, boolean withCountry, boolean withVariant)
    {
      try
      {
        // Locale parts are appended with no separator. For example, name com.x.Msgs with locale
        // de_CH and an empty variant gives com.x.MsgsdeCH, which becomes com/x/MsgsdeCH followed
        // by the suffix in strings[2].
        String name = this.bundleName + (withLanguage ? this.locale.getLanguage() : "") + (withCountry ? this.locale.getCountry() : "") + (withVariant ? this.locale.getVariant() : "");
        return name.replace('.', '/') + strings[2];
      }
      catch (IllegalArgumentException localIllegalArgumentException) {
        throw localIllegalArgumentException;
      }
    }

    @Override
    public String toString() {
      // Shows, through OToString, the most specific resource name this key tries first, followed
      // by the hash code.
      return new OToString(this).appendItem(buildResourceName(true, true, true)).finishWithHashCode();
    }

    private static char[] toXorChars(String paramString) {
      char[] arrayOfChar = paramString.toCharArray();
      if (arrayOfChar.length < 2)
        arrayOfChar[0] = (char)(arrayOfChar[0] ^ 'Z');
      return arrayOfChar;
    }

    private static String decrypt(char[] paramArrayOfChar) {
      for (int i = 0; i < paramArrayOfChar.length; i++) {
        switch (i % 5) {
        case 0:
          paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'Q');
          break;
        case 1:
          paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '5');
          break;
        case 2:
          paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '}');
          break;
        case 3:
          paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'Z');
          break;
        case 4:
          paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'Z');
        }

      }

      return new String(paramArrayOfChar).intern();
    }

    static
    {
      String[] arrayOfString = new String[3];

      arrayOfString[0] = decrypt(toXorChars(""));
      arrayOfString[1] = decrypt(toXorChars(""));
      arrayOfString[2] = decrypt(toXorChars(""));
      strings = arrayOfString;
    }
  }
}
