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
  private final Properties properties;
  public static final String FILE_EXTENSION;
  private static final Map bundleCache;
  // cached in place of a bundle whose resource could not be found
  private static final Object missingMarker;
  private static final String[] strings;

  protected XMLQuasiResourceBundle(InputStream paramInputStream, boolean paramBoolean)
    throws SAXNotRecognizedException, SAXNotSupportedException, SAXException, IOException
  {
    this.properties = XMLPropertiesParser.loadPropertiesFromStream(paramInputStream, paramBoolean);
  }

  public static XMLQuasiResourceBundle getBundle(String paramString, Locale paramLocale, ClassLoader paramClassLoader)
    throws MissingResourceException
  {
    XMLQuasiResourceBundle localXMLQuasiResourceBundle = getBundleOrNull(paramString, paramLocale, paramClassLoader);
    try {
      if (localXMLQuasiResourceBundle != null)
        return localXMLQuasiResourceBundle;
    }
    catch (MissingResourceException localMissingResourceException) {
      throw localMissingResourceException;
    }
    throw new MissingResourceException(XMLQuasiResourceBundle.strings[10] + paramString + XMLQuasiResourceBundle.strings[9] + paramLocale, XMLQuasiResourceBundle.class.getName(), paramString);
  }

  public static XMLQuasiResourceBundle getBundleOrNull(String paramString, Locale paramLocale, ClassLoader paramClassLoader)
  {
    CacheKey localCacheKey = new CacheKey(paramString, paramLocale, paramClassLoader);
    synchronized (bundleCache) {
      Object localObject = bundleCache.get(localCacheKey);
      if (localObject == missingMarker)
        return null;
      if (localObject != null)
        return (XMLQuasiResourceBundle)localObject;
      return loadBundle(localCacheKey, paramString, paramLocale, paramClassLoader);
    }
  }

  private static XMLQuasiResourceBundle loadBundle(CacheKey paramCacheKey, String paramString, Locale paramLocale, ClassLoader paramClassLoader)
  {
    InputStream localInputStream = null;
    try {
      localInputStream = paramCacheKey.openStream();
      if (localInputStream == null) {
        bundleCache.put(paramCacheKey, missingMarker);
        if (VM.getLocalization().supportsLocale(paramLocale))
        {
          VM.log.kernelError(XMLQuasiResourceBundle.strings[1] + paramString + XMLQuasiResourceBundle.strings[0] + XMLQuasiResourceBundle.strings[8] + paramLocale.toString() + XMLQuasiResourceBundle.strings[6] + paramClassLoader);
        }
        return null;
      }
      boolean bool = (AddonBundleUtils.isAddonModuleBundle(paramString)) || (AddonBundleUtils.isAddonSchemaBundle(paramString));
      XMLQuasiResourceBundle localXMLQuasiResourceBundle1;
      try {
        localXMLQuasiResourceBundle1 = new XMLQuasiResourceBundle(localInputStream, !bool);
      }
      catch (Exception localException) {
        throw new RuntimeException(XMLQuasiResourceBundle.strings[7] + paramString + XMLQuasiResourceBundle.strings[5] + paramLocale, localException);
      }
      bundleCache.put(paramCacheKey, localXMLQuasiResourceBundle1);
      XMLQuasiResourceBundle localXMLQuasiResourceBundle2 = localXMLQuasiResourceBundle1;
      return localXMLQuasiResourceBundle2;
    } finally {
      if (localInputStream != null)
        try {
          localInputStream.close();
        }
        catch (IOException localIOException) {
          VM.log.kernelWarn(XMLQuasiResourceBundle.strings[4] + paramString + XMLQuasiResourceBundle.strings[2] + paramLocale + XMLQuasiResourceBundle.strings[3] + localIOException);
        }
    }
  }

  public static void resetCache()
  {
    synchronized (bundleCache) {
      bundleCache.clear();
    }
  }

  public String getString(String paramString) {
    return getProperty(paramString);
  }

  public String getProperty(String paramString) {
    return this.properties.getProperty(paramString);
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

  static final class CacheKey
  {
    private final String bundleName;
    private final Locale locale;
    final ClassLoader loader;
    private final int hash;
    private static final String[] strings;

    private CacheKey(String paramString, Locale paramLocale, ClassLoader paramClassLoader)
    {
      if (paramString == null)
        throw new IllegalArgumentException(strings[0]);
      if (paramLocale == null)
        throw new IllegalArgumentException(strings[1]);
      if (paramClassLoader == null)
        this.loader = ClassLoadingUtils.SINGLETON.getContextClassLoader();
      else {
        this.loader = paramClassLoader;
      }
      this.bundleName = paramString;
      this.locale = paramLocale;
      this.hash = (paramString.hashCode() + this.locale.hashCode() ^ this.loader.hashCode());
    }

    @Override
    public boolean equals(Object paramObject)
    {
      if (paramObject == null)
        return false;
      if (this == paramObject)
        return true;
      if (!CacheKey.class.isInstance(paramObject))
        return false;
      CacheKey localCacheKey = (CacheKey)paramObject;
      try {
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

    private InputStream openStreamFor(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
    {
      String str = buildResourceName(paramBoolean1, paramBoolean2, paramBoolean3);
      return (InputStream)AccessController.doPrivileged(new ResourceStreamAction(this, str));
    }

    private String buildResourceName(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
    {
      try
      {
        String str1 = this.bundleName + (paramBoolean1 ? this.locale.getLanguage() : "") + (paramBoolean2 ? this.locale.getCountry() : "") + (paramBoolean3 ? this.locale.getVariant() : "");
        return str1.replace('.', '/') + strings[2];
      }
      catch (IllegalArgumentException localIllegalArgumentException) {
        throw localIllegalArgumentException;
      }
    }

    @Override
    public String toString() {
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
