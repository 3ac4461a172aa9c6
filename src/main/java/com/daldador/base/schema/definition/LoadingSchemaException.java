/*
 * Subtype of InvalidModelException that only adds a constructor passing its message to the parent.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.InvalidModelException;

public class LoadingSchemaException extends InvalidModelException
{
    public LoadingSchemaException(String message)
    {
        super(message);
    }
}
