package com.daldador.org.w3c.dom.xpath;

public interface XPathNamespace extends org.w3c.dom.Node {
    /**
     * The node type of an XPath namespace node.
     */
    public static final short XPATH_NAMESPACE_NODE = 13;
    
    public org.w3c.dom.Element getOwnerElement();

}
