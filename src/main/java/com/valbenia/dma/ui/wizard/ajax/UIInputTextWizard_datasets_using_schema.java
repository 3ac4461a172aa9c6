/*
 * Lists the distinct names of the data sets whose data model is the one given as a parameter,
 * sorted by label, by reading the raw instance nodes of the repository cache. init stores the
 * repository and the model name. getNomenclature returns null when either is missing or when the
 * cache yields no node list.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfCacheBridge;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.ui.UIInputTextWizard;

import java.util.Iterator;
import java.util.List;

/**
 * Lists the names of the data sets of the repository that use the data model given as parameter
 * {@link WizardParameterName#SCHEMA_NAME}.
 */
public final class UIInputTextWizard_datasets_using_schema extends UIInputTextWizard
{
	private AdaptationStore repository;
	private SchemaName schemaName;

	@Override
	public UserMessage getLabel()
	{
		return CoreMessages.get_Wizard_DataSets_Label();
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		// A flat list of names rather than a tree.
		return DisplayMode.LIST;
	}

	@Override
	public InsertionMode getInsertionMode()
	{
		return InsertionMode.REPLACE;
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.repository = (AdaptationStore) wizardParameters.getParameterValue(WizardParameterName.REPOSITORY);
		this.schemaName = (SchemaName) wizardParameters.getParameterValue(WizardParameterName.SCHEMA_NAME);
	}

	@Override
	public Nomenclature getNomenclature()
	{
		if (this.repository == null || this.schemaName == null)
		{
			return null;
		}
		final List rNodes = CfCacheBridge.getRawInstanceRNodes(this.repository.getCache());
		if (rNodes == null)
		{
			return null;
		}
		final Nomenclature names = new Nomenclature();
		for (Iterator it = rNodes.iterator(); it.hasNext();)
		{
			final CfInstanceRNode rNode = (CfInstanceRNode) it.next();
			final String name = rNode.getReference().getStringName();
			// Duplicate names are skipped. For example, two nodes named sales that use the model
			// add one item, because the second finds sales already present.
			if (rNode.getSchemaName().isSameAs(this.schemaName) && names.findNomenclatureItemWithValue(name) == null)
			{
				// The name serves as both the label and the value of the item.
				names.addItemValue(name, name);
			}
		}
		names.sortByLabel();
		return names;
	}
}
