/*
 * Atomic predicate that holds only when the resolved left value is null. It has no right operand,
 * reports no ICC criterion, and dispatches to the visitor's is-null handler.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicIsNull extends XPpAtomicContextless implements XPpAtomicCandidateToSliceBoundary {

	protected XPpAtomicIsNull(NodeValueExpression leftExpression) {
		super(leftExpression, XPoAtomic.IS_NULL, null);
	}

	public Object getInternalIccCriterion() {
		return null;
	}

	@Override
	protected TernaryBoolean evaluateValue(Object value, ValueContext context) {
		// This is a reference test, so any non-null object, whatever its content, yields false.
		return TernaryBoolean.forBoolean(value == null);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicIsNull(this);
	}

}
