/*
 * Property-file form of an i18n resource; each locale gets an L10nResourceFileProperties.
 * getLocalizedMessage formats a key from the tuned locale's file. It falls back to the common
 * file, which is created for a null locale, or else to a logged failure message. compileResource
 * checks one key against the common file and the locale files.
 */
package com.daldador.base.repository;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.UserMessages;

import java.util.Collection;
import java.util.Locale;

/** Internal processing. */
public class I18nResourceFileProperties extends I18nResourceFile
{
  /** @see I18nResourceFile#I18nResourceFile */
  public I18nResourceFileProperties(OResource resourceOwner)
  {
    super(resourceOwner);
  }

  /** @see I18nResourceFile#createL10nResource */
  @Override
  protected L10nResourceFile createL10nResource(Locale l)
  {
    return new L10nResourceFileProperties(l,this);
  }

  /** Formats the message for the key, falling back on the common resource. */
  protected String getLocalizedMessage(String key, Object[] messageArguments, Locale tunedLocale)
  {
    L10nResourceFileProperties l;
    L10nResourceFileProperties commonL10n;
    // When the owner is not valid, only an already existing locale file is used, with no refresh
    // and no common fallback. Otherwise files are created on demand.
    if (!(getResourceOwner().checkValid()))
    {
      l = (L10nResourceFileProperties)getLocalResourceFile(tunedLocale);
      if ((l != null) && (l.isResourceLoaded()))
      {
        return l.formatMessage(key,messageArguments);
      }
      return getFailureMessage(key,tunedLocale,l);
    }
    l = (L10nResourceFileProperties)getOrCreateResourceFile(tunedLocale);
    // Refreshed before isResourceLoaded is tested, so the fallback decision uses the file's
    // current state.
    l.refreshIfModified();
    if (!(l.isResourceLoaded()))
    {
      // The common file is the one created for a null locale.
      commonL10n = (L10nResourceFileProperties)getOrCreateResourceFile(null);
      commonL10n.refreshIfModified();
      if (!(commonL10n.isResourceLoaded()))
      {
        return getFailureMessage(key,tunedLocale,commonL10n);
      }
      return commonL10n.formatMessage(key,messageArguments);
    }
    return l.formatMessage(key,messageArguments);
  }

  private String getFailureMessage(String key, Locale tunedLocale, L10nResourceFileProperties l)
  {
    // The path is null when no locale file was found. The message is logged in the log locale but
    // returned in the caller's tuned locale.
    UserMessage message = UserMessages.get_Failure_030_File_Unknown(null,l == null ? null : l.getResourcePath(),key);
    VM.log.setupError(message.getInternalId()+ logSeparator+ message.formatMessage(VM.getLocalization().getLocaleForLog()));
    return message.formatMessage(tunedLocale);
  }

  /** Checks the key in the common and in all localized resources. */
  protected boolean compileResource(String key, OResourceCompiler resourceCompiler)
  {
    boolean alternate=ModuleName.alternateFlag;
    // Checking goes on after a failure, so every file gets its own check; the key is valid only if
    // all checks pass. With ModuleName.alternateFlag set, only the first locale file is checked.
    boolean keyIsValid=true;
    if (commonFile!=null)
    {
      keyIsValid = ((L10nResourceFileProperties)commonFile).checkProperty(key,resourceCompiler);
    }
    for (L10nResourceFile l : localeFiles.values())
    {
      if (!(((L10nResourceFileProperties)l).checkProperty(key,resourceCompiler)))
      {
        keyIsValid = false;
      }
      if (alternate) { break; }
    }
    
    return keyIsValid;
  }

  private static final String logSeparator=decodeString(decodeChars(""));private static char[] decodeChars(String s) { char[] c = s.toCharArray();
    if(c.length < 2) { c[0] ^= 69; } return c; } private static String decodeString(char[] c) { for(int i = 0; i < c.length; ++i) { int key; switch(i%5) { case 0: key = 117; break;case 1: key = 76; break;case 2: key = 73; break;case 3: key = 76; break;default: key = 69; break; } c[i] = (char)(c[i] ^ key); } return new String(c).intern(); }
}
