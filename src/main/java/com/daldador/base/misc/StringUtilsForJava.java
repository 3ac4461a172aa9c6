package com.daldador.base.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * String utilities for escaping names into java identifiers.
 * 
 */
public class StringUtilsForJava
{

  private static final char escapeChar = '$';

  private static final int bufferSize = 32;

  private static final String charsetName = decodeString(prepareChars(""));

  private static final BitSet safeChars;

  /**
   * Parses an escaped java identifier and returns the unescaped identifier
   * @param escaped the escaped identifier
   * @return the unescaped identifier
   * @see #formatToJavaName(String)
   */
  public static String parseJavaName(final String escaped)
  {
    final StringBuilder retBuilder = new StringBuilder();
    char c;
    int len = escaped.length();
    int indexPos = 0;
    boolean isEscaped = false;

    while (indexPos < len)
    {
      c = escaped.charAt(indexPos);
      switch (c)
      {
        case escapeChar:
          byte[] rawByteString = new byte[(len - indexPos) / 3];
          int rawByteIndex = 0;
          try
          {
            while (indexPos + 2 < len && c == escapeChar)
            {
              rawByteString[rawByteIndex++] = (byte) Integer.parseInt(escaped.substring(indexPos + 1, indexPos + 3), 16);
              indexPos += 3;
              if (indexPos >= len)
                break;
              c = escaped.charAt(indexPos);
            }
          }
          catch (NumberFormatException numEx)
          {
            throw new IllegalArgumentException(encryptedStrings[2] + numEx.getMessage());
          }
          // a trailing escape char without two hex digits
          if (indexPos < len && c == escapeChar)
            throw new IllegalArgumentException(encryptedStrings[3]);

          try
          {
            String uHexString = new String(rawByteString, 0, rawByteIndex, encryptedStrings[1]);
            retBuilder.append(uHexString);
            isEscaped = true;
          }
          catch (UnsupportedEncodingException ex)
          {
            throw new RuntimeException(ex);
          }
          break;
        default:
          retBuilder.append(c);
          // don't set isEscaped here. We should have an escaped char
          indexPos++;
      }
    }

    String result = isEscaped ? retBuilder.toString() : escaped; // if not escape char existed than return function parameter beacuse StringBuilder.toString does a new String().
    return result;
  }

  /**
   * Escapes every char that is not a-z A-Z 0-9 _ as $-prefixed hex bytes.
   * @param name
   * @return encodedName
   * @see #parseJavaName(String)
   */
  public static String formatToJavaName(final String name)
  {
    boolean isEncoded = false;
    boolean currentCharSequenceBuffered = true;
    int bufOutputSize = 10;
    final StringBuilder builder = new StringBuilder(name.length());
    final ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(bufOutputSize);
    OutputStreamWriter writer = null;

    try
    {
      writer = new OutputStreamWriter(outputBuffer, encryptedStrings[4]);
    }
    catch (UnsupportedEncodingException ex)
    {
      throw new RuntimeException(ex);
    }

    for (int i = 0; i < name.length(); i++)
    {

      char c = name.charAt(i);
      if (safeChars.get(c))
      {
        builder.append(c);
        currentCharSequenceBuffered = false;
      }
      else
      {
        // Convert to bytes then a $hex string
        try
        {
          if (!currentCharSequenceBuffered)
          {
            writer = new OutputStreamWriter(outputBuffer, encryptedStrings[5]);
            currentCharSequenceBuffered = true;
          }
          writer.write(c);

          // write a surrogate pair as a whole
          if (c >= 0xD800 && c <= 0xDBFF && i + 1 < name.length())
          {
            char d = name.charAt(i + 1);
            if (d >= 0xDC00 && d <= 0xDFFF)
            {
              writer.write(d);
              i++;
            }
          }
          writer.flush();

        }
        catch (IOException e)
        {
          outputBuffer.reset();
          continue;
        }
        byte[] ba = outputBuffer.toByteArray();
        for (int j = 0; j < ba.length; j++)
        {
          // Converting each byte in the buffer
          builder.append(escapeChar);
          char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
          // Converting the hex digit to uppercase
          if (Character.isLetter(ch))
            ch -= 32;
          builder.append(ch);
          ch = Character.forDigit(ba[j] & 0xF, 16);
          if (Character.isLetter(ch))
            ch -= 32;
          builder.append(ch);
        }
        outputBuffer.reset();
        isEncoded = true;
      }
    }
    return isEncoded ? builder.toString() : name;
  }

  static
  {
    safeChars = new BitSet(256);
    /* safe characters = a-z A-Z 0-9 _ */
    for (int i = 'a'; i <= 'z'; i++)
      safeChars.set(i);

    for (int i = 'A'; i <= 'Z'; i++)
      safeChars.set(i);

    for (int i = '0'; i <= '9'; i++)
      safeChars.set(i);

    safeChars.set('_');
  }

  /**
   * Get the path separator out of the system properties.
   * 
   * @return the path separator
   */
  public static String getPathSeparator()
  {
    return System.getProperty(encryptedStrings[0]);
  }

  /**
   * Unsafe char is convenient way to check if the specified character must be escaped or not
   * 
   * @param chr the character to check
   * @return boolean
   */
  public static boolean mustBeEncoded(char chr)
  {
    return !safeChars.get(chr);
  }

  private static char[] prepareChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x33;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, l = chars.length; i < l; i++)
    {
      char c = chars[i];
      int r = i % 5;
      int key = (r == 0) ? 0x65 : (r == 1) ? 0xe : (r == 2) ? 0xe : (r == 3) ? 0x38 : 0x33;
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
      decodeString(prepareChars(""))
  };
}
