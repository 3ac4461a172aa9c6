/*
 * Cleans the waiting process instance table through its helper and reports how many entries were
 * removed in a success message.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.i18n.WorkflowMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class CleanWaitingInstancesService extends WfiAbstractService
{

    public CleanWaitingInstancesService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
        throws IOException
    {
        // The returned count is shown to the user as text.
        int cleanedCount = getRepository2().getWaitingProcessInstanceHelper().cleanTable();
        startWorkspaceWithMargin();
        writer.add(WorkflowMessages.get_Workflow_Services_CleanWaitingProcessInstances_Success(String.valueOf(cleanedCount)));
        endWorkspaceWithMargin();
    }
}
