package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.service.OperationException;

/**
 * <p>
 * Exposes a couple of methods used to handle sub workflows creation.
 * </p>
 * 
 * @see SubWorkflowsInvocationBean#handleCreateSubWorkflows(SubWorkflowsCreationContext)
 * 
 */
public interface SubWorkflowsCreationContext extends ProcessExecutionContext, DataContext
{
    /**
     * Registers a sub workflow for the given publication name <code>publicationName</code> and the specified process ID <code>processID</code>.<br>
     * It is launched by {@link #launchSubWorkflows()}.
     * 
     * @param publicationName name of the registered publication
     * @param processID the ID of the sub process
     * @return the ProcessLauncher of the sub workflow
     * @throws OperationException throws when trying to register a sub workflow
     */
    public ProcessLauncher registerSubWorkflow(AdaptationName publicationName, String processID) throws OperationException;

    /**
     * Launch all sub workflows
     * @throws OperationException throws if an error occurred
     */
    public void launchSubWorkflows() throws OperationException;

}
