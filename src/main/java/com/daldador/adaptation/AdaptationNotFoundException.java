/*
 * Signals that no adaptation exists for a given AdaptationName. It keeps the name for callers and
 * builds the message around the name's string form.
 */
package com.daldador.adaptation;

public final class AdaptationNotFoundException extends Exception
{

  public AdaptationNotFoundException(AdaptationName name)
  {
    // Calls getStringName on the argument, so a null name throws before the exception is built.
    // The name is placed between the strings[0] prefix and the strings[1] suffix.
    super(strings[0] + name.getStringName() + strings[1]);
    this.name = name;
  }

  public AdaptationName getName()
  {
    return name;
  }

  private final AdaptationName name;
  private static final String[] strings = { xorToString(xorToChars("")), xorToString(xorToChars("")) };

  private static char[] xorToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = ((char) (chars[0] ^ 1));
    return chars;
  }

  // Decodes an encoded string constant with a rotating XOR key.
  private static String xorToString(char[] chars)
  {
    // The key cycles every five characters, so index 0 and index 5 are combined with the same key.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 2;
          break;
        case 1:
          key = 116;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 58;
          break;
        default:
          key = 1;
          break;
      }
      chars[i] = ((char) (chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
