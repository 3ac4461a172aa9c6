/*
 * Handles completion of a user interaction under the system user session. It loads the work item
 * for the interaction key, copies the interaction's results into process variables, records token
 * tracking info and has the work item manager complete the interaction. Any Throwable from that
 * sequence is logged as an engine error and, when a key is present, written to the work item's
 * history. The caller then receives null instead of an exception.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.InteractionRepositoryObserver;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowError;

final class InteractionCompletionObserver implements InteractionRepositoryObserver {
    private final WfiHelper helper;
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    protected InteractionCompletionObserver(WfiHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns executeInteraction's result on success and null after any failure.
     */
    public WorkItemKey notifyInteractionCompletion(InteractionKey key, WfiQueueExecutionContext queueContext) {
        // The debug check avoids building the message string when workflow debug logging is off.
        if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[2] + key);
        }

        try {
            return this.executeInteraction(key, queueContext);
        } catch (Throwable e) {
            WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError_Engine(), strings[1], e);
            error.log();
            // A null key has no work item to look up, so only the log entry is written.
            if (key != null) {
                // Writing history can itself fail. That second failure is logged separately and
                // swallowed, so the method still returns null.
                try {
                    WfiWorkItem workItem = this.helper.getWorkItemHelper().getWorkItem(key);
                    this.helper.getHistoryHelper().recordWorkItemHistory(null, workItem, strings[0], error, this.helper.getSystemUserSession(), e);
                } catch (OperationException e2) {
                    (new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[3], e2)).log();
                }
            }

            return null;
        }
    }

    /**
     * Order matters: the work item is fetched first because its token is needed for tracking. The
     * process variables are updated from the interaction before completeInteraction runs, so
     * completion happens after the variables already hold the interaction's values.
     */
    protected WorkItemKey executeInteraction(InteractionKey key, WfiQueueExecutionContext queueContext) throws ClassNotFoundException, InstantiationException, IllegalAccessException, OperationException {
        Session systemUserSession = this.helper.getSystemUserSession();
        WfiWorkItem workItem = this.helper.getWorkItemHelper().getWorkItem(key);
        this.helper.getContextsMapper().updateProcessVariablesFromInteraction(key, systemUserSession);
        this.helper.setTokenTrackingInfo(workItem.getToken(), systemUserSession);
        this.helper.getWorkItemManager().completeInteraction(workItem, queueContext);
        return null;
    }

    private static char[] toChars(String source) {
        char[] chars = source.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x75);
        }
        return chars;
    }

    // XORs each character with a rotating five-value key.
    private static String decode(char[] data) {
        char[] chars = data;
        int length = data.length;

        for(int i = 0; i < length; ++i) {
            char d = chars[i];
            char key;
            switch(i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 117;
            }

            chars[i] = (char)(d ^ key);
        }
        return (new String(chars)).intern();
    }
}
