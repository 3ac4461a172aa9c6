/*
 * Writes one configuration in stages on disk. createInProgressConfiguration writes a small
 * in-progress file (header, config name, schema location, trailer, end) and leaves the shared
 * writer open on the data file. mergeIntoFile then appends buffered content through that writer,
 * splicing in a history log file when one exists. commit closes the writer and builds a write file
 * from a header, the schema location and a copy of the data file. It then renames that file onto
 * the target and deletes the data and in-progress files. Calls must run in that order, since only
 * createInProgressConfiguration opens the writer.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.boot.VM;

import java.io.BufferedOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Représente un fichier de configuration et assure son écriture.
 *
 */
final class ConfigFileWriter
{

  /** Représente le nom du fichier */
  private final String name;

  /**
   * Data file from history.getDataFile(name); it receives every merge through writer, is copied
   * into the final file by commit and is deleted once the rename succeeds.
   */
  private final File file;

  /**
   * In-progress file from history.getInProgressFile(name); it is written once at creation and
   * deleted at the end of a successful commit.
   */
  private final File tempFile;

  /**
   * Open on the data file from createInProgressConfiguration until commit closes it; commit only
   * closes it when it is non-null.
   */
  private Writer writer;

  /** Historique */
  private final UowHistory history;

  /**
   * Buffer size in chars for both copy loops: 8 * 1024 = 8192.
   */
  private static final int BUFFER_SIZE = 8*1024;
private static final String emptyMarker;
/**
 * Text constants (log messages, charset names, file fragments) looked up by index everywhere in
 * the class and filled by the static initializer.
 */
private static final String[] strings;

  /**
   * Only resolves both paths through the history for this name; no file is touched until
   * createInProgressConfiguration runs.
   */
  protected ConfigFileWriter(String name,UowHistory history)
  {
    this.history = history;
    this.name = name;
    this.file = history.getDataFile(name);
    this.tempFile = history.getInProgressFile(name);
  }

  /**
   * An IOException while writing the in-progress file is only logged, so this still goes on to
   * open the data writer; only a failure to open that writer is logged and rethrown.
   */
  public void createInProgressConfiguration()
    throws EbxRuntimeException
  {
    writeInProgressFile();
    try {
      // openWriter truncates, so any earlier content of the data file is lost here.
      this.writer = openWriter(this.file);
    }
    catch (Throwable e){
      VM.log.kernelError(strings[1]+this.file,e);
      throw new EbxRuntimeException(strings[0]+this.file,e);
    }
  }

  private void writeInProgressFile()
  {
    try {
      Writer writer = openWriter(this.tempFile);
      writeFileHeader(writer);
      writeConfigName(writer);
      writeSchemaLocation(writer);
      writeTrailer(writer);
      writeEnd(writer);
      writer.close();
    }
    catch (IOException e){
      VM.log.kernelError(strings[11]+this.tempFile,e);
    }
  }

  /**
   * FileOutputStream creates or truncates the file, and the charset name comes from strings[10];
   * output sits in the buffer until the caller flushes or closes the writer.
   */
  private OutputStreamWriter openWriter(File file)
    throws UnsupportedEncodingException,IOException
  {
    FileOutputStream fileOutputStream = new FileOutputStream(file);
    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
    OutputStreamWriter writer = new OutputStreamWriter(bufferedOutputStream,strings[10]);
    return writer;
  }

  /**
   * Unbuffered reader using the charset named by strings[36]; a missing file gives
   * FileNotFoundException.
   */
  private InputStreamReader openReader(File file)
    throws UnsupportedEncodingException,FileNotFoundException
  {
    InputStreamReader reader = new InputStreamReader(new FileInputStream(file),strings[36]);
    return reader;
  }

  private void writeFileHeader(Writer writer)
    throws IOException
  {
    writer.write(strings[31]);
    writer.write(strings[32]);
    writer.write(strings[29]);
    writer.write(strings[30]);
  }

  private void writeConfigName(Writer writer)
    throws IOException
  {
    writer.write(strings[35]);
    // Writes the data file's own name, not the name given to the constructor.
    writer.write(this.file.getName());
    writer.write(strings[34]);
    writer.write(strings[33]);
  }

