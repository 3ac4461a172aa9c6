/*
 * Lists the foreign keys of one table, named by a path, in a data set found from its data space
 * and name. init reads the table path as text and resolves it in the schema of that data set.
 * getTree then shows the fields of that table, restricted to foreign keys.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;

/**
 * Selects a foreign key of a table of the data set given by its data space and its name.
 */
public final class UIInputTextWizard_dataset_foreignKeyInSpecificTable extends UIInputTextWizard_TNode
{
	/**
	 * Separate from the parent's private field of the same name; only this one is filled by init.
	 */
	private TNode tableNode;

	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_TreePathHelper_ForeignKey_Title();
	}

	@Override
	public InsertionMode getInsertionMode()
	{
		return InsertionMode.REPLACE;
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.initDisplay(wizardParameters);
		final Adaptation dataset = UIInputTextWizard_adaptation_foreignKeys.lookupDataset(wizardParameters);
		final String table = (String) wizardParameters.getParameterValue(WizardParameterName.TABLE);
		if (dataset == null || StringUtils.isEmpty(table))
		{
			// The table node stays null, and getTree then returns null.
			return;
		}
		this.tableNode = (TNode) dataset.getSchemaNode().getNode(Path.parse(table), true, false);
	}

	@Override
	public TreeElement getTree()
	{
		return this.addFieldLines(this.tableNode, true);
	}
}
