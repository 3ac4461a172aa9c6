/*
 * Unchecked exception carrying only a message; StateKey.forName throws it when a name fails
 * validation.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.EbxRuntimeException;

public class InvalidStatePathException extends EbxRuntimeException
{
    public InvalidStatePathException(final String message) {
        super(message);
    }
}
