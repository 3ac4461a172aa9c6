package com.valbenia.cce.association;

/**
 * <code>SncOsdAssociationConstraintPredicateSpec</code> is a predicate whose value
 * is an XPath expression.
 */
public final class SncOsdAssociationConstraintPredicateSpec extends SncAssociationAbstractConstraintSpec
{
	private String xpath;
	
	public String getXpath() {
		return xpath;
	}

	public void setXpath(final String xpath) {
		this.xpath = xpath;
	}

	/**
	 * The predicate's value is the XPath text itself, so it stays null until setXpath is called.
	 */
	@Override
	public String getValue() {
		return xpath;
	}
}
