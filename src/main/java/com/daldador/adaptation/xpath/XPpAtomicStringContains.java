/*
 * Substring predicate on the string form of a value. It is true when the right operand's string
 * occurs anywhere in the current value, optionally ignoring case, and a null right value never
 * matches.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringContains extends AbstractLiteralPredicate {

	protected XPpAtomicStringContains(NodeValueExpression leftExpression, XPoAtomic operator,
		XPxExpression rightExpression, boolean caseInsensitive) {
		super(leftExpression, operator, rightExpression, caseInsensitive);
	}

	@Override
	public boolean checkString(String currentValueAsString, ValueContext context) {
		String optValueAsString = getRightValueAsString(context);
		if (optValueAsString == null) {
			return false;
		}
		if (caseInsensitive) {
			String lowercasedOptValueAsString;
			// lowerCaseLiteral is a lowercase criterion held by the superclass; when it is null,
			// the resolved operand is lowercased on every call instead.
			if (lowerCaseLiteral == null) {
				lowercasedOptValueAsString = optValueAsString.toLowerCase();
			} else {
				lowercasedOptValueAsString = lowerCaseLiteral;
			}
			// Both sides end up lowercase: for the value "Hello World" and the criterion "WORLD",
			// "hello world".indexOf("world") is 6, so the result is true.
			return currentValueAsString.toLowerCase().indexOf(lowercasedOptValueAsString) != -1;
		}
		return currentValueAsString.indexOf(optValueAsString) != -1;
	}

	@Override
	public void acceptVisitor(XPathPredicateVisitor p_visitor) {
		p_visitor.handleAtomicStringContains(this);
	}

}
