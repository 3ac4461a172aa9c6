/*
 * Builds an OrphanExecutionCleanupProcedure from the current record, runs it through the context
 * and then ends the service.
 */
package com.valbenia.workflow.impl.execution.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class RunTaskService extends WfiAbstractService
{

    public RunTaskService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
        throws IOException
    {
        OrphanExecutionCleanupProcedure procedure = new OrphanExecutionCleanupProcedure(getAdaptation());
        getContext().execute(procedure);
        // endService runs only after execute returns.
        endService();
    }
}
