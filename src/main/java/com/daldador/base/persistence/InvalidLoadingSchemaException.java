/*
 * A LoadingException subtype that carries only a description message.
 */
package com.daldador.base.persistence;

public class InvalidLoadingSchemaException
extends LoadingException {
    public InvalidLoadingSchemaException(String description) {
        super(description);
    }
}
