/*
 * Whole-word predicate on the string form of a value. It is true when the right operand appears in
 * the current value as a whole word, as decided by StringUtils, and it has a case-insensitive
 * variant.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringContainsWholeWord extends AbstractLiteralPredicate {

	protected XPpAtomicStringContainsWholeWord(NodeValueExpression leftExpression, XPoAtomic operator,
		XPxExpression rightExpression, boolean caseInsensitive) {
		super(leftExpression, operator, rightExpression, caseInsensitive);
	}

	@Override
	public boolean checkString(String currentValueAsString, ValueContext context) {
		String optValueAsString = getRightValueAsString(context);
		// A null right value never matches, so StringUtils is never called with a null word.
		if (optValueAsString == null) {
			return false;
		}
		if (caseInsensitive) {
			return StringUtils.findWholeWordIgnoreCase(currentValueAsString, optValueAsString);
		}
		return StringUtils.findWholeWord(currentValueAsString, optValueAsString);
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor p_visitor) {
		p_visitor.handleAtomicStringContainsWholeWord(this);
	}

}
