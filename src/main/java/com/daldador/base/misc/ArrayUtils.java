/*
 * Copies a bounds-checked slice of a byte array, or returns the input itself when the slice covers
 * the whole array.
 */
package com.daldador.base.misc;

public final class ArrayUtils {

  public static byte[] getBytes(byte[] bytes, int offset, int length) {
    if(offset<0)throw new ArrayIndexOutOfBoundsException(messages[1]+offset);
    if(length<0)throw new ArrayIndexOutOfBoundsException(messages[0]+length);
    // Written as offset > length of array minus length so the sum cannot overflow int; for a
    // 10-byte array, offset 4 and length 6 pass, while offset 5 fails.
    if(offset>bytes.length-length)
      throw new ArrayIndexOutOfBoundsException(messages[2]+offset+length);
    // After the bounds check this means offset 0 and full length, so the caller gets the same
    // array, not a copy.
    if(offset==0 && bytes.length<=length)return bytes;
    byte[] res=new byte[length];
    System.arraycopy(bytes, offset, res, 0, length);
    return res;
  }
  
  private static String[] messages={ 
    // 0
    xorCharsToString(toKeyCharsAndDecode("")),
    // 1
    xorCharsToString(toKeyCharsAndDecode("")),
    // 2
    xorCharsToString(toKeyCharsAndDecode("")),
  };

  private static char[] toKeyCharsAndDecode(String src) {
    char[] keyChars = src.toCharArray();
    if(keyChars.length<2){keyChars[0]^=58;}
    return keyChars;
  }

  private static String xorCharsToString(char[] bytes) {
    for (int i = 0; i < bytes.length; i++) {
      int x;
      switch ((i % 5)) {
        case 0:
          x = 'V';
          break;
        case 1:
          x = '\n';
          break;
        case 2:
          x = 'C';
          break;
        case 3:
          x = ',';
          break;
        default:
          x = ':';
          break;
      }
      bytes[i] = (char) (bytes[i] ^ x);
    }
    return new String(bytes).intern();
  }

}
