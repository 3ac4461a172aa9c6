/*
 * A StoringException subtype that carries only a description message.
 */
package com.daldador.base.persistence;

public class InvalidStoringSchemaException
extends StoringException {
    public InvalidStoringSchemaException(String description) {
        super(description);
    }
}
