/*
 * Evaluates a prepared expression against a context node, returning an Object result.
 */
package com.daldador.org.w3c.dom.xpath;

public interface XPathExpression {
    public java.lang.Object evaluate(org.w3c.dom.Node contextNode, short type, java.lang.Object result) throws XPathException, org.w3c.dom.DOMException;

}
