package com.valbenia.ui;

import com.daldador.base.misc.OToString;

/**
 * Used to retrieve the current rendering mode.
 * 
 * @see UIResponseContext#getRenderingMode()
 */
public final class UIRenderingMode
{
  
  
  /**
   * Returns the unique identifier of this rendering mode.
   * 
   * @return name
   */
  protected String getName()
  {
    return name;
  }
  
  /**
   * Returns the rendering mode with the given name, or <code>null</code> if none matches.
   */
  protected static UIRenderingMode fromName(String id)
  {
    if (modeNames[1].equals(id))
    {
      return EDIT;
    }
    else if (modeNames[0].equals(id))
    {
      return DISPLAY;
    }
    else if (modeNames[2].equals(id))
    {
      return PRINT;
    }
    return null;
  }

  /**
   * Generates a textual representation of rendering mode.
   */
  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(getName()).finish();
  }

  private UIRenderingMode(String name)
  {
    this.name=name;
  }  

  private final String name;
  
  private static final String primaryTag = xorToString(toXorChars(""));
  private static final String secondaryTag = xorToString(toXorChars(""));
  private static final String tertiaryTag = xorToString(toXorChars(""));
  
  private static final String[] modeNames = new String[]  
  {
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars(""))
  };

  /**
   * Rendering mode in edit mode.
   */
  public static final UIRenderingMode EDIT = new UIRenderingMode(xorToString(toXorChars("")));
  
  /**
   * Rendering mode in display mode.
   */
  public static final UIRenderingMode DISPLAY = new UIRenderingMode(xorToString(toXorChars("")));

  /**
   * Rendering mode in printing mode.
   */
  public static final UIRenderingMode PRINT = new UIRenderingMode(xorToString(toXorChars("")));

  /**
   * Returns <code>true</code> if the current rendering mode is <i>edit</i>.
   * 
   * @return <code>true</code> if edit
   * @see UIRenderingMode#EDIT
   */
  public boolean isEdit()
  {  
    return (this == EDIT);
  }

  /**
   * Returns <code>true</code> if the current rendering mode is <i>display</i>.
   * 
   * @return <code>true</code> if display
   * @see UIRenderingMode#DISPLAY
   */
  public boolean isDisplay()
  {  
    return (this == DISPLAY);
  }

  /**
   * Returns <code>true</code> if the current rendering mode is <i>print</i>.
   * 
   * @return <code>true</code> if print
   * @see UIRenderingMode#PRINT
   */
  public boolean isPrint()
  {  
    return (this == PRINT);
  }
  
  private static char[] toXorChars(String value)
  {
    char[] string = value.toCharArray();
    if (string.length<2)
    {
      char test0 = string[0];
      test0 ^= (char) 'g';
      string[0] = test0;
    }
    return string;
  }

  private static String xorToString(char[] string)
  {
    int len = string.length;
    int stringLen=len;
    char[] stringch = string;
    for (int innerI=0; stringLen>innerI; ++innerI, len=stringLen)
    {
      char ch2 = stringch[innerI];
      char ch3;
      switch (innerI % 5)
      {
        case 0:
          ch3 = (char) 'D';
          break;
        case 1:
          ch3 = (char) 'n';
          break;
        case 2:
          ch3 = (char) 6;
          break;
        case 3:
          ch3 = (char) 'd';
          break;
        default:
          ch3 = (char) 'g';
          break;
      }
      ch2 ^= ch3;
      stringch[innerI] = ch2;
    }
    return new String(string).intern();
  }
}
