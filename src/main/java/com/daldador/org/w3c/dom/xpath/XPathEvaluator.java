/*
 * Declares the XPath entry points: compiling an expression against a namespace resolver, building
 * a resolver from a DOM node, and evaluating an expression directly.
 */
package com.daldador.org.w3c.dom.xpath;

public interface XPathEvaluator {
    public XPathExpression createExpression(java.lang.String expression, XPathNSResolver resolver) throws XPathException, org.w3c.dom.DOMException;
    public XPathNSResolver createNSResolver(org.w3c.dom.Node nodeResolver);
    public java.lang.Object evaluate(java.lang.String expression, org.w3c.dom.Node contextNode, XPathNSResolver resolver, short type, java.lang.Object result) throws XPathException, org.w3c.dom.DOMException;

}
