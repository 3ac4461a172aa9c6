/*
 * Converts a byte array to lowercase hexadecimal text, two digits per byte.
 */
package com.daldador.base.misc;

public class Base16Encoder
{
  public static String encode(byte[] bytes) {
    boolean breakLoops = EbxRuntimeException.breakLoops;
    StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);

    // Masking with 0xFF maps negative bytes to 128–255; a byte of 10 gives "0a", not "a".
    for (int i = 0; i < bytes.length;) { stringBuilder.append((bytes[i] & 0xFF) >= 16 ? "" : "0");
      stringBuilder.append(Long.toString((bytes[i] & 0xFF), 16));
      i++; if (breakLoops)
        break;  }

    return stringBuilder.toString();
  }
}
