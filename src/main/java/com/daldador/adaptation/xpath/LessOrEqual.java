package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.Locale;

final class LessOrEqual
extends XPathStringOperator
{
  /**
   * Fills unsupportedMessages when the class is initialized, before any instance exists. Entry 0
   * is used by createEnhancedPredicate and entry 1 by toLabel, so both entries must be present.
   */
  static
  {
    String[] masks = new String[2];
    masks[0] = "";

    masks[1] = "";

    String[] s = new String[masks.length];
    for (int i = 0; i < masks.length; i++)
    {
      s[i] = fromKeyedChars(toKeyedChars(masks[i]));
    }
    unsupportedMessages = s;
  }

  protected LessOrEqual(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression lExpr, XPxExpression rExpr)
  {
    return new XPpAtomicLessOrEqual(lExpr, this, rExpr);
  }

  @Override
  protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression lExpr, XPxExpression rExpr, boolean skipUnlabelledElements)
  {
    throw new ShouldNotBeCalledException(LessOrEqual.unsupportedMessages[0]);
  }

  @Override
  public boolean isXPathMethod()
  {
    return false;
  }

  @Override
  public String toLabel(Locale locale)
  {
    // Unlike LessThan, this operator has no label, so callers must not ask for one.
    throw new ShouldNotBeCalledException(LessOrEqual.unsupportedMessages[1]);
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
  
  @Override
  public boolean isCaseSensitive()
  {
    return true;
  }

  @Override
  protected XPoAtomic getAlternateOperator()
  {
    // A null return means this operator has no alternate.
    return null;
  }

  private static final String[] unsupportedMessages;

  // Decoding of the XOR-masked string constants
  private static char[] toKeyedChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x62);
    return chars;
  }

  /**
   * Applies an XOR to each character with a key chosen by its index modulo 5, cycling through five
   * key characters, then interns the resulting string.
   */
  private static String fromKeyedChars(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 'w' : i % 5 == 1 ? 't' : i % 5 == 2 ? '\t' : i % 5 == 3 ? '=' : 'b'));
    return new String(chars).intern();
  }
}
