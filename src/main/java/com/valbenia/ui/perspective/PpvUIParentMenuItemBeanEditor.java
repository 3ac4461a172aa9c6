/*
 * Edits a menu item's parent field. It displays the value as-is and edits it through a plain combo
 * box. On input it clears the parent when the sibling type field holds a section.
 */
package com.valbenia.ui.perspective;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIComboBox;

public class PpvUIParentMenuItemBeanEditor extends UIBeanEditor   {
	
	/**
	 * Resolved from this field's parent, so it points at the Type field beside the edited one.
	 */
	private static final Path typePath = Path.PARENT.add(PpvPath._MenuItem._Type);

	@Override
	public void validateInput(UIRequestContext context) {
		
		PpvMenuItem.Type type = MenuItemRules.toMenuItemType((String) context.getValue(typePath));
		
		// A section has no parent menu item
		if (type==PpvMenuItem.Type.section)
			if (context.getValue()!=null)
				context.getValueContext().setNewValue(null);
	}
	
	@Override
	public void addForDisplay(UIResponseContext context) {
		context.addUIDisplayValue(Path.SELF);
	}
	
	@Override
	public void addForEdit(UIResponseContext context) {
		UIComboBox uiWidget = context.newComboBox(Path.SELF);
		// Only existing items can be chosen, because the create button and the advanced selector
		// are hidden.
		uiWidget.setCreateButtonDisplayable(false);
		uiWidget.setAdvancedSelectorDisplayable(false);
		context.addWidget(uiWidget);
	    
	}
	
}
