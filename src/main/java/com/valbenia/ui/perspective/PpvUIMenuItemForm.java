/*
 * Builds the menu item record form and validates it as a whole. Because shallValidateForm returns
 * true, validateForm runs on each submission. It checks only action-type items, requiring first an
 * action and then its service key. defineBody picks a creation pane or an editing pane depending
 * on whether the record is new, and keeps the chosen pane in a field.
 */
package com.valbenia.ui.perspective;

import com.valbenia.i18n.PpvErrorMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;

/**
 * Decides to show the Creation Form or the Editing Form.
 * <p>For an action Menu Item, checks that the action and its service are set.
 */
public final class PpvUIMenuItemForm extends UIForm {

	private UIFormPane pane;

	@Override
	public final boolean shallValidateForm(UIFormContext formContext) {
		return true;
	}
	
	@Override
	public final void validateForm(UIFormRequestContext formContext) {
		String type = (String) formContext.getValue(PpvPath._MenuItem._Type);
		if (MenuItemRules.parseType(type) == PpvMenuItem.Type.action) {
			ValueContextForInputValidation actionValueContext = formContext.getValueContext(PpvPath._MenuItem._Action);
			if (actionValueContext.getValue() == null) {
				actionValueContext.addMessage(PpvErrorMessages.get_Menu_Item_Action_Mandatory());
				// Returning here means a missing action reports one error only, rather than also a
				// missing service key.
				return;
			}
			if (formContext.getValueContext(PpvPath._MenuItem._Action_ServiceKey).getValue() == null) {
				// The service key error is attached to the action's value context, so it appears
				// beside the action.
				actionValueContext.addMessage(PpvErrorMessages.get_Menu_Item_Action_Service_Mandatory());
			}
		}
	}
	
	@Override
	public final void defineBody(UIFormBody body, UIFormContext formContext) {
		if (formContext.isCreatingRecord()) {
			pane = new CreatingRecordFormPane();
			body.setContent(pane);
		} else {
			pane = new EditingRecordFormPane();
			body.setContent(pane);
		}
	}
}
