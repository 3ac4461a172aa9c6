/*
 * Common base for the operators that compare date values. The constructor fixes the data type to
 * DATE through XPoAtomic, and the type queries report date only and not composite. The forceValue
 * variant of the predicate factory always throws IllegalArgumentException. The shown subclasses
 * create their predicates through two-argument overrides.
 */
package com.daldador.adaptation.xpath;

abstract class DateAtomicOperator extends XPoAtomic
{
  /**
   * Message for the exception thrown by the forceValue factory, computed once when the class is
   * initialised.
   */
  private static final String message = decodeToString(decodeToChars(""));

  protected DateAtomicOperator(String operator, String xPathMethodName)
  {
    super(operator, xPathMethodName, XPathDataType.DATE);
  }

  @Override
protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart, boolean forceValue)
  {
    // Every call fails, whatever the arguments, including a null right part.
    throw new IllegalArgumentException(message);
  }

  @Override
public boolean isNumeric()
  {
    return false;
  }

  @Override
public boolean isString()
  {
    return false;
  }

  @Override
public boolean isDate()
  {
    return true;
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

  // XOR decoding of the string constant
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x1D);
    return chars;
  }

  private static String decodeToString(char[] chars)
  {
    // Each char is XORed in place with a key chosen by its index modulo 5, and the result is
    // interned.
    for (int pos = 0; pos < chars.length; pos++)
    {
      char[] buffer = chars;
      int index = pos;
      char current = buffer[index];
      int key;
      switch (pos % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 105;
        break;
      case 2:
        key = 47;
        break;
      case 3:
        key = 3;
        break;
      default:
        key = 29;
      }
      buffer[index] = (char)(current ^ key);
    }
    return new String(chars).intern();
  }
}
