package com.valbenia.schema.trigger;

import com.valbenia.service.ProcedureContext;

/**
 * This interface brings additional context to rules to execute during the commit of a transaction.
 */
public interface BeforeTransactionCommitContext extends TableTriggerExecutionContext
{
    /**
     * Gets the procedure context executed during the transaction of the trigger.
     * @return the procedure context executed during the transaction of the trigger
     */
    ProcedureContext getProcedureContext();
    
    /**
     * Tells if this is an intermediate commit.
     * @return true if we are in the context of an intermediate commit, false otherwise
     */
    boolean isIntermediateCommit();
}
