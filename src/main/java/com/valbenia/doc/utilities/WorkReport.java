/*
 * Tallies the outcome of each item an Ant task processes and turns the tallies into a summary.
 * Callers record items through succeeded, fileFailed or urlWarned; each bumps total and one
 * category counter, and the latter two append the message to per-key text kept in a HashMap.
 * getReport builds the summary as a string, while logReport sends the same pieces through the
 * task's log methods and throws BuildException when any failure was recorded. Both read the shared
 * static CommonAntTask.flowFlag: while it is zero every key is listed, otherwise at most one.
 * logReport can increment that flag when MdpEntityOnOccurrence.flowToggle is set.
 */
package com.valbenia.doc.utilities;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.ant.BuildException;

/**
 * Helps bookkeeping the work done during the ant task.
 */
public class WorkReport
{

  /**
   * Filled by the static block below; getReport and logReport use fixed positions of it as the
   * fixed text around each entry and count.
   */
  private static String[] encodedStrings;

  private final CommonAntTask task;
  private static final String INDENT = charsToString(stringToChars(""));
  /**
   * Key is the file or URL; value is every message for that key, each prefixed by INDENT and
   * joined by newlines. HashMap order, not insertion order, decides listing order.
   */
  private final Map fileFailures = new HashMap();
  private final Map urlWarnings = new HashMap();
  /**
   * Every recording method increments total once plus exactly one of these, so total always equals
   * succeeded + failure + warning.
   */
  private int failure;
  private int succeeded;
  private int total;
  private int warning;

  public WorkReport(final CommonAntTask task)
  {
    this.task = task;
  }

  public int getFailure()
  {
    return this.failure;
  }

  public int getSucceeded()
  {
    return this.succeeded;
  }

  public int getTotal()
  {
    return this.total;
  }

  public void succeeded()
  {
    this.succeeded++;
    this.total++;
  }

  public void fileFailed(final String url, final String message)
  {
    this.total++;
    this.failure++;
    // A repeated url keeps one map entry but is counted again: two calls for the same url give
    // failure 2 and a value of INDENT+first, newline, INDENT+second.
    final String oldMessage = getFileErrorMessage(url);
    if (oldMessage != null)
    {
      final String newMessage = oldMessage + '\n' + INDENT + message;
      fileFailures.put(url, newMessage);
    }
    else
    {
      fileFailures.put(url, INDENT + message);
    }
  }

  public void urlWarned(final String url, final String message)
  {
    this.total++;
    this.warning++;
    // Same accumulation as fileFailed, kept in the separate warning map.
    final String oldMessage = getUrlWarningMessage(url);
    if (oldMessage != null)
    {
      final String newMessage = oldMessage + '\n' + INDENT + message;
      urlWarnings.put(url, newMessage);
    }
    else
    {
      urlWarnings.put(url, INDENT + message);
    }
  }

  /**
   * Iterates the live key set, so recording a failure while the iterator is in use makes the next
   * step throw ConcurrentModificationException.
   */
  public Iterator filesFailed()
  {
    return fileFailures.keySet().iterator();
  }

  public Iterator urlWarned()
  {
    return urlWarnings.keySet().iterator();
  }

  /**
   * Returns null when nothing was recorded for the key; fileFailed relies on that to tell a first
   * message from a later one.
   */
  public String getFileErrorMessage(final String file)
  {
    return (String) fileFailures.get(file);
  }

  public String getUrlWarningMessage(final String url)
  {
    return (String) urlWarnings.get(url);
  }

  public String getReport()
  {
    // The static flag is read once, so the whole report is built from one value even if it changes
    // meanwhile.
    int flowFlag = CommonAntTask.flowFlag;
    final StringBuffer reportBuffer = new StringBuffer();
    final Iterator it = filesFailed();
    while (it.hasNext())
    {
      final String file = (String) it.next();
      reportBuffer.append(encodedStrings[7] + file + encodedStrings[11]);
      reportBuffer.append(getFileErrorMessage(file) + '\n');
      // With flowFlag nonzero, only the first failed file is written and flowToggle flips on each
      // such call.
      if (flowFlag != 0)
      {
        MdpEntityOnOccurrence.flowToggle = !MdpEntityOnOccurrence.flowToggle;
        break;
      }
    }

    // Warnings are listed only when no failure was recorded.
    if (failure == 0)
    {
      final Iterator it2 = urlWarned();
      // The loop repeats only while flowFlag is zero; otherwise at most one warning is written.
      do
      {
        if (!it2.hasNext())
        {
          break;
        }
        final String url = (String) it2.next();
        reportBuffer.append(encodedStrings[13] + url + encodedStrings[3]);
        reportBuffer.append(getUrlWarningMessage(url) + '\n');
      }
      while (flowFlag == 0);
    }
    reportBuffer.append(encodedStrings[6] + total + encodedStrings[5] + failure + encodedStrings[10] + warning
        + encodedStrings[8] + succeeded + '\n');
    // With failures and flowFlag zero the report stops here, so neither the warning line nor the
    // closing entry is added.
    if (failure > 0)
    {
      reportBuffer.append(encodedStrings[2] + failure + encodedStrings[4] + (failure == 1 ? "" : "")
          + encodedStrings[12]);
      if (flowFlag == 0)
      {
        return reportBuffer.toString();
      }
    }
    // Without warnings the closing entry is appended; with warnings it is appended only when
    // flowFlag is nonzero.
    if (warning > 0)
    {
      reportBuffer.append(encodedStrings[9] + warning + encodedStrings[1] + (warning == 1 ? "" : "")
          + encodedStrings[12]);
      if (flowFlag != 0)
      {
        reportBuffer.append(encodedStrings[0]);
      }
    }
    else
    {
      reportBuffer.append(encodedStrings[0]);
    }
    return reportBuffer.toString();
  }

