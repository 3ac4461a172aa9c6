/*
 * Holds a locale's tagged-string resource. loadTaggedString reads the input stream into a
 * TaggedString and records the file time. checkResourceFile, run during compilation, loads the
 * string and then compiles it with a TaggedStringCompiler, and the loaded flag stops later checks
 * from repeating that work unless isLoadable asks for a reload. doResponseLocalized passes
 * response generation to the loaded tagged string, so it needs a successful load first.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.TaggedStringCompiler;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.TaggedString;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;

import java.io.InputStream;
import java.util.Locale;

/**
 * This class represents a tagged string resource.
 *
 */
public class L10nResourceFileTagged extends L10nInternalResourceFile
{

  /**
   * Constructor.
   *
   * @param locale The locale of the resource.
   * @param l10nResourceFile The tagged resource file.
   */
  public L10nResourceFileTagged(
    Locale locale,
    I18nResourceFileTagged l10nResourceFile)
  {
    super(locale, l10nResourceFile);
  }

  protected TaggedString getTaggedString()
  {
    return this.taggedString;
  }

  /**
   * Forward the response generation to the tagged string.
   *
   * @param uiDest The UI builder receiving the response.
   * @param model The model of the active component.
   */
  public void doResponseLocalized(
    UIBuilder uiDest,
    final ActiveComponentModel model) throws EbxRuntimeException
  {
    // taggedString stays null until a load has opened a stream.
    this.taggedString.doResponse(uiDest, model);
  }

  protected void loadTaggedString() throws EbxRuntimeException
  {
    try
    {
      InputStream is = openInputStream();
      if (is != null)
      {
        StringBuilder builder = new StringBuilder();
        try
        {
          int c = 0;
          do
          {
            c = is.read();
            if (c == -1)
              break;
            // Each byte becomes one char from 0 to 255, for example byte 0x41 gives 'A'; no
            // charset decoding is applied.
            builder.append((char) c);
          }
          while (true);
        }
        finally
        {
          // The stream is closed even when a read throws.
          is.close();
        }

        Locale l = this.locale;
        char[] chars = new char[builder.length()];
        // Empty content still yields a TaggedString built from a zero-length array.
        if (builder.length() > 0)
          builder.getChars(0, builder.length(), chars, 0);
        this.taggedString =
          new TaggedString(chars, l);
      }
      // The time is recorded even when no stream was opened.
      updateTimestamp();
    }
    catch (Throwable t)
    {
      // Any failure, including I/O errors, is wrapped with the resource location.
      throw new EbxRuntimeException(strings + getResourceLocation(), t);
    }
  }

  /**
   * Loads and compiles the tagged string.
   *
   * @param compiler The local compiler used to register messages.
   */
  @Override
  protected void checkResourceFile(L10nResourceFileCompiler compiler)
  {
    super.checkResourceFile(compiler);
    // When the resource is loadable, clearing loaded forces the steps below to read it again.
    if (isLoadable())
    {
      if (loaded)
        // reload resource
        loaded = false;
    }
    if (loaded)
      return;

    // Stops without setting loaded, so the next check tries again.
    if (!this.resourceExists)
    {
      compiler.addMessage(CompilationMessages.get_L10nResource_NoReadStream(Severity.ERROR));
      return;
    }
    else
    {
      try
      {
        loadTaggedString();
      }
      catch (EbxRuntimeException all)
      {
        compiler.addMessage(CompilationMessages.get_L10nResource_RefreshFailure(all));
        return;
      }
    }
    // A null stream leaves nothing to compile, yet the resource is still marked loaded below.
    if (this.taggedString != null)
    {
      try
      {
        final TaggedStringCompiler tsCompiler =
          new TaggedStringCompiler(compiler, this.taggedString);
        this.taggedString.setupTaggedString(tsCompiler);
      }
      catch (OCompilationError e)
      {
        // Compilation errors become messages, and loaded is still set afterwards.
        compiler.addMessage(CompilationMessages.get_L10nResource_TaggedString_CompilationFailure(e));
      }
    }
    loaded = true;
  }

  /**
   * This initializer runs after the superclass constructor has called loadResource, so loaded
   * starts false whatever that call did.
   */
  protected boolean loaded = false;

  protected TaggedString taggedString;

  private static char[] toXorChars(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
      result[0] ^= 121;
    return result;
  }
  private static String decodeXor(char[] chars)
  {
    int j = 0;
    for (int len = chars.length; j < len; j++)
    {
      chars[j] ^= (j % 5 == 0 ? 42 : j % 5 == 1 ? 94 : j % 5 == 2 ? 115 : j % 5 == 3 ? 115 : 121);
    }
    return (new String(chars)).intern();
  }
  private static final String strings = L10nResourceFileTagged.decodeXor(toXorChars(""));
}
