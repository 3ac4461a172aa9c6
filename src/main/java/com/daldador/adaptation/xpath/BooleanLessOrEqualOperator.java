/*
 * Less-or-equal operator for boolean values. It builds an XPpAtomicLessOrEqual predicate and
 * answers true only to isLessOrEqualOperator. Unlike the other boolean comparison operators shown,
 * it provides no label: toLabel throws ShouldNotBeCalledException carrying a class-level message.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.Locale;

final class BooleanLessOrEqualOperator extends BooleanAtomicOperator
{
  /**
   * Message used by toLabel's exception, computed once when the class is initialised. It shadows
   * the private field of the same name in the base class.
   */
  private static final String message = decodeToString(decodeToChars(""));

  protected BooleanLessOrEqualOperator(String operator, String xPathMethodName)
  {
    super(operator, xPathMethodName);
  }

  @Override
protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    // The right part is passed through as is, including null.
    return new XPpAtomicLessOrEqual(leftPart, this, rightPart);
  }

  @Override
public boolean isXPathMethod()
  {
    return false;
  }

  @Override
public String toLabel(Locale locale)
  {
    // Callers must not ask this operator for a display label; every call throws.
    throw new ShouldNotBeCalledException(message);
  }

  @Override
public boolean isEqualOperator()
  {
    return false;
  }

  @Override
public boolean isGreaterOrEqualOperator()
  {
    return false;
  }

  @Override
public boolean isGreaterThanOperator()
  {
    return false;
  }

  @Override
public boolean isLessOrEqualOperator()
  {
    return true;
  }

  @Override
public boolean isLessThanOperator()
  {
    return false;
  }

  // XOR decoding of the string constant
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x9);
    return chars;
  }

  private static String decodeToString(char[] chars)
  {
    // Each char is XORed in place with a key selected by its index modulo 5, and the finished
    // string is interned.
    for (int pos = 0; pos < chars.length; pos++)
    {
      char[] buffer = chars;
      int index = pos;
      char current = buffer[index];
      int key;
      switch (pos % 5)
      {
      case 0:
        key = 65;
        break;
      case 1:
        key = 73;
        break;
      case 2:
        key = 7;
        break;
      case 3:
        key = 108;
        break;
      default:
        key = 9;
      }
      buffer[index] = (char)(current ^ key);
    }
    return new String(chars).intern();
  }
}
