package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

/**
 * Atomic XPath predicate checking that a string ends with the value of the predicate,
 * ignoring case.
 */
public final class XPpAtomicStringEndsWithCaseInsensitive extends XPpAtomicStringPredicate {

  protected XPpAtomicStringEndsWithCaseInsensitive(XPpPredicateContext pc_x, XPoAtomic a_x, XPxExpression e_x) {
    super(pc_x, a_x, e_x);
  }

  /**
   * Verifies if the parameter <code>s_x</code> ends with the string represented
   * by this predicate. Note differences in case are ignored.
   *
   * @param s_x   The actual string evaluated.
   * @param vc_x  The actual value context evaluated. May be used to evaluate this predicate context-dependent value
   * @return <em>true</em> if and only if the actual string value ends with the value associated
   * with the predicate.
   * @throws NullPointerException if the actual string is <em>null</em>.
   */
  public boolean checkString(String s_x, ValueContext vc_x) {

    String value = getComparisonValue(vc_x);
    if (value == null) return false;

    return s_x.toLowerCase().endsWith(value.toLowerCase());
  }

  public void acceptVisitor(XPathPredicateVisitor pv_x) {
    pv_x.handleAtomicStringEndsWithCaseInsensitive(this);
  }

}
