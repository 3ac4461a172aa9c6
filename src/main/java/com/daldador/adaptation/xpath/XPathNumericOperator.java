/*
 * The shared base for numeric comparison operators. It fixes the data type handed to the
 * superclass as NUMERIC and answers true only to isNumeric among the type queries. It also reports
 * case-sensitive matching. Subclasses supply the two-argument predicate factory, while the
 * three-argument form that takes a flag is rejected for every numeric operator with an
 * IllegalArgumentException.
 */
package com.daldador.adaptation.xpath;

abstract class XPathNumericOperator
  extends XPoAtomic
{
  private static final String unsupportedMessage = xorToString(xorChars(""));
  
  /**
   * Subclasses pass only their two tokens, so the data type is the same, NUMERIC, throughout this
   * hierarchy.
   */
  protected XPathNumericOperator(String xpathToken, String xmlToken)
  {
    super(xpathToken, xmlToken, XPathDataType.NUMERIC);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart, boolean flag)
  {
    throw new IllegalArgumentException(unsupportedMessage);
  }
  
  @Override
  public boolean isNumeric()
  {
    return true;
  }
  
  @Override
  public boolean isString()
  {
    return false;
  }
  
  @Override
  public boolean isDate()
  {
    return false;
  }
  
  @Override
  public boolean isBoolean()
  {
    return false;
  }
  
  public boolean isComposite()
  {
    return false;
  }
  
  /**
   * None of the subclasses shown overrides this, so every numeric operator answers true.
   */
  @Override
  public boolean isCaseSensitive() {
    return true;
  }
  
  private static char[] xorChars(String paramString) {
    char[] arrayOfChar1 = paramString.toCharArray();
    if (arrayOfChar1.length < 2) {
      arrayOfChar1[0] ^= 0x20;
    }
    
    return arrayOfChar1;
  }
  
  // XOR each character with a five-value repeating key
  private static String xorToString(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    
    for (int j = 0; j < i; j++)
    {
      int key;
      switch (j % 5)
      {
        case 0:
          key = 126;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 32;
          break;
      }
      paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ key);
    }
    
    return new String(paramArrayOfChar).intern();
  }
}
