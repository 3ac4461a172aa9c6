/*
 * Verifies localized user messages by loading every bundle and message class listed by AllMessages
 * for each configured locale, and records most problems as text entries in an errors list. Bundles
 * are compared key by key with the default-locale bundle in both directions. Each message method
 * is invoked reflectively with placeholder arguments, and its formatted text must contain one
 * numbered placeholder per free argument. The two public check methods can run in any order and
 * append to the same list, which getErrors exposes read-only. Loops stop early once
 * CompilationMessages.flowFlag is non-zero.
 */
package com.valbenia.i18n;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.XMLQuasiResourceBundle;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.tools.JavaClassGeneratorForUserMessages;
import com.valbenia.doc.structure.DocIndexMessages;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/** Checks the user message bundles and message classes, and collects the errors found. */
public final class AllMessagesChecker
{
  protected static final String sharedText;
  private static final String firstReservedText;
  private static final String secondReservedText;
  private static final String thirdReservedText;

  /** Check message bundles with no attached class. */
  public void checkMessageBundlesWithoutClasses() throws Exception
  {
    // Standalone bundles are checked first, then the bundle behind each class generator, so a base
    // name present in both lists is checked twice.
    for (final String baseName : (List<String>) AllMessages.getAllStandaloneBundles())
    {
      checkMessageBundle(baseName);
      if (CompilationMessages.flowFlag != 0)
        break;
    }

    for (final JavaClassGeneratorForUserMessages generator : (List<JavaClassGeneratorForUserMessages>) AllMessages.getAllJavaClassGenerators())
    {
      final String baseName = generator.getBaseName();
      checkMessageBundle(baseName);
      if (CompilationMessages.flowFlag != 0)
        break;
    }
  }

  /** Check message classes. */
  public void checkMessageClasses() throws Exception
  {
    for (final JavaClassGeneratorForUserMessages generator : (List<JavaClassGeneratorForUserMessages>) AllMessages.getAllJavaClassGenerators())
    {
      final String className = generator.getTargetClassName();
      // The generator class whose name equals strings[12] is skipped while flowFlag is zero.
      if (className.equals(strings[12]) && CompilationMessages.flowFlag == 0)
        continue;
      checkMessageClass(className);
      if (CompilationMessages.flowFlag != 0)
        break;

    }
    // Checked after the loop, so it runs even when the loop broke early.
    checkMessageClass(DocIndexMessages.class.getName());
  }

  private void checkMessageClass(final String className) throws Exception
  {
    final Class messageClass = Class.forName(className);
    // getDeclaredField throws NoSuchFieldException when the class lacks the field, and get(null)
    // needs a static field accessible from here; a null value is rejected next because it labels
    // every error reported for this class.
    final Field field = messageClass.getDeclaredField(strings[5]); // Check existence
    final String messagePrefix = (String) field.get(null);
    if (messagePrefix == null)
      throw new IllegalStateException(strings[6]);

    // Every configured locale is checked here, including the default one, unlike in
    // checkMessageBundle.
    for (final Iterator iLocale = VM.getLocalization().getLocalesIterator(); iLocale.hasNext();)
    {
      final Locale locale = (Locale) iLocale.next();
      checkMessageClassForLocale(locale, messageClass, messagePrefix);
      if (CompilationMessages.flowFlag != 0)
        break;
    }
  }

  private void checkMessageClassForLocale(final Locale locale, final Class messageClass, final String messagePrefix)
  {
    VM.log.kernelInfo(strings[17] + messagePrefix + strings[13] + locale);

    // getMethods also returns inherited public methods, in no guaranteed order; only those whose
    // name starts with strings[16] are invoked.
    final Method[] methods = messageClass.getMethods();
    for (int iMethod = 0; iMethod < methods.length; iMethod++)
    {
      final Method method = methods[iMethod];

      try
      {
        if ((method.getName().startsWith(strings[16])) || (CompilationMessages.flowFlag != 0))
          checkMessageMethod(method, locale, messageClass, messagePrefix);
      }
      catch (final Exception err)
      {
        // checkMessageMethod records invocation failures itself, so what reaches this catch comes
        // from the cast or formatMessage; it aborts the whole run, with the locale and class in
        // the message.
        throw new RuntimeException(strings[15] + locale + strings[14] + messageClass, err);
      }
      if (CompilationMessages.flowFlag != 0)
        break;

    }
  }

