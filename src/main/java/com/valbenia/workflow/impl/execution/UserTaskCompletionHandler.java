/*
 * Queue handler that completes a user task after its work item, identified by an interaction key,
 * has reached a completed state. completeWorkItem copies the interaction's values into the process
 * variables, switches the process instance and token to update mode, loads the user task for the
 * node and calls its handleWorkItemCompletion with a completion context. If anything fails,
 * processEntry logs the error and, when the key is known, marks the work item's token in error and
 * records the failure in the work item's history.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.definition.WfsPNode;

final class UserTaskCompletionHandler extends QueueEntryHandler<InteractionKey> {

    private final WfiHelper helper;

    protected UserTaskCompletionHandler(WfiHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void processEntry(InteractionKey interactionKey, WfiQueueExecutionContext queueExecutionContext) {
        try {
            if (interactionKey == null) {
                // Thrown inside the try so a null key ends in the catch below, which then skips
                // the token and history steps.
                throw new NullPointerException(messages[4]);
            }
            completeWorkItem(interactionKey, queueExecutionContext);
        } catch (Throwable e) {
            String interactionDescription = interactionKey == null ? messages[3]
                    : interactionKey.format();
            WorkflowError error = new WorkflowError(
                    WorkflowErrorMessages.get_Ebx_UserTask_Completion(interactionDescription),
                    e);
            error.log();

            // Without a key the work item cannot be looked up, so only the log entry above is
            // written.
            if (interactionKey != null) {
                try {
                    // The work item is read again here because the one read in completeWorkItem is
                    // not available after the failure.
                    WfiWorkItem workItem = this.helper.getWorkItemHelper()
                            .getWorkItem(interactionKey);
                    String tokenLog = workItem.getToken().getLogLabel();

                    UserMessage errorMessage = null;
                    Throwable errorCause = null;
                    // A failure carrying its own user message is shown as is; any other failure
                    // gets a message built from the token's log label and keeps the Throwable as
                    // cause.
                    if (UowErrorWithUserMessage.class.isInstance(e)) {
                        UowErrorWithUserMessage e2 = (UowErrorWithUserMessage) e;
                        errorMessage = e2.getMessageItem().getMessage();
                    } else {
                        errorMessage = WorkflowErrorMessages
                                .get_Workflow_Run_Complete_WorkItem(tokenLog);
                        errorCause = e;
                    }

                    this.helper.getTokenStateMachine().markError(workItem.getToken(), errorMessage);

                    this.helper.getHistoryHelper().recordWorkItemHistory(null, workItem,
                            messages[2] + tokenLog + messages[1], error, this.helper
                                    .getSystemUserSession(), errorCause);
                } catch (OperationException ex) {
                    new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), messages[0],
                            ex).log();
                }
            }
        }
    }

    private void completeWorkItem(InteractionKey interactionKey,
            WfiQueueExecutionContext queueExecutionContext) throws Exception {
        Session session = helper.getSystemUserSession();
        WfiWorkItem workItem = helper.getWorkItemHelper().getWorkItem(interactionKey);
        // Completion is only handled for a work item already in a completed state; otherwise
        // IllegalStateException sends the entry to the error path.
        if (!workItem.getState().isCompleted()) {
            throw new IllegalStateException();
        }
        // Process variables are updated before the user task's completion hook runs, so that hook
        // sees the values from the interaction.
        helper.getContextsMapper().updateProcessVariablesFromInteraction(interactionKey, session);
        WfiToken token = workItem.getToken();

        this.helper.setTokenTrackingInfo(token, session);
        WfsPNode node;
        try {
            node = workItem.getPNode();
        } catch (MdpRecordAccessException e) {
            throw OperationException.createError(e);
        }
        WfiProcessInstance processInstance = token.getProcessInstance();
        // Both the process instance and the token are switched to update mode with the system
        // session before the user task may change them.
        processInstance.mdpAdapter().switchToUpdate(session);
        token.mdpAdapter().switchToUpdate(session);

        this.helper.getTokenStateMachine()
                .loadUserTask(token.getProcessInstance().getProcessPublication().getProcessDefinition().getModule(),
                        token.getProcessInstance(), node.getUserTask())
                .handleWorkItemCompletion(this.helper.getContextsMapper()
                        .createUserTaskCompletionContext(node.getUserTask(), processInstance, session, workItem,
                                queueExecutionContext));
    }

    private static final String[] messages = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")), };

    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\t';
            return chars;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        int pathLength = chars.length;
        for (int i = 0; pathLength > i; ++i) {
            chars[i] ^= ((i % 5) == 0 ? 6
                    : (i % 5) == 1 ? 31 : (i % 5) == 2 ? '!' : (i % 5) == 3 ? '\003' : '\t');
        }
        return new String(chars).intern();
    }

}
