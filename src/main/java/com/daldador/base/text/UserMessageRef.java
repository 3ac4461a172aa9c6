/*
 * Message whose text is looked up by key in a Java ResourceBundle, loaded per locale with an
 * optional class loader. Each lookup loads the bundle and reads the key. If the bundle or key is
 * missing, it retries once with the VM default locale and then builds a text from the key, bundle
 * name and locale. In the serverless internal test mode, load failures and missing keys throw
 * instead; otherwise missing keys are logged. getMessageText is virtual, so the default-locale
 * retry runs through a subclass's own lookup.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UserMessageRef
extends UserMessage
{
  /**
   * Base name passed to ResourceBundle.getBundle, also reported in fallback texts and in toString.
   */
  private final String bundleBaseName;
  private final String messageKey;
  /**
   * Null means ResourceBundle's default class loading is used.
   */
  private final ClassLoader classLoader;
  /**
   * Fixed text fragments, decoded once when the class initializes, used to build error and
   * fallback messages around the bundle name, key and locale.
   */
  private static final String[] encodedStrings = {
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode("")),
    decodeString(toCharArrayForDecode(""))
  };
  
  public UserMessageRef(String messageKey, Throwable throwable, String bundleBaseName, Object[] args, ClassLoader classLoader)
  {
    // Exception-carrying form; severity is ERROR.
    this(Severity.ERROR, messageKey, throwable, bundleBaseName, args, classLoader);
  }
  
  public UserMessageRef(String messageKey, Throwable throwable, String bundleBaseName, Object[] args)
  {
    this(messageKey, throwable, bundleBaseName, args, null);
  }
  
  public UserMessageRef(Severity severity, String messageKey, String bundleBaseName, Object[] args, ClassLoader classLoader)
  {
    this(severity, messageKey, null, bundleBaseName, args, classLoader);
  }
  
  public UserMessageRef(Severity severity, String messageKey, String bundleBaseName, Object[] args)
  {
    this(severity, messageKey, bundleBaseName, args, null);
  }
  
  protected UserMessageRef(Severity severity, String messageKey, Throwable throwable, String bundleBaseName, Object[] args, ClassLoader classLoader)
  {
    super(severity, args, throwable);
    this.bundleBaseName = bundleBaseName;
    this.messageKey = messageKey;
    this.classLoader = classLoader;
  }
  
  private ResourceBundle loadBundle(Locale locale)
  {
    // Stays null when loading fails outside the test mode, and callers treat null as a missing
    // bundle.
    ResourceBundle bundle = null;
    try
    {
      if (this.classLoader == null) {
        bundle = ResourceBundle.getBundle(this.bundleBaseName, locale);
      } else {
        bundle = ResourceBundle.getBundle(this.bundleBaseName, locale, this.classLoader);
      }
    }
    catch (Exception e)
    {
      // The failure text names the bundle, locale and class loader, but it is used only when the
      // test mode throws it.
      String text = encodedStrings[8] + this.bundleBaseName + encodedStrings[7] + locale.toString() + encodedStrings[9] + this.classLoader;
      if (VM.getMode().isServerless_TestInternal()) {
        throw new RuntimeException(text);
      }
    }
    return bundle;
  }
  
  private String lookupInBundle(ResourceBundle bundle, Locale locale)
    throws MissingResourceException
  {
    // With no bundle, fall back to the default locale's text.
    if (bundle == null) {
      return getDefaultLocaleMessage(locale);
    }
    try
    {
      return bundle.getString(this.messageKey);
    }
    catch (MissingResourceException e)
    {
      // A missing key is not rethrown; it goes through the logged fallback.
      return getFallbackForMissingKey(locale);
    }
  }
  
  @Override
  protected String getMessageText(Locale locale)
    throws MissingResourceException
  {
    return lookupInBundle(loadBundle(locale), locale);
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    ResourceBundle bundle = loadBundle(locale);
    try
    {
      // Unlike getMessageText, a bundle that cannot be loaded yields null here, with no
      // default-locale retry.
      if (bundle == null) {
        return null;
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return lookupInBundle(bundle, locale);
  }
  
  protected final String getDefaultLocaleMessage(Locale locale)
    throws MissingResourceException
  {
    Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    try
    {
      // Retrying with the default locale ends the recursion, because the next failure lands in the
      // branch below. Example: with default en, a missing fr bundle retries en; if en is missing
      // too, the returned text names the bundle and the locale en.
      if (!defaultLocale.equals(locale)) {
        return getMessageText(defaultLocale);
      }
    }
    catch (MissingResourceException e)
    {
      throw e;
    }
    return encodedStrings[0] + this.bundleBaseName + encodedStrings[1] + locale.toString() + "";
  }
  
  protected final String getFallbackForMissingKey(Locale locale)
  {
    // Built before the checks, so the same text is the one thrown or logged.
    String text = encodedStrings[4] + getMessageKey() + encodedStrings[5] + this.bundleBaseName + encodedStrings[3] + locale.toString() + "";
    try
    {
      // The test mode turns a missing key into a RuntimeException.
      if (VM.getMode().isServerless_TestInternal()) {
        throw new RuntimeException(text);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    try
    {
      // Development mode reports an error, otherwise only a warning
      if (VM.properties.isDevelopmentMode())
      {
        VM.log.kernelError(text);
        // With UserMessage.enabled set, development mode logs a warning as well as the error.
        if (UserMessage.enabled) {
          VM.log.kernelWarn(text);
        }
      }
      else
      {
        VM.log.kernelWarn(text);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    try
    {
      // Example: a key missing in fr with default en logs once, then en is tried; if the key is
      // missing there too, a second message is logged and the key-based text below is returned.
      if (!defaultLocale.equals(locale)) {
        return getMessageText(defaultLocale);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    // Final fallback text, built around the key alone.
    return encodedStrings[2] + getMessageKey() + encodedStrings[6];
  }
  
  @Override
  public final String getInternalId()
  {
    // The message key doubles as the internal id.
    return this.messageKey;
  }
  
  public final String getBundleBaseName()
  {
    return this.bundleBaseName;
  }
  
  public final ClassLoader getClassLoader()
  {
    return this.classLoader;
  }
  
  public final String getMessageKey()
  {
    return this.messageKey;
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    // Keeps severity, key, exception, bundle and class loader; only args change.
    return new UserMessageRef(getSeverity(), this.messageKey, getThrowable(), this.bundleBaseName, args, this.classLoader);
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(formatSeverityForLog()).appendItem(this.bundleBaseName).appendItem(this.messageKey).finish();
  }
  
  // XORs each character with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 12;
        break;
      case 2:
        key = 35;
        break;
      case 3:
        key = 118;
        break;
      default:
        key = 73;
        break;
      }
      // Works in place, so the caller's array is overwritten.
      chars[i] = ((char)(chars[i] ^ key));
    }
    // Interned so equal decoded texts share one String instance.
    return new String(chars).intern();
  }
  
  private static char[] toCharArrayForDecode(String text)
  {
    // Strings of two or more characters come back as their char array unchanged.
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x49));
    }
    return chars;
  }
}
