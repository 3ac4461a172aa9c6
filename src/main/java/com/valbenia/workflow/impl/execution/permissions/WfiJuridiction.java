/*
 * Decides, for the user of one session, which workflow actions are enabled, disabled or hidden,
 * and whether a publication, process instance or work item is readable in a given workflow mode.
 * Each public entry point first rejects objects whose state forbids the action, such as a missing
 * token, an executing token or a completed instance, and then calls a private helper. The helper
 * lists every workflow permission that grants the action, usually the specific one plus
 * ADMINISTRATE or MANAGE_ALLOCATION. All of these lists go to resolvePermissions, which checks the
 * user's implicit roles before it asks the process definition, and then walks up to parent
 * workflows for sub-workflows. The repository and session are fixed at construction and shared by
 * every check.
 */
package com.valbenia.workflow.impl.execution.permissions;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.ActionPermissionsOnWorkflow;
import com.valbenia.workflow.ProcessExecutionContext;
import com.valbenia.workflow.ProcessExecutionContext.WorkflowPermission;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.ActionPermissionsOnWorkflowContextImpl;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWaitingProcessInstance;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class computes the permissions (view, allocate, reallocate, restart, terminate, ...) on a
 * workflow for the current session.
 */
public final class WfiJuridiction
{
    /**
     * Supplies the underlying repository to the directory lookups and to each permission context
     * built in resolvePermissions.
     */
    private final WorkflowRepository   repository;

    private final SessionImpl                  session;

    /**
     * Passed as the second argument of the data-access read error that is logged when the
     * terminate check cannot read the process definition.
     */
    private static final String DATA_ACCESS_READ_ARGUMENT = decode(toChars(""));

    public WfiJuridiction(
        final WorkflowRepository repository,
        final Session session)
    {
        this.repository = repository;
        // The cast throws ClassCastException unless the session passed in is a SessionImpl,
        // because isUnsetUser, isSystemUser and isUserInRole are used through this type.
        this.session = (SessionImpl) session;
    }

    /**
     * Only ADMINISTRATE counts here, with no broader permission as a fallback; administrators and
     * the system user still pass through the implicit checks in resolvePermissions.
     */
    private ActionPermission getAdministratePermission(
        final WfiJuridictionContext context)
    {
        return this.resolvePermission(
            ProcessExecutionContext.WorkflowPermission.ADMINISTRATE,
            context);
    }

