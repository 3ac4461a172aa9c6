/*
 * Unchecked exception for module definition errors, thrown with a message and optionally with its
 * cause.
 */
package com.daldador.base.repository;

public class ModuleDefinitionException extends RuntimeException
{
    public ModuleDefinitionException(final String message) {
        super(message);
    }
    
    public ModuleDefinitionException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
