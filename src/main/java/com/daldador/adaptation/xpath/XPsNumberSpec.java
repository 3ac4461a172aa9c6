package com.daldador.adaptation.xpath;

/**
 * The Class XPsNumberSpec.
 * 
 *
 */
public final class XPsNumberSpec extends XPsLiteralSpec {

	/**
	 * Instantiates a new XPs number spec.
	 * 
	 * @param number
	 *            the number
	 */
	public XPsNumberSpec(final String number) {
		super(number);
	}

	/**
	 * Copy.
	 * 
	 * @return the copy to return
	 */
	@Override
	public XPsSpec copy() {
		return new XPsNumberSpec(this.literal);
	}

	/**
	 * To XPath expression.
	 * 
	 * @return the string
	 */
	@Override
	public String toXPathExpression() {
		return this.literal;
	}
}
