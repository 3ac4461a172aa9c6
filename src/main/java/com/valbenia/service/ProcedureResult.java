package com.valbenia.service;

import com.valbenia.schema.ConstraintViolationException;

import java.util.Date;
import java.util.Locale;

/**
 * The result of the execution of a procedure.
 * 
 * @see Procedure
 */
public interface ProcedureResult { 
    
    /**
     * Check if procedure has failed.
     * 
     * @return true if the procedure has failed
     */
    public boolean hasFailed();
            
    /** 
     * Return the exception of the failed procedure.
     *  
     * @return OperationException
     */
    public OperationException getException();
    
    /**
     * Return the constraint violation exception, if any.
     * 
     * @return ConstraintViolationException or null
     * @see com.valbenia.service.ProcedureResult#getException()
     */
    public ConstraintViolationException getConstraintViolationException();

    /**
     * Return the full message of the exception in the given locale.
     */
    public String getExceptionFullMessage(Locale locale);

    /**
     * Timestamp of the execution of the procedure.
     */
    public Date getExecutionTimestamp();

    /**
     * Return the UUID of the execution of the procedure.
     */
    public String getExecutionUUIDString();

}
