/*
 * Checks the defaults of two global permission categories and that setAllowed(false) closes them:
 * the workflow category starts with the launcher granted, while the administration category starts
 * with repository and session management refused.
 */
package com.valbenia.permissions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The global permissions of a profile, by category, which the permissions instance reads to show
 * or hide the workflow launcher, the monitoring and the administration.
 */
class SPRGlobalPermissionsCategoryTest
{
	@Test
	void workflowPermissionsGrantedUntilTheCategoryIsClosed()
	{
		final SPRGlobalPermissionsForDataWorkflowCategory workflow = new SPRGlobalPermissionsForDataWorkflowCategory();
		assertTrue(workflow.isLauncherAllowed());
		// Closing the category refuses the launcher, the monitoring and the completed workflows
		// alike.
		workflow.setAllowed(false);
		assertFalse(workflow.isLauncherAllowed());
		assertFalse(workflow.isMonitoringAllowed());
		assertFalse(workflow.isCompletedWorkflowsAllowed());
	}

	@Test
	void administrationRefusedByDefaultAndWhenTheCategoryIsClosed()
	{
		final SPRGlobalPermissionsForAdministrationCategory administration = new SPRGlobalPermissionsForAdministrationCategory();
		assertFalse(administration.isRepositoryManagementAllowed());
		assertFalse(administration.isUserSessionManagementAllowed());
		administration.setRepositoryManagementAllowed(true);
		administration.setUserSessionManagementAllowed(true);
		// Both rights were granted just before, so the false answers below come from closing the
		// category and not from the defaults.
		administration.setAllowed(false);
		assertFalse(administration.isRepositoryManagementAllowed());
		assertFalse(administration.isUserSessionManagementAllowed());
	}
}
