/*
 * Enhanced inequality predicate that is true when the displayed value differs from the resolved
 * criterion, either exactly or ignoring case.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringEnhancedIsDifferent extends
		XPpAtomicStringEnhanced {

	protected XPpAtomicStringEnhancedIsDifferent(
			NodeValueExpression leftExpression, XPoAtomic operator,
			XPxExpression rightExpression, boolean codeOnly,
			boolean caseSensitive, boolean wholeWord) {
		super(leftExpression, operator, rightExpression, codeOnly, caseSensitive, wholeWord);
	}

	@Override
	protected boolean matchesString(String currentValueAsString,
			ValueContext context) {
		String criterion = resolveCriterion(context);
		if (isCaseSensitive()) {
			return !currentValueAsString.equals(criterion);
		}
		// With case-insensitive matching, "ABC" against the criterion "abc" counts as equal, so
		// the result is false.
		return !currentValueAsString.equalsIgnoreCase(criterion);
	}

	@Override
	public final void acceptVisitor(XPathPredicateVisitor visitor) {
		visitor.handleAtomicStringEnhancedIsDifferent(this, this.displayPolicy);
	}

}
