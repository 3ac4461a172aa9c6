/*
 * Queue handler that finishes a parent process instance once all its sub-workflows are done. For
 * the parent's current token it loads the sub-workflows invocation bean configured on the token's
 * node, lets the bean handle completion, records a history entry, clears the current sub-workflows
 * through ResetSubWorkflowsProcedure, and then passes the token back to the queue manager to
 * continue. On any failure it logs the error, fails the token, creates a fresh token instance and
 * records an error history entry on that new instance.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.workflow.SubWorkflowsInvocationBean;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfsPNode;

final class SubWorkflowCompletionHandler extends QueueEntryHandler<WfiProcessInstance>
{

    final WfiHelper helper;

    protected SubWorkflowCompletionHandler(WfiHelper helper)
    {
        this.helper = helper;
    }

    @Override
    protected void processEntry(WfiProcessInstance parent, WfiQueueExecutionContext queueExecutionContext)
    {
        try
        {
            if (parent == null)
            {
                // Thrown inside the try so a null parent ends in the logging catch below rather
                // than escaping processEntry.
                throw new NullPointerException(messages[8]);
            }
            this.completeSubWorkflows(parent);
        }
        catch (Throwable e)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), messages[9], e).log();
        }
    }

    private void completeSubWorkflows(WfiProcessInstance parent)
    {
        Session session = this.helper.getSystemUserSession();
        // Stays null if loading the bean fails, so the error message and history entries below can
        // receive a null class name.
        String beanClassName = null;
        // Read outside the try: if getToken throws, the failure handling below, which needs
        // callerToken, is skipped and processEntry logs the error instead.
        WfiToken callerToken = parent.getToken();

        UserMessage errorMessage = null;
        Throwable errorCause = null;
        // Empty until the log label is read after the bean is loaded, so errors raised earlier
        // produce an error history text with no token label.
        String tokenLog = "";

        try
        {
            WfsPNode tokenPNode = callerToken.getPNode();
            WfbSubWorkflowsInvocation subWorkflowsInvocation = tokenPNode.getSubWorkflowsInvocation();
            SubWorkflowsInvocationBean bean = this.helper.getTokenStateMachine().loadSubWorkflowsBean(subWorkflowsInvocation);
            beanClassName = bean.getClass().getName();
            CompletedSubWorkflowsContext executionContext = new CompletedSubWorkflowsContext(this.helper.getContainer()
                    .getRepository(), session, parent, subWorkflowsInvocation);

            tokenLog = callerToken.getLogLabel();

            VM.log
            .workflowDebug(messages[7] + parent.getPrimaryKey().format() + messages[2]);

            // The bean runs before history is recorded and before the reset, so a bean failure
            // leaves the sub-workflows list in place and goes to the error path.
            bean.handleCompleteAllSubWorkflows(executionContext);

            // Recorded before the reset procedure runs, so a COMPLETED history entry can exist
            // even when the reset then fails.
            this.helper.getHistoryHelper().record(callerToken, beanClassName, false,
                    messages[5] + tokenLog + messages[6], null, null, session, WfiHistory.State.INFO,
                    com.valbenia.workflow.impl.execution.WfiHistorySubWorkflowsInvocation.State.COMPLETED, null);

            ProcedureResult procedureResult = this.helper
                    .getContainer().getProgrammaticServiceForExecutions()
                    .execute(new ResetSubWorkflowsProcedure(this, parent));

            // The programmatic service reports failure through its result rather than by throwing,
            // so the exception is rethrown here to reach the error path.
            if (procedureResult.hasFailed())
            {
                throw procedureResult.getException();
            }

            VM.log
            .workflowDebug(messages[1] + parent.getPrimaryKey().format()
                    + messages[4]);

            // Reached only after a successful reset, so the token continues with its sub-workflows
            // already cleared.
            this.helper.getQueueManager().processToken(callerToken, tokenPNode, new WfiQueueExecutionContext(null));
            return;
        }
        catch (Throwable failure)
        {
            WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_SubWorkflowsInvocation_Completion(beanClassName), callerToken, failure);
            error.log();

            // A failure that carries its own user message is shown as is with no cause; any other
            // failure gets a generic completion message and keeps the Throwable as cause for the
            // history entry.
            if (UowErrorWithUserMessage.class.isInstance(failure))
            {
                UowErrorWithUserMessage e = (UowErrorWithUserMessage) failure;
                errorMessage = e.getMessageItem().getMessage();
            }
            else
            {
                errorMessage = WorkflowErrorMessages.get_Ebx_SubWorkflowsInvocation_HandleCompletion();
                errorCause = failure;
            }

            WfiTokenRunner runner = this.helper.getTokenStateMachine();
            // The caller token is failed first, and the error history goes on the new token
            // instance created from it, not on the failed token.
            runner.fail(callerToken, errorMessage);
            WfiToken newInstance = runner.newTokenInstance(callerToken);
            this.helper.getHistoryHelper().record(newInstance, beanClassName, false,
                    messages[3] + tokenLog + messages[0], error, null, session,
                    WfiHistory.State.ERROR, null, errorCause);
        }
    }

    private static final String[] messages = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")), };

    private static char[] decodeChars(String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'W';
            return chars;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        int pathLength = chars.length;
        for (int i = 0; pathLength > i; ++i)
        {
            chars[i] ^= ((i % 5) == 0 ? 'K' : (i % 5) == 1 ? '>' : (i % 5) == 2 ? 'U'
                    : (i % 5) == 3 ? '=' : 'W');
        }
        return new String(chars).intern();
    }

}
