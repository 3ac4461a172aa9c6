/*
 * Presents a UnitOfWork as a ProcedureResult, reading the failure state, error, timestamp and
 * action id from it on each call.
 */
package com.daldador.adaptation;

import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;

import java.util.Date;
import java.util.Locale;

final class ProcedureResultImpl implements ProcedureResult 
{

    private final UnitOfWork execution;
    

    public ProcedureResultImpl(UnitOfWork repositoryExecution)
    {
        this.execution = repositoryExecution;
    }


    public boolean hasFailed()
    {
        return execution.exec_hasFailed();
    }

    
    public OperationException getException()
    {
        return execution.exec_getError();
    }


    /**
     * Returns the ConstraintViolationException only when it is the direct cause of the operation
     * exception. A violation nested deeper, any other cause, or a run without an error gives null.
     */
    public ConstraintViolationException getConstraintViolationException()
    {
        OperationException operationException = getException();
        if(operationException == null) return null;
        Throwable cause = operationException.getCause();
        if (cause == null) return null;
        if (cause instanceof ConstraintViolationException)
        {
            return (ConstraintViolationException) cause;
        }
        return null;
    }
    
    
    /**
     * Returns null when the execution recorded no error. Otherwise the message is localized
     * through getMessageForLocale.
     */
    public String getExceptionFullMessage(Locale locale)
    {
        OperationException operationException = getException();
        if(operationException == null) return null;
        return operationException.getMessageForLocale( locale );
    }


    public Date getExecutionTimestamp()
    {
        return execution.exec_getDate();
    }


    public String getExecutionUUIDString()
    {
        return execution.exec_getActionId().format();
    }

}
