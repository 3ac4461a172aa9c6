/*
 * Detects that a schema's source file has changed by recording the file's last-modified time at
 * construction and comparing the current time against it on each isSchemaObsolete call. If reading
 * the time fails, the error is logged: in the constructor the recorded time stays 0, and in the
 * check the schema is reported obsolete.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;

import java.io.File;

/**
 * A {@link SchemaObsolescence} implementation based on the last modification
 * time of the resource file that contains the schema.
 */
final class FileSchemaObsolescence extends SchemaObsolescence
{

  private File resourceFile;

  /**
   * Stays 0 when the constructor's read fails. File.lastModified also returns 0 for a missing
   * file, so a file that is absent at construction and appears later makes the schema obsolete.
   */
  private long lastModifiedTime = 0L;

  private final static String[] stringTable;
  static {
    String strings[]    = new String[3];
    strings[0]          = xorDecode(xorChars(""));
    strings[1]          = xorDecode(xorChars(""));
    strings[2]          = xorDecode(xorChars(""));
    stringTable = strings;

  }

  private static String xorDecode(char[] data) {
        StringBuilder sb = new StringBuilder();
        int keyLen = 5;
        int[] key = new int[] {11, 45, 67, 38, 60};
        for (int i = 0, len = data.length; i < len; i++) {
            sb.append((char) (data[i] ^ key[i % keyLen]));
        }
        return sb.toString().intern();
  }

  private final static char[] xorChars(String value) {
        char[] data = value.toCharArray();
        if (data.length < 2)
          data[0] ^= 60;
        return data;
  }


  protected FileSchemaObsolescence(File resourceFile)
  {
    this.resourceFile = resourceFile;
    try
    {
      this.lastModifiedTime = this.resourceFile.lastModified();
    }
    catch (Throwable t)
    {
      VM.log.kernelError(stringTable[0] + t.getMessage() + "");
    }
  }

  @Override
  public boolean isSchemaObsolete()
  {
    try
    {
      // Any difference counts as a change, earlier or later: with 1000 recorded, a current time of
      // 2000 or of 500 both give true.
      return this.resourceFile.lastModified() != this.lastModifiedTime;
    }
    catch (Throwable t)
    {
      VM.log.kernelError(stringTable[1] + this.resourceFile
          .getAbsolutePath() + stringTable[2] + t.getMessage());
      // When the time cannot be read, this reports obsolete rather than keeping a schema whose
      // source cannot be checked.
      return true;
    }
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(this.resourceFile.getAbsolutePath());
    return ots.finishWithHashCode();
  }

  public long getLastModifiedTime()
  {
    return this.lastModifiedTime;
  }

  public File getResourceFile()
  {
    return this.resourceFile;
  }


}
