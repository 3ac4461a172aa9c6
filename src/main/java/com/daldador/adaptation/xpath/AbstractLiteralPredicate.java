package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.instance.ValueContext;

abstract class AbstractLiteralPredicate
extends XPpAtomicContextless
{
  protected final boolean caseInsensitive;
  protected final String literalString;
  protected final String lowerCaseLiteral;
  private final boolean stringValued;
  private final ValueAdapter listElementAdapter;

  protected AbstractLiteralPredicate(NodeValueExpression lExpr, XPoAtomic operator, XPxExpression rExpr, boolean caseInsensitive)
  {
    super(lExpr, operator, rExpr);
    // Chooses the path in getValueAsString: string-typed nodes are cast directly, all others are
    // formatted by XsFormats for the predicate's type.
    this.stringValued = lExpr.getNode().getType().isSimpleType_String();
    this.listElementAdapter = lExpr.getNode().getIccAdapterForListElement();
    // When the right side is not a literal, literalString and lowerCaseLiteral stay null and the
    // value must be fetched per context through getRightValueAsString.
    Object literalValue = rExpr.isLiteral() ? ((LiteralValueExpression)rExpr).getLiteralValue() : null;
    this.literalString = getValueAsString(literalValue);
    this.lowerCaseLiteral = (this.literalString == null ? null : this.literalString.toLowerCase());
    // a literal without any case distinction is compared case-sensitively
    if ((caseInsensitive) && (this.literalString != null) && (this.literalString.toUpperCase().equals(this.lowerCaseLiteral)))
      caseInsensitive = false;
    // For example the literal "123" has identical upper and lower forms, so a case-insensitive
    // request is stored as case-sensitive and isCaseSensitive returns true.
    this.caseInsensitive = caseInsensitive;
  }

  protected final String getRightValueAsString(ValueContext vc)
  {
    return getValueAsString(getRightExpression().evaluate(vc));
  }

  @Override
  protected final TernaryBoolean evaluateValue(Object value, ValueContext vc)
  {
    Object o = value == null ? null : this.listElementAdapter.convertToExternalValue(value);
    String s = getValueAsString(o);
    if (s == null)
      return TernaryBoolean.UNKNOWN;
    return TernaryBoolean.forBoolean(checkString(s, vc));
  }

  public abstract boolean checkString(String value, ValueContext vc);

  public final String getValueAsString(Object value)
  {
    if (value == null)
      return null;
    if (this.stringValued)
      return (String)value;
    return XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, getType());
  }

  public boolean isCaseSensitive()
  {
    return !this.caseInsensitive;
  }
}
