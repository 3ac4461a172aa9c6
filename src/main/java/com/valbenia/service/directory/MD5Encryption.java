/*
 * Encodes a password by hashing its bytes with a MessageDigest and writing the digest as lowercase
 * hex. The algorithm name comes from stringTable[1]. If that algorithm is unavailable, the code
 * throws an EncryptionException carrying the message in stringTable[0].
 */
package com.valbenia.service.directory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encryption
  implements Encryption
{
  public String encrypt(String password)
  {
    // getBytes() with no argument uses the platform default charset, so the same password can hash
    // differently on hosts with different default encodings.
    byte[] dataToEncrypt = password.getBytes();
    MessageDigest myDigest = null;
    try
    {
      myDigest = MessageDigest.getInstance(stringTable[1]);
    }
    catch (NoSuchAlgorithmException ex)
    {
      throw new EncryptionException(stringTable[0], ex);
    }
    byte[] s = myDigest.digest(dataToEncrypt);
    StringBuilder bl = new StringBuilder();
    // Each digest byte becomes exactly two hex characters. A negative byte is sign-extended by
    // toHexString, so -1 gives "ffffffff" and its last two characters "ff" are kept. The byte 5
    // gives "5", which is padded to "05".
    for (int i = 0; i < s.length; i++)
    {
      String s2 = Integer.toHexString(s[i]);
      if (s2.length() == 1)
      {
        bl.append('0');
        bl.append(s2.charAt(s2.length() - 1));
      }
      else
      {
        bl.append(s2.substring(s2.length() - 2));
      }
    }
    return bl.toString();
  }
  
  private static final String[] stringTable = {
    decodeString(toXorChars("")), 
    decodeString(toXorChars(""))};
  
  private static char[] toXorChars(String raw)
  {
    char[] result = raw.toCharArray();
    if (result.length < 2) {
      result[0] = ((char)(result[0] ^ 0x71));
    }
    return result;
  }
  
  // Reverses the XOR masking of the string constants.
  private static String decodeString(char[] str)
  {
    for (int i = 0; i < str.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 0x34;
        break;
      case 1: 
        key = 0x5;
        break;
      case 2: 
        key = 0x23;
        break;
      case 3: 
        key = 0x37;
        break;
      default: 
        key = 0x71;
      }
      str[i] = ((char)(str[i] ^ key));
    }
    return new String(str).intern();
  }
}
