/*
 * Owns the single performance log file. The instance created at class load names a timestamped
 * file through VM.resourceLocator. Only when PerformanceLogHelper reports an enabled category does
 * it open a buffered writer and write a product and environment preamble plus column headers.
 * writeEntry appends one line per finished ActivePerformanceEntry, rotateLogFile swaps in a new
 * instance and file, and closeWriter closes the writer. These three methods are synchronized on
 * the class, so lines from different threads do not interleave and a rotation cannot overlap a
 * write.
 */
package com.daldador.base.misc.perf;

import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.LogFacade;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot.VM;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * A singleton instance to write some log performance in a file
 */
final class PerformanceLogWriter
{

  public static final String DATE = decodeString(toXorChars(""));
  public static final String THREAD_NAME = decodeString(toXorChars(""));
  public static final String START_TIME = decodeString(toXorChars(""));
  public static final String CATEGORY = decodeString(toXorChars(""));
  public static final String DURATION_MS = decodeString(toXorChars(""));
  public static final String INFO1 = decodeString(toXorChars(""));
  public static final String INFO2 = decodeString(toXorChars(""));
  public static final String ERROR = decodeString(toXorChars(""));
  public static final String EMPTY = "";
  private static final String logFilePrefix = decodeString(toXorChars(""));

  private static final String strings[] =
  { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")) };

  /**
   * Not final, because rotateLogFile replaces it; each static method reads the current instance at
   * call time.
   */
  private static PerformanceLogWriter instance = new PerformanceLogWriter();

  private final File logFile;
  /**
   * Null when no category is enabled. writeEntry is reached only through ActivePerformanceEntry,
   * which PerformanceLogHelper creates only for enabled categories.
   */
  private final Writer writer;

  private PerformanceLogWriter()
  {
    String currentFormattedTime = DateUtils.FullDateTimeForFileFormatter.format(new Date());

    // The name combines a prefix with the current time formatted for file names, so an instance
    // created by rotation gets a new file.
    String logFileNameWithExtension = VM.resourceLocator.getLogFileName(strings[1] + currentFormattedTime);
    this.logFile = new File(logFileNameWithExtension);

    // The file is named before this check, so getLogFile has a value even when nothing is written.
    if (!PerformanceLogHelper.isAnyFlagEnabled())
    {
      writer = null;
      return;
    }
    try
    {
      writer = new BufferedWriter(new FileWriter(this.logFile));
    }
    catch (IOException e)
    {
      // A failure to open the file is rethrown unchecked; at class load it becomes an
      // initialization error for this class.
      throw new RuntimeException(e);
    }

    StringBuilder builder = new StringBuilder();
    PropertiesFacade platformConfiguration = new PropertiesFacade();
    platformConfiguration.getProductInfo(builder);
    platformConfiguration.getEnvironmentInfo(builder);
    builder.append(strings[0]);
    builder.append(TextUtils.LINE_SEPARATOR);
    try
    {
      writer.write(builder.toString());
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }

    writeColumnHeaders();
  }

  /**
   * Writes eight column names, each followed by EMPTY as the field separator, matching the eight
   * values per line in writeEntry. Write failures are logged, not thrown.
   */
  private void writeColumnHeaders()
  {
    try
    {
      writer.write(strings[8]);
      writer.write(EMPTY);
      writer.write(strings[7]);
      writer.write(EMPTY);
      writer.write(strings[4]);
      writer.write(EMPTY);
      writer.write(strings[9]);
      writer.write(EMPTY);
      writer.write(strings[11]);
      writer.write(EMPTY);
      writer.write(strings[6]);
      writer.write(EMPTY);
      writer.write(strings[10]);
      writer.write(EMPTY);
      writer.write(strings[5]);
      writer.write(EMPTY);
      writer.write(TextUtils.LINE_SEPARATOR);
    }
    catch (IOException e)
    {
      VM.log.kernelError(strings[12] + e);
    }
  }

  // synchronized to ensure thread safety ; also adds the closing line separator
  protected static synchronized void writeEntry(final long endTime, final ActivePerformanceEntry measure)
  {
    long startTime = measure.getStartTime();
    // Wall-clock milliseconds between the entry's creation and this call, e.g. start 1000 and end
    // 1250 give 250; a clock moved backwards can make this negative.
    long duration = endTime - startTime;
    Writer writer = instance.writer;
    try
    {

      // Each value is followed by EMPTY as the separator: formatted start date, thread name, raw
      // start millis, category, duration, info1, info2 and error, with null details written as
      // EMPTY.
      writer.write(LogFacade.GlobalDateTimeFormatter.format(new Date(startTime)));
      writer.write(EMPTY);
      writer.write(Thread.currentThread().getName());
      writer.write(EMPTY);
      writer.write(String.valueOf(startTime));
      writer.write(EMPTY);
      writer.write(measure.getCategory());
      writer.write(EMPTY);
      writer.write(String.valueOf(duration));
      writer.write(EMPTY);
      writer.write(measure.getInfo1() != null ? measure.getInfo1() : EMPTY);
      writer.write(EMPTY);
      writer.write(measure.getInfo2() != null ? measure.getInfo2() : EMPTY);
      writer.write(EMPTY);
      writer.write(measure.getErrorMessage() != null ? measure.getErrorMessage() : EMPTY);
      writer.write(EMPTY);
      // The BufferedWriter holds lines until its buffer fills or the writer is closed.
      writer.write(TextUtils.LINE_SEPARATOR);
    }
    catch (IOException e)
    {
      VM.log.kernelError(strings[13] + e);
    }
  }

  /**
   * Closes the current writer, logs the old path, then builds a new instance. The new instance
   * checks isAnyFlagEnabled again and opens a new timestamped file if a category is enabled. The
   * old File is returned to the caller.
   */
  protected static synchronized File rotateLogFile() throws IOException
  {
    final PerformanceLogWriter oldInstance = instance;
    final File oldLogFile = getLogFile();
    final String oldLogFileAbsolutePath = oldLogFile.getAbsolutePath();
    closeWriter();
    VM.log.kernelInfo(strings[2] + oldLogFileAbsolutePath);
    instance = new PerformanceLogWriter();
    return oldLogFile;
  }

  protected static synchronized void closeWriter()
  {
    // Nothing was opened when no category is enabled; close failures are logged rather than
    // thrown.
    if (instance.writer == null)
      return;
    try
    {
      instance.writer.close();
    }
    catch (IOException e)
    {
      VM.log.kernelError(strings[3] + e);
    }

  }

  protected static File getLogFile()
  {
    return instance.logFile;
  }

  private static char[] toXorChars(String text)
  {
    char[] c = text.toCharArray();
    if (c.length < 2)
      c[0] ^= 's';
    return c;
  }

  private static String decodeString(char[] c)
  {
    for (int i = 0, length = c.length; i < length; i++)
    {
      // Same cycled five-character XOR decoding as the other perf classes, with this class's own
      // key.
      c[i] ^= (i % 5 == 0 ? 5 : (i % 5 == 1 ? 'x' : (i % 5 == 2 ? '7' : (i % 5 == 3 ? 'E' : 's'))));
    }
    return new String(c).intern();
  }
}
