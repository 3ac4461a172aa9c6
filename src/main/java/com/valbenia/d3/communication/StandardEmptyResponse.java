package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Standard Data Service response without body.
 * <li> document name
 * <li> services status.
 * <li> error message.
 */
public abstract class StandardEmptyResponse extends StandardResponse
{
    /**
     * @param rootElement
     * @throws IllegalArgumentException <i>If the element is not well formed.</i> 
     */
    public StandardEmptyResponse(final Element rootElement)
    {
        super(rootElement);
    }

    /**
     * @param status services status.
     * @param message error message.
     * @param exception error exception.
     */
    public StandardEmptyResponse(final int status, final String message, final Throwable exception)
    {
        super(status, message, exception);
    }

    @Override
    protected final void appendExtraContent(final Document doc, final Element rootElement)
    {
        // No extra content
    }

}
