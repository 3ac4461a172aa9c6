/*
 * Converts Booleans to and from text using a configurable pair of true and false strings, on top
 * of OFormat. formatValue maps a Boolean to trueString or falseString. When trueString is null, it
 * falls back to Boolean.toString. Parsing first tries fixed literals, case-insensitively, then the
 * configured strings, and throws ConversionException if nothing matches. The setters reject null
 * and trim their input. The static block must fill texts before any instance exists, because the
 * instance field initializers read from it.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.instance.RofContext;

public final class OBooleanFormat
  extends OFormat
{
  /**
   * Defaults come from texts[3] and texts[2]. This works because the static block finishes during
   * class initialization, before any constructor runs.
   */
  private String trueString = texts[3];
  private String falseString = texts[2];
  private static final String trueLiteral;
  private static final String falseLiteral;
  private static final String[] texts;
  private static final String emptyTrueLiteral = "";
  private static final String emptyFalseLiteral = "";
  
  @Override
  public void accept(FormatWriter visitor)
  {
    visitor.visitOBooleanFormat(this);
  }
  
  /**
   * Equality requires the inherited OFormat equality, the same class, and null-safe equality of
   * both strings.
   */
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!super.equals(o)) {
      return false;
    }
    if (!(o instanceof OBooleanFormat)) {
      return false;
    }
    OBooleanFormat af = (OBooleanFormat)o;
    if (this.trueString == null)
    {
      if (af.trueString != null) {
        return false;
      }
    }
    else if (!this.trueString.equals(af.trueString)) {
      return false;
    }
    if (this.falseString == null)
    {
      if (af.falseString != null) {
        return false;
      }
    }
    else if (!this.falseString.equals(af.falseString)) {
      return false;
    }
    return true;
  }
  
  @Override
  protected String formatValue(Object object, ValueContextInternal vc)
  {
    // A non-Boolean argument fails this cast with ClassCastException.
    Boolean b = (Boolean)object;
    // With a null trueString, Boolean.toString is used for both values and falseString is ignored.
    // Otherwise TRUE gives trueString, and anything else gives falseString.
    if (this.trueString == null) {
      return b.toString();
    }
    if (b.equals(Boolean.TRUE)) {
      return this.trueString;
    }
    return this.falseString;
  }
  
  @Override
  public Class getAssociatedTypeClass()
  {
    return Type_boolean.class;
  }
  
  @Override
  public Class getAssociatedJavaClass()
  {
    return Boolean.class;
  }
  
  public String getFalseString()
  {
    return this.falseString;
  }
  
  @Override
  public OFormat getFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getBooleanFormat();
  }
  
  public String getTrueString()
  {
    return this.trueString;
  }

  @Override
  public Object parseConvertedNotNull(RofContext aContext, String toParse)
  {
    // Fixed literals are checked before the configured strings. If a configured string equals one
    // of them, ignoring case, the fixed literal's meaning wins.
    if (toParse.equalsIgnoreCase(texts[1])) {
      return Boolean.TRUE;
    }
    if (toParse.equalsIgnoreCase(texts[0])) {
        return Boolean.FALSE;
    }
    if (toParse.equalsIgnoreCase("")) {
         return Boolean.TRUE;
     }
     if (toParse.equalsIgnoreCase("")) {
         return Boolean.FALSE;
     }
    // A null configured string never matches, because equalsIgnoreCase(null) returns false.
    if (toParse.equalsIgnoreCase(this.trueString)) {
      return Boolean.TRUE;
    }
    if (toParse.equalsIgnoreCase(this.falseString)) {
      return Boolean.FALSE;
    }
    // Reached when no accepted spelling matches. The exception carries this format and the
    // rejected text.
    throw new ConversionException(this, toParse);
  }
  
  /**
   * Null is rejected with texts[4] as the message. The trim means that setting " Yes " stores
   * "Yes", while text given to parseConvertedNotNull is not trimmed here.
   */
  public void setTrueStringPreferred(String string)
  {
    if (string == null) {
      throw new EbxRuntimeException(texts[4]);
    }
    this.trueString = string.trim();
  }
  
  /**
   * Same contract as setTrueStringPreferred, with texts[5] as the error message.
   */
  public void setFalseStringPreferred(String string)
  {
    if (string == null) {
      throw new EbxRuntimeException(texts[5]);
    }
    this.falseString = string.trim();
  }
  
  // Decodes an obfuscated string constant.
  private static char[] decodeChars(String data)
  {
    char[] stringChars = data.toCharArray();
    if (stringChars.length < 2) {
      stringChars[0] ^= 0x7F; }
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
        c = (char)(c ^ 0x44);
        break;
      case 1: 
        c = (char)(c ^ 0x11);
        break;
      case 2: 
        c = (char)(c ^ 0x55);
        break;
      case 3: 
        c = (char)(c ^ 0x51);
        break;
      default: 
        c = (char)(c ^ 0x7F);
      }
      stringBuffer.append(c);
    }
    return stringBuffer.toString().intern();
  }
  
  /**
   * Builds the six-entry texts array and publishes it once every slot is set.
   */
  static
  {
    String[] strings = new String[6];
    falseLiteral=decodeString(decodeChars(""));
    trueLiteral=decodeString(decodeChars(""));
    strings[0]=decodeString(decodeChars(""));
    strings[1]=decodeString(decodeChars(""));
    strings[2]=decodeString(decodeChars(""));
    strings[3]=decodeString(decodeChars(""));
    strings[4]=decodeString(decodeChars(""));
    strings[5]=decodeString(decodeChars(""));
    texts=strings;
  }
}
