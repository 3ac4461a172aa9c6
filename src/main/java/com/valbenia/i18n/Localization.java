/*
 * Keeps a read-only list of supported locales plus a default locale, built either from the two
 * built-in locales or from caller values. Both factories go through the private constructor, which
 * validates the list and chooses the default. toConfigurationsPrinter reports the list and the
 * default as two configuration items.
 */
package com.valbenia.i18n;

import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot._ProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Supported locales together with a default locale.
 */
public final class Localization
{
  private static final Locale englishLocale;
  
  static
  {
    Locale locale = new Locale(decodeString(decodeChars("")), decodeString(decodeChars("")));
    englishLocale = locale;
  }
  
  private static final Locale frenchLocale;
  
  static
  {
    Locale locale = new Locale(decodeString(decodeChars("")), decodeString(decodeChars("")));
    frenchLocale = locale;
  }
  
  /**
   * Must stay below the englishLocale block: static initializers run in textual order, so moving
   * this line above it would copy a null.
   */
  private static final Locale logLocale = englishLocale;
  /**
   * Index 0 is the constructor's rejection message; index 1 is the separator placed between
   * locales in toConfigurationsPrinter.
   */
  private static final String[] messages = {
      decodeString(decodeChars("")), decodeString(decodeChars("")) };
  private final Locale defaultLocale;
  private final List         locales;
  
  /**
   * Predefined object with {@link #getEnglish()} and {@link #getFrench()} locales.
   */
  public static Localization createProductDefault()
  {
    List list = new ArrayList();
    list.add(englishLocale);
    list.add(frenchLocale);
    // A null default makes the constructor take the first list element, so the first built-in
    // locale becomes the default.
    Localization localization = new Localization(null, list);
    return localization;
  }
  
  public static Localization createLocalization(Locale pDefaultLocale, List pLocales)
  {
    Localization localization = new Localization(pDefaultLocale, pLocales);
    return localization;
  }
  
  private Localization(final Locale pDefaultLocale, final List pLocales)
  {
    super();
    if ((pLocales == null) || 
      (pLocales.isEmpty())) {
      throw new IllegalArgumentException(messages[0]);
    }
    // Wraps the caller's list as a read-only view rather than a copy, so later changes by the
    // caller still show through getLocales and the iterator.
    this.locales = Collections.unmodifiableList(pLocales);
    // Falls back to the first supported locale when no default is given; a supplied default is
    // kept as given, whether or not the list contains it.
    this.defaultLocale = (pDefaultLocale == null ? (Locale)pLocales.get(0) : pDefaultLocale);
  }
  
  public Locale getDefaultLocale()
  {
    return this.defaultLocale;
  }
  
  public List getLocales()
  {
    return this.locales;
  }
  
  public Iterator getLocalesIterator()
  {
    return this.locales.iterator();
  }
  
  public boolean supportsLocales(List pCheckLocales)
  {
    boolean supported = this.locales
      .containsAll(pCheckLocales);
    return supported;
  }
  
  public boolean supportsLocale(Locale pCheckLocale)
  {
    boolean supported = this.locales
      .contains(pCheckLocale);
    return supported;
  }
  
  public Locale getLocaleForLog()
  {
    return logLocale;
  }
  
  public Locale getBuiltInLocaleDefault()
  {
    return englishLocale;
  }
  
  public Locale getEnglish()
  {
    return englishLocale;
  }
  
  public Locale getFrench()
  {
    return frenchLocale;
  }
  
  public void toConfigurationsPrinter(final ConfigurationsPrinter pCfgPrinter)
  {
    StringBuilder builder = new StringBuilder();
    Iterator localesIterator = getLocalesIterator();
    // Appends the separator only when another locale follows, so locales A, B, C give A sep B sep
    // C: two separators and none trailing.
    for (;;)
    {
      if (!localesIterator.hasNext()) {
        break;
      }
      Locale locale = (Locale)localesIterator.next();
      builder.append(locale.toString());
      if (localesIterator.hasNext()) {
        builder.append(messages[1]);
      }
    }
    pCfgPrinter.addItem(
      CoreMessages.get_ComputeEbxInformations_Locales(
      _ProductInfo.getProductName()), 
      builder
      .toString());
    pCfgPrinter.addItem(
      CoreMessages.get_ComputeEbxInformations_LocaleDefault(
      _ProductInfo.getProductName()), 
      getDefaultLocale()
      .toString());
  }
  
  // Turns an encoded string into characters, flipping the first one when it stands alone.
  private static char[] decodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    // A lone character is XORed with 0x4E here and again with 0x76 by decodeString's index 0 case,
    // a net XOR of 0x38; longer inputs pass through unchanged.
    if (chars.length < 2)
    {
      char c = chars[0];
      c ^= 0x4E;
      chars[0] = c;
    }
    return chars;
  }
  
  // XOR-decodes the characters in place with a five-value key cycle.
  private static String decodeString(final char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      // Keys repeat every five positions, so index 7 takes 7 % 5 = 2 and uses 0x5B, the same key
      // as index 2.
      switch (index % 5)
      {
      case 0: 
        c ^= 0x76;
        break;
      case 1: 
        c ^= 0xA;
        break;
      case 2: 
        c ^= 0x5B;
        break;
      case 3: 
        c ^= 0x34;
        break;
      default: 
        c ^= 0x4E;
      }
      chars[index] = c;
    }
    String decoded = new String(chars).intern();
    return decoded;
  }
}
