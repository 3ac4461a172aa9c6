/*
 * Recovers workflow work left pending when the engine restarts, through the helpers reachable from
 * the given QueueExecutor. recoverAll runs four passes in order: parents whose sub-workflows are
 * all done are queued for completion, tokens of waiting instances that received their event are
 * submitted, tokens still EXECUTING are marked in error, and TO_EXECUTE tokens are submitted.
 * Before queuing tokens in the first and last passes it waits for the process's module to become
 * available. When WfiProcessInstance.stopAfterFirst is set, each pass handles at most one item and
 * the module wait tries only once.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.WorkflowError;

final class WorkflowRestarter
{

    protected WorkflowRestarter()
    {
        super();
    }

    /**
     * Recovers pending work:
     * <ul>
     * <li>tokens waiting for sub-workflows</li>
     * <li>waiting process instances that received their event</li>
     * <li>tokens still executing, marked in error</li>
     * <li>tokens to execute</li>
     * </ul>
     */
    protected void recoverAll(QueueExecutor executor)
    {

        boolean stopAfterFirst = WfiProcessInstance.stopAfterFirst;

        WfiTokenHelper tokenHelper = executor.getHelper().getTokenHelper();

        // 1.1 waitingForSubWf to complete
        for (WfiToken token : tokenHelper.listByState(WfiToken.State.WAITING_FOR_SUBWORKFLOWS))
        {
            this.waitForModuleAvailable(token);

            WfiProcessInstance parent = token.getProcessInstance();

            // Tokens whose parent still has sub-workflows running are left as they are; they are
            // picked up through the normal completion path later.
            if (parent.checkAllSubWorkflowsCompleted())
            {
                executor.getHelper().getQueueManager().enqueueSubWorkflowCompletion(parent);
            }

            if (stopAfterFirst)
            {
                break;
            }
        }

        // 1.2 waitingProcessInstance with EVENT_RECEIVED
        for (WfiWaitingProcessInstance waitingProcessInstance : executor
                .getHelper().getWaitingProcessInstanceHelper()
                .listWaitingProcessInstances(WfiWaitingProcessInstance.State.EVENT_RECEIVED))
        {
            WfiProcessInstance parent = waitingProcessInstance.getProcessInstance();

            // The parent may no longer have a current token, in which case nothing is submitted
            // for this waiting instance.
            WfiToken token = parent.getTokenOrNull();
            if (token != null)
            {
                executor.submit(token);
            }

            if (stopAfterFirst)
            {
                break;
            }
        }

        // 2 executing => error
        for (WfiToken token : tokenHelper.listByState(WfiToken.State.EXECUTING))
        {
            try
            {
                // A token found EXECUTING at startup cannot still be running, so it is marked in
                // error instead of resumed.
                executor.getHelper().getTokenStateMachine().markError(token,
                        WorkflowErrorMessages.get_Workflow_Restart_Token_Executing());
            }
            catch (OperationException e)
            {
                // The error is logged per token and the loop goes on, so one failing token does
                // not block recovery of the rest.
                new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), token, e).log();
            }

            if (stopAfterFirst)
            {
                break;
            }

        }

        // 3 to execute
        for (WfiToken token : tokenHelper.listByState(WfiToken.State.TO_EXECUTE))
        {
            // Waits before submitting so the worker does not run the token while its module's code
            // is not yet available.
            this.waitForModuleAvailable(token);

            executor.submit(token);
            if (stopAfterFirst)
            {
                break;
            }
        }

    }


    private void waitForModuleAvailable(WfiToken token)
    {

        boolean stopAfterFirst = WfiProcessInstance.stopAfterFirst;

        WfiProcessInstance processInstance = token.getProcessInstance();

        Module module = processInstance.getProcessPublication().getProcessDefinition()
                .getModule();
        // Processes with no module are submitted without waiting.
        if (module != null)
        {

            // Up to 60 checks one second apart, so about a minute at most; after that the method
            // returns and the token is queued even if the module is still not fully available.
            int PI_size = 60;

            ModuleName moduleName = module.getModuleName();
            for (int i = 0; i < PI_size; i++)
            {
                if (VM.moduleHome.isModuleFullyAvailable(moduleName))
                {
                    break;
                }
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    // interruption is ignored, the wait goes on
                }
                if (stopAfterFirst)
                {
                    break;
                }

            }
        }

    }

}
