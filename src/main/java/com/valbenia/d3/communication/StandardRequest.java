/*
 * Base for request beans built either from XML or empty through AbstractXMLBean; each subclass
 * must name the response class it expects back.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

/**
 * Standard Data Service request.
 */
public abstract class StandardRequest extends AbstractXMLBean
{
    /**
     * @param rootElement
     */
    public StandardRequest(final Element rootElement)
    {
        super(rootElement);
    }

    /**
     * Default Constructor.
     */
    public StandardRequest()
    {
        super();
    }

    public abstract Class<? extends StandardResponse> getResponseClass();
}
