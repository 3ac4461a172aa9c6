package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 * <p>
 * This class represents a Bean to perform Sub-Workflows Invocation.
 * </p>
 */
public abstract class SubWorkflowsInvocationBean
{

    /**
     * <p>
     * Registers the sub-workflows to start.
     * </p>
     * 
     * @param subWorkflowsCreationContext
     *            the context of the method, used to register one or more sub-workflows.
     * 
     * @see SubWorkflowsCreationContext#registerSubWorkflow(com.daldador.adaptation.AdaptationName, String)
     * @throws OperationException if an error occurred
     * 
     */
    public abstract void handleCreateSubWorkflows(SubWorkflowsCreationContext subWorkflowsCreationContext) throws OperationException;

    /**
     * <p>
     * Handles the end of all registered Sub-Workflows.
     * </p>
     * 
     * @param subWorkflowsCompletionContext
     *            the context of the method
     * @see SubWorkflowsCompletionContext
     * @throws OperationException if an error occurred
     * 
     */
    public abstract void handleCompleteAllSubWorkflows(SubWorkflowsCompletionContext subWorkflowsCompletionContext) throws OperationException;

}
