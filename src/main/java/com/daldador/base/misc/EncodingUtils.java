/*
 * Converts between strings, bytes and streams using charset names held in the strings table, so
 * callers need not catch UnsupportedEncodingException. Each public variant without a charset
 * argument calls a helper that declares the checked exception, then sends any such exception
 * through wrapEncodingException. That method logs a kernel error and returns a RuntimeException
 * for the caller to throw. The overloads that take a charset name let the checked exception
 * through instead.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public final class EncodingUtils
{
  /**
   * Returns rather than throws, so each call site writes throw and the compiler sees the branch
   * end. The original exception becomes the cause.
   */
  private static RuntimeException wrapEncodingException(UnsupportedEncodingException exception) {
    VM.log.kernelError(strings[4]);
    return new RuntimeException(exception);
  }


  private static String streamToString(ByteArrayOutputStream stream, String charsetName) throws UnsupportedEncodingException {
    return stream.toString(charsetName);
  }

  /**
   * Decodes the stream's bytes with the charset in strings[2]. ByteArrayOutputStream.toString
   * leaves the stream's contents in place, so later writes still append to them.
   */
  public static String byteArrayOutputStreamToString(ByteArrayOutputStream stream) {
    try {
      return streamToString(stream, strings[2]);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw wrapEncodingException(unsupportedEncodingException);
    }
  }

  /**
   * The writer encodes with the charset in strings[5]; an unsupported name comes back as an
   * unchecked RuntimeException.
   */
  public static OutputStreamWriter createOutputStreamWriterCatched(OutputStream stream) {
    try {
      return new OutputStreamWriter(stream, strings[5]);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw wrapEncodingException(unsupportedEncodingException);
    }
  }

  private static byte[] getBytesWithCharset(String string, String charsetName) throws UnsupportedEncodingException {
    return string.getBytes(charsetName);
  }

  /**
   * Encodes with the charset in strings[0].
   */
  public static byte[] stringToByteArray(String string) {
    try {
      return getBytesWithCharset(string, strings[0]);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw wrapEncodingException(unsupportedEncodingException);
    }
  }

  private static ByteArrayInputStream toByteArrayInputStream(String string, String charsetName) throws UnsupportedEncodingException {
    return new ByteArrayInputStream(getBytesWithCharset(string, charsetName));
  }

  /**
   * The bytes are encoded once, from the string as it is at call time; the charset comes from
   * strings[3].
   */
  public static ByteArrayInputStream stringToByteArrayInputStream(String string) {
    try {
      return toByteArrayInputStream(string, strings[3]);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw wrapEncodingException(unsupportedEncodingException);
    }
  }

  /**
   * Decodes length bytes starting at offset: offset 2 and length 3 on a 10-byte array read indexes
   * 2 to 4. A range outside the array makes the String constructor throw
   * IndexOutOfBoundsException.
   */
  public static String byteArrayToString(byte[] bytes, int offset, int length, String charsetName) throws UnsupportedEncodingException {
    return new String(bytes, offset, length, charsetName);
  }

  /**
   * Decodes with the charset in strings[1].
   */
  public static String byteArrayToString(byte[] bytes, int offset, int length) {
    try {
      return byteArrayToString(bytes, offset, length, strings[1]);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw wrapEncodingException(unsupportedEncodingException);
    }
  }

  public static String byteArrayToString(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
    return byteArrayToString(bytes, 0, bytes.length, charsetName);
  }

  /**
   * Whole-array form: offset 0 and length bytes.length, so an empty array gives an empty string.
   */
  public static String byteArrayToString(byte[] bytes) {
    return byteArrayToString(bytes, 0, bytes.length);
  }

  /**
   * Charset names for the methods above, with the kernel error text at index 4, built once at
   * class initialisation. Each method reads its own index, so changing one entry affects only that
   * method.
   */
  private static final String[] strings = new String[] {

      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars(""))
    };

  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x70);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 119;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
