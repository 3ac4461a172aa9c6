package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIInputTextWizard;

import java.util.Iterator;

/**
 * Selects a foreign key among the tables of the data models used by the data sets of a given name
 * ({@link WizardParameterName#SCHEMAS_DATASETS}); the selected value is the path of the foreign key
 * in the data model.
 */
public class UIInputTextWizard_dataset_foreignKeys extends UIInputTextWizard
{
	protected DisplayPolicy displayPolicy;
	/**
	 * A raw Iterable; getTree casts each of its elements to Schema.
	 */
	private Iterable schemas;

	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_TreePathHelper_ForeignKey_Title();
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return DisplayMode.TREE;
	}

	@Override
	public InsertionMode getInsertionMode()
	{
		return InsertionMode.REPLACE;
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.displayPolicy = (DisplayPolicy) wizardParameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
		if (this.displayPolicy == null)
		{
			throw new IllegalArgumentException(WizardParameterName.class.getName());
		}
		// A missing parameter is accepted here: it leaves schemas null, and getTree then returns
		// null.
		this.schemas = (Iterable) wizardParameters.getParameterValue(WizardParameterName.SCHEMAS_DATASETS);
	}

	@Override
	public TreeElement getTree()
	{
		if (this.schemas == null)
		{
			return null;
		}
		// The root holds only the label and is never selectable.
		final TreeElement root = new TreeElement(
			this.displayPolicy.formatUserMessage(CoreMessages.get_Wizard_DataSets_Label()), null, null, null, false);
		for (Iterator it = this.schemas.iterator(); it.hasNext();)
		{
			final TreeElement schemaTree = this.addForeignKeyLines(((Schema) it.next()).getRootTNode());
			if (schemaTree != null)
			{
				root.addChild(schemaTree);
			}
		}
		// No tree at all is returned when no data model holds a foreign key.
		return root.hasChildren() ? root : null;
	}

	/**
	 * Returns the tree of the tables under the given node that hold a foreign key; only the foreign
	 * keys are selectable.
	 */
	protected final TreeElement addForeignKeyLines(TNode node)
	{
		if (node == null)
		{
			return null;
		}
		// Only simple fields of a table record that carry a table reference facet are selectable.
		// Their value is the path in the data model, not in the record.
		final boolean isSelectable = node.isTableOccurrenceNode() && !node.isComplex()
			&& node.getFacetOnTableReference() != null;
		final TreeElement element = new TreeElement(this.displayPolicy.getSchemaNodeLabelOrName(node),
			node.getPathInSchema().format(), null, getNodeIcon(node), isSelectable);
		final SchemaNode[] children = node.isTableNode() ? node.getTableOccurrenceRootNode().getNodeChildren()
			: node.getNodeChildren();
		for (int i = 0; i < children.length; i++)
		{
			final TreeElement childElement = this.addForeignKeyLines((TNode) children[i]);
			if (childElement != null)
			{
				element.addChild(childElement);
			}
		}
		// Nodes with no selectable node below them are dropped, as in the field tree.
		if (isSelectable || element.hasChildren())
		{
			return element;
		}
		return null;
	}
}
