/*
 * Decides once per category, during class initialization, whether measuring is on, by matching
 * flags against the entries of a configuration property read through VM.properties. Each start
 * method then returns a new ActivePerformanceEntry for an enabled category, or a do-nothing entry
 * otherwise, so measured code needs no branching of its own. The outcomes are also recorded in
 * enabledFlags. isAnyFlagEnabled and buildLogHeader read that map, and PerformanceLogWriter asks
 * isAnyFlagEnabled whether to open a file at all.
 */
package com.daldador.base.misc.perf;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static class to manage the logging of performance measures by category.
 * Each category is separately activated when its flag is listed in the configuration property.
 * While a category is not activated nothing is logged and the start method returns an inactive entry.
 */
public final class PerformanceLogHelper
{
  /**
   * Public category names for callers; the start methods log the category taken from the strings
   * array, not these fields.
   */
  public static final String CONCURRENCY = decodeString(toXorChars(""));
  public static final String MISCELLANEOUS = decodeString(toXorChars(""));
  public static final String TABLE_PAGED_VIEW = decodeString(toXorChars(""));
  public static final String CSV_IMPORT = decodeString(toXorChars(""));
  public static final String CSV_EXPORT = decodeString(toXorChars(""));
  public static final String XML_IMPORT = decodeString(toXorChars(""));
  public static final String XML_EXPORT = decodeString(toXorChars(""));
  public static final String DATA_SERVICE = decodeString(toXorChars(""));

  private static final String propertyKey = decodeString(toXorChars(""));

  /**
   * Read by position in buildLogHeader, checkFlag and the start methods, so reordering entries
   * changes which category names and header texts are produced.
   */
  private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")) };

  /**
   * Must be declared before the boolean flags below: static initializers run in textual order, and
   * checkFlag writes to this map while those flags are initialized.
   */
  private static final Map enabledFlags = new HashMap();

  private static final boolean dataServiceEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean xmlExportEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean xmlImportEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean csvExportEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean csvImportEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean tablePagedViewEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean miscellaneousEnabled = checkFlag(decodeString(toXorChars("")));
  private static final boolean concurrencyEnabled = checkFlag(decodeString(toXorChars("")));

  /**
   * Compares case-insensitively and records the outcome in enabledFlags whether or not it matches,
   * so later calls for the same flag overwrite the earlier entry.
   */
  private static boolean checkFlag(String flag)
  {
    String[] array = VM.properties.getPropertyOrDefault(strings[1], "").split("");

    for (int i = 0; i < array.length; i++)
    {
      if ((array[i]).equalsIgnoreCase(flag))
      {
        enabledFlags.put(flag, Boolean.TRUE);
        return true;
      }
    }
    enabledFlags.put(flag, Boolean.FALSE);
    return false;
  }

  /**
   * Returns true at the first flag mapped to TRUE, and false for an empty map.
   */
  protected static boolean isAnyFlagEnabled()
  {
    for (Object obj : enabledFlags.entrySet())
    {
      Map.Entry entry = (Map.Entry) obj;
      if(((Boolean) entry.getValue()))
        return true;
    }
    return false;
  }

  public static void initializeAndLog()
  {
    VM.log.kernelInfo(buildLogHeader());
  }

  /**
   * One pass over the alphabetically sorted flag names builds two SEP-joined lists: every flag,
   * and only the enabled ones. A separator is added only before the second and later items.
   */
  private static String buildLogHeader()
  {
    String allFlags = "";
    String enabledFlagsSTR = "";
    final List<String> flagsKeyset = new ArrayList<String>(enabledFlags.keySet());
    Collections.sort(flagsKeyset);
    for (String key : flagsKeyset)
    {
      final Boolean value = (Boolean) enabledFlags.get(key);
      if (allFlags.length() > 0)
        allFlags += SEP;
      allFlags += key;
      if (value)
      {
        if (enabledFlagsSTR.length() > 0)
          enabledFlagsSTR += SEP;
        enabledFlagsSTR += key;
      }
    }

    String result;
    // Asking PerformanceLogWriter for the file path initializes that class if needed, which
    // creates the log file; with nothing enabled, a fixed message is used instead.
    if (isAnyFlagEnabled())
    {
      result = strings[7] + FileUtils.getPreferredAbsolutePath(PerformanceLogWriter.getLogFile()) + strings[10]
          + TextUtils.LINE_SEPARATOR + strings[4] + enabledFlagsSTR;
    }
    else
    {
      result = strings[6];
    }

    // These lines are appended in both cases and include the full flag list.
    result += TextUtils.LINE_SEPARATOR;
    result += strings[8];
    result += TextUtils.LINE_SEPARATOR;
    result += strings[9] + allFlags + "";
    result += TextUtils.LINE_SEPARATOR;
    result += strings[5];
    return result;
  }

  private static final String SEP = "";

  /**
   * Returns the file that was being written before the switch, as given by
   * PerformanceLogWriter.rotateLogFile.
   */
  public static File closeWriterAndOpenNewLogFile() throws IOException
  {
    return PerformanceLogWriter.rotateLogFile();
  }

  public static PerformanceEntry startCSVExport()
  {
    // The enabled flags are fixed at class load, so changing the property later does not change
    // what the start methods return.
    if (csvExportEnabled)
      return new ActivePerformanceEntry(strings[3]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startCSVImport()
  {
    if (csvImportEnabled)
      return new ActivePerformanceEntry(strings[12]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startDataService()
  {
    if (dataServiceEnabled)
      return new ActivePerformanceEntry(strings[11]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startXMLExport()
  {
    if (xmlExportEnabled)
      return new ActivePerformanceEntry(strings[0]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startXMLImport()
  {
    if (xmlImportEnabled)
      return new ActivePerformanceEntry(strings[2]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startTablePagedView()
  {
    // Unlike the other start methods, the disabled case creates a new InactivePerformanceEntry
    // with a real start time rather than the shared no-op entry, whose start time is -1.
    if (tablePagedViewEnabled)
      return new ActivePerformanceEntry(strings[15]);
    else
      return new InactivePerformanceEntry();
  }

  public static PerformanceEntry startMiscellaneous()
  {
    if (miscellaneousEnabled)
      return new ActivePerformanceEntry(strings[13]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  public static PerformanceEntry startConcurrency()
  {
    if (concurrencyEnabled)
      return new ActivePerformanceEntry(strings[14]);
    else
      return NoopPerformanceEntry.SINGLETON;
  }

  /**
   * Closes the performance log writer.
   */
  public static void close()
  {
    PerformanceLogWriter.closeWriter();
  }

  private static char[] toXorChars(String text)
  {
    char[] c = text.toCharArray();
    // A one-character text is first XORed with an extra character before decodeString applies the
    // cycled key.
    if (c.length<2)
      c[0] ^= 'o';
    return c;
  }

  private static String decodeString(char[] c)
  {
    for (int i = 0, length = c.length; i < length; i++)
    {
      // Each character is XORed with one of five key characters chosen by its position modulo 5;
      // the result is interned so equal constants share one instance.
      c[i] ^= (i % 5 == 0 ? 'C' : (i % 5 == 1 ? 'k' : (i % 5 == 2 ? '#' : (i % 5 == 3 ? '_' : 'o'))));
    }
    return new String(c).intern();
  }
}
