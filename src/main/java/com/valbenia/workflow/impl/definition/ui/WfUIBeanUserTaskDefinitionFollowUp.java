/*
 * Renders the user-task follow-up group the same way for display and edit. It puts three fields
 * into a single table form row: offered-to follow-up, allocated-to follow-up and the
 * administrator-notification flag.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfsPaths;

public class WfUIBeanUserTaskDefinitionFollowUp extends UIBeanEditor
{
	@Override
	public void addForDisplay(UIResponseContext aContext)
	{
		addFollowUpFormRow(aContext);
	}
	
	@Override
	public void addForEdit(UIResponseContext aContext)
	{
		addFollowUpFormRow(aContext);
	}
	
	private void addFollowUpFormRow(UIResponseContext aContext)
	{
		// The start and end calls must enclose all three components so that they share one row.
		aContext.startTableFormRow();
		aContext.addFormRowBestMatchingComponent(Path.SELF.add(
			WfsPaths._Pnode._UserTask_FollowUp_OfferedToFollowUp.getLastStep()));
		aContext.addFormRowBestMatchingComponent(Path.SELF.add(
			WfsPaths._Pnode._UserTask_FollowUp_AllocatedToFollowUp.getLastStep()));
		aContext.addFormRowBestMatchingComponent(Path.SELF.add(
			WfsPaths._Pnode._UserTask_FollowUp_AdministratorNotificationRequired.getLastStep()));
		aContext.endTableFormRow();
	}
}
