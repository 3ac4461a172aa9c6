/*
 * Exception type for machine-construction errors; it only passes its message to
 * InvalidModelException.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;

public class FsmConstructionException extends InvalidModelException
{
    public FsmConstructionException(final String message)
    {
        super(message);
    }
}
