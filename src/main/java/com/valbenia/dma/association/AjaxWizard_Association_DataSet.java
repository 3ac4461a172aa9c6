/*
 * Ajax component that builds an ordered list of wizard class names and a parameter map from
 * request parameters, then hands both to AjaxWizardHelper for display. Request parameter names and
 * the schema-type value it compares against come from decodedStrings, built during class
 * initialization by the private unscramble helpers. A matching schema type selects the wizard for
 * datasets using a schema, and legacy display adds the dataspace-content wizard. Any other value
 * selects only the dataspace-content wizard. The schema name is taken from a publication name in
 * embedded mode, otherwise from a module and path.
 */
package com.valbenia.dma.association;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_dataSpaceContent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_datasets_using_schema;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Ajax component displaying the wizards used to choose a dataset or a dataspace.
 *
 */
public final class AjaxWizard_Association_DataSet extends AjaxWizardAbstractComponent {

    public static final String SCHEMA_MODULE_INPUT_FIELD = unscrambleToString(toScrambledChars(""));
    public static final String SCHEMA_PATHINMODULE_INPUT_FIELD = unscrambleToString(toScrambledChars(""));

    public static final String SCHEMA_PULICATIONNAME_INPUT_FIELD = unscrambleToString(toScrambledChars(""));
    public static final String AjaxComponentName = unscrambleToString(toScrambledChars(""));

    public static final String SCHEMA_TYPE = unscrambleToString(toScrambledChars(""));

    /**
     * Indices 4, 6, 0, 3 and 2 name the request parameters for schema type, model category,
     * publication name, module and path in module. Index 1 is the schema-type value tested, and
     * index 5 names the dataspace parameter.
     */
    private static final String[] decodedStrings = new String[]{
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars("")),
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
        final String dataModelCategoryStr =
                builder.getOptionalRequestParameterValue(decodedStrings[6]);
        final String publicationName =
                builder.getOptionalRequestParameterValue(decodedStrings[0]);
        final String schemaModuleInput =
                builder.getOptionalRequestParameterValue(decodedStrings[3]);
        final String schemaPathInModuleInput =
                builder.getOptionalRequestParameterValue(decodedStrings[2]);
        // Wizards are displayed in list order, so in the legacy case the datasets wizard precedes
        // the dataspace wizard.
        List<String> ajaxWizardNames = new ArrayList<>();
        final WizardParametersMap wizardParameters = new WizardParametersMap();
        // Calling equals on the constant means a missing schema-type parameter (null) falls into
        // the else branch rather than throwing.
        if (decodedStrings[1].equals(schemaType)) {
            ajaxWizardNames.add(UIInputTextWizard_datasets_using_schema.class.getName());
            // Legacy display is a static switch on OsdAssociationDefinition and is read per
            // request.
            if (OsdAssociationDefinition.legacyDisplay) {
                // Get Parameter
                final String dataspaceName =
                        builder.getOptionalRequestParameterValue(decodedStrings[5]);
                ajaxWizardNames.add(UIInputTextWizard_dataSpaceContent.class.getName());
                wizardParameters.setParameterValue(WizardParameterName.DATASPACE, dataspaceName);
            }
        } else {
            // Get Parameter
            final String dataspaceName =
                    builder.getOptionalRequestParameterValue(decodedStrings[5]);

            ajaxWizardNames.add(UIInputTextWizard_dataSpaceContent.class.getName());
            wizardParameters.setParameterValue(WizardParameterName.DATASPACE, dataspaceName);
        }

        // Get schema name
        SchemaName schemaName = null;

        // A missing or different category string selects the module-and-path form, so
        // publicationName is used only in embedded mode.
        if (DataModelCategory.EMBEDDED_MODE.getFlagString().equals(dataModelCategoryStr)) {
            schemaName = SchemaName.forPublicationName(publicationName);
        } else {
            schemaName = (SchemaName) SchemaName.forPathInModule(schemaPathInModuleInput, schemaModuleInput);
        }
        // SCHEMA_NAME is put in the map only when a non-null name was produced; the wizards then
        // receive no schema entry.
        if (schemaName != null) {
            wizardParameters.setParameterValue(WizardParameterName.SCHEMA_NAME, schemaName);
        }
        // Add other parameters
        wizardParameters.setParameterValue(WizardParameterName.BUILDER, builder);
        // Requires the context to have a current home, since its repository is passed to the
        // wizards.
        wizardParameters.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
        wizardParameters.setParameterValue(WizardParameterName.DISPLAY_POLICY,
                builder.getSession().getDisplayPolicy());
        // Display the wizard
        AjaxWizardHelper.displayAjaxWizards(builder, ajaxWizardNames, wizardParameters,
                ajaxWizardAreaElementId);
    }

    /**
     * For arrays shorter than two chars, the first char is pre-XORed with 61, matching the key
     * unscrambleToString uses where i % 5 == 4.
     */
    private static char[] toScrambledChars(String stringToScramble) {
        char[] scrambledChars = stringToScramble.toCharArray();

        if (scrambledChars.length < 2) {
            scrambledChars[0] ^= 61;
        }

        return scrambledChars;
    }

/**
 * XORs chars in place with keys 42, 94, 122, 16, 61 chosen by index modulo 5; for example index 8
 * gives 8 % 5 = 3 and key 16. Returns the interned String.
 */
private static String unscrambleToString(char[] scrambledChars) {
    for (int i = 0, len = scrambledChars.length; i < len; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 42;
                break;
            case 1:
                key = 94;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 16;
                break;
            default:
                key = 61;
                break;
        }
        scrambledChars[i] ^= (char) key;
    }
    return new String(scrambledChars).intern();
}


}
