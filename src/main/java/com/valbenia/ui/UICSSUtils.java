package com.valbenia.ui;

public final class UICSSUtils 
{
  private UICSSUtils(){ }
  
  private static final String[] affixes;
  static
  {
    affixes = new String[2];
    affixes[0] = fromXorChars(toXorChars(""));
    affixes[1] = fromXorChars(toXorChars(""));
  }
  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();
    if(cs.length < 2) {
      cs[0] ^= 83;
    }
    return cs;
  }
  // Decodes an XOR-masked constant
  private static String fromXorChars(char[] cs)
  {
    for(int i=0,l=cs.length;i<l;i++)
    {
      char c = cs[i];
      int flag;
      switch(i % 5)
      {
        case 0:
          flag = 85;
          break;
        case 1:
          flag = 64;
          break;
        case 2:
          flag = 36;
          break;
        case 3:
          flag = 9;
          break;
        default:
          flag = 83;
      }
      cs[i] = (char)(c ^ flag);
    }
    return new String(cs).intern();
  }

  /**
   * Wraps the field width value computed by the CSS Catalog.
   * @param fieldWidth Field length in number of characters
   * @return the wrapped field width value
   */
  public static String getFieldWidth(final int fieldWidth)
  {
    return affixes[1] + UICSSCatalog.computeFieldWidthRawValue(fieldWidth) + affixes[0];
  }    
}
