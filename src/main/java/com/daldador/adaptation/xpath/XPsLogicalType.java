package com.daldador.adaptation.xpath;

/**
 * The Class XPsLogicalType.
 * 
 *
 */
public final class XPsLogicalType {

	/** The NOT AND operator. */
	public static final String NOTAND = XPoLogical.NOT.toXPath() + XPoLogical.AND.toXPath();

	/** The NOT OR operator. */
	public static final String NOTOR = XPoLogical.NOT.toXPath() + XPoLogical.OR.toXPath();

	/** The logical AND operator. */
	public static final String L_AND = XPoLogical.AND.toXPath();

	/** The logical OR operator. */
	public static final String L_OR = XPoLogical.OR.toXPath();

	/**
	 * Instantiates a new logical type.
	 * 
	 * @param logicalOperator
	 *            the used operator
	 */
	public XPsLogicalType(final String logicalOperator) {
		if (!L_AND.equalsIgnoreCase(logicalOperator) && !L_OR.equalsIgnoreCase(logicalOperator) && !NOTAND.equalsIgnoreCase(logicalOperator) && !NOTOR.equalsIgnoreCase(logicalOperator)) {
			throw new java.lang.IllegalArgumentException(XPsLogicalType.invalidTokenPrefix + logicalOperator);
		}
		this.logicalToken = logicalOperator.toUpperCase();
	}

	/**
	 * Gets the logical token.
	 * 
	 * @return the used token
	 */
	public String getLogicalToken() {
		return this.logicalToken;
	}

	/**
	 * Checks if is AND operator.
	 * 
	 * @return if the operator is AND
	 */
	public boolean isAndOperator() {
		if (L_AND.equalsIgnoreCase(this.logicalToken) || NOTAND.equalsIgnoreCase(this.logicalToken)) {
			return true;
		} 
			return false;
		
	}

	/**
	 * Checks if is OR operator.
	 * 
	 * @return if the operator is OR
	 */
	public boolean isOrOperator() {
		if (L_OR.equalsIgnoreCase(this.logicalToken) || NOTOR.equalsIgnoreCase(this.logicalToken)) {
			return true;
		} 
			return false;
		
	}

	/**
	 * Checks if is NOT operator.
	 * 
	 * @return if the operator is NOT
	 */
	public boolean isNotOperator() {
		if (XPsLogicalType.NOTOR.equalsIgnoreCase(this.logicalToken) || XPsLogicalType.NOTAND.equalsIgnoreCase(this.logicalToken)) {
			return true;
		} 
			return false;
		
	}

	private static final String	decode(final char[] s) {
		final int l = s.length;
		for (int k = 0; k < l; k++) {
			s[k] = (char) (s[k] ^ switch (k % 5) {
						case 0:
							yield 1;
						case 1:
							yield 5;
						case 2:
							yield 119;
						case 3:
							yield 98;
						default:
							yield 47;
			});
		} 
		return new String(s).intern();
	}
	private static final char[]	prepare(final String s) {
		final char[] c = s.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 47);
		} 
		return c;
	}
	private final String		logicalToken;

	/** The invalid token prefix. */
	private static final String	invalidTokenPrefix	= XPsLogicalType.decode(XPsLogicalType.prepare(""));
}