  private void writeSchemaLocation(Writer writer)
    throws IOException
  {
    writer.write(strings[6]);
    writer.write(strings[4]);
    writer.write(strings[7]);
    writer.write(strings[3]);
    // The schema location is the root from VM.properties followed by three fixed parts, so it is
    // the only part of the header that changes at runtime.
    writer.write(VM.properties.getSchemaLocationRoot()+strings[2]+strings[5]+strings[8]);
    writer.write(strings[9]);
  }

  private void writeTrailer(Writer writer)
    throws IOException
  {
    writer.write(strings[25]);
    writer.write(strings[26]);
  }

  private void writeEnd(Writer writer)
    throws IOException
  {
    writer.write(strings[38]);
    writer.write(strings[37]);
  }


  /**
   * Appends one merge step to the data file, with the writer flushed on each return so the content
   * is on disk before the next call.
   */
  protected void mergeIntoFile(final UnitOfWork uow,final CharArrayWriter logXmlBuffer,HistoryLogFile log)
    throws IOException,UnsupportedEncodingException,FileNotFoundException
  {
    File logFile = log.getFile();
    // si le fichier n'existe pas : on vide le buffer logXmlBuffer dans writer
    if ( ! logFile.exists() )
    {
      this.writer.write(logXmlBuffer.toCharArray());
      this.writer.flush();
      return;
    }
    // si le fichier existe : on découpe le buffer en 2 parties (à l'endroit du marqueur)
    //   et on insère le contenu du fichier entre les 2
    String bufferStr = logXmlBuffer.toString();
    // The buffer is split at the first occurrence of the marker: before excludes the marker and
    // after starts with it. Buffer A M B plus log text L gives A L M B in the data file.
    int idx = bufferStr.indexOf(strings[28]);
    String before = bufferStr.substring(0,idx);
    String after = bufferStr.substring(idx);
    this.writer.write(before);
    // The log is read with the charset named by strings[27], chunk by chunk, so its size is not
    // limited by memory.
    InputStreamReader reader = new InputStreamReader(new FileInputStream(logFile),strings[27]);
    char[] buffer = new char[BUFFER_SIZE];
    int bytesRead;
    while ( (bytesRead = reader.read(buffer)) != -1 )
    {
      this.writer.write(buffer,0,bytesRead);
    }
    this.writer.write(after);
    this.writer.flush();
    reader.close();
    // The log file is removed once its content has been spliced into the data file; the return
    // value is not checked.
    logFile.delete();
  }

  /**
   * Écrit le fichier final de la configuration à partir du fichier de données.
   */
  protected void commit()
  {
    // vérification
    if ( ! this.file.exists() ){
      // Nothing is committed if the data file is absent, for example after an earlier commit has
      // already deleted it.
      VM.log.kernelError(strings[17]+this.file+strings[21]);
      return;
    }

    // on prépare les chemins
    File fileToWriteFile = this.history.getWriteFile(this.name);
    File fileToRead = this.history.getTargetFile(this.name);

    // Stale write and target files are removed first, so the later renameTo does not meet an
    // existing target; if a delete fails, commit stops.
    if (fileToWriteFile.exists()){
      if (!fileToWriteFile.delete()){
        VM.log.kernelError(strings[14]+fileToWriteFile+strings[15]);
        return;
      }
    }
    if (fileToRead.exists()){
      if (!fileToRead.delete()){
        VM.log.kernelError(strings[22]+fileToRead+strings[13]);
        return;
      }
    }

    // on ferme le writer
    if(this.writer!=null){
      try {
        this.writer.close();
      }
      catch (IOException e){
        VM.log.kernelError(strings[20]+this.file,e);
        return;
      }
    }

    // Phase1 : on crée le fichier d'écriture
    try {
      // Unlike the in-progress file, the final file gets neither the config name nor the trailer,
      // only the header, the schema location, the data and the end.
      Writer writerToWrite = openWriter(fileToWriteFile);
      writeFileHeader(writerToWrite);
      writeSchemaLocation(writerToWrite);
      copyFromOriginal(writerToWrite);
      writeEnd(writerToWrite);
      writerToWrite.close();
    }
    catch (IOException e){
      VM.log.kernelError(strings[18]+fileToWriteFile,e);
      return;
    }
    // Phase2 : on renomme le fichier d'écriture
    if( !fileToWriteFile.renameTo(fileToRead) ){
      VM.log.kernelError(strings[19]+fileToWriteFile+strings[16]+fileToRead+strings[23]);
      return;
    }

    // Phase3 : on supprime le fichier de données puis le fichier en cours

    if(!this.file.delete()){
      VM.log.kernelError(strings[12]+this.file);
    }
    if(!this.tempFile.delete()){
      VM.log.kernelError(strings[24]+this.tempFile);
    }
  }

