/*
 * Lets outside code switch an executing unit of work into synchronous validation mode through its
 * protected execution context.
 */
package com.daldador.adaptation;

public final class UnitOfWorkBridge {

    public static void setSynchronousValidationMode(UnitOfWork work) {
        work.getExecution().setSynchronousValidationMode();
    }
}
