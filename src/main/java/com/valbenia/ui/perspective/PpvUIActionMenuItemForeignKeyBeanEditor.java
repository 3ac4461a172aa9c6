package com.valbenia.ui.perspective;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIComboBox;

/**
 * Allows the selection of a Menu Item in a combo box without the create button and the advanced selector.
 */
public class PpvUIActionMenuItemForeignKeyBeanEditor extends UIBeanEditor {
	@Override
	public void addForDisplay(UIResponseContext uiResponseContext) {
		uiResponseContext.addUIDisplayValue(Path.SELF);
	}
	
	@Override
	public void addForEdit(UIResponseContext uiResponseContext) {
		UIComboBox combobox = uiResponseContext.newComboBox(Path.SELF);
		combobox.setCreateButtonDisplayable(false);
		combobox.setAdvancedSelectorDisplayable(false);
		uiResponseContext.addWidget(combobox);
	}
}
