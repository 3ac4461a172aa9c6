/*
 * A perpetual-license variant whose only addition is a fixed licensee name, computed once at class
 * initialisation by passing a string through toKeyChars and decodeKey and returned unchanged by
 * getLicenseeName.
 */
package com.daldador.boot;

class ServerLicense extends PerpetualLicense
  {
  protected ServerLicense(long expiryTime)
    {
    super(expiryTime);
    }

  private static final String key=decodeKey(toKeyChars(""));

  @Override
  protected String getLicenseeName()
    {
    return key;
    }

  private static char[] toKeyChars(String s)
    {
    // A one-character string also has its first character XORed with the value decodeKey applies
    // at positions 4, 9 and so on.
    char[] keyChars=s.toCharArray();

    if (keyChars.length<2)
      {
      keyChars[0]=(char) (keyChars[0]^28);
      }
    return keyChars;
    }

  // Decodes an obfuscated string constant.
  private static String decodeKey(char[] keyChars)
    {
    // Modifies the array in place, XORing each character with one of five values chosen by index
    // modulo 5, then interns the String.
    char[] decodedStringChars=keyChars;
    for (int i=0,l=decodedStringChars.length;i<l;i++)
      {
      char c=decodedStringChars[i];

      switch (i%5)
        {
        case 0:
          c=(char) (c^49);
          break;
        case 1:
          c=(char) (c^10);
          break;
        case 2:
          c=(char) (c^62);
          break;
        case 3:
          c=(char) (c^23);
          break;
        default:
          c=(char) (c^28);
          break;
        }
      decodedStringChars[i]=c;
      }
    return new String(decodedStringChars).intern();
    }
  }
