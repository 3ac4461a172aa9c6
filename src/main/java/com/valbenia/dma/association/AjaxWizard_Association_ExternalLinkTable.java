/*
 * Ajax component that picks table-selection wizards from request parameters and displays them
 * through AjaxWizardHelper, always with DISPLAY_ICON set to true. A matching schema type adds the
 * wizard for dataset tables across the repository, with candidate schemas from the inherited
 * getCandidateSchemasUsedByDataset. Outside legacy display it displays that wizard alone. Legacy
 * display, and every other schema type, add the dataset tables wizard with dataspace and dataset
 * parameters. Parameter names come from decodedStrings, built during class initialization.
 */
package com.valbenia.dma.association;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_dataSetTables;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_datasetsInRepository_tables;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Ajax component displaying the wizards used to choose a table.
 *
 */
public final class AjaxWizard_Association_ExternalLinkTable extends AjaxWizardAbstractComponent {

    public static final String AjaxComponentName = unscrambleToString(toScrambledChars(""));

    /**
     * Index 4 names the schema-type parameter and index 2 is the value compared with it. Index 0
     * names the dataset parameter of the first branch, while 1 and 3 name the dataspace and
     * dataset parameters of the common path.
     */
    private static final String[] decodedStrings = new String[]{
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars(""))
    };

    @Override
    protected void displayWizard(
            UIAjaxContext context, UIBuilder builder, String ajaxWizardAreaElementId) {
        // Get parameters
        final String schemaType = builder.getOptionalRequestParameterValue(decodedStrings[4]);
        final List<String> ajaxWizardNames = new ArrayList<>();
        final WizardParametersMap wizardParameters = new WizardParametersMap();
        // Add the ajax wizard
        if (decodedStrings[2].equals(schemaType)) {
            ajaxWizardNames.add(UIInputTextWizard_datasetsInRepository_tables.class.getName());
            // Get Parameter
            final String datasetName = builder.getOptionalRequestParameterValue(decodedStrings[0]);
            final Iterable dataSetUsedSchemaList =
                    getCandidateSchemasUsedByDataset(datasetName, context);
            wizardParameters.setParameterValue(WizardParameterName.DATASET, datasetName);
            wizardParameters.setParameterValue(
                    WizardParameterName.SCHEMAS_DATASETS, dataSetUsedSchemaList);
            wizardParameters.setParameterValue(WizardParameterName.DISPLAY_ICON, Boolean.TRUE);
            // In legacy display the first branch does not display anything itself but falls
            // through and adds a second wizard.
            if (!OsdAssociationDefinition.legacyDisplay) {
                // Add other parameters
                wizardParameters.setParameterValue(WizardParameterName.BUILDER, builder);
                wizardParameters.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
                wizardParameters.setParameterValue(
                        WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
                // Display the wizard
                AjaxWizardHelper.displayAjaxWizards(builder, ajaxWizardNames, wizardParameters, ajaxWizardAreaElementId);
                // Stops here so the dataset tables wizard is not appended and DATASET is not reset
                // from another parameter.
                return;
            }
        }
        // Get Parameter
        final String dataspaceName = builder.getOptionalRequestParameterValue(decodedStrings[1]);
        final String datasetName = builder.getOptionalRequestParameterValue(decodedStrings[3]);
        // In the legacy matching case this is the second entry after the repository tables wizard,
        // and DATASET and DISPLAY_ICON are set again.
        ajaxWizardNames.add(UIInputTextWizard_dataSetTables.class.getName());
        wizardParameters.setParameterValue(WizardParameterName.DATASPACE, dataspaceName);
        wizardParameters.setParameterValue(WizardParameterName.DATASET, datasetName);
        wizardParameters.setParameterValue(WizardParameterName.DISPLAY_ICON, Boolean.TRUE);
        // Add other parameters
        wizardParameters.setParameterValue(WizardParameterName.BUILDER, builder);
        // Requires the context to have a current home for its repository.
        wizardParameters.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
        wizardParameters.setParameterValue(
                WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
        // Display the wizard
        AjaxWizardHelper.displayAjaxWizards(builder, ajaxWizardNames, wizardParameters, ajaxWizardAreaElementId);
    }

    /**
     * Arrays shorter than two chars get their first char pre-XORed with 13, the key used where i %
     * 5 == 4.
     */
    private static char[] toScrambledChars(String stringToScramble) {
        char[] scrambledChars = stringToScramble.toCharArray();

        if (scrambledChars.length < 2) {
            scrambledChars[0] ^= 13;
        }

        return scrambledChars;
    }

/**
 * XORs each char in place with keys 92, 107, 27, 15, 13 by index modulo 5; for example index 5
 * gives 5 % 5 = 0 and key 92. The interned String is returned.
 */
private static String unscrambleToString(char[] scrambledChars) {
    for (int i = 0, len = scrambledChars.length; i < len; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 92;
                break;
            case 1:
                key = 107;
                break;
            case 2:
                key = 27;
                break;
            case 3:
                key = 15;
                break;
            default:
                key = 13;
                break;
        }
        scrambledChars[i] ^= (char) key;
    }
    return new String(scrambledChars).intern();
}


}
