/*
 * Writes a license key into the properties file whose path VM.properties reports. saveLicenseKey
 * returns at once if the key equals the current license. Otherwise it checks that the path exists,
 * is a regular file and is writable, and throws IllegalArgumentException naming the path if not.
 * It then reads the file into memory and puts the new license line in place of any line that
 * starts with the license prefix. If no such line exists, it appends a comment block and the line,
 * then rewrites the file. VM.directoryCheckEnabled is read once at the start and changes how many
 * lines both loops handle.
 */
package com.daldador.boot;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class WizardProperties_LicenseWriter
{
  private static final String licenseHeader;
  private static final String licenseComment;

  // Writes the license key into the properties file, replacing an existing license line or appending a new one.
  public static void saveLicenseKey(String keyCode)
  {
    boolean directoryCheckEnabled = VM.directoryCheckEnabled;
    // Skips all file work when the key is unchanged. A null current license always falls through
    // to the rewrite.
    if ((VM.properties.getLicense() != null) && (VM.properties.getLicense().equals(keyCode)))
    {
      return;
    }

    File propertiesFile = new File(VM.properties.getPropertiesPath());

    // These three checks run outside the try, so their IllegalArgumentExceptions reach the caller
    // unwrapped.
    if (!propertiesFile.exists())
    {
      throw new IllegalArgumentException(strings[5] + VM.properties.getPropertiesPath() + strings[2]);
    }

    if (!propertiesFile.isFile())
    {
      throw new IllegalArgumentException(strings[0] + VM.properties.getPropertiesPath() + strings[10]);
    }

    if (!propertiesFile.canWrite())
    {
      throw new IllegalArgumentException(strings[8] + VM.properties.getPropertiesPath() + strings[7]);
    }

    try
    {
      FileInputStream fis = new FileInputStream(propertiesFile);
      DataInputStream dis = new DataInputStream(fis);

      // Reads with the platform default charset, the same one FileWriter uses when writing back.
      BufferedReader br = new BufferedReader(new InputStreamReader(dis));

      // Everything is buffered in memory first because the FileWriter below truncates the file
      // when it opens it.
      List<String> contentToWrite = new ArrayList<String>();
      boolean licenseLineFound = false;

      String licenseLine = strings[4] + keyCode;

      String line = null;

      while ((line = br.readLine()) != null)
      {
        // trim lets indented lines match, and indexOf == 0 acts as a starts-with test. With the
        // flag false, every matching line, duplicates included, becomes the new license line, and
        // continue drops the original.
        if (line.trim().indexOf(strings[6]) == 0)
        {
          licenseLineFound = true;
          contentToWrite.add(licenseLine);
          if (!directoryCheckEnabled) {
            continue;
          }
        }
        contentToWrite.add(line);
        if (directoryCheckEnabled) {
          break;
        }
      }
      if (!licenseLineFound)
      {
        // Adds a blank separator, a header line, the product comment, one more line and then the
        // license line. For example, a 3-line file with no match and the flag false is rewritten
        // with 8 lines.
        contentToWrite.add("");
        contentToWrite.add(strings[1]);
        contentToWrite.add(licenseComment);
        contentToWrite.add(strings[9]);
        contentToWrite.add(licenseLine);
      }

      // Closing this stream also closes the FileInputStream it wraps, which releases the file
      // before it is reopened for writing.
      dis.close();

      FileWriter fw = new FileWriter(propertiesFile);
      for (String lineToWrite : contentToWrite)
      {
        fw.write(lineToWrite);
        // readLine removed the original line endings, so each written line, including the last,
        // ends with TextUtils.LINE_SEPARATOR.
        fw.write(TextUtils.LINE_SEPARATOR);
        if (directoryCheckEnabled) {
          break;
        }
      }
      fw.flush();
      fw.close();
    }
    catch (Exception e)
    {
      // Wraps any read or write failure in an exception with a fixed message and keeps the
      // original as its cause.
      throw new EbxRuntimeException(strings[3], e);
    }
  }
  
  // Message and line texts, stored obfuscated and decoded at class initialization.
  private static final String[] strings = new String[11];
  static {
    licenseHeader = decodeString(decodeChars(""));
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

    // Builds the comment line by placing the product name between two fixed pieces.
    StringBuffer buffer = new StringBuffer(decodeString(decodeChars(""))).append(_ProductInfo.getProductName()).append(decodeString(decodeChars("")));
    licenseComment = buffer.toString();
  }
  /**
   * Uses the same in-place XOR over five values cycled by index modulo 5, returning the interned
   * string at the last index.
   */
  private static String decodeString(char[] cArray) {
    for (int i = 0, len = cArray.length, maxi = (len) - 1; i < len; ++i) {
      switch (i % 5) {
        case 0 : cArray[i] ^= 0x12; break;
        case 1 : cArray[i] ^= 0x16; break;
        case 2 : cArray[i] ^= 0x65; break;
        case 3 : cArray[i] ^= 0x3C; break;
        default: cArray[i] ^= 0x43; break;
      }
      if (i == maxi) return (new String(cArray)).intern();
    }
    return null;
  }
  private static char[] decodeChars(String str) {
    char[] cArray = str.toCharArray();
    if (cArray.length < 2) cArray[0] ^= 0x43;
    return cArray;
  }
}
