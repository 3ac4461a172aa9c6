/*
 * Builds the Ajax helper wizards for choosing foreign keys in an association that goes through an
 * external link table. A mode read from the request decides which wizard class names go into the
 * list and which parameters fill the shared map. In the matching mode, the plural foreign-keys
 * wizard gets a data set, its candidate schemas and a table. Otherwise, or also when
 * OsdAssociationDefinition.legacyDisplay is set, the single foreign-key wizard gets a dataspace,
 * data set and table. Builder, repository and display policy are then added for every listed
 * wizard, and AjaxWizardHelper renders them under componentId.
 */
package com.valbenia.dma.association;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_dataset_foreignKeyInSpecificTable;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_dataset_foreignKeysInSpecificTable;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_Association_ExternalLinkTable_ForeignKeys extends AjaxWizardAbstractComponent {

    /**
     * Computed once at class load by passing a literal through scrambleChars and then
     * unscrambleString.
     */
    public static final String AjaxComponentName = unscrambleString(scrambleChars(""));
    
    /**
     * Index 6 names the mode parameter and index 0 is the mode value compared against it. The
     * other indices name request parameters: 2 and 5 are read in the first branch, and 1, 4 and 3
     * in the second.
     */
    private static final String[] lookupStrings = new String[] {
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")) };
    
    @Override
    protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentId) {

        // This may be null when the parameter is absent. The equals calls below are made on the
        // constant, so a null mode simply counts as not matching and leads only to the second
        // branch.
        String mode = builder.getOptionalRequestParameterValue(lookupStrings[6]);

        List<String> classNameList = new ArrayList<String>();

        // Build a map of Parameters to send to the wizard
        UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();

        // Runs only when the mode equals lookupStrings[0] exactly.
        if (lookupStrings[0].equals(mode)) {

            classNameList.add(UIInputTextWizard_dataset_foreignKeysInSpecificTable.class.getName());

            // The data set and table come from different parameter names than the ones the second
            // branch uses for the same keys.
            String dataset = builder.getOptionalRequestParameterValue(lookupStrings[2]);
            String table = builder.getOptionalRequestParameterValue(lookupStrings[5]);

            // Find candidate Schemas used by this Data Set
            Iterable<?> schemasList = getCandidateSchemasUsedByDataset(dataset, ajaxContext);

            // Fill in parameters
            params.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, dataset);
            params.setParameterValue(UIInputTextWizard.WizardParameterName.SCHEMAS_DATASETS, schemasList);
            params.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, table);
            params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);

        }

        // Single foreign key wizard; also applied in the other mode when the flag is set
        if (!lookupStrings[0].equals(mode) || OsdAssociationDefinition.legacyDisplay) {

            String dataspace = builder.getOptionalRequestParameterValue(lookupStrings[4]);
            String dataset = builder.getOptionalRequestParameterValue(lookupStrings[1]);
            String table = builder.getOptionalRequestParameterValue(lookupStrings[3]);

            // With legacyDisplay set in the first mode, this wizard is listed after the plural
            // one. Its DATASET and TABLE values are then set again on the same map, after the
            // first branch's values.
            classNameList.add(UIInputTextWizard_dataset_foreignKeyInSpecificTable.class.getName());

            // Fill in parameters
            params.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, dataspace);
            params.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, dataset);
            params.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, table);

        }

        // These parameters are set after both branches, so every wizard in classNameList receives
        // them whichever mode was taken.
        params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
        params.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext.getCurrentHome().getRepository());
        params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());

        // Display the wizard
        AjaxWizardHelper.displayAjaxWizards(builder, classNameList, params, componentId);
    }
    
    /**
     * Turns the text into a char array. Only an array shorter than two chars has its first char
     * XORed with 6; longer text comes back unchanged.
     */
    private static char[] scrambleChars(String text) {
        char[] sequence = text.toCharArray();
        if (sequence.length < 2) {
            sequence[0] = (char) ((int) sequence[0] ^ 6);
        }
        return sequence;
    }
    
    /**
     * XORs each char in place with a mask picked by index mod 5: 51, 55, 98, 83, then 6. For
     * example, index 7 gives 7 % 5 = 2, so the mask is 98. The result is returned as an interned
     * String.
     */
    private static String unscrambleString(char[] sequence) {
        int n;
        char[] chars;
        // n holds the array length for the loop test and is then overwritten with the mask in the
        // body. The length is read again on each pass, so the overwrite does not cut the loop
        // short.
        for (int i = 0; i < (n = (chars = sequence).length); ++i) {
            char current = chars[i];
            switch (i % 5) {
                case 0: {
                    n = 51;
                    break;
                }
                case 1: {
                    n = 55;
                    break;
                }
                case 2: {
                    n = 98;
                    break;
                }
                case 3: {
                    n = 83;
                    break;
                }
                default: {
                    n = 6;
                }
            }
            chars[i] = (char) ((int) current ^ n);
        }
        return new String(chars).intern();
    }

}
