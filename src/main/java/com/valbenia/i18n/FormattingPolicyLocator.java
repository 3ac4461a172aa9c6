/*
 * Finds a formatting policy for a locale: the module's internal resource comes first, and the root
 * module alone falls back to a classpath resource under this package's path. A found stream is
 * read into a new FormattingPolicy whose five number and date formats are then bound to the
 * locale. Read failures become compiler messages and a null result, while a non-root module whose
 * existing resource cannot be opened throws.
 */
package com.valbenia.i18n;

import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleCompiler;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.FormattingPolicyReader;
import com.daldador.base.text.Severity;

import java.io.InputStream;
import java.util.Locale;

/**
 * Locates and loads the {@link FormattingPolicy} resources of a module for a locale.
 */
public final class FormattingPolicyLocator
{

  /**
   * The package name as a resource directory: com.valbenia.i18n becomes com/valbenia/i18n.
   */
  private static final String packagePath =
    FormattingPolicyLocator.class.getPackage().getName().replace('.', '/');

  public static FormattingPolicy loadFormattingPolicy(final Locale locale, final Module module)
  {
    final String fileName = OResourceTypes.InternalProperties.getResourcePathInModule(locale, strings[5]);
    // If the resource exists but cannot be opened, a non-root module fails with
    // RuntimeLoadException, while the root module falls through to the classpath lookup.
    if (module.getInternalResourcesRepository().isResourceExisting(fileName))
    {
      final InputStream input = module.getInternalResourcesRepository().getResourceInputStreamOrNull(fileName);
      if (input != null)
        return loadPolicyFromStream(module.getCompiler(), locale, input, fileName);
      else
      {
        if (!module.isRootModule())
          throw new RuntimeLoadException(strings[3] + fileName
            + strings[4] + module
            + strings[2]);
      }
    }

    // Only the root module may use the classpath default; any other module without its own
    // resource gets null.
    if (!module.isRootModule())
      return null;

    // The path is packagePath, strings[1], the locale's toString form such as fr_FR, then
    // strings[0].
    final String policyResourceName = buildPolicyResourcePath(locale);
    final InputStream policyStream =
      FormattingPolicy.class.getClassLoader().getResourceAsStream(policyResourceName);
    if (policyStream != null)
      return loadPolicyFromStream(module.getCompiler(), locale, policyStream, policyResourceName);
    else
      return null;

  }

  private static String buildPolicyResourcePath(final Locale locale)
  {
    return packagePath + "" + strings[1] + ""
      + locale.toString()
      + strings[0];
  }

  private static FormattingPolicy loadPolicyFromStream(
    final ModuleCompiler compiler,
    final Locale locale,
    final InputStream input,
    final String fileName)
  {
    // Logged before parsing, so the file name is reported even when loading fails.
    compiler.addMessage(CompilationMessages.get_GeneralInfo_Module_FrontEndFormattingPolicy_File(Severity.INFO, locale, fileName));
    try
    {
      final FormattingPolicy formattingPolicy = new FormattingPolicy();
      FormattingPolicyReader.loadFormattingPolicy(compiler.getModule(), input, formattingPolicy);
      // Each format is bound to the locale only after reading, so the read cannot leave a
      // different locale in place.
      formattingPolicy.getBigDecimalFormat().setLocaleToUse(locale);
      formattingPolicy.getIntegerFormat().setLocaleToUse(locale);
      formattingPolicy.getDateFormat().setLocaleToUse(locale);
      formattingPolicy.getDateTimeFormat().setLocaleToUse(locale);
      formattingPolicy.getTimeFormat().setLocaleToUse(locale);
      return formattingPolicy;
    }
    catch (final Throwable error)
    {
      // Any Throwable, errors included, is turned into a compiler message instead of propagating,
      // and the caller receives null.
      compiler.addMessage(CompilationMessages.get_Module_FrontEndFormattingPolicy_LoadingFailure(error, fileName));
    }

    return null;
  }

  private static final String[] strings =
    { decodeString(toCharArray("")),
      decodeString(toCharArray("")),
      decodeString(toCharArray("")),
      decodeString(toCharArray("")),
      decodeString(toCharArray("")),
      decodeString(toCharArray("")),
    };

  private static char[] toCharArray(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 127);
    return chars;
  }

  /** Decodes an encoded string constant with a repeating five-value XOR key. */
  private static String decodeString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      // Same cyclic scheme with keys 43, 102, 42, 88 and 127; position 6 uses 102.
      chars[i] = (char)(chars[i] ^ (char)(i % 5 == 0 ? 43 : i % 5 == 1 ? 102 : i % 5 == 2 ? 42 : i % 5 == 3 ? 88 : 127));
    }
    return new String(chars).intern();
  }
}
