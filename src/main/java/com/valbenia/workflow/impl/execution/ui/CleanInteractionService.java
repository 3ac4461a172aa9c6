/*
 * Empties the interaction table through the work item helper and shows a success message that
 * contains the number of cleaned entries.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.i18n.WorkflowMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class CleanInteractionService extends WfiAbstractService
{

    public CleanInteractionService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
        throws IOException
    {
        // The helper returns the count, which is turned into text for the message.
        int cleanedCount = getRepository2().getWorkItemHelper().cleanInteractionTable();
        startWorkspaceWithMargin();
        writer.add(WorkflowMessages.get_Workflow_Services_CleanInteraction_Success(String.valueOf(cleanedCount)));
        endWorkspaceWithMargin();
    }
}
