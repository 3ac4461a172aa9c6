/*
 * Resolves the raw localized text for a message id from an XML property bundle whose name is this
 * class's package name plus a decoded suffix. lookupRawString and resolveWithDefaultLocale call
 * each other: when no bundle exists for the requested locale, the lookup is retried with the
 * platform default locale. If the requested locale already is the default, composed text is
 * returned instead, so there is at most one extra level of recursion. A key missing from a found
 * bundle is logged as a kernel error, then thrown in serverless test mode or returned with a
 * prefix otherwise.
 */
package com.valbenia.i18n;

import com.daldador.base.misc.XMLQuasiResourceBundle;
import com.daldador.base.text.MessageId;
import com.daldador.boot.VM;

import java.util.Locale;
import java.util.MissingResourceException;

// $codepro.audit.disable largeNumberOfStringConstants
public final class UserMessages_MessageId
{
  private static final String fallbackPrefix = decodeString(toXorChars(""));
  private static final String bundleName;
  /**
   * Entries 0 and 1 frame the text returned when the default locale has no bundle, and entries 2
   * to 6 build the missing-key message.
   */
  private static final String[] encodedStrings = new String[] {
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) , 
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) , 
          decodeString(toXorChars("")) };
  
  private UserMessages_MessageId()
  {
  }

  public static String lookupRawString(MessageId messageId, Locale locale)
  {
    // The class's own loader is passed so the bundle resolves from the same classpath as this
    // class; a null result means no bundle for this locale.
    XMLQuasiResourceBundle bundle = XMLQuasiResourceBundle.getBundleOrNull(bundleName,locale, UserMessages_MessageId.class.getClassLoader());
    if (bundle == null)
    {
      return resolveWithDefaultLocale(messageId, locale);
    }

    String found = bundle.getProperty(messageId.getName());
    if (found != null)
    {
      return found;
    }
	    
	// The pieces are joined in this fixed order: entry 4, key name, entry 3, bundle name, entry 6,
	// locale, entry 5.
	String logStr = encodedStrings[4] + messageId.getName() + encodedStrings[3] + bundleName + encodedStrings[6] + locale.toString() + encodedStrings[5] ;
	VM.log.kernelError(logStr);
	    
	if (VM.getMode().isServerless_TestInternal())
	{
	  // When this code is loaded by the serverless mode, it throws an exception.
	  throw new RuntimeException(logStr);
	}
	// Outside serverless test mode the caller still gets a string, so a missing key shows up as
	// visible text rather than a failure.
	return encodedStrings[2] + logStr;
  }
  
  private static String resolveWithDefaultLocale(MessageId messageId, Locale locale) throws MissingResourceException
  {
    Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    // This check ends the recursion: without it, a missing default-locale bundle would make the
    // two methods call each other forever.
    if (defaultLocale.equals(locale))
    {
      return encodedStrings[0] + bundleName + encodedStrings[1] + locale.toString() + "";
    }
    return lookupRawString(messageId, defaultLocale);
  }

  static
  {
    // This runs after the field initializers above it, so bundleName is set only once
    // encodedStrings has been built.
    bundleName = UserMessages_MessageId.class.getPackage().getName() + "" + decodeString(toXorChars(""));
  }
  
  private static char[] toXorChars(String s)
  {
    char[] data = s.toCharArray();
    // A one-character input gets an extra XOR with 0x30 here, so together with the first key value
    // 0x4e its character ends up XORed with 0x7e.
    if (data.length < 2)
      data[0] ^= 0x30;
    return data;
  }

  private static String decodeString(char[] data)
  {
    for (int i = 0, l = data.length; i < l; ++i)
    {
      // The key repeats every five characters, so index 7 uses 0x7e (7 % 5 = 2); XOR is its own
      // inverse, so the same key both encodes and decodes.
      data[i] ^= (char) (i % 5 == 0 ? 0x4e : i % 5 == 1 ? 0x2f : i % 5 == 2 ? 0x7e : i % 5 == 3 ? 0x64 : 0x30);
    }
    return new String(data).intern();
  }

}