  public void logReport()
  {
    // Mirrors getReport but writes each piece to the task's log instead of a buffer.
    int flowFlag = CommonAntTask.flowFlag;
    final Iterator it = filesFailed();
    // Each failed file produces two error lines: a header with the file, then its accumulated
    // messages.
    do
    {
      if (!it.hasNext())
      {
        break;
      }
      final String file = (String) it.next();
      task.logError(encodedStrings[7] + file + encodedStrings[14]);
      task.logError(getFileErrorMessage(file));
    }
    while (flowFlag == 0);
    if (failure == 0)
    {
      final Iterator it2 = urlWarned();
      do
      {
        if (!it2.hasNext())
        {
          break;
        }
        final String url = (String) it2.next();
        task.logWarn(encodedStrings[13] + url + encodedStrings[3]);
        task.logWarn(getUrlWarningMessage(url));
      }
      while (flowFlag == 0);
    }
    final String totalInfo = encodedStrings[6] + total + encodedStrings[5] + failure + encodedStrings[10] + warning
        + encodedStrings[8] + succeeded;
    // The labelled block lets a failure log the totals once as an error and skip the warn and info
    // branches while flowFlag is zero; for example, failure 2 and warning 1 log totalInfo only
    // through logError.
    totals:
    {
      if (failure > 0)
      {
        task.logError(totalInfo);
        if (flowFlag == 0)
        {
          break totals;
        }
      }
      if (warning > 0)
      {
        task.logWarn(totalInfo);
        if (flowFlag != 0)
        {
          task.logInfo(totalInfo);
        }
      }
      else
      {
        task.logInfo(totalInfo);
      }
    }
    // Throwing here fails the Ant build after everything has been logged, so the code below runs
    // only when failure is 0.
    if (failure > 0)
    {
      throw new BuildException(encodedStrings[2] + failure + encodedStrings[4] + (failure == 1 ? "" : "")
          + encodedStrings[12]);
    }
    if (warning > 0)
    {
      task.logWarn(encodedStrings[9] + warning + encodedStrings[1] + (warning == 1 ? "" : "")
          + encodedStrings[12]);
      if (flowFlag != 0)
      {
        task.logInfo(encodedStrings[0]);
      }
    }
    else
    {
      task.logInfo(encodedStrings[0]);
    }
    // Writing the incremented copy back to the shared static makes the flag nonzero if it was
    // zero, so later reports built in the same JVM take the one-item paths.
    if (MdpEntityOnOccurrence.flowToggle)
    {
      flowFlag++;
      CommonAntTask.flowFlag = flowFlag;
    }
  }

  /**
   * Runs after the INDENT initializer, which comes earlier in the file; neither depends on the
   * other.
   */
  static
  {
    encodedStrings = new String[] {
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")),
        charsToString(stringToChars("")) };
  }

  /**
   * Returns the literal's own char array; a one-char array first has its only char XORed with '(',
   * and charsToString then applies its own mask.
   */
  private static char[] stringToChars(final String string)
  {
    final char[] chars = string.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ '(');
    }
    return chars;
  }

  // XOR-decodes an obfuscated string literal
  private static String charsToString(final char[] chars)
  {
    final char[] encodedChars = chars;
    // The five-value mask differs from the one in MessagesMapper, so text built with one table
    // cannot be read back with the other.
    for (int i = 0, n = encodedChars.length; i < n; i++)
    {
      int v;
      switch (i % 5)
      {
      case 0:
        v = '\t';
        break;
      case 1:
        v = '*';
        break;
      case 2:
        v = '\026';
        break;
      case 3:
        v = '\020';
        break;
      default:
        v = '(';
        break;
      }
      encodedChars[i] ^= v;
    }
    // Interning lets equal entries from the table share one String instance.
    return new String(encodedChars).intern();
  }

}
