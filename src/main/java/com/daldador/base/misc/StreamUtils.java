/*
 * Copies all bytes from an input stream to an output stream in 8 KB chunks, closing the input
 * whether or not copying succeeds and closing the output only when asked.
 */
package com.daldador.base.misc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils
{
  public static void copy(InputStream is, OutputStream os, boolean closeOutputStream) throws IOException
  {
    if (is == null)
      throw new NullPointerException(encryptedStrings[0]);
    if (os == null)
      throw new NullPointerException(encryptedStrings[1]);

    byte[] buf = new byte[8192];

    try
    {
      int readCount = 0;

      // Each write uses only the readCount bytes read, which can be fewer than the buffer size.
      while ((readCount = is.read(buf)) != -1)
      {
        os.write(buf, 0, readCount);

        // When the static breakLoops flag is set, the copy stops after the current chunk and the
        // output holds only what was read so far.
        if (EbxRuntimeException.breakLoops)
          break;
      }
      is.close();
      is = null;
    }
    finally
    {
      // The input is set to null after a normal close, so this closes it only when reading or
      // writing threw.
      if (is != null)
        is.close();
    }

    // The output is not closed if an exception was thrown above.
    if (closeOutputStream)
    {
      os.close();
    }
  }

  private static char[] prepareChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x47;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, l = chars.length; i < l; i++)
    {
      char c = chars[i];
      int r = i % 5;
      int key = (r == 0) ? 0x4c : (r == 1) ? 0x20 : (r == 2) ? 0x2c : (r == 3) ? 0x48 : 0x47;
      chars[i] = (char) (c ^ key);
    }
    return new String(chars).intern();
  }

  // encrypted string container
  private static final String[] encryptedStrings = {
      decodeString(prepareChars("")),
      decodeString(prepareChars(""))
  };
}