    /**
     * Restarting a token is granted by RESTART_TOKEN or by the broader ADMINISTRATE; the first
     * enabled entry in list order is the permission object returned.
     */
    private ActionPermission getRestartTokenPermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.RESTART_TOKEN);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getForceResumePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.FORCE_RESUME_PROCESS);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        return this.resolvePermissions(permissions, context);
    }

    /**
     * Shared by both terminate entry points; ADMINISTRATE also grants termination.
     */
    private ActionPermission getTerminatePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.TERMINATE_PROCESS);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getDisablePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.DISABLE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getUnpublishPermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.UNPUBLISH);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getManageAllocationPermission(
        final WfiJuridictionContext context)
    {
        return this.resolvePermission(
            ProcessExecutionContext.WorkflowPermission.MANAGE_ALLOCATION,
            context);
    }

    /**
     * Allocation actions accept the specific permission or MANAGE_ALLOCATION, which covers
     * allocate, reallocate and deallocate.
     */
    private ActionPermission getAllocatePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.ALLOCATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.MANAGE_ALLOCATION);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getReallocatePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.REALLOCATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.MANAGE_ALLOCATION);
        return this.resolvePermissions(permissions, context);
    }

    private ActionPermission getDeallocatePermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.DEALLOCATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.MANAGE_ALLOCATION);
        return this.resolvePermissions(permissions, context);
    }

    /**
     * Only CREATE_PROCESS grants launching; ADMINISTRATE is not a fallback for this action.
     */
    private ActionPermission getCreateProcessPermission(
        final WfiJuridictionContext context)
    {
        return this.resolvePermission(
            ProcessExecutionContext.WorkflowPermission.CREATE_PROCESS,
            context);
    }

    /**
     * Viewing completed workflows needs its own permission; VIEW alone does not grant it.
     */
    private ActionPermission getViewCompletedWorkflowPermission(
        final WfiJuridictionContext context)
    {
        return this.resolvePermission(
            ProcessExecutionContext.WorkflowPermission.VIEW_COMPLETED_WORKFLOW,
            context);
    }

    /**
     * Viewing is granted by any of eleven permissions, so holding any action right on the workflow
     * implies viewing it; CREATE_PROCESS and VIEW_COMPLETED_WORKFLOW are not in the list.
     */
    private ActionPermission getViewPermission(
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissions = new ArrayList<>();
        permissions.add(ProcessExecutionContext.WorkflowPermission.VIEW);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ADMINISTRATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.MANAGE_ALLOCATION);
        permissions.add(ProcessExecutionContext.WorkflowPermission.RESTART_TOKEN);
        permissions.add(ProcessExecutionContext.WorkflowPermission.FORCE_RESUME_PROCESS);
        permissions.add(ProcessExecutionContext.WorkflowPermission.TERMINATE_PROCESS);
        permissions.add(ProcessExecutionContext.WorkflowPermission.DISABLE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.UNPUBLISH);
        permissions.add(ProcessExecutionContext.WorkflowPermission.ALLOCATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.DEALLOCATE);
        permissions.add(ProcessExecutionContext.WorkflowPermission.REALLOCATE);
        return this.resolvePermissions(permissions, context);
    }

    /**
     * Adds a creator shortcut in front of the ordinary view check, which lets the creator view
     * without any declared permission.
     */
    public ActionPermission getActionPermissionToView(
        final WfiJuridictionContext context)
    {
        // What is the current process instance?
        final WfiProcessInstance instance = context.getInstance();

        // A context built from a publication alone has no instance, so only the permission-based
        // check applies.
        if (instance != null)
        {
            // Was this process created by the current user, with the creator allowed to view it?
            final UserReference mainProcessUser =
                instance.getMainProcessInstance().getCreator();
            final UserReference sessionUser = this.session.getUserReference();

            // Creator and the creator-viewer flag both come from the main process instance, so for
            // a sub-workflow the creator of the top-level workflow is the one who may view it.
            if (mainProcessUser != null && mainProcessUser.equals(sessionUser)
                && instance.getMainProcessInstance().getProcessPublication().getProcessDefinition()
                    .isCreatorViewer())
            {
                return ActionPermission.getEnabled();
            }
        }

        return this.getViewPermission(context);
    }

    public ActionPermission getActionPermissionToUnpublish(
        final WfiJuridictionContext context)
    {
        // Unpublish is hidden rather than disabled while the publication is available, so only
        // non-available publications reach the permission check; the context's publication must be
        // non-null here.
        if (context.getPublication().getState().isAvailable())
        {
            return ActionPermission.getHidden();
        }

        return this.getUnpublishPermission(context);
    }

    public ActionPermission getActionPermissionToLaunchProcessInstance(
        final WfiJuridictionContext context)
    {
        final WfiProcessPublication publication = context.getPublication();
        // A null publication or an unavailable one disables launching before any user permission
        // is consulted.
        if (publication == null)
        {
            return ActionPermission.getDisabled();
        }
        // The following actions are possible only if the publication is AVAILABLE:
        if (publication.getState().isUnavailable())
        {
            return ActionPermission.getDisabled();
        }

        return this.getCreateProcessPermission(context);
    }

    /**
     * For a top-level workflow, termination is allowed only when its token is in error and has no
     * next node for the OTHER link role; sub-workflows skip those two checks and only need a token
     * that is neither executing nor finished.
     */
    public ActionPermission getActionPermissionToTerminateProcessInstance(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }
        // A missing token, a token with no state, an executing token or a finished token all give
        // disabled.
        final WfiToken token = processInstance.getTokenOrNull();

        if (token == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiToken.State state = token.getState();

        if (state == null)
        {
            return ActionPermission.getDisabled();
        }

        if (state.isExecuting())
        {
            return ActionPermission.getDisabled();
        }

        if (state.isFinished())
        {
            return ActionPermission.getDisabled();
        }

        if (!processInstance.isSubWorkflow())
        {
            try
            {
                if (!state.isError())
                {
                    return ActionPermission.getDisabled();
                }
                // If the definition gives a next node from the token's current node for the OTHER
                // link role, termination stays disabled.
                if (processInstance.getProcessPublication().getProcessDefinition()
                    .getNextNodeInProcess(
                        token.getPNode(),
                        WfsPLink.Role.OTHER.format()) != null)
                {
                    return ActionPermission.getDisabled();
                }
            }
            catch (final MdpRecordAccessException ex)
            {
                // A failure to read the definition is logged with the token's node and the action
                // is disabled rather than the exception being passed on.
                new WorkflowError(
                    WorkflowErrorMessages.get_Ebx_DataAccess_Read(
                        token.getPNodeString(),
                        DATA_ACCESS_READ_ARGUMENT),
                    ex).log();
                return ActionPermission.getDisabled();
            }
        }

        // Permissions are evaluated on the token's own process instance, whose publication
        // supplies the permission definition.
        final WfiJuridictionContext tmpContext = new WfiJuridictionContext(token.getProcessInstance());
        return this.getTerminatePermission(tmpContext);
    }

    /**
     * Unlike plain termination, this accepts finished and error tokens alike and needs no error
     * state; only sub-workflows, missing tokens or states, and executing tokens are refused.
     */
    public ActionPermission getActionPermissionToTerminateAndCleanProcessInstance(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }

        if (processInstance.isSubWorkflow())
        {
            final String id =
                processInstance.getPrimaryKey().format();
            final String mainId =
                processInstance.getParent().getPrimaryKey().format();
            // Sub-workflows are refused with a message naming both the sub-workflow key and its
            // parent's key, so the caller can point the user at the main workflow.
            return ActionPermission.getDisabled(WorkflowErrorMessages
                .get_Workflow_Services_TerminateProcessInstance_Failed_SubWorkflow(
                    id,
                    mainId));
        }
        final WfiToken token = processInstance.getTokenOrNull();
        if (token == null)
        {
            return ActionPermission.getDisabled();
        }
        final WfiToken.State state = token.getState();
        if (state == null)
        {
            return ActionPermission.getDisabled();
        }
        if (state.isExecuting())
        {
            return ActionPermission.getDisabled();
        }

        final WfiJuridictionContext tmpContext =
            new WfiJuridictionContext(token.getProcessInstance());
        return this.getTerminatePermission(tmpContext);
    }

    public ActionPermission getActionPermissionToUpdatePriority(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }

        // The state is used without a null check here, unlike the restart and force-resume checks;
        // completed instances cannot change priority and the rest need ADMINISTRATE.
        final WfiProcessInstance.State state = processInstance.getState();
        if (state.isCompleted())
        {
            return ActionPermission.getDisabled();
        }

        return this.getAdministratePermission(new WfiJuridictionContext(processInstance));
    }

    public ActionPermission getActionPermissionToDisablePublication(
        final WfiJuridictionContext context)
    {
        // Disabling is hidden for a publication that is already unavailable, mirroring the
        // unpublish check.
        if (context.getPublication().getState().isUnavailable())
        {
            return ActionPermission.getHidden();
        }

        return this.getDisablePermission(context);
    }

    /**
     * Restart needs a non-completed instance and a token that exists and is neither finished nor
     * executing; a null instance state is tolerated and skipped.
     */
    public ActionPermission getActionPermissionToRestartToken(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiProcessInstance.State processInstanceState = processInstance.getState();
        if (processInstanceState != null)
        {
            if (processInstanceState.isCompleted())
            {
                return ActionPermission.getDisabled();
            }
        }

        final WfiToken token = processInstance.getTokenOrNull();
        if (token == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiToken.State state = token.getState();
        if (state == null)
        {
            return ActionPermission.getDisabled();
        }

        if (state.isFinished())
        {
            return ActionPermission.getDisabled();
        }

        if (state.isExecuting())
        {
            return ActionPermission.getDisabled();
        }

        return this.getRestartTokenPermission(new WfiJuridictionContext(processInstance));
    }

    /**
     * Forced resumption is offered only when the token is waiting for an event; every other token
     * state disables it.
     */
    public ActionPermission getActionPermissionToForceResumptionWorkflow(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiProcessInstance.State processInstanceState = processInstance.getState();
        if (processInstanceState != null)
        {
            if (processInstanceState.isCompleted())
            {
                return ActionPermission.getDisabled();
            }
        }

        final WfiToken token = processInstance.getTokenOrNull();
        if (token == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiToken.State state = token.getState();
        if (state == null)
        {
            return ActionPermission.getDisabled();
        }

        if (!state.isWaitingForEvent())
        {
            return ActionPermission.getDisabled();
        }

        return this.getForceResumePermission(new WfiJuridictionContext(processInstance));
    }

    /**
     * Only completed instances qualify, so an active instance always gets disabled from this
     * check.
     */
    public ActionPermission getActionPermissionToViewCompletedWorkflows(
        final WfiProcessInstance processInstance)
    {
        if (processInstance == null)
        {
            return ActionPermission.getDisabled();
        }

        final WfiProcessInstance.State processInstanceState = processInstance.getState();
        if (processInstanceState == null)
        {
            return ActionPermission.getDisabled();
        }

        if (!processInstanceState.isCompleted())
        {
            return ActionPermission.getDisabled();
        }

        return this.getViewCompletedWorkflowPermission(new WfiJuridictionContext(processInstance));
    }

    /**
     * The work item must be non-null and offered; permissions are resolved on the process instance
     * reached through its token.
     */
    public ActionPermission getActionPermissionToAllocate(
        final WfiWorkItem workItem)
    {
        final WfiWorkItem.State workItemState = workItem.getState();
        if (workItemState == null)
        {
            return ActionPermission.getDisabled();
        }

        if (!workItemState.isOffered())
        {
            return ActionPermission.getDisabled();
        }

        return this.getAllocatePermission(new WfiJuridictionContext(
            workItem.getToken().getProcessInstance()));
    }

    /**
     * Deallocation applies to allocated or started items; the context comes from
     * getProcessInstanceOrNull instead of the token route used by allocate and reallocate.
     */
    public ActionPermission getActionPermissionToDeallocate(
        final WfiWorkItem workItem)
    {
        final WfiWorkItem.State workItemState = workItem.getState();
        if (workItemState == null)
        {
            return ActionPermission.getDisabled();
        }

        if (!workItemState.isAllocated() && !workItemState.isStarted())
        {
            return ActionPermission.getDisabled();
        }

        return this.getDeallocatePermission(new WfiJuridictionContext(
            workItem.getProcessInstanceOrNull()));
    }

    /**
     * Same state rule as deallocate: only allocated or started items can be moved to another user.
     */
    public ActionPermission getActionPermissionToReallocate(
        final WfiWorkItem workItem)
    {
        final WfiWorkItem.State workItemState = workItem.getState();
        if (workItemState == null)
        {
            return ActionPermission.getDisabled();
        }

        if (!workItemState.isAllocated() && !workItemState.isStarted())
        {
            return ActionPermission.getDisabled();
        }

        return this.getReallocatePermission(new WfiJuridictionContext(workItem.getToken()
            .getProcessInstance()));
    }

    /**
     * Does not use resolvePermissions or the definition's action permissions; it checks directory
     * roles only and returns hidden, not disabled, when refused.
     */
    public ActionPermission getActionPermissionToResumeWaitTask(
        final WfiWaitingProcessInstance waitingProcessInstance)
    {
      	final UserReference user = this.session.getUserReference();
        
      	Profile profile = waitingProcessInstance.getExpectedProfile();
        
      	// The directory handler is obtained for the repository held by this instance, so role
      	// checks use that repository's directory.
      	final DirectoryHandler dir = DirectoryHandler.getInstance(this.repository.getRepository());
        
      	// Default case
      	if (profile == null) {
        	// With no expected profile, only directory administrators and the system user can
        	// resume, since the inclusion test then asks for ADMINISTRATOR again.
        	profile = Profile.ADMINISTRATOR;
      	}

      	if (dir.isUserInRole(user, Profile.ADMINISTRATOR)) {
        	return ActionPermission.getEnabled();
      	}

      	if (this.session.isSystemUser()) {
        	return ActionPermission.getEnabled();
      	}

      	// A user whose profile set includes the expected profile of the waiting instance may
      	// resume it.
      	if (dir.isProfileIncluded(this.session.getUserReference(), profile)) {
        	return ActionPermission.getEnabled();
      	}

		return ActionPermission.getHidden();
    }

    /**
     * Readability of a publication: null, nameless available and sub-publications are hidden;
     * launcher mode depends on launch permission and other modes on view permission.
     */
    public AccessPermission getAccessPermissionForPublication(
        final WfiProcessPublication publication,
        final WorkflowMode mode)
    {
        if (publication == null)
        {
            return AccessPermission.getHidden();
        }

        // Only available publications need a name; an unavailable publication with an empty name
        // continues to the later checks.
        if (publication.getState().isAvailable())
        {
            if (StringUtils.isEmpty(publication.getName()))
            {
                return AccessPermission.getHidden();
            }
        }

        // Sub publications are not managed here
        if (publication.isSubPublication())
        {
            return AccessPermission.getHidden();
        }

        // Launcher mode: the publication is accessible if a process instance can be launched
        if (mode.isWorkflowLauncher())
        {
            // In launcher mode the result is read-write exactly when launching is enabled, so an
            // unavailable publication is hidden here.
            final ActionPermission createProcessInstance =
                this.getActionPermissionToLaunchProcessInstance(new WfiJuridictionContext(
                    publication));
            if (createProcessInstance.isEnabled())
            {
                return AccessPermission.getReadWrite();
            }

            return AccessPermission.getHidden();
        }

        // Default mode: view or administrate an existing workflow
        final WfiJuridictionContext context = new WfiJuridictionContext(publication);
        // A context without an instance means the view check uses only the publication's
        // permission definition.
        final ActionPermission viewEdit = this.getActionPermissionToView(context);
        if (viewEdit.isEnabled())
        {
            return AccessPermission.getReadWrite();
        }

        return AccessPermission.getHidden();
    }

    public AccessPermission getAccessPermissionForProcessInstance(
        final WfiProcessInstance processInstance,
        final WorkflowMode mode)
    {
        if (processInstance == null)
        {
            return AccessPermission.getHidden();
        }

        // The state is used without a null check, so the instance must carry a state.
        final WfiProcessInstance.State state = processInstance.getState();

        // filter process instance hidden in workflow history
        if (mode.isWorkflowHistory())
        {
            // History mode lists only instances that are not active.
            if (state.isActive())
            {
                return AccessPermission.getHidden();
            }
        }
        else if (!mode.isWorkflowHistory())
        {
            if (state.isCompleted())
            {
                return AccessPermission.getHidden();
            }
        }

        // A completed instance that fails the view-completed check still falls through to the
        // general view check below.
        if (state.isCompleted() && this.getActionPermissionToViewCompletedWorkflows(processInstance).isEnabled())
        {
            return AccessPermission.getReadWrite();
        }

        if (this.getActionPermissionToView(new WfiJuridictionContext(processInstance)).isEnabled())
        {
            return AccessPermission.getReadWrite();
        }

        return AccessPermission.getHidden();
    }

    /**
     * Each state has its own set of modes in which the item is hidden; the tests are independent,
     * so an item matching several states is hidden if any of them forbids the mode.
     */
    public AccessPermission getAccessPermissionForWorkItem(
        final WfiWorkItem wfInstance,
        final WorkflowMode mode)
    {
        if (wfInstance == null)
        {
            return AccessPermission.getHidden();
        }
        if (mode == null)
        {
            return AccessPermission.getHidden();
        }

        final WfiWorkItem.State state = wfInstance.getState();

        // filter workItem thanks to their state
        if (state.isAllocated())
        {
            // Example: an allocated item requested in incoming-allocated mode passes this filter,
            // while in incoming-offered mode it is hidden at once.
            if (mode.isIncomingOffered() || mode.isIncomingStarted()
                || mode.isMonitoredWorkItemStarted() || mode.isMonitoredWorkItemCompleted()
                || mode.isMonitoredWorkItemError() || mode.isMonitoredWorkItemOffered())
            {
                return AccessPermission.getHidden();
            }
        }
        if (state.isStarted())
        {
            if (mode.isIncomingOffered() || mode.isIncomingAllocated() || mode.isMonitoredWorkItemCompleted()
                || mode.isMonitoredWorkItemError() || mode.isMonitoredWorkItemOffered())
            {
                return AccessPermission.getHidden();
            }
        }
        if (state.isOffered())
        {
            if (mode.isIncomingAllocated() || mode.isIncomingStarted() || mode.isMonitoredWorkItemStarted()
                || mode.isMonitoredWorkItemCompleted() || mode.isMonitoredWorkItemError()
                || mode.isMonitoredWorkItemAllocated())
            {
                return AccessPermission.getHidden();
            }
        }
        if (state.isError())
        {
            if (mode.isMonitoredWorkItemAllocated() || mode.isMonitoredWorkItemCompleted()
                || mode.isMonitoredWorkItemStarted() || mode.isMonitoredWorkItemOffered())
            {
                return AccessPermission.getHidden();
            }
        }
        if (state.isCompleted())
        {
            if (mode.isMonitoredWorkItemAllocated() || mode.isMonitoredWorkItemStarted()
                || mode.isMonitoredWorkItemError() || mode.isMonitoredWorkItemOffered())
            {
                return AccessPermission.getHidden();
            }
        }
        // In incoming modes, declared permissions are ignored; access depends only on the item
        // being assigned to the current user.
        if (mode.isIncomingMode())
        {
            // in incoming mode, only work items offered or allocated to the current user are accessible
            if (this.isWorkItemOfferedOrAllocatedToCurrentUser(wfInstance))
            {
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }

        // Default mode: view or administrate an existing workflow
        final WfiJuridictionContext context = new WfiJuridictionContext(wfInstance.getProcessInstanceOrNull());
        final ActionPermission viewEdit = this.getActionPermissionToView(context);
        if (viewEdit.isEnabled())
        {
            return AccessPermission.getReadWrite();
        }

        return AccessPermission.getHidden();
    }

    /**
     * Started items are matched like allocated ones; error items match by either the allocated
     * profile or the offered role; any other state gives false.
     */
    public boolean isWorkItemOfferedOrAllocatedToCurrentUser(
        final WfiWorkItem workItem)
    {
        if (workItem == null)
        {
            return false;
        }

        final WfiWorkItem.State state = workItem.getState();
        // Read before branching so the error case below can test both the allocation and the
        // offer.
        final Profile allocatedTo = workItem.getAllocatedTo();

        if (state.isAllocated() || state.isStarted())
        {
            if (allocatedTo == null)
            {
                return false;
            }

            // Compares the allocated profile with the session's user reference through the
            // profile's equals method.
            return allocatedTo.equals(this.session.getUserReference());
        }
        final Role offeredTo = workItem.getOfferedTo();
        if (state.isOffered())
        {
            if (offeredTo == null)
            {
                return false;
            }
            // Offered items match when the session user holds the offered role.
            return this.session.isUserInRole(offeredTo);
        }
        if (state.isError())
        {
            if (allocatedTo != null)
            {
                if (allocatedTo.equals(this.session.getUserReference()))
                {
                    return true;
                }
            }
            if (offeredTo != null)
            {
                if (this.session.isUserInRole(offeredTo))
                {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Wraps a single permission in a list so every check follows the same resolution path.
     */
    private ActionPermission resolvePermission(
        final WorkflowPermission permissionId,
        final WfiJuridictionContext context)
    {
        final List<WorkflowPermission> permissionIds = new ArrayList<>();
        permissionIds.add(permissionId);

        return this.resolvePermissions(permissionIds, context);
    }

    /**
     * Answers enabled if any listed permission is enabled for the session user, checking in list
     * order and returning the first enabled result; otherwise disabled.
     */
    private ActionPermission resolvePermissions(
        final List<WorkflowPermission> permissionIds,
        final WfiJuridictionContext context)
    {
        // At least we must have a publication
        if (context.getPublication() == null)
        {
            return ActionPermission.getDisabled();
        }

        // Implicit behavior 1: Unset users are always forbidden
        if (SessionImpl.isUnsetUser(this.session.getUserReference()))
        {
            return ActionPermission.getDisabled();
        }

        // Implicit behavior 2: ADMINISTRATOR profile is always granted
        if (this.session.isUserInRole(Profile.ADMINISTRATOR))
        {
            return ActionPermission.getEnabled();
        }

        // Implicit behavior 3: SYSTEM profile is always granted
        if (this.session.isSystemUser())
        {
            return ActionPermission.getEnabled();
        }

        // What is the current process instance?
        final WfiProcessInstance instance = context.getInstance();

        /*
         * Resolve permission according to the definition of the process
         */
        // We get the permission definition associated
        final ActionPermissionsOnWorkflow permissions =
            context.getPublication().getProcessDefinition().getActionPermissions();

        // We create the process context
        ActionPermissionsOnWorkflowContextImpl permissionContext = null;
        // With an instance, the permission context is built around it; without one it is built
        // around the publication alone.
        if (instance != null)
        {
            permissionContext =
                new ActionPermissionsOnWorkflowContextImpl(
                    this.session,
                    this.repository.getRepository(),
                    instance);
        }
        else
        {
            permissionContext =
                new ActionPermissionsOnWorkflowContextImpl(
                    this.session,
                    this.repository.getRepository(),
                    context.getPublication());
        }

        // if at least one permission is enable: return enable
        for (final WorkflowPermission permissionId : permissionIds)
        {
            final ActionPermission enabledPermission =
                permissions.getActionPermission(permissionId, permissionContext);
            if (enabledPermission.isEnabled())
            {
                return enabledPermission;
            }
        }

        // for a sub-workflow: search in the parent workflow
        if (instance != null && instance.isSubWorkflow())
        {
            return this.resolvePermissions(permissionIds, new WfiJuridictionContext(instance
                .getParent()));
        }

        return ActionPermission.getDisabled();
    }

    /**
     * True for holders of ADMINISTRATE and also, through the implicit checks, for administrators
     * and the system user.
     */
    public boolean isWorkflowAdministrator(
        final WfiProcessInstance instance)
    {
        return this.getAdministratePermission(new WfiJuridictionContext(instance)).isEnabled();
    }

    private static char[] toChars(
        final String value)
    {
        final char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 1;
        }
        return chars;
    }

    // Decodes an encoded string constant with a repeating XOR key
    private static String decode(
        final char[] chars)
    {
        // The key cycles through five values by index: i = 6 gives 6 % 5 = 1, so that character is
        // XORed with 123.
        for (int i = 0; i < chars.length; i++)
        {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the shared canonical String instance for the decoded value.
        return new String(chars).intern();
    }

    /**
     * Pairs a publication with an optional process instance; a null instance means
     * publication-level checks only.
     */
    public static final class WfiJuridictionContext
    {
        private final WfiProcessPublication publication;

        private final WfiProcessInstance    instance;

        public WfiJuridictionContext(
            final WfiProcessInstance processInstance)
        {
            this.instance = processInstance;
            // The publication is derived from the instance, so the instance passed in must be
            // non-null.
            this.publication = processInstance.getProcessPublication();
        }

        public WfiJuridictionContext(
            final WfiProcessPublication processPublication)
        {
            // Without an instance, the creator shortcut and the sub-workflow walk to the parent
            // are both skipped.
            this.instance = null;
            this.publication = processPublication;
        }

        public WfiProcessPublication getPublication()
        {
            return this.publication;
        }

        public WfiProcessInstance getInstance()
        {
            return this.instance;
        }

    }

}
