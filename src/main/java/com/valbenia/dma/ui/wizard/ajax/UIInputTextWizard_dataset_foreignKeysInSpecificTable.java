package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;

/**
 * Selects a foreign key of a table of the data sets of a given name, the table being looked for in
 * the data models used by these data sets.
 */
public final class UIInputTextWizard_dataset_foreignKeysInSpecificTable extends UIInputTextWizard_dataset_table_fields
{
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

	/**
	 * Same tree as the parent wizard, but built with foreignKeysOnly set, so only foreign-key
	 * fields can be picked; the result is still null when nothing matches.
	 */
	@Override
	public TreeElement getTree()
	{
		return this.getTree(true);
	}
}
