/*
 * Variant of the bundle-based message that reads its keys from an XML quasi-bundle instead of a
 * Java ResourceBundle, while reusing the parent's default-locale and missing-key fallbacks. With
 * noFallback set, a missing key yields null instead of going through the logged fallback. Because
 * getMessageText is overridden, the parent's default-locale retry also reads the XML bundle.
 */
package com.daldador.base.text;

import com.daldador.base.misc.XMLQuasiResourceBundle;

import java.util.Locale;

public final class UserMessageRefXML
extends UserMessageRef
{
  /**
   * When true, a missing key returns null rather than going through getFallbackForMissingKey; a
   * missing bundle still falls back to the default locale.
   */
  private final boolean noFallback;
  
  public UserMessageRefXML(Severity severity, String messageKey, String bundleBaseName, Object[] args, ClassLoader classLoader, boolean noFallback)
  {
    super(severity, messageKey, bundleBaseName, args, classLoader);
    this.noFallback = noFallback;
  }
  
  public UserMessageRefXML(Severity severity, String messageKey, String bundleBaseName, Object[] args, ClassLoader classLoader)
  {
    super(severity, messageKey, bundleBaseName, args, classLoader);
    this.noFallback = false;
  }
  
  public UserMessageRefXML(Severity severity, String messageKey, String bundleBaseName, Object[] args)
  {
    super(severity, messageKey, bundleBaseName, args);
    this.noFallback = false;
  }
  
  public UserMessageRefXML(String messageKey, Throwable throwable, String bundleBaseName, Object[] args, ClassLoader classLoader)
  {
    super(messageKey, throwable, bundleBaseName, args, classLoader);
    this.noFallback = false;
  }
  
  /**
   * Full form used by copyWithArguments, so that noFallback and the exception carry over to the
   * copy.
   */
  private UserMessageRefXML(Severity severity, String messageKey, Throwable throwable, String bundleBaseName, Object[] args, ClassLoader classLoader, boolean noFallback)
  {
    super(severity, messageKey, throwable, bundleBaseName, args, classLoader);
    this.noFallback = noFallback;
  }
  
  private XMLQuasiResourceBundle loadXmlBundle(Locale locale)
  {
    ClassLoader classLoader = getClassLoader();
    if (classLoader == null) {
      // Without a configured loader, the loader of this class is used.
      classLoader = getClass().getClassLoader();
    }
    return XMLQuasiResourceBundle.getBundleOrNull(getBundleBaseName(), locale, classLoader);
  }
  
  @Override
  protected String getMessageText(Locale locale)
  {
    return lookupInBundle(loadXmlBundle(locale), locale);
  }
  
  /**
   * Private, so it does not override the parent's ResourceBundle lookup; only this class's own
   * overrides call it.
   */
  private String lookupInBundle(XMLQuasiResourceBundle bundle, Locale locale)
  {
    if (bundle == null) {
      return getDefaultLocaleMessage(locale);
    }
    String property = bundle.getProperty(getMessageKey());
    // A missing key returns null when noFallback is set; otherwise the parent logs it and retries
    // the default locale.
    if ((property == null) && (!this.noFallback)) {
      return getFallbackForMissingKey(locale);
    }
    return property;
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    XMLQuasiResourceBundle bundle = loadXmlBundle(locale);
    // An unavailable bundle yields null here, while getMessageText falls back to the default
    // locale.
    if (bundle == null) {
      return null;
    }
    return lookupInBundle(bundle, locale);
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    return new UserMessageRefXML(getSeverity(), getMessageKey(), getThrowable(), getBundleBaseName(), args, getClassLoader(), this.noFallback);
  }
}
