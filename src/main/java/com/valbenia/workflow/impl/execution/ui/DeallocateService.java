/*
 * Deallocates the work item whose key is the current record's primary key, acting for the current
 * session, and then shows a success message.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class DeallocateService extends WfiAbstractService
{

    public DeallocateService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    protected void handleResponse()
        throws IOException
    {
        try
        {
            Adaptation adaptation = getContext().getCurrentAdaptation();
            // The repository comes from the current home's repository rather than from
            // getRepository2.
            WorkflowRepository workflowRepository = WorkflowRepository.getRepository(getContext().getCurrentHome().getRepository());
            workflowRepository.getWorkItemHelper().newWorkItemForKey(adaptation.getOccurrencePrimaryKey()).deallocate(getContext().getSession());
            startWorkspaceWithMargin();
            writer.add(WorkflowMessages.get_Workflow_Services_Deallocate_Success());
            endWorkspaceWithMargin();
        }
        catch(Exception exception)
        {
            // Any exception in the try block ends up here, so a failed deallocation shows an error
            // with the exception's localized message.
            getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_Deallocate_Failed(exception.getLocalizedMessage()));
        }
    }
}
