/*
 * Builds one tree of a table's fields per data model in the given collection, all under a common
 * data sets root. The table is named by a path string, which is resolved separately in each data
 * model. The subclass that restricts the selection to foreign keys calls the shared getTree with
 * true.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;

import java.util.Iterator;

/**
 * Selects a field of a table of the data sets of a given name, the table being looked for in the
 * data models used by these data sets ({@link WizardParameterName#SCHEMAS_DATASETS}).
 */
public class UIInputTextWizard_dataset_table_fields extends UIInputTextWizard_TNode
{
	private Iterable schemas;
	private String table;

	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title();
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.initDisplay(wizardParameters);
		this.schemas = (Iterable) wizardParameters.getParameterValue(WizardParameterName.SCHEMAS_DATASETS);
		this.table = (String) wizardParameters.getParameterValue(WizardParameterName.TABLE);
	}

	@Override
	public TreeElement getTree()
	{
		return this.getTree(false);
	}

	protected final TreeElement getTree(boolean foreignKeysOnly)
	{
		// With no models or no table path, there is no tree.
		if (this.schemas == null || StringUtils.isEmpty(this.table))
		{
			return null;
		}
		final TreeElement root = new TreeElement(
			this.displayPolicy.formatUserMessage(CoreMessages.get_Wizard_DataSets_Label()), null, null, null, false);
		for (Iterator it = this.schemas.iterator(); it.hasNext();)
		{
			final Schema schema = (Schema) it.next();
			// The same path is resolved in every data model. Where it gives null or a non-table
			// node, addFieldLines returns null and that model adds nothing.
			final TNode tableNode = (TNode) schema.getRootTNode().getNode(Path.parse(this.table), true, false);
			final TreeElement tableTree = this.addFieldLines(tableNode, foreignKeysOnly);
			if (tableTree != null)
			{
				root.addChild(tableTree);
			}
		}
		// The root is returned only when at least one model contributed a table.
		return root.hasChildren() ? root : null;
	}
}