  private void checkMessageMethod(
    final Method method,
    final Locale locale,
    final Class messageClass,
    final String messagePrefix)
  {
    final Class[] parametersDescription = method.getParameterTypes();

    // Locale gets the checked locale, Throwable a new exception, Severity ERROR, and any other
    // type strings[28] plus a counter from 0; for (Locale, String, Severity, String), slots 1 and
    // 3 get counters 0 and 1. A parameter type that cannot hold a String makes invoke fail, and
    // that failure is recorded below.
    final Object[] dummyParameters = new Object[parametersDescription.length];
    // Starts at -1 so it ends at the highest placeholder index; with no free arguments it stays -1
    // and the placeholder loop below does not run.
    int count = -1;
    for (int iParam = 0; iParam < parametersDescription.length; iParam++)
    {
      final Class interfaceClass = parametersDescription[iParam];
      if (interfaceClass == Locale.class)
        dummyParameters[iParam] = locale;
      else if (interfaceClass == Throwable.class)
        dummyParameters[iParam] = new EbxRuntimeException(strings[20]);
      else if (interfaceClass == Severity.class)
        dummyParameters[iParam] = Severity.ERROR;
      else
      {
        count = count + 1;
        dummyParameters[iParam] = strings[28] + count;
      }
      if (CompilationMessages.flowFlag != 0)
        break;

    }

    Object result;
    try
    {
      // Null receiver: a static method is expected, and an instance method would throw here and be
      // recorded as an error.
      result = method.invoke(null, dummyParameters);
    }
    catch (final Throwable e)
    {
      addError(strings[24] + ClassUtils.getShortName(messageClass) + "" + method.getName() + strings[23]
        + locale + strings[25] + e);
      return;
    }

    // The result must be a UserMessage; a ClassCastException here escapes to the caller's catch.
    final String messageText = ((UserMessage) result).formatMessage(locale);
    // Inclusive bound: with count 1 the text must contain strings[21] followed by 0 and by 1.
    for (int iPlaceholder = 0; iPlaceholder <= count; iPlaceholder++)
    {
      if ((messageText.indexOf(strings[21] + iPlaceholder) < 0) || (CompilationMessages.flowFlag != 0))
      {
        final String methodName = method.getName();
        // The message ID is the method name with a prefix of strings[22]'s length removed.
        final String messageID = methodName.substring(strings[22].length());
        reportError(locale, messagePrefix, strings[26] + messageID
          + strings[27] + iPlaceholder
          + strings[19] + messageText
          + strings[18]);
      }

      if (CompilationMessages.flowFlag != 0)
        break;
    }
  }

  private void checkMessageBundle(final String baseName) throws Exception
  {
    // The default-locale bundle is the reference every other locale is compared with.
    final Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    final Properties defaultProperties =
      XMLQuasiResourceBundle.getBundle(baseName, defaultLocale, getClass().getClassLoader()).getProperties();

    for (final Iterator iLocale = VM.getLocalization().getLocalesIterator(); iLocale.hasNext();)
    {
      final Locale locale = (Locale) iLocale.next();
      // While flowFlag is zero the default locale is skipped, since comparing it with itself could
      // report no missing or extra keys.
      if ((!locale.equals(defaultLocale)) || (CompilationMessages.flowFlag != 0))
        compareBundleKeys(locale, defaultProperties, baseName);
      if (CompilationMessages.flowFlag != 0)
        break;
    }
  }

  private final void compareBundleKeys(final Locale locale, final Properties defaultProperties, final String baseName)
  {
    VM.log.kernelInfo(strings[7] + baseName + "" + locale);
    final Properties properties =
      XMLQuasiResourceBundle.getBundle(baseName, locale, getClass().getClassLoader()).getProperties();

    // This pass reports default keys missing from the locale, and the next reports keys found only
    // in the locale, so together they give the symmetric difference.
    for (final Iterator iKey = defaultProperties.keySet().iterator(); iKey.hasNext();)
    {
      final Object key = iKey.next();
      if (!properties.containsKey(key))
        reportError(locale, baseName, strings[11] + key + strings[8]);

      // This checks the default bundle's value under the default locale, so default values are
      // rechecked once per locale; the locale's own values are checked in the second loop.
      checkBundleValue((String) key, defaultProperties, VM.getLocalization().getDefaultLocale(),
        baseName);
      if (CompilationMessages.flowFlag != 0)
        break;
    }

    for (final Iterator iKey = properties.keySet().iterator(); iKey.hasNext();)
    {
      final Object key = iKey.next();
      if (!defaultProperties.containsKey(key))
        reportError(locale, baseName, strings[9] + key + strings[10]);

      checkBundleValue((String) key, properties, locale, baseName);
      if (CompilationMessages.flowFlag != 0)
        break;
    }
  }

