/*
 * Exception type for schema compilation failures; its three constructors pass a message, a cause
 * or both straight to EbxRuntimeException.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;

public final class SchemaCompilationError extends EbxRuntimeException {

    public SchemaCompilationError(String message, Throwable cause) {
        super(message, cause);
    }

    public SchemaCompilationError(Throwable cause) {
        super(cause);
    }

    public SchemaCompilationError(String message) {
        super(message);
    }
}
