/*
 * Immutable record of where a service was called from, used when deciding permissions on a home.
 * It holds whether the session's current selection is in data modeling, workflow execution or
 * workflow modeling, plus the home's key. forHome derives the three flags from the session's
 * functional category, and createEmpty gives all-false flags with no key.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.service.SessionSelection;

final class HomePermissionContext implements ServicePermissionOnHomeContext
{
    private final boolean dataModeling;
    private final boolean workflowExecution;
    private final boolean workflowModeling;
    private final HomeKey homeKey;

    private static boolean isWorkflowSession(SessionImpl session)
    {
        // For a sub-session, the workflow flag comes from the parent session's current selection,
        // regardless of the sub-session's own selection.
        SessionImpl sessionBase = session.getParentSession();
        if (sessionBase != null) {
            return sessionBase.getCurrentSelection().getFunctionalCategory().isWorkflow();
        } else {
            return session.getCurrentSelection().getFunctionalCategory().isWorkflow();
        }
    }

    protected static ServicePermissionOnHomeContext createEmpty() {
        return new HomePermissionContext(false, false, false, null);
    }

    protected static ServicePermissionOnHomeContext forHome(SessionImpl session, AdaptationHome home) {
        SessionSelection selection = session.getCurrentSelection();
        // Without a selection or a functional category, all flags are false but the home key is
        // still kept.
        if (selection == null) {
            return new HomePermissionContext(false, false, false, home);
        }

        if (selection.getFunctionalCategory() == null) {
            return new HomePermissionContext(false, false, false, home);
        }

        boolean dataModeling = selection.getFunctionalCategory().isModelingDMA();
        boolean workflowExecution = isWorkflowSession(session);
        boolean workflowModeling = session.getCurrentSelection().getFunctionalCategory().isModelingWorkflow();
        return new HomePermissionContext(dataModeling, workflowExecution, workflowModeling, home);
    }

    private HomePermissionContext(boolean dataModeling, boolean workflowExecution, boolean workflowModeling, AdaptationHome home) {
        this.dataModeling = dataModeling;
        this.workflowExecution = workflowExecution;
        this.workflowModeling = workflowModeling;
        this.homeKey = home == null ? null : home.getKey();
    }

    @Override
    public final HomeKey getHomeKey() {
        return this.homeKey;
    }

    @Override
    public final boolean isCalledOnDataModeling() {
        return this.dataModeling;
    }

    @Override
    public final boolean isCalledOnWorkflowExecution() {
        return this.workflowExecution;
    }

    @Override
    public final boolean isCalledOnWorkflowModeling() {
        return this.workflowModeling;
    }
}
