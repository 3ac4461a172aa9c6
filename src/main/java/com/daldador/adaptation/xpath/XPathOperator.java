/*
 * Base for operators that each carry two fixed spellings, one for XPath text and one for XML.
 * toXML and toXPath return those tokens, and toString gives the XPath form. Subclasses decide
 * whether the operator is logical or atomic.
 */
package com.daldador.adaptation.xpath;

public abstract class XPathOperator
{

    public final String xpathToken;

    public final String xmlToken;

    protected XPathOperator(String xpathToken, String xmlToken)
    {
        this.xpathToken = xpathToken;
        this.xmlToken = xmlToken;
    }

    public abstract boolean isLogical();

    public abstract boolean isAtomic();

    public final String toXML()
    {
        return this.xmlToken;
    }

    public final String toXPath()
    {
        return this.xpathToken;
    }

    @Override
	public final String toString()
    {
        return this.toXPath();
    }

}
