/*
 * Presets the new-record form of the global permissions table: whenever a transient record is
 * created, administration allowed and repository management allowed start as false, while setup
 * registers nothing.
 */
package com.valbenia.permissions;

import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;

public class SPRGlobalPermissionsTableTrigger extends TableTrigger implements GlobalPermissionsSchemaPaths
{
	@Override
	public void setup(TriggerSetupContext context)
	{
	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext context)
	{
		context.getOccurrenceContextForUpdate().setValue(Boolean.FALSE, _adminPermissionsIsAllowedPath);
		context.getOccurrenceContextForUpdate().setValue(Boolean.FALSE, _adminPermissionsIsRepositoryManagementAllowedPath);
	}
}
