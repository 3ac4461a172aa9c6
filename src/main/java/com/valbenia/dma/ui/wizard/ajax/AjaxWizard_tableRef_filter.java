/*
 * Builds the set of Ajax wizards for entering a table-reference filter, driven by a context value
 * read from the request. One shared parameters map gets the helper-spec map, builder, repository
 * and display policy first. Then three independent context checks each append a wizard class name
 * to compName, and either register a tree-path helper spec or add dataset, dataspace and table
 * parameters. A source-node wizard is always appended last. The list then goes to
 * AjaxWizardHelper.displayAjaxWizards for the target component, in insertion order.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.dma.ui.TreePathHelperForTableRefFilterSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForSelectionSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_tableRef_filter extends AjaxWizardAbstractComponent
{

	/*** Attributs statiques ***/

	public final static String AjaxComponentName = decodeString(prepareChars("")); //$NON-NLS-1$

	/**
	 * Request parameter names and context values, used by position: indexes 0 to 10 are all read
	 * in displayWizard, so inserting or reordering entries changes which parameter each branch
	 * reads.
	 */
	private final static String[] constants =
	{
	                                                      decodeString(prepareChars("")), decodeString(prepareChars("")), //$NON-NLS-1$ //$NON-NLS-2$
	                                                                                                                      decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                                                                                                                                                                                decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	                                                                                                                                                                                decodeString(prepareChars("")), decodeString(prepareChars("")), //$NON-NLS-1$ //$NON-NLS-2$
	};

	/*** Méthodes du super-type ***/

	@Override
	protected void displayWizard(UIAjaxContext uiContext, UIBuilder builder, String targetCompId)
	{

		/*** Lecture du contexte ***/

		// Nom du contexte de saisie
		String _context = builder.getOptionalRequestParameterValue(constants[0]);

		/*** Initialisation du tableau avec les noms des wizards ***/

		List<String> compName = new ArrayList<String>();

		/*** Initialisation d'une map de paramètres pour les paramètres de wizards
		 ***/

		UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
		// The branches below fill this map after it is stored. Each key is the same class name
		// that is added to compName for that wizard.
		Map<String, TreePathHelperSpec> helpers = new HashMap<String, TreePathHelperSpec>();
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helpers);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, uiContext.getCurrentHome()
		        .getRepository());
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession()
		        .getDisplayPolicy());

		// Recherche du champ cible du lien

		if (constants[6].equals(_context))
		{

			// Récupération du paramètre avec le path du conteneur
			String _tablePath = builder.getOptionalRequestParameterValue(constants[5]);

			// Récupération de l'élément associé au conteneur
			DntElement nodeEntity = null;
			// When the table path parameter is absent or empty, nodeEntity stays null and the
			// helper below is created from null.
			if (!StringUtils.isEmpty(_tablePath))
			{
				// The raw parameter is parsed as a Path and resolved as a container inside the
				// model's data model tree.
				nodeEntity = DntHelper.getNodeFromContainer(getModel(uiContext).getDataModelTree(), Path.parse(_tablePath));
			}

			// The table-content helper is registered under the UIWizardDMAForTableField name,
			// matching the entry added to compName.
			TreePathHelper helper = TreePathHelperForDMATableContent.createHelper(nodeEntity);
			TreePathHelperSpec helperSpec = new TreePathHelperSpec(targetCompId, helper);
			helperSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title());
			compName.add(UIWizardDMAForTableField.class.getName());
			helpers.put(UIWizardDMAForTableField.class.getName(), helperSpec);

		}

		// Si on saisit un filtre sur un dataset ne table spécifique
		if (constants[10].equals(_context))
		{

			// Choix des champs
			String _dataset = builder.getOptionalRequestParameterValue(constants[2]);
			// The dataset context reads its dataset and table from different parameter names
			// (indexes 2 and 4) than the table context below (indexes 3 and 9).
			String _tableRef = builder.getOptionalRequestParameterValue(constants[4]);

			// No helper spec is registered for this wizard; it gets its data only through the
			// parameters set below.
			compName.add(UIInputTextWizard_dataset_table_fields.class.getName());

			/*** Recherche des schémas candidats utilisés par le dataset ***/

			Iterable<?> candidateDataspaces = getCandidateSchemasUsedByDataset(_dataset, uiContext);

			// Remplissage des paramètres associés
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, _dataset);
			// The candidate schemas are passed on as the Iterable returned, together with the
			// dataset name and the table reference.
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.SCHEMAS_DATASETS, candidateDataspaces);
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, _tableRef);
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);

		}

		// Si on saisit un filtre sur une table spécifique
		if (constants[8].equals(_context))
		{

			// Choix des champs
			String _dataspace = builder.getOptionalRequestParameterValue(constants[1]);
			// The same DATASET and TABLE keys are written here as in the dataset branch. If both
			// contexts ever matched, this later branch would overwrite those values.
			String _dataset = builder.getOptionalRequestParameterValue(constants[3]);
			String _tableDMAStruct = builder.getOptionalRequestParameterValue(constants[9]);
			compName.add(UIInputTextWizard_dataSetTableFields.class.getName());

			// Remplissage des paramètres associés
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, _dataspace);
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, _dataset);
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, _tableDMAStruct);
			parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);

		}

		// Sélection du noeud source du filtre
		TreePathHelper helper = TreePathHelperForTableRefFilterSourceNode.createHelper(DntHelper.getRecordEntity(uiContext
		        .getCurrentRecord()));
		// Built regardless of context: with a context that matches none of the checks above, this
		// source-node wizard is the only one displayed.
		TreePathHelperSpec helperSpec = new TreePathHelperSpec(targetCompId, helper);

		// The chosen source node is entered with the constants[7] prefix and an empty suffix.
		helperSpec.setPrefixValue(constants[7]);
		helperSpec.setSuffixValue(""); //$NON-NLS-1$
		helperSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_SourceNode_Helper_Title());
		compName.add(UIWizardDMAForSelectionSourceNode.class.getName());
		helpers.put(UIWizardDMAForSelectionSourceNode.class.getName(), helperSpec);

		/*** Affichage du composite de wizards ***/

		AjaxWizardHelper.displayAjaxWizards(builder, compName, parameters, targetCompId);

	}

	/*** Utilitaires = fonctions utilitaires ***/

	// Préparation d'une chaîne constante encodée
	private static char[] prepareChars(String text)
	{
		// Only a one-character text gets its character pre-XORed, with the same key that
		// decodeString uses for positions whose index mod 5 is 4.
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 73);
		return chars;
	}

	// Décodage d'une chaîne constante par XOR cyclique
	private static String decodeString(char[] chars)
	{
		// Each character is XORed in place with a key chosen by index % 5, so positions 0, 5, 10
		// and so on share one key. Because XOR is its own inverse, applying the same key again
		// restores the input.
		for (int index = 0, length = chars.length; index < length; index++)
			switch (index % 5)
			{
				case 0:
					chars[index] = (char) (chars[index] ^ 20);
					break;
				case 1:
					chars[index] = (char) (chars[index] ^ 53);
					break;
				case 2:
					chars[index] = (char) (chars[index] ^ 52);
					break;
				case 3:
					chars[index] = (char) (chars[index] ^ 24);
					break;
				default:
					chars[index] = (char) (chars[index] ^ 73);
					break;
			}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
