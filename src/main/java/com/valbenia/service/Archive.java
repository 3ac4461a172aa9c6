package com.valbenia.service;

import com.daldador.base.misc.OToString;
import com.daldador.boot.ResourcesLocator;
import com.daldador.boot.VM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Archive
{
  /**
   * The XML document name inside the archive.
   */
  public final static String HEADER_DOCUMENT_NAME = decodeString(toWorkChars(""));

  /**
   * Zip entry name of the diff headers.
   */
  public final static String DIFF_HEADERS_ZIP_ENTRY = decodeString(toWorkChars(""));

  /**
   * Zip entry name of the diff rights.
   */
  public final static String DIFF_RIGHTS_ZIP_ENTRY = decodeString(toWorkChars(""));

  /**
   * Zip entry name of the diff values.
   */
  public final static String DIFF_VALUES_ZIP_ENTRY = decodeString(toWorkChars(""));

  /**
   * Zip file that must contain the complete table.
   */
  public final static String TABLE_VALUES_ZIP_ENTRY = decodeString(toWorkChars(""));
  
  /** Returns an <code>Archive</code> object for the specified archive file. 
   * @param archiveFile the archive file. 
   */
  public static Archive forFile(File archiveFile) {
    return new Archive_ZipFile(archiveFile);
  }

  /** Returns an <code>Archive</code> object for an archive file given it name.
   * @param archiveFileName name of the archive file in the default directory of the application server 
   * 
   * @see ResourcesLocator#getArchive(String)
   */
  public static Archive forFileInDefaultDirectory(String archiveFileName) {
    try
    {
      return com.daldador.boot.ResourcesLocator.getArchive(archiveFileName);
    }
    catch (OperationException e)
    {
      throw new RuntimeException(e.getMessageForLocale(VM.getLocalization().getLocaleForLog()));
    }
  }

  /** Returns an <code>Archive</code> object for the specified archive stream. 
   * @param requestedStreamName the stream name. 
   */
  public static Archive forStream(String requestedStreamName,InputStream inputStream) {
    return new Archive_ZipStream(requestedStreamName,inputStream);
  }

  /** Returns an <code>Archive</code> object for the specified output stream. 
   * @param outputStream the ouput stream to which the archive will be written. 
   */
  public static Archive forOutputStream(OutputStream outputStream) {
    return new Archive_OutputStream(outputStream);
  }

  /**
   * Typically called internally, never directly by user code.
   * @return an <code>InputStream</code> object to read the archive (if used as an input, not an output).
   * @throws FileNotFoundException the archive does not exist.  
   */
  public abstract InputStream computeInputStream() throws FileNotFoundException;

  public abstract String getLocationInfo();

  @Override
  public String toString() {
    OToString result=new OToString(this);
    result.appendItem(getLocationInfo());
    return result.finishWithHashCode();
  }

  
  private static char[] toWorkChars(String source)
  {
    char[] working = source.toCharArray();
    if (working.length < 2)
    {
      final int KEY = 0x2e;
      working[0] = (char)(working[0] ^ KEY);
    }
    return working;
  }

  private static String decodeString(char[] in) {
    char[] out = in;
    final int l = out.length;
    for (int i = 0; i < l; i++) {
      int k = 0;
      switch( i % 5) {
        case 0: k = 121;break;
        case 1: k = 97;break;
        case 2: k = 40;break;
        case 3: k = 18;break;
        default: k = 46;break;
      }
      out[i] = (char) (out[i] ^ k);
    }
    String result = new String(out).intern();
    return result;
  }
}
