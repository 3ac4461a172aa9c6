/*
 * Date-only variant of OGenericDateFormat. Each instance sets the inherited pattern to a fixed
 * constant and reports TypeDate as its schema type. It selects the date format from a formatting
 * policy, and it dispatches to the date-specific visitor method.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeDate;
import com.daldador.base.schema.definition.TypeGenericDate;

/**
 * A format for date values.
 * 
 * @see TypeDate
 */

public final class ODateFormat extends OGenericDateFormat
{
  /**
   * Assigned to the inherited pattern field by every ODateFormat constructor.
   */
  private final static String pattern2=decodeString(decodeChars("")); 

  private static final String displayPattern=decodeString(decodeChars("")); 
  
  /**
   * A single TypeDate is shared by all instances through getDateType.
   */
  private final static TypeDate dateType = new TypeDate();
  
  public ODateFormat()
  {
    this.pattern = pattern2;
  }
  
  /**
   * Double dispatch: the writer receives this object through its date-specific method.
   */
  @Override
  public void accept(FormatWriter visitor)
  {
    visitor.visitODateFormat(this);
  }
  
  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeDate.class;
  }
  
  /**
   * Chooses the policy's date format, not its date-time format.
   */
  @Override
  public OFormat getFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getDateFormat();
  }
  
  @Override
  protected TypeGenericDate getDateType()
  {
    return dateType;
  }

  // Decodes an obfuscated string constant.
  private static char[] decodeChars(String data)
  {
    char[] stringChars = data.toCharArray();
    if (stringChars.length < 2) {
      stringChars[0] ^= 0x6F; }
    return stringChars;
  }
  
  private static String decodeString(char[] chars)
  {
    StringBuilder stringBuffer = new StringBuilder(chars.length);
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ 0x19);
        break;
      case 1: 
        c = (char)(c ^ 0x01);
        break;
      case 2: 
        c = (char)(c ^ 0x4D);
        break;
      case 3: 
        c = (char)(c ^ 0x31);
        break;
      default: 
        c = (char)(c ^ 0x6F);
      }
      stringBuffer.append(c);
    }
    return stringBuffer.toString().intern();
  }
  
}
