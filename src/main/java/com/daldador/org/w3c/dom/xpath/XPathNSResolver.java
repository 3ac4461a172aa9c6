/*
 * Maps a namespace prefix to its namespace URI string.
 */
package com.daldador.org.w3c.dom.xpath;

public interface XPathNSResolver {
    public java.lang.String lookupNamespaceURI(java.lang.String prefix);

}
