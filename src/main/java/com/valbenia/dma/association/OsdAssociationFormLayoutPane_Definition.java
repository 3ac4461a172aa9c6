/*
 * Lays out the definition pane of an association form inside one table row. writePane reads the
 * current record as an entity and uses it to choose the name and type rows, based on whether the
 * entity is an element and on the legacyDisplay flag. It then adds the container row (elements
 * only), documentation, information, the association definition widget, the XPath filter and the
 * default view. displayAssociationDefinition is public and can wrap the definition widget in a
 * border. The parent layout passed to the constructor is stored and returned by getParentLayout.
 */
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
	public OsdAssociationFormLayoutPane_Definition(final UIFormContext layout)
	{
		parentLayout = layout;
	}
	
	protected UIFormContext getParentLayout()
	{
		return this.parentLayout;
	}
	
	public void writePane(final UIFormPaneWriter writer, final UIFormContext context)
	{
		// The entity wraps the current record for reading and is used here only to test isElement.
		final DmpEntity anat = DmpFactory.newEntityForRead(context.getCurrentRecord());
		writer.startTableFormRow();
		final UIFormLabelSpec.DocumentationPane aPane = new UIFormLabelSpec.DocumentationPane();
		aPane.setTitle(DMAMessages.get_Dma_Property_Association_Name());
		// This one label, titled with the association name message, serves the name row and, when
		// it is shown, the type-name row.
		final UIFormLabelSpec aLabel = new UIFormLabelSpec(aPane,DMAMessages.get_Dma_Property_Association_Name());
		
		// An element gets its element name row, plus type name and base type only in legacy
		// display. A non-element always gets type name and base type.
		if (anat.isElement())
		{
			writer.startFormRow(aLabel);
			writer.addWidget(MetaModel_All._Root_NodeRef._ElementName);
			writer.endFormRow();
			if (OsdAssociationDefinition.legacyDisplay)
			{
				writer.startFormRow(aLabel);
				writer.addWidget(MetaModel_All._Root_Node._TypeName);
				writer.endFormRow();
				writer.addFormRow(MetaModel_All._Root_Node._BaseType);
			}
		}
		else
		{
			writer.startFormRow(aLabel);
			writer.addWidget(MetaModel_All._Root_Node._TypeName);
			writer.endFormRow();
			writer.addFormRow(MetaModel_All._Root_Node._BaseType);
		}
		if (anat.isElement())
		{
			writer.addFormRow(MetaModel_All._Root_NodeRef._Container);
		}
		writer.addFormRow(MetaModel_All._Root_NodeRef._Documentation);
		writer.addFormRow(MetaModel_All._Root_NodeRef._Information);

		// Passing false means no border, so the definition widget sits in a plain form row that is
		// closed at the end of the method.
		this.displayAssociationDefinition(false, writer, context);

		writer.addFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_XPathFilter);

		this.displayDefaultView(writer, context);
		writer.endTableFormRow();
	}

	private void displayDefaultView(final UIFormPaneWriter writer, final UIFormContext context)
	{
		writer.startFormRow(writer.newFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView));
		final MdwBestMatchingWidget aWidget = new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView);
		final DmpEntity anat = DmpFactory.newEntityForRead(context.getCurrentRecord());
		// When no default view is stored, the widget's set-to-null button is disabled.
		if (anat.getValueFromType(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView) == null)
			Mdw_Bridge.setDisableSetToNullButton(true, aWidget);
		writer.addWidget(aWidget);
		writer.endFormRow();
	}
	
	/**
	 * Without a border, the widget sits between startFormRow and endFormRow. With a border, it
	 * sits inside startBorder and endBorder, and a form row is opened and closed only in legacy
	 * display. The early return in non-legacy mode therefore skips an endFormRow that was never
	 * started.
	 */
	public void displayAssociationDefinition(final boolean withBorder, final UIFormPaneWriter writer, final UIFormContext context)
	{
		final boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;
		// The label's documentation pane takes its description from the schema node of the
		// association property in the current table.
		final TNode aNodeOsd = (TNode) context.getCurrentTable().getTableNode()
				.getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation);
		final UIFormLabelSpec.DocumentationPane aPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Property_Association_Definition());
		aPane.setDescription(aNodeOsd.getDescription());
		final UIFormLabelSpec aLabel = new UIFormLabelSpec(aPane,DMAMessages.get_Dma_Property_Association_Definition());
		if (withBorder)
		{
			writer.startBorder(false, aLabel);
			if (legacyDisplay)
				writer.startFormRow(aLabel);
		}
		else
		{
			writer.startFormRow(aLabel);
		}
		final MdwBestMatchingWidget definitionWidget = new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition);
		// The definition widget's set-to-null button is always disabled.
		Mdw_Bridge.setDisableSetToNullButton(true, definitionWidget);
		writer.addWidget(definitionWidget);
		if (withBorder)
		{
			writer.endBorder();
			if (!legacyDisplay)
			{
				return;
			}
		}
		writer.endFormRow();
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
