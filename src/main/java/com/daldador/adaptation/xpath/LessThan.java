package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class LessThan
extends XPathStringOperator
{
  /**
   * Sets unsupportedMessage when the class is initialized, before createEnhancedPredicate can run,
   * by passing the single mask through both helper methods.
   */
  static
  {
    String[] masks = new String[1];
    masks[0] = "";

    String[] s = new String[masks.length];
    for (int i = 0; i < masks.length; i++)
    {
      s[i] = fromKeyedChars(toKeyedChars(masks[i]));
    }
    unsupportedMessage = s[0];
  }
  
  protected LessThan(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression lExpr, XPxExpression rExpr)
  {
    return new XPpAtomicLessThan(lExpr, this, rExpr);
  }

  @Override
  protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression lExpr, XPxExpression rExpr, boolean skipUnlabelledElements)
  {
    // The enhanced path is not supported for this operator, so callers must use
    // createAtomicPredicate.
    throw new ShouldNotBeCalledException(LessThan.unsupportedMessage);
  }

  @Override
  public boolean isXPathMethod()
  {
    return false;
  }

  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_LessThan());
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
    return false;
  }

  @Override
  public boolean isLessThanOperator()
  {
    return true;
  }
  
  @Override
  protected XPoAtomic getAlternateOperator()
  {
    // A null return means this operator has no alternate.
    return null;
  }

  private static final String unsupportedMessage;

  // Decoding of the XOR-masked string constant
  private static char[] toKeyedChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x33);
    return chars;
  }

  /**
   * Applies an XOR to each character with a key chosen by its index modulo 5, cycling through five
   * key characters, then interns the resulting string.
   */
  private static String fromKeyedChars(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 'k' : i % 5 == 1 ? '3' : i % 5 == 2 ? 'z' : i % 5 == 3 ? 'U' : '3'));
    return new String(chars).intern();
  }
}
