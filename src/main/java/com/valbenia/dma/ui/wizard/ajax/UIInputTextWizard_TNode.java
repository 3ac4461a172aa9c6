/*
 * Builds the selection tree of a wizard that picks a field in a table node. Each selectable line
 * carries the field's path wrapped in a configurable prefix and suffix. init reads the display
 * settings and the table node, and getTree then walks the table recursively, pruning branches that
 * offer nothing to select. Subclasses reuse initDisplay and the protected addFieldLines, passing
 * true to limit the selection to foreign keys.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIInputTextWizard;

/**
 * Selects a field of the table node given as parameter {@link WizardParameterName#TABLE}; the
 * selected value is the path of the field in a record of the table.
 */
public class UIInputTextWizard_TNode extends UIInputTextWizard
{
	/**
	 * Set by initDisplay and used for every tree label, so init must run before getTree.
	 */
	protected DisplayPolicy displayPolicy;
	/**
	 * Empty by default, so the selected value is the bare path when no prefix or suffix is given.
	 */
	protected String prefix = "";
	protected String suffix = "";
	private TNode tableNode;

	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title();
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return DisplayMode.TREE;
	}

	@Override
	public InsertionMode getInsertionMode()
	{
		return InsertionMode.INSERT_AFTER_CURSOR;
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.initDisplay(wizardParameters);
		// A missing table parameter leaves the node null, and getTree then returns null.
		this.tableNode = (TNode) wizardParameters.getParameterValue(WizardParameterName.TABLE);
	}

	protected final void initDisplay(WizardParametersMap wizardParameters)
	{
		this.displayPolicy = (DisplayPolicy) wizardParameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
		if (this.displayPolicy == null)
		{
			// A display policy is required, since no label of the tree can be built without it.
			throw new IllegalArgumentException(WizardParameterName.class.getName());
		}
		final String prefixParam = (String) wizardParameters.getParameterValue(WizardParameterName.PREFIX);
		final String suffixParam = (String) wizardParameters.getParameterValue(WizardParameterName.SUFFIX);
		// Null parameters become empty strings, so the concatenation in the tree lines never
		// writes the text null for them.
		this.prefix = prefixParam == null ? "" : prefixParam;
		this.suffix = suffixParam == null ? "" : suffixParam;
	}

	@Override
	public TreeElement getTree()
	{
		return this.addFieldLines(this.tableNode, false);
	}

	/**
	 * Returns the tree of the fields of the given table; only simple fields are selectable, and only
	 * the foreign keys if asked.
	 */
	protected final TreeElement addFieldLines(TNode table, boolean foreignKeysOnly)
	{
		// A null or non-table node yields no tree at all.
		if (table == null || !table.isTableNode())
		{
			return null;
		}
		// A single path helper, built on the table, gives the path of every node of the recursion.
		return this.addFieldLines(table, new TreePathHelperOnTNodeForTableFields(table), foreignKeysOnly);
	}

	private TreeElement addFieldLines(TNode node, TreePathHelperOnTNodeForTableFields helper, boolean foreignKeysOnly)
	{
		final Path p = helper.getNodePath(node);
		final String path = p == null ? null : p.format();
		// A line is selectable only with a non-empty path and a simple node, and, when foreign
		// keys are asked for, a table reference facet.
		final boolean isSelectable = !StringUtils.isEmpty(path) && !node.isComplex()
			&& (!foreignKeysOnly || node.getFacetOnTableReference() != null);
		// The value wraps the formatted path: for example, prefix ${ and suffix } turn /a/b into
		// ${/a/b}.
		final TreeElement element = new TreeElement(this.displayPolicy.getSchemaNodeLabelOrName(node),
			this.prefix + path + this.suffix, null, getNodeIcon(node), isSelectable);
		// A table node keeps its fields under its table occurrence root node, so its children are
		// read from there.
		final SchemaNode[] children = node.isTableNode() ? node.getTableOccurrenceRootNode().getNodeChildren()
			: node.getNodeChildren();
		for (int i = 0; i < children.length; i++)
		{
			final TreeElement childElement = this.addFieldLines((TNode) children[i], helper, foreignKeysOnly);
			if (childElement != null)
			{
				element.addChild(childElement);
			}
		}
		// A line that is neither selectable nor the parent of a kept line is dropped, so empty
		// groups vanish from the tree.
		if (isSelectable || element.hasChildren())
		{
			return element;
		}
		return null;
	}
}
