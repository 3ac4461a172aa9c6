/*
 * Abstract exception base whose three constructors only pass a message, a cause, or both to
 * EbxRuntimeException.
 */
package com.daldador.base.misc;

public abstract class KernelException extends EbxRuntimeException
{

    public KernelException(String pMessage)
    {
        super(pMessage);
    }

    public KernelException(Throwable pModelElement)
    {
        super(pModelElement);
    }

    public KernelException(String pMessage, Throwable pModelElement)
    {
        super(pMessage, pModelElement);
    }
}
