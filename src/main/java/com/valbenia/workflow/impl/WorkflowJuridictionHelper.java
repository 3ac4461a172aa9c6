/*
 * Maps each workflow permission to the profile that the process definition declares for it, so
 * permission checks can find who holds a right. Each test calls equals on the constant rather than
 * on the argument, so a null permission falls through every branch without an exception.
 */
package com.valbenia.workflow.impl;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessExecutionContext.WorkflowPermission;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;

/**
 * Helper to retrieve correct profiles from workflow model based on requested permission.
 *
 */
public final class WorkflowJuridictionHelper
{
  /**
   * processDefinition is dereferenced in every matching branch, so it must not be null when a
   * listed permission is passed.
   */
  public static Profile getProfileForPermission(WorkflowPermission permission, WfsProcessDefinition processDefinition)
  {
    // Four permissions (administrate, create process, manage allocation, view) read the
    // definition's main role getters, and the other nine read its advanced-permission getters.
    if (WorkflowPermission.ADMINISTRATE.equals(permission))
        return processDefinition.getAdministrator();
    else if (WorkflowPermission.ALLOCATE.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_Allocate();
    else if (WorkflowPermission.CREATE_PROCESS.equals(permission))
        return processDefinition.getCreator();
    else if (WorkflowPermission.DEALLOCATE.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_Deallocate();
    else if (WorkflowPermission.MANAGE_ALLOCATION.equals(permission))
        return processDefinition.getAllocationManager();
    else if (WorkflowPermission.REALLOCATE.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_Reallocate();
    else if (WorkflowPermission.RESTART_TOKEN.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_RestartToken();
    else if (WorkflowPermission.FORCE_RESUME_PROCESS.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_ResumeProcess();
    else if (WorkflowPermission.VIEW.equals(permission))
        return processDefinition.getViewer();
    else if (WorkflowPermission.TERMINATE_PROCESS.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_TerminateProcess();
    else if (WorkflowPermission.UNPUBLISH.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_Unpublish();
    else if (WorkflowPermission.DISABLE.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_Disable();
    else if (WorkflowPermission.VIEW_COMPLETED_WORKFLOW.equals(permission))
        return processDefinition.getAdvancedPermissionsFor_ViewCompletedWorkflow();
    // Reached for a null permission or any permission not listed above; callers must treat null as
    // meaning no profile is defined.
    return null;
  }
}
