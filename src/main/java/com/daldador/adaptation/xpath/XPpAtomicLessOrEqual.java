/*
 * Less-or-equal comparison that hands ordering to the node's ICC comparator after a same-reference
 * shortcut. It is a slice-boundary candidate and dispatches to the visitor's less-or-equal
 * handler.
 */
package com.daldador.adaptation.xpath;

public final class XPpAtomicLessOrEqual extends XPpAtomicUsualComparison implements XPpAtomicCandidateToSliceBoundary {

	protected XPpAtomicLessOrEqual(NodeValueExpression leftExpression, XPoAtomic operator, XPxExpression rightExpression) {
		super(leftExpression, operator, rightExpression);
	}

	@Override
	protected boolean compareValues(Object leftValue, Object rightOperand) {
		// Identical references, including two nulls, are equal and therefore satisfy less-or-equal
		// without calling the comparator.
		if (leftValue == rightOperand) {
			return true;
		}
		return getIccComparator().isLessOrEqual(leftValue, rightOperand);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicLessOrEqual(this);
	}

}
