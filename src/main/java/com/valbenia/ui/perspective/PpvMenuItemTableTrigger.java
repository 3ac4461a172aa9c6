package com.valbenia.ui.perspective;

import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

/** Trigger for <em>menu items</em>. */
public final class PpvMenuItemTableTrigger
extends TableTrigger
{
	
	/** Trigger setup. */
	@Override
	public final void setup(TriggerSetupContext context)
	{
	}

	@Override
	public final void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException
	{
		applyTypeRules(context.getOccurrenceContextForUpdate());
	}

	@Override
	public final void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
	{
		applyTypeRules(context.getOccurrenceContextForUpdate());
	}

	private static void applyTypeRules(ValueContextForUpdate contextForUpdate)
	throws OperationException
	{
		final PpvMenuItem.Type type = MenuItemRules.toType(
			(String) contextForUpdate.getValue(PpvPath._MenuItem._Type));
		// Parent and icon can only be defined for groups and actions
		if(type!=PpvMenuItem.Type.group && type!=PpvMenuItem.Type.action)
		{
			contextForUpdate.setValue(null, PpvPath._MenuItem._Parent);
			contextForUpdate.setValue(null, PpvPath._MenuItem._Icon);
		}
		// An icon without type and reference is removed
		else if(contextForUpdate.getValue(PpvPath._MenuItem._Icon)!=null
				&& contextForUpdate.getValue(PpvPath._MenuItem._Icon_Reference)==null
				&& contextForUpdate.getValue(PpvPath._MenuItem._Icon_Type)==null)
			contextForUpdate.setValue(null, PpvPath._MenuItem._Icon);
		// Service and selection cannot be defined for other node types than action
		if(type!=PpvMenuItem.Type.action)
		{
			contextForUpdate.setValue(null, PpvPath._MenuItem._Action);
			contextForUpdate.setValue(null, PpvPath._MenuItem._SelectionOnClose);
		}
	}

}
