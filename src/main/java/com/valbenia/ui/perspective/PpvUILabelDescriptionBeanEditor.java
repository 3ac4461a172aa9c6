/*
 * Extends the label-description editor and keeps its input validation unchanged, overriding only
 * the table display. A table cell shows the label localized for the response locale. It falls back
 * to the common null-value message when either the bean or its label is missing.
 */
package com.valbenia.ui.perspective;

import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Manages the label description bean.
 * <p>In tables, shows the localized label, or the null-value text when there is no label.
 */
public final class PpvUILabelDescriptionBeanEditor extends UILabelDescription {

	@Override
	public final void validateInput(UIRequestContext requestContext) {
		super.validateInput(requestContext);
  	}

	@Override
	public final void addForDisplayInTable(UIResponseContext uiResponseContext) {
		LabelDescription myValue = (LabelDescription)uiResponseContext.getValue();
		if (null != myValue) {
			// The preferred documentation is chosen for the response locale, and only its label is
			// used here; the description is not shown in tables.
			String label = myValue.getPreferredLocalizedDocumentation(uiResponseContext.getLocale()).getLabel();
			if (null != label)
				uiResponseContext.addSafeInnerHTML(label);
			else
				uiResponseContext.addSafeInnerHTML(CommonMessages.get_Adaptation_Node_ValueNull());
		} else
			uiResponseContext.addSafeInnerHTML(CommonMessages.get_Adaptation_Node_ValueNull());
	}
}