  /**
   * Copies every char of the data file into the given writer. Closing happens in finally and a
   * close failure is only logged, so an exception from the copy itself still reaches commit.
   */
  private void copyFromOriginal(Writer writerToWrite)
    throws IOException
  {
    // lance une FileNotFoundException si le fichier est absent
    Reader reader = openReader(this.file);
    try {
      char buffer[] = new char[BUFFER_SIZE];
      int bytesRead;
      do
      {
        bytesRead = reader.read(buffer);
        if ( bytesRead != -1 )
        {
          writerToWrite.write(buffer,0,bytesRead);
        }
      } while (bytesRead != -1);
    }
    finally {
      try {
        reader.close();
      }
      catch (IOException e){
        VM.log.kernelError(strings[39]+this.file);
      }
    }
  }
static{
emptyMarker = decodeString(decodeChars(""));

// Each entry goes through decodeChars and then decodeString; the index positions matter because
// methods refer to the entries by number.
strings = new String[40];
strings[0] = decodeString(decodeChars(""));
strings[1] = decodeString(decodeChars(""));
strings[2] = decodeString(decodeChars(""));
strings[3] = decodeString(decodeChars(""));
strings[4] = decodeString(decodeChars(""));
strings[5] = decodeString(decodeChars(""));
strings[6] = decodeString(decodeChars(""));
strings[7] = decodeString(decodeChars(""));
strings[8] = decodeString(decodeChars(""));
strings[9] = decodeString(decodeChars(""));
strings[10] = decodeString(decodeChars(""));
strings[11] = decodeString(decodeChars(""));
strings[12] = decodeString(decodeChars(""));
strings[13] = decodeString(decodeChars(""));
strings[14] = decodeString(decodeChars(""));
strings[15] = decodeString(decodeChars(""));
strings[16] = decodeString(decodeChars(""));
strings[17] = decodeString(decodeChars(""));
strings[18] = decodeString(decodeChars(""));
strings[19] = decodeString(decodeChars(""));
strings[20] = decodeString(decodeChars(""));
strings[21] = decodeString(decodeChars(""));
strings[22] = decodeString(decodeChars(""));
strings[23] = decodeString(decodeChars(""));
strings[24] = decodeString(decodeChars(""));
strings[25] = decodeString(decodeChars(""));
strings[26] = decodeString(decodeChars(""));
strings[27] = decodeString(decodeChars(""));
strings[28] = decodeString(decodeChars(""));
strings[29] = decodeString(decodeChars(""));
strings[30] = decodeString(decodeChars(""));
strings[31] = decodeString(decodeChars(""));
strings[32] = decodeString(decodeChars(""));
strings[33] = decodeString(decodeChars(""));
strings[34] = decodeString(decodeChars(""));
strings[35] = decodeString(decodeChars(""));
strings[36] = decodeString(decodeChars(""));
strings[37] = decodeString(decodeChars(""));
strings[38] = decodeString(decodeChars(""));
strings[39] = decodeString(decodeChars(""));
}
/**
 * Returns the chars of s, XOR-ing the first char with 61 only when the input is shorter than two
 * chars.
 */
private static char[] decodeChars(String s){
char[] c = s.toCharArray();
if (c.length < 2){
  c[0] ^= 61;
  return c;
}
return c;
}
/**
 * XORs each char in place with a key chosen by position modulo 5 (78, 109, 78, 56, 61), then
 * interns the result; for example index 7 gives 7 % 5 = 2 and key 78. Applying it twice restores
 * the input.
 */
private static String decodeString(char[] c){
for (int i = 0, len = c.length; i < len; i++)
  c[i] ^= (i%5==0)?78:(i%5==1)?109:(i%5==2)?78:(i%5==3)?56:61;  
return new String(c).intern();
}

}
