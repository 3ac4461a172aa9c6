/*
 * Turns a subclass's data into bytes through the single abstract writeToStream(OutputStream), and
 * each public entry point supplies a destination: a gzip-compressed in-memory array, a file, or a
 * file replaced through a temporary copy. Every entry point goes through writeToStream(os, true),
 * so the stream is closed after writing whether it succeeds or fails. writeToFileSafely builds on
 * writeToFile and then swaps files by renaming, keeping the old target as a backup until the new
 * one is in place.
 */
package com.daldador.base.misc;

import com.daldador.adaptation.IllegalContentException;
import com.daldador.base.persistence.StoringException;
import com.daldador.boot.VM;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A serialization endpoint.
 * 
 */
public abstract class Serializer
{
  /**
   * Size in bytes used for the in-memory array, the gzip stream and its buffered wrapper in
   * writeToZippedByteArray.
   */
  public static final int BUF_SIZE = 8192;

  /**
   * Serialize the whole data to a gzip-compressed byte array.
   * 
   */
  public final byte[] writeToZippedByteArray() throws Exception
  {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(BUF_SIZE);
    GZIPOutputStream zos = new GZIPOutputStream(byteArrayOutputStream, BUF_SIZE);
    // Buffering above the gzip stream lets small writes from the subclass be batched before
    // compression.
    OutputStream os = new BufferedOutputStream(zos, BUF_SIZE);
    // Closing the buffered stream flushes it and closes the gzip stream, which writes the gzip
    // trailer, so the array is only complete after this call returns.
    writeToStream(os, true);
    return byteArrayOutputStream.toByteArray();
  }

  /**
   * Serialize the whole data to a file.
   * 
   */
  public final void writeToFile(File f) throws StoringException, IllegalContentException
  {
    FileOutputStream fos;
    try
    {
      // Opening creates the file or truncates an existing one, so this method overwrites the
      // target in place.
      fos = new FileOutputStream(f);
    }
    catch (FileNotFoundException e)
    {
      throw new StoringException(encryptedStrings[3] + FileUtils.getPreferredAbsolutePath(f) + encryptedStrings[2], e);
    }
    OutputStream os = new BufferedOutputStream(fos);
    try
    {
      this.writeToStream(os, true);
    }
    catch (IllegalContentException e)
    {
      // Content errors pass through unchanged so callers can tell them apart from I/O failures,
      // which are wrapped with the file's path.
      throw e;
    }
    catch (Exception e)
    {
      throw new StoringException(encryptedStrings[1] + FileUtils.getPreferredAbsolutePath(f) + encryptedStrings[4], e);
    }
  }

  /**
   * Serialize the whole data to a file safely. Serialize data to a temp file then rename the new file to the target file
   */
  public final void writeToFileSafely(File f) throws StoringException, IllegalContentException
  {
    // figure out a suffix which is not used
    int suffixNumber = -1;
    File tempF;
    // Tries suffixes 0, 1, 2 and so on until a free name is found; if suffixes 0 and 1 exist, 2 is
    // used, and the same number is reused for the backup name.
    do
    {
      suffixNumber++;
      tempF = new File(f.getParentFile(), f.getName() + encryptedStrings[10] + suffixNumber);
    }
    while (tempF.exists());

    // serialize to the temp file
    writeToFile(tempF);

    // keep the current file as a backup
    File backupFile = null;
    // On a first save there is no existing target, so no backup is made.
    if (f.exists())
    {
      backupFile = new File(f.getParentFile(), f.getName() + encryptedStrings[9] + suffixNumber);
      // If this rename fails, the temp file stays on disk and the target is untouched.
      if (!f.renameTo(backupFile))
        throw new StoringException(encryptedStrings[11] + f + encryptedStrings[7] + backupFile + encryptedStrings[6]);
    }

    // rename the new file to the target file
    if (!tempF.renameTo(f))
    {
      // Reaching here after a backup was made leaves the old content only in the backup file.
      throw new StoringException(encryptedStrings[12] + tempF + encryptedStrings[14] + f + encryptedStrings[13]);
    }

    // remove the backup
    if (backupFile != null && !backupFile.delete())
    {
      // The new file is already in place, so a backup that cannot be deleted is only logged.
      VM.log.kernelError(encryptedStrings[5] + backupFile + encryptedStrings[8]);
    }
  }

  /**
   * When closeTheStream is true the stream is closed after success and after failure; a close
   * error during failure handling is only logged so the original exception is the one rethrown.
   */
  public final void writeToStream(OutputStream os, boolean closeTheStream) throws Exception
  {
    try
    {
      this.writeToStream(os);
      if (closeTheStream)
        os.close();
    }
    catch (Exception e)
    {
      if (closeTheStream)
      {
        try
        {
          os.close();
        }
        catch (IOException ee)
        {
          VM.log.kernelError(encryptedStrings[0], ee);
        }
      }
      throw e;
    }
  }

  /**
   * Implement this method to actually write to the stream.
   * 
   */
  public abstract void writeToStream(OutputStream os) throws Exception;

  /**
   * Returns the chars of source; a one-char source also has that char XORed with a fixed key.
   */
  private static char[] prepareChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x1c;
    return chars;
  }

  /**
   * Each char is XORed in place with one of five keys chosen by its index modulo 5, so index 7
   * uses the key for remainder 2; the result is interned.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0, l = chars.length; i < l; i++)
    {
      char c = chars[i];
      int r = i % 5;
      int key = (r == 0) ? 0x2c : (r == 1) ? 0x39 : (r == 2) ? 0x2b : (r == 3) ? 0x43 : 0x1c;
      chars[i] = (char) (c ^ key);
    }
    return new String(chars).intern();
  }

  // encrypted string container
  private static final String[] encryptedStrings = {
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars(""))
  };
}
