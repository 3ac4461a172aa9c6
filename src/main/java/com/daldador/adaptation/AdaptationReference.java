/*
 * Names an adaptation by a persistent string. Two references are equal exactly when their strings
 * are equal, and the hash follows the string. Resolving looks up the VALUES content for the
 * reference in a CfHome, and a static check tests a candidate name's length and pattern.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class AdaptationReference extends AdaptationName
{
  public static final int MAX_LENGTH = 64;
  public static final String REFERENCE_PATTERN = xorToString(xorToChars(""));

  public static void checkAdaptationReferenceStringName(String stringName)
  {
    // Length is tested before the pattern, so a 65-character name gets the length message citing
    // MAX_LENGTH (64) and never reaches the pattern match.
    if (stringName.length() > MAX_LENGTH)
    {
      String errorMsg = strings[6] + stringName + strings[8] + MAX_LENGTH + strings[7];
      throw new IllegalArgumentException(errorMsg);
    }
    // String.matches requires the whole name to match the pattern in strings[2], not just part of
    // it.
    if (!stringName.matches(strings[2]))
    {
      String errorMsg = strings[5] + stringName + strings[1] + strings[4] + strings[3];
      throw new IllegalArgumentException(errorMsg);
    }
  }

  public static AdaptationReference forPersistentName(String persistentName)
  {
    // Only null is rejected on this path. Length and pattern are checked only when
    // checkAdaptationReferenceStringName is called.
    return new AdaptationReference(persistentName);
  }

  private AdaptationReference(String persistentName)
  {
    // Because null is refused here, equals, hashCode and appendToString can read persistentName
    // without a null test.
    if (persistentName == null)
      throw new IllegalArgumentException(strings[0]);
    this.persistentName = persistentName;
  }

  protected CfContent resolveContent(CfHome home)
  {
    return home.lookupInstance(this, CfContentType.VALUES);
  }

  public boolean equals(Object otherObject)
  {
    if (otherObject == this)
      return true;
    if (otherObject == null)
      return false;
    // The class is final, so this test matches only AdaptationReference instances.
    if ((otherObject instanceof AdaptationReference))
    {
      AdaptationReference other = (AdaptationReference) otherObject;
      return this.persistentName.equals(other.persistentName);
    }
    return false;
  }

  public String getStringName()
  {
    return this.persistentName;
  }

  public int hashCode()
  {
    return this.persistentName.hashCode();
  }

  protected void appendToString(OToString toString)
  {
    toString.appendItem(this.persistentName);
  }

  private final String persistentName;
  private static final String[] strings = { xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")) };

  private static char[] xorToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = ((char) (chars[0] ^ '|'));
    return chars;
  }

  // Decodes an encoded string constant with a rotating XOR key.
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 66;
          break;
        case 1:
          key = 95;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = ((char) (chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
