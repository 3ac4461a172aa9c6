package com.valbenia.dma.association;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;

public final class OsdAssociationFormLayoutPane_Definition extends UIFormPaneExtended
{
	public OsdAssociationFormLayoutPane_Definition(final UIFormContext paramLayout)
	{
		parentLayout = paramLayout;
	}
	
	protected UIFormContext getParentLayout()
	{
		return this.parentLayout;
	}
	
	public void writePane(final UIFormPaneWriter paramWriter, final UIFormContext paramUIFormContext)
	{
		final DmpEntity anat = DmpFactory.newEntityForRead(paramUIFormContext.getCurrentRecord());
		paramWriter.startTableFormRow();
		final UIFormLabelSpec.DocumentationPane aPane = new UIFormLabelSpec.DocumentationPane();
		aPane.setTitle(DMAMessages.get_Dma_Property_Association_Name());
		final UIFormLabelSpec aLabel = new UIFormLabelSpec(aPane,DMAMessages.get_Dma_Property_Association_Name());
		
		if (anat.isElement())
		{
			paramWriter.startFormRow(aLabel);
			paramWriter.addWidget(MetaModel_All._Root_NodeRef._ElementName);
			paramWriter.endFormRow();
			if (OsdAssociationDefinition.legacyDisplay)
			{
				paramWriter.startFormRow(aLabel);
				paramWriter.addWidget(MetaModel_All._Root_Node._TypeName);
				paramWriter.endFormRow();
				paramWriter.addFormRow(MetaModel_All._Root_Node._BaseType);
			}
		}
		else
		{
			paramWriter.startFormRow(aLabel);
			paramWriter.addWidget(MetaModel_All._Root_Node._TypeName);
			paramWriter.endFormRow();
			paramWriter.addFormRow(MetaModel_All._Root_Node._BaseType);
		}
		if (anat.isElement())
		{
			paramWriter.addFormRow(MetaModel_All._Root_NodeRef._Container);
		}
		paramWriter.addFormRow(MetaModel_All._Root_NodeRef._Documentation);
		paramWriter.addFormRow(MetaModel_All._Root_NodeRef._Information);

		this.displayAssociationDefinition(false, paramWriter, paramUIFormContext);

		paramWriter.addFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_XPathFilter);

		this.displayDefaultView(paramWriter, paramUIFormContext);
		paramWriter.endTableFormRow();
	}

	private void displayDefaultView(final UIFormPaneWriter paramWriter, final UIFormContext paramUIFormContext)
	{
		paramWriter.startFormRow(paramWriter.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView));
		final MdwBestMatchingWidget aWidget = new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView);
		final DmpEntity anat = DmpFactory.newEntityForRead(paramUIFormContext.getCurrentRecord());
		if (anat.getValueFromType(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView) == null)
			Mdw_Bridge.setDisableSetToNullButton(true, aWidget);
		paramWriter.addWidget(aWidget);
		paramWriter.endFormRow();
	}
	
	public void displayAssociationDefinition(final boolean paramBoolean, final UIFormPaneWriter paramWriter, final UIFormContext paramUIFormContext)
	{
		final boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;
		final TNode aNodeOsd = (TNode) paramUIFormContext.getCurrentTable().getTableNode()
				.getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation);
		final UIFormLabelSpec.DocumentationPane aPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Property_Association_Definition());
		aPane.setDescription(aNodeOsd.getDescription());
		final UIFormLabelSpec aLabel = new UIFormLabelSpec(aPane,DMAMessages.get_Dma_Property_Association_Definition());
		if (paramBoolean)
		{
			paramWriter.startBorder(false, aLabel);
			if (legacyDisplay)
				paramWriter.startFormRow(aLabel);
		}
		else
		{
			paramWriter.startFormRow(aLabel);
		}
		final MdwBestMatchingWidget definitionWidget = new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition);
		Mdw_Bridge.setDisableSetToNullButton(true, definitionWidget);
		paramWriter.addWidget(definitionWidget);
		if (paramBoolean)
		{
			paramWriter.endBorder();
			if (!legacyDisplay)
			{
				return;
			}
		}
		paramWriter.endFormRow();
	}
	
	@Override
	public boolean displayFormValidationReport()
	{
		return true;
	}
	
	private final UIFormContext parentLayout;
	
}
