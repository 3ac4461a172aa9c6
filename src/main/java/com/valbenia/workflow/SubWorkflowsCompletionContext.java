package com.valbenia.workflow;

import com.valbenia.service.OperationException;

import java.util.List;

/**
 * <p>
 * Handles a sub-workflow completion.
 * </p>
 * 
 * @see SubWorkflowsInvocationBean#handleCompleteAllSubWorkflows(SubWorkflowsCompletionContext)
 * 
 */
public interface SubWorkflowsCompletionContext extends ProcessExecutionContext, DataContext
{
    /**
     * @return the sub-workflows that have been completed.
     */
    public List getCompletedSubWorkflows();

    /**
     * @param processInstanceID the ID of the process instance
     * @return the process instance corresponding to the specified ID
     * @throws OperationException if an error occurred
     */
    public ProcessInstance getCompletedSubWorkflow(String processInstanceID) throws OperationException;

}
