/*
 * Filter type that can also render itself as XPath expression text.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AdaptationFilter;

public abstract interface XPathPredicateInterface 
	extends AdaptationFilter
{
	public abstract String toXPathExpression();
	
}
