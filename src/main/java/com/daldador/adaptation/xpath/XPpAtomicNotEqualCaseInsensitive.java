/*
 * Inequality predicate that ignores case when the node's comparator is a StringOrderComparator.
 * With any other comparator it falls back to plain comparator equality.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.StringOrderComparator;

public final class XPpAtomicNotEqualCaseInsensitive extends XPpAtomicUsualComparison {

	protected XPpAtomicNotEqualCaseInsensitive(NodeValueExpression leftExpression, XPoAtomic operator, XPxExpression rightExpression) {
		super(leftExpression, operator, rightExpression);
	}

	@Override
	protected boolean compareValues(Object leftValue, Object rightOperand) {
		// Identical references, including two nulls, are equal, so the predicate is false without
		// further checks.
		if (leftValue == rightOperand) {
			return false;
		}
		// Only StringOrderComparator offers ignore-case equality; every other comparator gets the
		// plain areEqual test, so for those this behaves exactly like the case-sensitive
		// inequality.
		if (getIccComparator() instanceof StringOrderComparator) {
			return !((StringOrderComparator) getIccComparator()).equalsOptionalIgnoreCase(rightOperand, leftValue, true);
		}
		return !getIccComparator().areEqual(rightOperand, leftValue);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringNotEqualCaseInsensitive(this);
	}

}
