/*
 * Procedure that saves a process instance and deletes its waiting-process record, both within the
 * same procedure context. The update runs first, then the delete, using the state machine reached
 * through the token runner's helper.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class WaitingProcessCompletionProcedure implements Procedure
{

    final WfiProcessInstance processInstance;
    final WfiWaitingProcessInstance waitingProcessInstance;
    /**
     * Used only to reach the helper and its process instance state machine.
     */
    final WfiTokenRunner outer;

    WaitingProcessCompletionProcedure(WfiTokenRunner outer,
            WfiProcessInstance processInstance, WfiWaitingProcessInstance waitingProcessInstance)
                    throws
                    Exception
    {
        super();
        this.outer = outer;
        this.processInstance = processInstance;
        this.waitingProcessInstance = waitingProcessInstance;

    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception
    {
        // Runs before the delete in the same pContext, so the instance is saved before its waiting
        // record is removed.
        this.outer.helper.getWfiProcessInstanceStateMachine().updateInstance(this.processInstance,
                pContext);
        // The waiting record itself is the entity removed.
        MdpDeleteRecordEntity deleteEntity = new MdpDeleteRecordEntity(
                this.waitingProcessInstance);
        deleteEntity.execute(pContext);
    }

}
