/*
 * Exception type holding only a message, passed directly to the superclass constructor.
 */
package com.daldador.base.misc;

public class ProviderInteractionException extends EbxRuntimeException
{

    public ProviderInteractionException(String s)
    {
        super(s);
    }
}
