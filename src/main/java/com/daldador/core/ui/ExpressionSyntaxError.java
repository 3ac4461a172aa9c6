package com.daldador.core.ui;

import com.daldador.base.misc.InvalidModelException;

/**
 * Exception thrown when there is a syntax error in an expression.
 */
public class ExpressionSyntaxError extends InvalidModelException {

    /**
     * Create an ExpressionSyntaxError exception with the given cause.
     * @param cause the cause of the exception
     */
    public ExpressionSyntaxError(String cause) {
        super(cause);
    }

    /**
     * Create an ExpressionSyntaxError exception with the given cause.
     * @param cause the cause of the exception
     * @param t the underlying throwable
     */
    public ExpressionSyntaxError(String cause, Throwable t) {
        super(cause, t);
    }
}
