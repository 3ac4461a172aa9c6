/*
 * Inequality predicate that is true when the ICC comparator does not consider the two values
 * equal. Unlike the ordering predicates, it is not a slice-boundary candidate.
 */
package com.daldador.adaptation.xpath;

public final class XPpAtomicNotEqual extends XPpAtomicUsualComparison {

	protected XPpAtomicNotEqual(NodeValueExpression leftExpression, XPoAtomic operator, XPxExpression rightExpression) {
		super(leftExpression, operator, rightExpression);
	}

	@Override
	protected boolean compareValues(Object leftValue, Object rightOperand) {
		// The same reference, including two nulls, means equal, so the result is false without
		// consulting the comparator.
		if (leftValue == rightOperand) {
			return false;
		}
		return !getIccComparator().areEqual(rightOperand, leftValue);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicNotEqual(this);
	}

}
