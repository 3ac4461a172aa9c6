package com.valbenia.ui.perspective;

import com.daldador.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;

/**
 * Utility to build form rows.
 */
final class FormRowBuilder {
	
	
	/**
	 * Add form row.
	 *  
	 * @param paneBuilder UI form pane writer.
	 * @param formContext UI form context used to resolve the label.
	 * @param formPath path of the field.
	 * @param rowIdentifier row identifier, or null.
	 * @param rowVisibilty whether the row is displayed.
	 * @param mandatoryValue whether the mandatory indicator is shown.
	 * @param disableNull disable the set-to-null button of the widget.
	 */
	static void addRow(
			final UIFormPaneWriter paneBuilder, 
			final UIFormContext formContext, 
			final Path formPath,
			final String rowIdentifier,
			final boolean rowVisibilty,
			final boolean mandatoryValue, final boolean disableNull)
	{
		
		final UIFormRowImpl row = (UIFormRowImpl) paneBuilder.newFormRow(formPath);
		if (rowIdentifier!=null) {row.setRowId(rowIdentifier);}
		
		row.setRowDisplayed(rowVisibilty);
		
		if (mandatoryValue) {
			UIFormLabelSpec formLabelSpec =
					UIFormLabelSpecBridge.getFormLabelSpecOrNull(formPath,
							(ValidationContext) formContext.getValueContext());
	        formLabelSpec.setMandatoryIndicator();
	        row.setLabel(formLabelSpec);
		}
        final MdwWidget widget = (MdwWidget) paneBuilder.newBestMatching(formPath);
        if (disableNull) {Mdw_Bridge.setDisableSetToNullButton(true,widget);}
        paneBuilder.addFormRow(row, widget);

	}
}
