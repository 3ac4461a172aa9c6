package com.valbenia.dma.association;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;

public final class OsdAssociationFormLayoutPane_Validation extends UIFormPaneExtended
{
	    public OsdAssociationFormLayoutPane_Validation(final UIFormContext paramLayout)
	    {
	        super();
	        this.parentLayout = paramLayout;
	    }

	    protected UIFormContext getParentLayout()
	    {
	        return this.parentLayout;
	    }

	    public void writePane(final UIFormPaneWriter paramWriter, final UIFormContext paramUIFormContext)
	    {
	        paramWriter.startTableFormRow();

	        paramWriter.startFormRow(paramWriter.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs));
	        paramWriter.startTableFormRow();
	        final UIFormRow aRow1 = paramWriter.newFormRow();
	        aRow1.setLabelDisplayed(false);
	        paramWriter.startFormRow(aRow1);
	        paramWriter.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs);
	        paramWriter.endFormRow();
	        paramWriter.endTableFormRow();
	        paramWriter.endFormRow();

	        paramWriter.startFormRow(paramWriter.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs));
	        paramWriter.startTableFormRow();
	        final UIFormRow aRow2 = paramWriter.newFormRow();
	        aRow2.setLabelDisplayed(false);
	        paramWriter.startFormRow(aRow2);
	        paramWriter.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs);
	        paramWriter.endFormRow();
	        paramWriter.endTableFormRow();
	        paramWriter.endFormRow();
	        

	        paramWriter.startFormRow(paramWriter.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate));
	        paramWriter.startTableFormRow();
	        final UIFormRow aRow3 = paramWriter.newFormRow();
	        aRow3.setLabelDisplayed(false);
	        paramWriter.startFormRow(aRow3);
	        paramWriter.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate);
	        paramWriter.endFormRow();
	        paramWriter.endTableFormRow();
	        paramWriter.endFormRow();
	       
	        

	        paramWriter.endTableFormRow();
	    }

	    @Override
	    public boolean displayFormValidationReport()
	    {
	        return true;
	    }

	    private final UIFormContext parentLayout;

}
