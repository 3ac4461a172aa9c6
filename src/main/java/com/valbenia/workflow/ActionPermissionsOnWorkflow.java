package com.valbenia.workflow;

import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.workflow.impl.ActionPermissionsOnWorkflowContextImpl;
import com.valbenia.workflow.impl.WorkflowJuridictionHelper;

/**
 * 
 * {@link ActionPermissionsOnWorkflow} is a class containing only one method that is used to 
 * manage the permission of some actions on workflow.<br>
 * 
 * Available actions are defined by {@link ProcessExecutionContext.WorkflowPermission}.<br>
 * 
 * An action is enabled only when the current user is in the profile required for that permission
 * by the workflow definition; it is disabled when no profile is required.
 */


public class ActionPermissionsOnWorkflow
{
	private ActionPermission permissionFor(
			final ActionPermissionsOnWorkflowContext actionPermissionsOnWorkflowContext,
			final Profile requiredProfile)
	{
		ActionPermission toReturn = ActionPermission.getDisabled();

		if (requiredProfile == null)
		{
			toReturn = ActionPermission.getDisabled();
		} 
		else
		{
			if (actionPermissionsOnWorkflowContext.getSession().isUserInRole(
					requiredProfile))
			{
				toReturn = ActionPermission.getEnabled();
			}
		}
		return toReturn;
	}

	public ActionPermission getActionPermission(
			final ProcessExecutionContext.WorkflowPermission wkfPermission,
			final ActionPermissionsOnWorkflowContext actionPermissionOnWorkFlowCtx)
	{
		Profile requiredProfile = WorkflowJuridictionHelper
				.getProfileForPermission(wkfPermission,
						((ActionPermissionsOnWorkflowContextImpl) actionPermissionOnWorkFlowCtx)
						.getDefinition());
		return permissionFor(actionPermissionOnWorkFlowCtx, requiredProfile);
	}
}
