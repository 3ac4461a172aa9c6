/*
 * Models three category kinds, each a single flag letter with a label, as shared constants that
 * callers compare by identity. parse maps a one-character string to one of those instances, and
 * format returns the flag letter, so parse(x.format()) returns x for each constant. The labels and
 * parse's error texts are built at class load by XOR-ing character arrays with a repeating
 * five-value key. CATEGORY_COMPLEX is set in its declaration and the other two in the static
 * block.
 */
package com.valbenia.dma.utils;

public final class CategoryTypeDefinition
{
  private final String f_flagString;
  private final String f_label;
  private static final char CATEGORY_COMPLEX_FLAG = 'C';
  private static final char CATEGORY_SIMPLE_FLAG = 'S';
  private static final char CATEGORY_ROOT_FLAG = 'R';
  public static final CategoryTypeDefinition CATEGORY_COMPLEX = new CategoryTypeDefinition('C', xorDecode(toXorChars("")));
  public static final CategoryTypeDefinition CATEGORY_SIMPLE;
  public static final CategoryTypeDefinition CATEGORY_ROOT;
  private static final String[] messages = {
	  xorDecode(toXorChars("")), 
	  xorDecode(toXorChars("")), 
	  xorDecode(toXorChars("")) };
  
  /**
   * The constructor is public, but an instance built here is never identical to a constant, so the
   * is...Type tests return false for it even with the same letter.
   */
  public CategoryTypeDefinition(char inCategoryLetter, String inlabel)
  {
    this.f_flagString = String.valueOf(inCategoryLetter);
    this.f_label = inlabel;
  }
  
  public String getFlagString()
  {
    return this.f_flagString;
  }
  
  public String getLabel()
  {
    return this.f_label;
  }
  
  /**
   * Returns the same text as getFlagString.
   */
  public String format()
  {
    return this.f_flagString;
  }
  
  public static CategoryTypeDefinition parse(String input)
  {
    try {
      // Empty or multi-character input fails here; null input throws NullPointerException from
      // length().
      if (input.length() != 1)
      {
        throw new IllegalArgumentException(messages[2] + input + messages[1]);
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    try
    {
      // Matching is case-sensitive, so 'c' or any other letter falls through to the exception
      // after the switch.
      switch (input.charAt(0))
      {
      case 'C': 
        return CATEGORY_COMPLEX;
      case 'S': 
        return CATEGORY_SIMPLE;
      case 'R': 
        return CATEGORY_ROOT;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    throw new IllegalArgumentException(messages[0] + input);
  }
  
  public boolean isRootType()
  {
    try
    {
      // Identity comparison works because parse only hands out the shared constants.
      return this == CATEGORY_ROOT;
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
  }
  
  public boolean isComplexType()
  {
    try
    {
      return this == CATEGORY_COMPLEX;
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
  }
  
  public boolean isSimpleType()
  {
    try
    {
      return this == CATEGORY_SIMPLE;
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
  }
  
  static
  {
    CATEGORY_SIMPLE = new CategoryTypeDefinition('S', xorDecode(toXorChars("")));
    CATEGORY_ROOT = new CategoryTypeDefinition('R', xorDecode(toXorChars("")));
  }
  
  private static char[] toXorChars(String key)
  {
    char[] destination = key.toCharArray();
    if (destination.length >= 2) {
      return destination;
    }
    destination[0] = ((char)(destination[0] ^ '<'));
    return destination;
  }
  
  /**
   * XORs each char in place with keys 25, 5, 66, 5, 60 chosen by index modulo 5, e.g. index 6 uses
   * 5, then interns the string.
   */
  private static String xorDecode(char[] source)
  {
    char[] chars = source;int length = chars.length;
    for (int i = 0; i < length; i++) {
      int k;
      switch (i % 5) {
      case 0: 
        k = 25;
        break;
      case 1: 
        k = 5;
        break;
      case 2: 
        k = 66;
        break;
      case 3: 
        k = 5;
        break;
      default: 
        k = 60;
      }
      chars[i] = ((char)(chars[i] ^ k));
    }
    return new String(chars).intern();
  }
}
