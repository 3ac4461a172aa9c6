package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/**
 * Selects a foreign key among the tables of the data set given by its data space and its name.
 */
public final class UIInputTextWizard_adaptation_foreignKeys extends UIInputTextWizard_dataset_foreignKeys
{
	private Adaptation dataset;

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		// super.init requires the display policy and also reads the data models parameter, which
		// the getTree here does not use.
		super.init(wizardParameters);
		this.dataset = lookupDataset(wizardParameters);
	}

	@Override
	public TreeElement getTree()
	{
		// When no data set is found, no tree is shown.
		if (this.dataset == null)
		{
			return null;
		}
		// The walk starts at the data set's root node, so the selected value is a path in its data
		// model.
		return this.addForeignKeyLines((TNode) this.dataset.getSchemaNode());
	}

	/**
	 * Returns the data set named by the parameters {@link WizardParameterName#DATASPACE} and
	 * {@link WizardParameterName#DATASET} in the repository, or null.
	 */
	static Adaptation lookupDataset(WizardParametersMap wizardParameters)
	{
		final Repository repository = (Repository) wizardParameters.getParameterValue(WizardParameterName.REPOSITORY);
		final String dataspace = (String) wizardParameters.getParameterValue(WizardParameterName.DATASPACE);
		final String datasetName = (String) wizardParameters.getParameterValue(WizardParameterName.DATASET);
		// A missing repository, or an empty data space or data set name, gives null rather than an
		// error.
		if (repository == null || StringUtils.isEmpty(dataspace) || StringUtils.isEmpty(datasetName))
		{
			return null;
		}
		final AdaptationHome home = repository.lookupHome(HomeKey.forBranchName(dataspace));
		if (home == null)
		{
			return null;
		}
		return home.findAdaptationOrNull(AdaptationName.forName(datasetName));
	}
}
