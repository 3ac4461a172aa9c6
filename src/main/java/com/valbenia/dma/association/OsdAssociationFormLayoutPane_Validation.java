/*
 * Lays out the validation pane of an association form as three rows: min occurs, max occurs and
 * constraint predicate. Each outer row carries the field's label and contains a nested table with
 * one unlabelled row holding that field's widget, so the label appears once. Every start call is
 * matched by an end call in reverse nesting order, and adding a field means repeating the same
 * seven-call pattern.
 */
package com.valbenia.dma.association;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;

public final class OsdAssociationFormLayoutPane_Validation extends UIFormPaneExtended
{
	    public OsdAssociationFormLayoutPane_Validation(final UIFormContext layout)
	    {
	        super();
	        this.parentLayout = layout;
	    }

	    protected UIFormContext getParentLayout()
	    {
	        return this.parentLayout;
	    }

	    public void writePane(final UIFormPaneWriter writer, final UIFormContext context)
	    {
	        writer.startTableFormRow();

	        writer.startFormRow(writer.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs));
	        writer.startTableFormRow();
	        final UIFormRow aRow1 = writer.newFormRow();
	        // Hiding this inner label keeps the field name from showing twice, since the outer row
	        // already carries it.
	        aRow1.setLabelDisplayed(false);
	        writer.startFormRow(aRow1);
	        writer.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs);
	        writer.endFormRow();
	        writer.endTableFormRow();
	        writer.endFormRow();

	        writer.startFormRow(writer.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs));
	        writer.startTableFormRow();
	        final UIFormRow aRow2 = writer.newFormRow();
	        aRow2.setLabelDisplayed(false);
	        writer.startFormRow(aRow2);
	        writer.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs);
	        writer.endFormRow();
	        writer.endTableFormRow();
	        writer.endFormRow();
	        

	        writer.startFormRow(writer.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate));
	        writer.startTableFormRow();
	        final UIFormRow aRow3 = writer.newFormRow();
	        aRow3.setLabelDisplayed(false);
	        writer.startFormRow(aRow3);
	        writer.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate);
	        writer.endFormRow();
	        writer.endTableFormRow();
	        writer.endFormRow();
	       
	        

	        // Closes the outer table opened at the start of writePane; it must come after all
	        // three field rows are closed.
	        writer.endTableFormRow();
	    }

	    /**
	     * Returning true asks the form to show its validation report on this pane.
	     */
	    @Override
	    public boolean displayFormValidationReport()
	    {
	        return true;
	    }

	    private final UIFormContext parentLayout;

}
