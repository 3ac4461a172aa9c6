/*
 * A trial-license variant whose only addition is a fixed licensee name, computed once at class
 * initialisation by passing a string through toKeyChars and decodeKey and returned unchanged by
 * getLicenseeName.
 */
package com.daldador.boot;

class EvaluationLicense extends TrialLicense
  {
  protected EvaluationLicense(long expiryTime)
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
      keyChars[0]=(char) (keyChars[0]^97);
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
          c=(char) (c^95);
          break;
        case 1:
          c=(char) (c^91);
          break;
        case 2:
          c=(char) (c^58);
          break;
        case 3:
          c=(char) (c^65);
          break;
        default:
          c=(char) (c^97);
          break;
        }
      decodedStringChars[i]=c;
      }
    return new String(decodedStringChars).intern();
    }
  }
