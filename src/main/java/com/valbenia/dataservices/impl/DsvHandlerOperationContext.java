package com.valbenia.dataservices.impl;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.instance.HomeKey;

import java.util.Set;

/**
 * 
 * Encapsulate an operation context in the handler.
 * 
 *
 */
public final class DsvHandlerOperationContext
{
    private final DsaContextForRequest contextForRequest;
    private final SOAPElement operationElement;
    private final boolean isMulti;
    private final String requestId;
    
    private static final String[] strings = {
    	xorDecode(toXorChars("")),
    	xorDecode(toXorChars(""))
    };

    /**
     * Constructor.
     *
     * @param contextForRequest The context for operation
     * @param operationElement The operation element of the request
     */
    public DsvHandlerOperationContext(final DsaContextForRequest contextForRequest, final SOAPElement operationElement)
    {
        super();
        this.contextForRequest = contextForRequest;
        
        this.isMulti = this.contextForRequest.getSOAPContextForOperation().isMulti();
        if (this.isMulti)
        {
            this.operationElement = SOAPMessageHelper.getFirstChildSOAPElementOrNull(operationElement);
        }
        else
        {
            this.operationElement = operationElement;
        }
        
        requestId = operationElement.getAttribute(strings[0]);
    }

    /**
     * 
     * Return the context for request.
     * 
     * @return the context for request.
     *
     */
    public DsaContextForRequest getContextForRequest()
    {
        return this.contextForRequest;
    }

    /**
     * 
     * Return the operation element.
     * 
     * @return the operation element.
     *
     */
    public SOAPElement getOperationElement()
    {
        return this.operationElement;
    }

    public String getRequestIdOrGenerateFrom(int index) 
    {
        if(!this.isMulti)
        {
            return null;
        }

        if(this.requestId == null)
        {
            return strings[1] + String.valueOf(index);
        }
        
        return requestId;
    }

    protected void collectAccessedHomes(Set<HomeKey> result)
    {
        this.contextForRequest.getOperationHandler().collectAccessedHomes(this.contextForRequest, this.operationElement, result);
    }
    
    // First step of decoding an obfuscated string constant.
    private static char[] toXorChars(String str)
	{
		char[] chars = str.toCharArray();
		if (chars.length<2){
        	chars[0] ^= 88;
        }
		return chars;
	}
	
	// Second step: XOR with a repeating key and intern the result.
	private static String xorDecode(char[] cc)
	{
		char[] keys = {71, 43, 63, 67, 88 };
		for (int i = 0, len = cc.length; i < len; ++i)
		{
			cc[i] ^= keys[i % keys.length] ;
		}
		return new String(cc).intern();
	}
}
