/*
 * Checked exception carrying only a message, thrown when adaptor creation fails.
 */
package com.daldador.tools;

public class IDEAdaptorException extends Exception {
    public IDEAdaptorException(String message) {
        super(message);
    }
}
