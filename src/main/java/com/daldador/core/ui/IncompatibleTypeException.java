package com.daldador.core.ui;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.definition.Type;
import com.valbenia.schema.Path;

/**
 * Exception thrown when a type is not compatible with its expected use.
 */
public class IncompatibleTypeException extends InvalidModelException {

    protected Type type;
    protected Path aspectPath;

    /**
     * Create an IncompatibleTypeException with the given message.
     * @param msg the cause of the exception
     */
    public IncompatibleTypeException(String msg) {
        super(msg);
    }
}
