/*
 * Procedure that clears a process instance's list of current sub-workflows and saves the instance
 * through the state machine within the caller's procedure context. It runs through the
 * programmatic service in SubWorkflowCompletionHandler, after the completion bean has run.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class ResetSubWorkflowsProcedure implements Procedure
{

    final WfiProcessInstance processInstance;
    /**
     * Reached only to get the owning handler's helper, which supplies the state machine used to
     * save the instance.
     */
    final SubWorkflowCompletionHandler outer;

    ResetSubWorkflowsProcedure(SubWorkflowCompletionHandler outer, WfiProcessInstance processInstance)
            throws
            OperationException
    {
        super();
        this.outer = outer;
        this.processInstance = processInstance;
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception
    {
        // The cleared value is only persisted by the updateInstance call below, which uses the
        // same pContext.
        this.processInstance.setCurrentSubWorkflows(null);
        this.outer.helper.getWfiProcessInstanceStateMachine().updateInstance(this.processInstance,
                pContext);
    }

}
