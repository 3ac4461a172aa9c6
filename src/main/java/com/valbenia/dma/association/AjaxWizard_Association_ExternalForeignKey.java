/*
 * Ajax component that picks foreign key wizards from request parameters and displays them through
 * AjaxWizardHelper. When the schema type matches the value in decodedStrings, it adds the dataset
 * foreign keys wizard with the dataset name and the candidate schemas from the inherited
 * getCandidateSchemasUsedByDataset. Outside legacy display it stops there. In legacy display, and
 * for any other schema type, it adds the adaptation foreign keys wizard with dataspace and dataset
 * parameters. Parameter names are built during class initialization by the private unscramble
 * helpers.
 */
package com.valbenia.dma.association;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_adaptation_foreignKeys;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_dataset_foreignKeys;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Ajax component displaying the wizards used to choose a foreign key.
 *
 */
public final class AjaxWizard_Association_ExternalForeignKey extends AjaxWizardAbstractComponent {

    public static final String AjaxComponentName = unscrambleToString(toScrambledChars(""));

    /**
     * Index 1 names the schema-type parameter and index 3 is the value it is compared to. Index 0
     * names the dataset parameter of the first branch, while 4 and 2 name the dataspace and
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
        final String schemaType = builder.getOptionalRequestParameterValue(decodedStrings[1]);
        final List<String> ajaxWizardNames = new ArrayList<>();
        final WizardParametersMap wizardParameters = new WizardParametersMap();
        // Add the ajax wizard
        if (decodedStrings[3].equals(schemaType)) {
            ajaxWizardNames.add(UIInputTextWizard_dataset_foreignKeys.class.getName());
            // Get Parameter
            final String datasetName = builder.getOptionalRequestParameterValue(decodedStrings[0]);
            final Iterable dataSetUsedSchemaList =
                    getCandidateSchemasUsedByDataset(datasetName, context);
            wizardParameters.setParameterValue(WizardParameterName.DATASET, datasetName);
            wizardParameters.setParameterValue(
                    WizardParameterName.SCHEMAS_DATASETS, dataSetUsedSchemaList);
            // Only outside legacy display does the first branch finish alone; legacy display falls
            // through to the common path.
            if (!OsdAssociationDefinition.legacyDisplay) {
                // Add other parameters
                wizardParameters.setParameterValue(WizardParameterName.BUILDER, builder);
                wizardParameters.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
                wizardParameters.setParameterValue(
                        WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
                // Display the wizard
                AjaxWizardHelper.displayAjaxWizards(builder, ajaxWizardNames, wizardParameters, ajaxWizardAreaElementId);
                // Without this return the adaptation foreign keys wizard would be appended and
                // DATASET set again from a different request parameter.
                return;
            }
        }
        // Get Parameter
        final String dataspaceName = builder.getOptionalRequestParameterValue(decodedStrings[4]);
        final String datasetName = builder.getOptionalRequestParameterValue(decodedStrings[2]);
        // In the legacy matching case the list now holds two wizard names, dataset foreign keys
        // first, and DATASET is set a second time from decodedStrings[2].
        ajaxWizardNames.add(UIInputTextWizard_adaptation_foreignKeys.class.getName());
        wizardParameters.setParameterValue(WizardParameterName.DATASPACE, dataspaceName);
        wizardParameters.setParameterValue(WizardParameterName.DATASET, datasetName);
        // Add other parameters
        wizardParameters.setParameterValue(WizardParameterName.BUILDER, builder);
        // Requires a current home on the context to reach the repository.
        wizardParameters.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
        wizardParameters.setParameterValue(
                WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
        // Display the wizard
        AjaxWizardHelper.displayAjaxWizards(builder, ajaxWizardNames, wizardParameters, ajaxWizardAreaElementId);
    }

    /**
     * Single-char arrays get their first char pre-XORed with 54, the key unscrambleToString uses
     * at positions where i % 5 == 4.
     */
    private static char[] toScrambledChars(String stringToScramble) {
        char[] scrambledChars = stringToScramble.toCharArray();

        if (scrambledChars.length < 2) {
            scrambledChars[0] ^= 54;
        }

        return scrambledChars;
    }

/**
 * Applies an in-place XOR with keys 11, 51, 120, 114, 54 chosen by index modulo 5; index 6 gives 6
 * % 5 = 1 and key 51. Returns an interned String.
 */
private static String unscrambleToString(char[] scrambledChars) {
    for (int i = 0, len = scrambledChars.length; i < len; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 11;
                break;
            case 1:
                key = 51;
                break;
            case 2:
                key = 120;
                break;
            case 3:
                key = 114;
                break;
            default:
                key = 54;
                break;
        }
        scrambledChars[i] ^= (char) key;
    }
    return new String(scrambledChars).intern();
}


}
