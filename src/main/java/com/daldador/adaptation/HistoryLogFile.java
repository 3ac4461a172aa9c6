/*
 * Holds one per-action log file in the history's log directory, named from the action id plus a
 * fixed suffix. Its writer is opened at construction and lent to a unit of work as a printer.
 * finish then closes the file and hands it to the history, while cleanUp closes and deletes it
 * instead.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Gestion des "sous" fichiers de journaux d'historique.
 */
final class HistoryLogFile
{

  private final UowHistory history;

  private final File file;

  private final OutputStreamWriter writer;
private static final String[] strings;

  /**
   * Construction failures are logged and null is returned, so callers must check for null.
   */
  protected static HistoryLogFile create(ArchiveMergeContext mergeContext,UowHistory history)
  {
    try {
      return new HistoryLogFile(mergeContext,history);
    }
    catch (UnsupportedEncodingException unsEnc){
      VM.log.kernelError(strings[2],unsEnc);
    }
    catch(IOException plantage){
      VM.log.kernelError(strings[3],plantage);
    }
    return null;
  }

  private HistoryLogFile(ArchiveMergeContext mergeContext,UowHistory history)
    throws FileNotFoundException,UnsupportedEncodingException
  {
    this.history = history;
    File directory = history.getLogDirectory();
    if ( ! directory.exists() )
    {
      // The result of mkdirs is not checked; if the directory still cannot be used,
      // FileOutputStream throws FileNotFoundException, which create catches as an IOException.
      directory.mkdirs();
    }
    String fileName = mergeContext.exec_getActionId().format() + strings[1];
    this.file = new File(directory,fileName);
    // Any existing file for the same action id is truncated.
    FileOutputStream fileOutputStream = new FileOutputStream(this.file);
    this.writer = new OutputStreamWriter(new BufferedOutputStream(fileOutputStream),strings[0]);
  }

  protected File getFile()
  {
    return this.file;
  }

  /**
   * Closes before deleting, so the file is released before removal; the result of delete is
   * ignored.
   */
  public void cleanUp()
    throws IOException
  {
    this.writer.close();
    this.file.delete();
  }

  /**
   * Branchement du writer au niveau de l'UOW.
   */
  protected void attachPrinter(UnitOfWork uow)
  {
    // Every print from the unit of work goes to this file through the shared writer, until finish
    // or cleanUp closes it.
    uow.addToPrinter(new WriterPrinter(this.writer));
  }

  /**
   * Fermeture du fichier de log et transmission à l'historique.
   */
  protected void finish(UnitOfWork uow)
  {
    try {
      this.writer.flush();
      this.writer.close();
    }
    catch (IOException e){
      VM.log.kernelError(strings[4],e);
    }
    // The history is notified even if flushing or closing failed.
    this.history.logFileFinished(uow,this);
  }

  /**
   * Same scheme as decodeString below, with the first char flipped by 86 when the input is shorter
   * than two chars.
   */
  private static char[] decodeChars(String s){
char[] c = s.toCharArray();
if (c.length < 2){
  c[0] ^= 86;
  return c;
}
return c;
}
/**
 * The per-position keys are 35, 65, 31, 114 and 86, chosen by index modulo 5, and the result is
 * interned.
 */
private static String decodeString(char[] c){
for (int i = 0, len = c.length; i < len; i++)
  c[i] ^= (i%5==0)?35:(i%5==1)?65:(i%5==2)?31:(i%5==3)?114:86;  
return new String(c).intern();
}
static{

strings = new String[5];
strings[0] = decodeString(decodeChars(""));
strings[1] = decodeString(decodeChars(""));
strings[2] = decodeString(decodeChars(""));
strings[3] = decodeString(decodeChars(""));
strings[4] = decodeString(decodeChars(""));
}
}
