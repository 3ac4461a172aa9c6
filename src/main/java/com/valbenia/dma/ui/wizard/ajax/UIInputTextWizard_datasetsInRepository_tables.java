/*
 * Builds the tree of tables to choose from: one subtree per data model of the given collection,
 * under a common data sets root. A path helper for each model decides which nodes are displayed,
 * which childless nodes are kept and what path each node carries. Only table nodes with a
 * non-empty path are selectable. init reads the required display policy, so it must run before
 * getTree.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIInputTextWizard;

import java.util.Iterator;

/**
 * Wizard that selects a table among the tables of the data models used by a data set of the
 * repository: a tree per data model, whose selectable nodes are the tables.
 */
public final class UIInputTextWizard_datasetsInRepository_tables extends UIInputTextWizard
{
	private DisplayPolicy displayPolicy;
	/**
	 * The data models from the schemas-of-data-sets parameter; when null, getTree returns null.
	 */
	private Iterable schemas;

	@Override
	public final UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title();
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return DisplayMode.TREE;
	}

	@Override
	public final InsertionMode getInsertionMode()
	{
		return InsertionMode.REPLACE;
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.displayPolicy = (DisplayPolicy) wizardParameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
		if (this.displayPolicy == null)
		{
			throw new IllegalArgumentException("A display policy is required.");
		}
		this.schemas = (Iterable) wizardParameters.getParameterValue(WizardParameterName.SCHEMAS_DATASETS);
	}

	@Override
	public TreeElement getTree()
	{
		if (this.schemas == null)
		{
			return null;
		}
		TreeElement root = new TreeElement(
			this.displayPolicy.formatUserMessage(CoreMessages.get_Wizard_DataSets_Label()), null, null, null, false);
		for (Iterator it = this.schemas.iterator(); it.hasNext();)
		{
			Schema schema = (Schema) it.next();
			// Each model gets its own helper, built on its root node for minimal use, and the walk
			// starts at the node that helper designates.
			TreePathHelperOnTNodeForModel helper = new TreePathHelperOnTNodeForModel(schema.getRootTNodeForMinimalUse());
			TreeElement schemaTree = addTreeLines(helper.getStartTNodeForTree(), helper);
			if (schemaTree != null)
			{
				root.addChild(schemaTree);
			}
		}
		// When no model gave a subtree, null is returned rather than an empty root.
		return root.hasChildren() ? root : null;
	}

	private TreeElement addTreeLines(TNode node, TreePathHelperOnTNodeForModel helper)
	{
		// A node the helper does not display is cut off together with its whole subtree.
		if (!helper.displayNode(node))
		{
			return null;
		}
		Path p = helper.getNodePath(node);
		String path = p == null ? null : p.format();
		// Only tables are selectable; the other displayed nodes are groups that lead to them.
		boolean isSelectable = !StringUtils.isEmpty(path) && node.isTableNode();
		TreeElement element = new TreeElement(this.displayPolicy.getSchemaNodeLabelOrName(node), path, null,
			getNodeIcon(node), isSelectable);
		// A table's children are read from its table occurrence root node.
		SchemaNode[] children = node.isTableNode() ? node.getTableOccurrenceRootNode().getNodeChildren()
			: node.getNodeChildren();
		for (int i = 0; i < children.length; i++)
		{
			TNode child = (TNode) children[i];
			TreeElement childElement = addTreeLines(child, helper);
			// Only complex children are attached. A simple field is dropped even when a line was
			// built for it, so the tree stops at tables and groups.
			if (childElement != null && child.isComplex())
			{
				element.addChild(childElement);
			}
		}
		// A node with no kept child stays only if the helper accepts it as an orphan; otherwise
		// null is returned and the parent skips it.
		if (element.hasChildren() || helper.displayOrphan(node))
		{
			return element;
		}
		return null;
	}
}
