package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

/**
 * Atomic XPath predicate checking that a string starts with the value of the predicate,
 * ignoring case.
 */
public final class XPpAtomicStringStartsWithCaseInsensitive extends XPpAtomicStringPredicate {

  protected XPpAtomicStringStartsWithCaseInsensitive(XPpPredicateContext pc_x, XPoAtomic a_x, XPxExpression e_x) {
    super(pc_x, a_x, e_x);
    if (!e_x.isLiteral()) {
      internalIccCriterion = null;
    } else {
      Object o = ((XPxLiteralExpression) e_x).getLiteralValue();
      if (pc_x.getNode().getIccAdapter().isAcceptingPartialStringRepresentation()) {
        internalIccCriterion = computeInternalIccCriterion(o, pc_x.getNode());
      } else {
        internalIccCriterion = XPpAtomicCandidateToSliceBoundary.CANNOT_COMPUTE_ICC_CRITERION;
      }
    }
  }

  /**
   * Returns the internal ICC criterion computed in the constructor: <em>null</em> if the
   * expression is not a literal, {@link XPpAtomicCandidateToSliceBoundary#CANNOT_COMPUTE_ICC_CRITERION}
   * if the ICC adapter of the node does not accept partial string representations.
   */
  public final Object getInternalIccCriterion() { return internalIccCriterion; }
  private final Object internalIccCriterion;

  /**
   * Verifies if the parameter <code>s_x</code> starts with the string represented
   * by this predicate. Note differences in case are ignored.
   *
   * @param s_x   The actual string evaluated.
   * @param vc_x  The actual value context evaluated. May be used to evaluate this predicate context-dependent value
   * @return <em>true</em> if and only if the actual string value starts with the value associated
   * with the predicate.
   * @throws NullPointerException if the actual string is <em>null</em>.
   */
  public boolean checkString(String s_x, ValueContext vc_x) {

    String value = getComparisonValue(vc_x);
    if (value == null) return false;

    return s_x.toLowerCase().startsWith(value.toLowerCase());
  }

  public void acceptVisitor(XPathPredicateVisitor pv_x) {
    pv_x.handleAtomicStringStartsWithCaseInsensitive(this);
  }

}
