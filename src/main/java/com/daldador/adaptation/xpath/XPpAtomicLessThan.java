/*
 * Strict less-than comparison that hands ordering to the node's ICC comparator after a
 * same-reference shortcut. It is a slice-boundary candidate and dispatches to the visitor's
 * less-than handler.
 */
package com.daldador.adaptation.xpath;

public final class XPpAtomicLessThan extends XPpAtomicUsualComparison implements XPpAtomicCandidateToSliceBoundary {

	protected XPpAtomicLessThan(NodeValueExpression leftExpression, XPoAtomic operator, XPxExpression rightExpression) {
		super(leftExpression, operator, rightExpression);
	}

	@Override
	protected boolean compareValues(Object leftValue, Object rightOperand) {
		// Identical references, including two nulls, are equal and so never strictly less, which
		// gives false before the comparator is consulted.
		if (leftValue == rightOperand) {
			return false;
		}
		return getIccComparator().isLessThan(leftValue, rightOperand);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicLessThan(this);
	}

}