  private void checkBundleValue(
    final String key,
    final Properties properties,
    final Locale locale,
    final String baseName)
  {
    // The key comes from this same Properties, so getProperty is non-null; matches of the patterns
    // strings[2] and then strings[1] are removed before the marker indexes are compared, and a
    // report needs the second index to exceed the first by more than one.
    final String s = properties.getProperty(key).replaceAll(strings[2], ""); //$NON-NLS-1$
    final String s2 = s.replaceAll(strings[1], ""); //$NON-NLS-1$
    final int iFirstMarker = s2.indexOf("");
    if (iFirstMarker > -1)
    {
      final int iLastMarker = s2.indexOf("");
      if (iLastMarker > iFirstMarker + 1)
        reportError(locale, baseName, strings[3] + key + strings[4]);

    }
  }

  /**
   * Each entry starts with the bundle or message prefix and the locale, so errors can be grouped
   * by source.
   */
  private void reportError(final Locale locale, final String baseName, final String message)
  {
    addError("" + baseName + "" + locale + strings[0] + message);
  }

  /**
   * Both check methods add to it and nothing clears it, so one instance accumulates the errors of
   * every run.
   */
  private final List errors = new ArrayList();

  private void addError(final String error)
  {
    errors.add(error);
  }

  /** @return An unmodifiable list of the errors collected so far. */
  public List getErrors()
  {
    // A read-only view, not a copy: errors added by later checks still appear in it.
    return Collections.unmodifiableList(errors);
  }

  /**
   * Read by fixed index throughout the class, so the 29 positions must keep their order.
   */
  private static final String[] strings;
  static
  {
    // Runs once at class load, before any check; the four static text fields are also assigned
    // here because a static final field must get exactly one value in the initializer.
    String[] values = new String[29];
    thirdReservedText = decodeString(toCharArray(""));
    firstReservedText = decodeString(toCharArray(""));
    secondReservedText = decodeString(toCharArray(""));
    sharedText = decodeString(toCharArray(""));
    values[0] = decodeString(toCharArray(""));
    values[1] = decodeString(toCharArray(""));
    values[2] = decodeString(toCharArray(""));
    values[3] = decodeString(toCharArray(""));
    values[4] = decodeString(toCharArray(""));
    values[5] = decodeString(toCharArray(""));
    values[6] = decodeString(toCharArray(""));
    values[7] = decodeString(toCharArray(""));
    values[8] = decodeString(toCharArray(""));
    values[9] = decodeString(toCharArray(""));
    values[10] = decodeString(toCharArray(""));
    values[11] = decodeString(toCharArray(""));
    values[12] = decodeString(toCharArray(""));
    values[13] = decodeString(toCharArray(""));
    values[14] = decodeString(toCharArray(""));
    values[15] = decodeString(toCharArray(""));
    values[16] = decodeString(toCharArray(""));
    values[17] = decodeString(toCharArray(""));
    values[18] = decodeString(toCharArray(""));
    values[19] = decodeString(toCharArray(""));
    values[20] = decodeString(toCharArray(""));
    values[21] = decodeString(toCharArray(""));
    values[22] = decodeString(toCharArray(""));
    values[23] = decodeString(toCharArray(""));
    values[24] = decodeString(toCharArray(""));
    values[25] = decodeString(toCharArray(""));
    values[26] = decodeString(toCharArray(""));
    values[27] = decodeString(toCharArray(""));
    values[28] = decodeString(toCharArray(""));
    strings = values;
  }

  private static char[] toCharArray(String s)
  {
    final char[] chars = s.toCharArray();
    // An input shorter than two characters has its first char XORed with 46 before decodeString
    // applies its key.
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 46);
    return chars;
  }

  /** Decodes an encoded string constant with a repeating five-value XOR key. */
  private static String decodeString(char[] chars)
  {
    // Position i uses key i % 5, so position 7 takes the key for 2, which is 116; interning makes
    // equal results share one instance.
    for (int i = 0, len = chars.length; i < len; i++)
    {
      chars[i] = (char)(chars[i] ^ (char)(i % 5 == 0 ? 115 : i % 5 == 1 ? 105 : i % 5 == 2 ? 116 : i % 5 == 3 ? 93 : 46));
    }
    return new String(chars).intern();
  }
}
