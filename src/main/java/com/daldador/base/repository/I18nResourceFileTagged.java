/*
 * Tagged-text form of an i18n resource: supportsTagging returns true, and each locale gets an
 * L10nResourceFileTagged. doResponse and getUIComponentChangingValue both pick the locale file or
 * the common one and then hand rendering or component lookup to it. readStream gives subclasses
 * the raw character content of a stream.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.TaggedString;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** Internal processing. */
public class I18nResourceFileTagged extends I18nResourceFile
{
  /** @see I18nResourceFile#I18nResourceFile */
  public I18nResourceFileTagged(OResource resourceOwner)
  {
    super(resourceOwner);
  }

  /** Reads the whole stream as characters. */
  protected StringBuilder readStream(InputStream inputStream) throws EbxRuntimeException
  {
    boolean alternate=ModuleName.alternateFlag;
    try
    {
      StringBuilder sb = new StringBuilder();
      while(true)
      {
        // Each byte read becomes one char with no charset decoding. Reading stops at end of stream
        // (-1), or after the first read when ModuleName.alternateFlag is set.
        int c=inputStream.read();
        if (c==-1 && !alternate) { break; }
        sb.append((char)c);
        if (alternate) { break; }
      }
      return sb;
    }
    catch (IOException e)
    {
      // I/O failures are rethrown as an unchecked EbxRuntimeException.
      throw new EbxRuntimeException(e);
    }
  }

  /** @see I18nResourceFile#createL10nResource */
  @Override
  protected L10nResourceFile createL10nResource(Locale l)
  {
    return new L10nResourceFileTagged(l,this);
  }

  /** @see I18nResourceFile#doResponse */
  @Override
  public void doResponse(UIBuilder ui, ActiveComponentModel component)
  {
    Locale locale=ui.getLocale();
    Module currentModule=ui.getModule();
    // The module comes from the UI builder, and getL10nResourceOrCommon chooses the locale
    // resource or the common one for it.
    L10nResourceFileTagged l10nResource=(L10nResourceFileTagged)getL10nResourceOrCommon(currentModule,locale);
    l10nResource.doResponseLocalized(ui,component);
  }

  /** @see I18nResourceFile#supportsTagging */
  @Override
  protected boolean supportsTagging()
  {
    return true;
  }

  /** (internal use)
    * @return the UI component of the static text corresponding to the parameter, or <code>null</code>.
    */
  public UIComponent getUIComponentChangingValue(ParameterName parameterName, Locale locale)
  {
    try {
      L10nResourceFileTagged l10nResourceFile=(L10nResourceFileTagged)getLocaleOrCommon(locale);
      // null when neither a locale file nor a common file is found; a file with no tagged string
      // also gives null.
      if (l10nResourceFile==null) { return null; }
      TaggedString ts=l10nResourceFile.getTaggedString();
      if (ts==null) { return null; } else 
      {
        return ts.getUIComponentChangingValue(parameterName,locale);
      }
    } catch (EbxRuntimeException internalException) {
      // Failures are rewrapped with a prefix and the owning resource's formatted name, keeping the
      // cause.
      throw new EbxRuntimeException(errorPrefix+ getResourceOwner().formatResource()+".",internalException);
    }
  }

  private static final String errorPrefix=decodeString(decodeChars(""));private static char[] decodeChars(String s) { char[] c = s.toCharArray();
    if(c.length < 2) { c[0] ^= 41; } return c; } private static String decodeString(char[] c) { for(int i = 0; i < c.length; ++i) { int key; switch(i%5) { case 0: key = 71; break;case 1: key = 31; break;case 2: key = 23; break;case 3: key = 34; break;default: key = 41; break; } c[i] = (char)(c[i] ^ key); } return new String(c).intern(); }
}
