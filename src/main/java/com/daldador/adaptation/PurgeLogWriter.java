/*
 * Writes one purge's progress to its own log file in the purge logs directory, one timestamped
 * line per call. The constructor builds a file name around the current date and time, opens that
 * file for appending and logs its absolute path. writeLine then adds indented text and flushes at
 * once. The file name doubles as the purge identifier, and the writer stays open until close is
 * called.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.LogFacade;
import com.daldador.boot.VM;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

final class PurgeLogWriter
{
  private static final String LOG_PREFIX;
  private final File logFile;
  private final FileWriter writer;
  private static final String[] decodedStrings;
  
  static
  {
    LOG_PREFIX = 
      decodeString(toXorChars(""));
    decodedStrings = new String[] {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")) };
  }
  
  /**
   * The name puts a file-name timestamp between two fixed parts, so purges started at different
   * times get different files. Append mode makes a second writer with the same name add to the
   * file instead of truncating it. An IOException on opening is rethrown unchecked as
   * EbxRuntimeException.
   */
  protected PurgeLogWriter() {
    String dateToken = DateUtils.FullDateTimeForFileFormatter
      .format(new Date());
    String logName = decodedStrings[0] + dateToken + 
      decodedStrings[1];
    this.logFile = new File(
      VM.resourceLocator.getPurgeLogsDirectory(), 
      logName);
    try {
      this.writer = new FileWriter(this.logFile, true);
    } catch (IOException e) {
      throw new EbxRuntimeException(e);
    }
    VM.log.persistenceInfo(
      decodedStrings[2] + 
      this.logFile.getAbsolutePath());
  }
  
  /**
   * Each line is the current time, then tabulation+1 tabs, then the text and a line separator;
   * tabulation 2 gives three tabs. When ValueContextInternal.controlFlag is nonzero the loop stops
   * after the first tab. Flushing after every line keeps the file current while the purge runs.
   */
  protected void writeLine(String text, int tabulation)
    throws IOException
  {
    boolean skipPrefix = ValueContextInternal.controlFlag != 0;
    this.writer.write(LogFacade.GlobalDateTimeFormatter.format(new Date()));
    for (int i = 0; i < tabulation + 1; i++) {
      this.writer.write("\t");
      if (skipPrefix) {
        break;
      }
    }
    this.writer.write(text);
    this.writer.write(TextUtils.LINE_SEPARATOR);
    this.writer.flush();
  }
  
  /**
   * After this, further writeLine calls fail with IOException.
   */
  protected void close() throws IOException
  {
    this.writer.close();
  }
  
  /** A purge is known by the name of its log. */
  protected String getPurgeId() {
    return getFileName();
  }

  protected String getFileName() {
    return this.logFile.getName();
  }
  
  private static char[] toXorChars(String s) { char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] = ((char)(cs[0] ^ 0x24));
    }
    return cs;
  }
  
  /**
   * XORs each character in place with a key chosen by its position modulo 5, then interns the
   * resulting string.
   */
  private static String decodeString(char[] cs) {
    int i = -1;
    char[] chars;
    int length = (chars = cs).length;
    while (length > ++i) {
      char current = chars[i];
      char key = '$';
      switch (i % 5) {
      default:
        break;
      case 0: 
        key = 'H'; break;
      case 1: 
        key = '|'; break;
      case 2: 
        key = '\177'; break;
      case 3: 
        key = '\022'; }
      chars[i] = ((char)(current ^ key));
    }return 
      new String(chars).intern();
  }
}
