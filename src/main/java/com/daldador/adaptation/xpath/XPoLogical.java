package com.daldador.adaptation.xpath;

import java.util.Locale;

/**
 * Public abstract class for predefined <b>logical</b> operators used to build <b>selection</b> / <b>dataset</b> XPath truth expressions.
 */
public abstract class XPoLogical extends XPathOperator {

  /** <b>AND</b> operator on predicates. */
  public final static XPoLogical AND = new AndOperator(decodeString(toXorChars("")), decodeString(toXorChars("")));

  /** <b>OR</b> operator on predicates. */
  public final static XPoLogical OR = new OrOperator(decodeString(toXorChars("")), decodeString(toXorChars("")));

  /** <b>NOT</b> operator on predicates. */
  public final static XPoLogical NOT = new NotOperator(decodeString(toXorChars("")), decodeString(toXorChars("")));

  /** An array of all available logical discriminants. */
  public static final XPoLogical[] OPERATORS = {XPoLogical.AND, XPoLogical.OR, XPoLogical.NOT};

  /**
   * Do not use - not part of the API.<br>
   * Build the discriminant from XML token.
   *
   * @param xmlToken
   * the token
   *
   * @return the operator or <code>null</code> if invalid
   */
  public static XPoLogical buildFromXMLTokenOrNull(final String xmlToken)
  {
    for (final XPoLogical logical : XPoLogical.OPERATORS)
    {
      if (logical.xmlToken.equals(xmlToken))
      {
        return logical;
      }
    }
    return null;
  }

  /**
   * Do not use - not part of the API.<br>
   *
   * Constructor.
   *
   * @param xmlToken the XML token
   *
   * @param mathToken the mathematical token
   */
  protected XPoLogical(final String xmlToken, final String mathToken)
  {
    super(xmlToken, mathToken);
  }

  /**
   * {@inheritDoc}
   *
   * @see XPathOperator#isLogical()
   */
  @Override
  public boolean isLogical()
  {
    return true;
  }

  /**
   * {@inheritDoc}
   *
   * @see XPathOperator#isAtomic()
   */
  @Override
  public boolean isAtomic()
  {
    return false;
  }

  /** Returns the operator label.
   *
   * @param locale the locale
   *
   * @return the user friendly operator label.
   */
  public abstract String getLabel(final Locale locale);

  private static char[] toXorChars(final String string)
  {
    final char chars[] = string.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 98;
    return chars;
  }

  private static String decodeString(final char[] string)
  {
    final int len = string.length;
    for (int i = 0; i < len; i++)
      string[i] ^= (i % 5 == 0 ? 11 : i % 5 == 1 ? 8 : i % 5 == 2
          ? 28
          : i % 5 == 3 ? 67 : 98);
    return new String(string).intern();
  }
}
