/*
 * Invalid-model exception whose message is the partial transition text passed to it.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;

public class TransitionSyntaxError extends InvalidModelException
{

    public TransitionSyntaxError(String partialTransition)
    {
        super(partialTransition);
    }
}
