/*
 * Renders the editor for an association's container settings. The user picks whether the linked
 * table lies in the same data set, another data set or another data space, and the editor then
 * shows the data space, data set and data model fields that go with that choice. The display and
 * edit entry points both go through one method. That method derives exactly one active mode from
 * the association value and from validation errors on the data space and data set nodes, writes
 * the mode selector, and hands the internal and external property sections to subclasses. A shared
 * helper writes the data model, data space and data set rows and their scripts from a fragment
 * table decoded once at class load, and input validation during record creation depends on a
 * request parameter.
 */
package com.valbenia.dma.association;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply only the internal and external property sections, while displayEditor fixes
 * their order and the table row that wraps them.
 */
abstract class OsdAssociationWithInterInstanceLinkUIBean extends UIBeanEditor {

    /**
     * Widget identifiers for the mode and data model selectors; each of these string constants is
     * assigned in the static initializer from the decode pipeline.
     */
    protected final static String ASSOCIATION_MODE_RADIO_BUTTON_ID;
    public final static String ASSOCIATION_MODE_RADIO_BUTTON_INTRA_DATASET_ID;
    public final static String ASSOCIATION_MODE_RADIO_BUTTON_INTRA_HOME_ID;
    public final static String ASSOCIATION_MODE_RADIO_BUTTON_INTER_HOME_ID;
    protected final static String ASSOCIATION_KEY_MODE_HIDDEN_FIELD_ID;
    protected final static String DATAMODEL_TYPE_RADIO_BUTTON_ID;
    protected final static String DATAMODEL_TYPE_RADIO_BUTTON_EMBEDDED_ID;
    protected final static String DATAMODEL_TYPE_RADIO_BUTTON_IN_MODULE_ID;
    protected final static String DATAMODEL_TYPE_HIDDEN_FIELD_ID;
    protected final static String DATAMODEL_TYPE_PUBLICATION_ROW_ID;
    protected final static String DATAMODEL_TYPE_MODULE_ROW_ID;
    protected final static String DATAMODEL_TYPE_PATH_IN_MODULE_ROW_ID;
    protected final static String CONTAINER_DATA_MODEL_ID;
    protected final static String CONTAINER_ADAPTATION_ID;
    protected final static String CONTAINER_HOME_ID;
    protected final static String CONTAINER_PROPERTY_ID;
    protected final static String INTERNAL_PROPERTY_ID;
    /**
     * Paths relative to the edited node, each formed by appending the last step of a meta-model
     * node to Path.SELF; the three schema sub-paths are nested under
     * CONTAINER_DATASET_SCHEMA_PATH.
     */
    protected final static Path CONTAINER_DATASET_PATH;
    protected final static Path CONTAINER_HOME_PATH;
    protected final static Path CONTAINER_DATASET_SCHEMA_PATH;
    protected final static Path CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH;
    protected final static Path CONTAINER_DATASET_SCHEMA_MODULE_PATH;
    protected final static Path CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH;

    /**
     * Markup and script fragments addressed by index: 0 to 103 are used by the mode selector, 104
     * to 127 by the container fields and the validation check, and 128 to 208 by the data model
     * section.
     */
    private static final String[] strings;

    /**
     * Runs once at class load in a fixed order: the identifier constants first, then the fragment
     * table, then the paths.
     */
    static
    {
        // Filled as a local array and published to the final strings field in a single assignment
        // after all 209 slots are set, so no method ever sees a partly filled table.
        String[] decoded = new String[209];
        ASSOCIATION_KEY_MODE_HIDDEN_FIELD_ID = decode(prepareChars(""));
        ASSOCIATION_MODE_RADIO_BUTTON_ID = decode(prepareChars(""));
        CONTAINER_PROPERTY_ID = decode(prepareChars(""));
        CONTAINER_ADAPTATION_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_RADIO_BUTTON_EMBEDDED_ID = decode(prepareChars(""));
        ASSOCIATION_MODE_RADIO_BUTTON_INTRA_DATASET_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_PUBLICATION_ROW_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_MODULE_ROW_ID = decode(prepareChars(""));
        ASSOCIATION_MODE_RADIO_BUTTON_INTRA_HOME_ID = decode(prepareChars(""));
        CONTAINER_DATA_MODEL_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_PATH_IN_MODULE_ROW_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_RADIO_BUTTON_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_RADIO_BUTTON_IN_MODULE_ID = decode(prepareChars(""));
        CONTAINER_HOME_ID = decode(prepareChars(""));
        DATAMODEL_TYPE_HIDDEN_FIELD_ID = decode(prepareChars(""));
        ASSOCIATION_MODE_RADIO_BUTTON_INTER_HOME_ID = decode(prepareChars(""));
        INTERNAL_PROPERTY_ID = decode(prepareChars(""));
        decoded[0] = decode(prepareChars(""));
        decoded[1] = decode(prepareChars(""));
        decoded[2] = decode(prepareChars(""));
        decoded[3] = decode(prepareChars(""));
        decoded[4] = decode(prepareChars(""));
        decoded[5] = decode(prepareChars(""));
        decoded[6] = decode(prepareChars(""));
        decoded[7] = decode(prepareChars(""));
        decoded[8] = decode(prepareChars(""));
        decoded[9] = decode(prepareChars(""));
        decoded[10] = decode(prepareChars(""));
        decoded[11] = decode(prepareChars(""));
        decoded[12] = decode(prepareChars(""));
        decoded[13] = decode(prepareChars(""));
        decoded[14] = decode(prepareChars(""));
        decoded[15] = decode(prepareChars(""));
        decoded[16] = decode(prepareChars(""));
        decoded[17] = decode(prepareChars(""));
        decoded[18] = decode(prepareChars(""));
        decoded[19] = decode(prepareChars(""));
        decoded[20] = decode(prepareChars(""));
        decoded[21] = decode(prepareChars(""));
        decoded[22] = decode(prepareChars(""));
        decoded[23] = decode(prepareChars(""));
        decoded[24] = decode(prepareChars(""));
        decoded[25] = decode(prepareChars(""));
        decoded[26] = decode(prepareChars(""));
        decoded[27] = decode(prepareChars(""));
        decoded[28] = decode(prepareChars(""));
        decoded[29] = decode(prepareChars(""));
        decoded[30] = decode(prepareChars(""));
        decoded[31] = decode(prepareChars(""));
        decoded[32] = decode(prepareChars(""));
        decoded[33] = decode(prepareChars(""));
        decoded[34] = decode(prepareChars(""));
        decoded[35] = decode(prepareChars(""));
        decoded[36] = decode(prepareChars(""));
        decoded[37] = decode(prepareChars(""));
        decoded[38] = decode(prepareChars(""));
        decoded[39] = decode(prepareChars(""));
        decoded[40] = decode(prepareChars(""));
        decoded[41] = decode(prepareChars(""));
        decoded[42] = decode(prepareChars(""));
        decoded[43] = decode(prepareChars(""));
        decoded[44] = decode(prepareChars(""));
        decoded[45] = decode(prepareChars(""));
        decoded[46] = decode(prepareChars(""));
        decoded[47] = decode(prepareChars(""));
        decoded[48] = decode(prepareChars(""));
        decoded[49] = decode(prepareChars(""));
        decoded[50] = decode(prepareChars(""));
        decoded[51] = decode(prepareChars(""));
        decoded[52] = decode(prepareChars(""));
        decoded[53] = decode(prepareChars(""));
        decoded[54] = decode(prepareChars(""));
        decoded[55] = decode(prepareChars(""));
        decoded[56] = decode(prepareChars(""));
        decoded[57] = decode(prepareChars(""));
        decoded[58] = decode(prepareChars(""));
        decoded[59] = decode(prepareChars(""));
        decoded[60] = decode(prepareChars(""));
        decoded[61] = decode(prepareChars(""));
        decoded[62] = decode(prepareChars(""));
        decoded[63] = decode(prepareChars(""));
        decoded[64] = decode(prepareChars(""));
        decoded[65] = decode(prepareChars(""));
        decoded[66] = decode(prepareChars(""));
        decoded[67] = decode(prepareChars(""));
        decoded[68] = decode(prepareChars(""));
        decoded[69] = decode(prepareChars(""));
        decoded[70] = decode(prepareChars(""));
        decoded[71] = decode(prepareChars(""));
        decoded[72] = decode(prepareChars(""));
        decoded[73] = decode(prepareChars(""));
        decoded[74] = decode(prepareChars(""));
        decoded[75] = decode(prepareChars(""));
        decoded[76] = decode(prepareChars(""));
        decoded[77] = decode(prepareChars(""));
        decoded[78] = decode(prepareChars(""));
        decoded[79] = decode(prepareChars(""));
        decoded[80] = decode(prepareChars(""));
        decoded[81] = decode(prepareChars(""));
        decoded[82] = decode(prepareChars(""));
        decoded[83] = decode(prepareChars(""));
        decoded[84] = decode(prepareChars(""));
        decoded[85] = decode(prepareChars(""));
        decoded[86] = decode(prepareChars(""));
        decoded[87] = decode(prepareChars(""));
        decoded[88] = decode(prepareChars(""));
        decoded[89] = decode(prepareChars(""));
        decoded[90] = decode(prepareChars(""));
        decoded[91] = decode(prepareChars(""));
        decoded[92] = decode(prepareChars(""));
        decoded[93] = decode(prepareChars(""));
        decoded[94] = decode(prepareChars(""));
        decoded[95] = decode(prepareChars(""));
        decoded[96] = decode(prepareChars(""));
        decoded[97] = decode(prepareChars(""));
        decoded[98] = decode(prepareChars(""));
        decoded[99] = decode(prepareChars(""));
        decoded[100] = decode(prepareChars(""));
        decoded[101] = decode(prepareChars(""));
        decoded[102] = decode(prepareChars(""));
        decoded[103] = decode(prepareChars(""));
        decoded[104] = decode(prepareChars(""));
        decoded[105] = decode(prepareChars(""));
        decoded[106] = decode(prepareChars(""));
        decoded[107] = decode(prepareChars(""));
        decoded[108] = decode(prepareChars(""));
        decoded[109] = decode(prepareChars(""));
        decoded[110] = decode(prepareChars(""));
        decoded[111] = decode(prepareChars(""));
        decoded[112] = decode(prepareChars(""));
        decoded[113] = decode(prepareChars(""));
        decoded[114] = decode(prepareChars(""));
        decoded[115] = decode(prepareChars(""));
        decoded[116] = decode(prepareChars(""));
        decoded[117] = decode(prepareChars(""));
        decoded[118] = decode(prepareChars(""));
        decoded[119] = decode(prepareChars(""));
        decoded[120] = decode(prepareChars(""));
        decoded[121] = decode(prepareChars(""));
        decoded[122] = decode(prepareChars(""));
        decoded[123] = decode(prepareChars(""));
        decoded[124] = decode(prepareChars(""));
        decoded[125] = decode(prepareChars(""));
        decoded[126] = decode(prepareChars(""));
        decoded[127] = decode(prepareChars(""));
        decoded[128] = decode(prepareChars(""));
        decoded[129] = decode(prepareChars(""));
        decoded[130] = decode(prepareChars(""));
        decoded[131] = decode(prepareChars(""));
        decoded[132] = decode(prepareChars(""));
        decoded[133] = decode(prepareChars(""));
        decoded[134] = decode(prepareChars(""));
        decoded[135] = decode(prepareChars(""));
        decoded[136] = decode(prepareChars(""));
        decoded[137] = decode(prepareChars(""));
        decoded[138] = decode(prepareChars(""));
        decoded[139] = decode(prepareChars(""));
        decoded[140] = decode(prepareChars(""));
        decoded[141] = decode(prepareChars(""));
        decoded[142] = decode(prepareChars(""));
        decoded[143] = decode(prepareChars(""));
        decoded[144] = decode(prepareChars(""));
        decoded[145] = decode(prepareChars(""));
        decoded[146] = decode(prepareChars(""));
        decoded[147] = decode(prepareChars(""));
        decoded[148] = decode(prepareChars(""));
        decoded[149] = decode(prepareChars(""));
        decoded[150] = decode(prepareChars(""));
        decoded[151] = decode(prepareChars(""));
        decoded[152] = decode(prepareChars(""));
        decoded[153] = decode(prepareChars(""));
        decoded[154] = decode(prepareChars(""));
        decoded[155] = decode(prepareChars(""));
        decoded[156] = decode(prepareChars(""));
        decoded[157] = decode(prepareChars(""));
        decoded[158] = decode(prepareChars(""));
        decoded[159] = decode(prepareChars(""));
        decoded[160] = decode(prepareChars(""));
        decoded[161] = decode(prepareChars(""));
        decoded[162] = decode(prepareChars(""));
        decoded[163] = decode(prepareChars(""));
        decoded[164] = decode(prepareChars(""));
        decoded[165] = decode(prepareChars(""));
        decoded[166] = decode(prepareChars(""));
        decoded[167] = decode(prepareChars(""));
        decoded[168] = decode(prepareChars(""));
        decoded[169] = decode(prepareChars(""));
        decoded[170] = decode(prepareChars(""));
        decoded[171] = decode(prepareChars(""));
        decoded[172] = decode(prepareChars(""));
        decoded[173] = decode(prepareChars(""));
        decoded[174] = decode(prepareChars(""));
        decoded[175] = decode(prepareChars(""));
        decoded[176] = decode(prepareChars(""));
        decoded[177] = decode(prepareChars(""));
        decoded[178] = decode(prepareChars(""));
        decoded[179] = decode(prepareChars(""));
        decoded[180] = decode(prepareChars(""));
        decoded[181] = decode(prepareChars(""));
        decoded[182] = decode(prepareChars(""));
        decoded[183] = decode(prepareChars(""));
        decoded[184] = decode(prepareChars(""));
        decoded[185] = decode(prepareChars(""));
        decoded[186] = decode(prepareChars(""));
        decoded[187] = decode(prepareChars(""));
        decoded[188] = decode(prepareChars(""));
        decoded[189] = decode(prepareChars(""));
        decoded[190] = decode(prepareChars(""));
        decoded[191] = decode(prepareChars(""));
        decoded[192] = decode(prepareChars(""));
        decoded[193] = decode(prepareChars(""));
        decoded[194] = decode(prepareChars(""));
        decoded[195] = decode(prepareChars(""));
        decoded[196] = decode(prepareChars(""));
        decoded[197] = decode(prepareChars(""));
        decoded[198] = decode(prepareChars(""));
        decoded[199] = decode(prepareChars(""));
        decoded[200] = decode(prepareChars(""));
        decoded[201] = decode(prepareChars(""));
        decoded[202] = decode(prepareChars(""));
        decoded[203] = decode(prepareChars(""));
        decoded[204] = decode(prepareChars(""));
        decoded[205] = decode(prepareChars(""));
        decoded[206] = decode(prepareChars(""));
        decoded[207] = decode(prepareChars(""));
        decoded[208] = decode(prepareChars(""));
        strings = decoded;
        // Each path keeps only the last step of its meta-model node, so it resolves against the
        // current value context rather than from the model root.
        CONTAINER_DATASET_PATH = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSet.getLastStep().toSelfPath());
        CONTAINER_HOME_PATH = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSpace.getLastStep().toSelfPath());
        CONTAINER_DATASET_SCHEMA_PATH = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema.getLastStep().toSelfPath());
        // The publication name, module and path-in-module paths are built by appending to
        // CONTAINER_DATASET_SCHEMA_PATH, so this line and the two after it must stay below its
        // assignment.
        CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH = CONTAINER_DATASET_SCHEMA_PATH.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PublicationName.getLastStep().toSelfPath());
        CONTAINER_DATASET_SCHEMA_MODULE_PATH = CONTAINER_DATASET_SCHEMA_PATH.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Module.getLastStep().toSelfPath());
        CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH = CONTAINER_DATASET_SCHEMA_PATH.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PathInModule.getLastStep().toSelfPath());
    }

    /**
     *
     * @see com.valbenia.ui.UIBeanEditor#addForDisplay(com.valbenia.ui.UIResponseContext)
     */
    @Override
    public final void addForDisplay(
        UIResponseContext aContext)
    {
        // Read-only rendering shares the editing template; the false flag makes the selector
        // return early and disables the schema widgets.
        displayEditor(false, aContext);
    }

    /**
     * Display for editing.
     *
     * @see com.valbenia.ui.UIBeanEditor#addForEdit(com.valbenia.ui.UIResponseContext)
     */
    @Override
    public final void addForEdit(
        UIResponseContext aContext)
    {
        // Same template as addForDisplay with editing on, so the mode radios and the best-matching
        // editors are written.
        displayEditor(true, aContext);
    }

    /**
     * Display the editor.
     * 
     * @param isEditing
     *            <i>true</i>: editing mode
     * @param aContext
     *            the UI context
     */
    private final void displayEditor(
        boolean isEditing,
        UIResponseContext aContext)
    {
        // The edited value is cast to the association implementation; a null value is accepted and
        // selects the same-data-set mode below.
        SncAssociationAbstractImpl association = (SncAssociationAbstractImpl)aContext.getValue();

        // Validation contexts for the data space and data set fields; errors on either node move
        // the computed mode away from the host data set.
        ValueContextForValidation ctxtHome = aContext.getValueContext(OsdAssociationWithInterInstanceLinkUIBean.CONTAINER_HOME_PATH);
        ValueContextForValidation ctxtDataSet = aContext.getValueContext(OsdAssociationWithInterInstanceLinkUIBean.CONTAINER_DATASET_PATH);

        // Same-data-set mode holds when there is no association, or when the association is not
        // external and neither container field has errors. Example: a non-external association
        // with an error on the data set field is not intra.
        boolean intraDataSetMode = association == null ? true : !association.isExternal() && !ctxtHome.hasErrorsOnNode() && !ctxtDataSet.hasErrorsOnNode();
        // Other-data-space mode needs a non-null association outside intra mode plus either a
        // non-empty data space name or an error on the data space field; an error on the data set
        // field alone does not select it.
        boolean interHomeMode = !intraDataSetMode && association != null && (!StringUtils.isEmpty(association.getDataSpace()) || ctxtHome.hasErrorsOnNode());
        // Whatever remains is other-data-set mode, so exactly one of the three flags is true: a
        // null association gives intra only, and otherwise a false intra flag splits on the data
        // space test above.
        boolean interDataSetMode = association != null && (!intraDataSetMode && !interHomeMode);

        // One table row encloses the selector and both subclass sections; its endTableFormRow
        // follows the hooks.
        aContext.startTableFormRow();

        // The call order sets the page layout: selector first, then host-data-set properties, then
        // external container properties, all receiving the same three exclusive flags.
        displayAssociationModeSelector(isEditing, intraDataSetMode, interDataSetMode, interHomeMode, aContext);
        displayInternalProperties(isEditing, intraDataSetMode, interDataSetMode, interHomeMode, aContext);
        displayExternalProperties(isEditing, intraDataSetMode, interDataSetMode, interHomeMode, aContext);

        aContext.endTableFormRow();
    }

    /**
     * Display the properties internal for the host data set.
     * 
     * @param isEditing
     *            <i>true</i>: editing mode
     * @param isIntraDataSetMode
     *            <i>true</i>: intra data set association
     * @param isInterDataSetMode
     *            <i>true</i>: inter data set association
     * @param isInterHomeMode
     *            <i>true</i>: inter data space association
     * @param aContext
     *            the UI context
     */
    protected abstract void displayInternalProperties(
        boolean isEditing,
        boolean isIntraDataSetMode,
        boolean isInterDataSetMode,
        boolean isInterHomeMode,
        UIResponseContext aContext);

    /**
     * Display the properties external for the host data set.
     * 
     * @param isEditing
     *            <i>true</i>: editing mode
     * @param isIntraDataSetMode
     *            <i>true</i>: intra data set association
     * @param isInterDataSetMode
     *            <i>true</i>: inter data set association
     * @param isInterHomeMode
     *            <i>true</i>: inter data space association
     * @param aContext
     *            the UI context
     */
    protected abstract void displayExternalProperties(
        boolean isEditing,
        boolean isIntraDataSetMode,
        boolean isInterDataSetMode,
        boolean isInterHomeMode,
        UIResponseContext aContext);

    /**
     * Display the association mode selector; nothing is displayed outside of editing mode.
     *
     * @param isEditing
     *            <i>true</i>: editing mode
     * @param isIntraDataSetMode
     *            <i>true</i>: intra data set association
     * @param isInterDataSetMode
     *            <i>true</i>: inter data set association
     * @param isInterHomeMode
     *            <i>true</i>: inter data space association
     * @param aContext
     *            the UI context
     */
    protected final void displayAssociationModeSelector(
        boolean isEditing,
        boolean isIntraDataSetMode,
        boolean isInterDataSetMode,
        boolean isInterHomeMode,
        UIResponseContext aContext)
    {
        // Read before the editing check but used only when choosing the selected-mode fragment at
        // the end.
        boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;

        // Outside editing nothing is written, not even a form row, so display mode shows no
        // selector.
        if (!isEditing)
        {
            return;
        }

        // Shared attribute markup is assembled in three chained steps that interleave fixed
        // fragments with the context's web name; the final result is appended to each of the three
        // radio entries below.
        String modeSelectorMarkupStart = strings[101] + aContext.getWebName() + strings[32] + strings[92]
                + strings[52] + aContext.getWebName() + strings[23] + strings[78]
                + strings[93] + aContext.getWebName() + strings[77] + strings[19]
                + strings[47] + aContext.getWebName() + strings[39] + strings[33]
                + strings[84] + aContext.getWebName() + strings[97] + strings[95]
                + aContext.getWebName() + strings[74] + strings[59];
        String modeSelectorMarkupMiddle = modeSelectorMarkupStart + strings[3] + aContext.getWebName()
                + strings[35] + strings[44]
                + strings[79] + aContext.getWebName() + strings[16] + strings[26]
                + strings[18] + aContext.getWebName() + strings[12] + strings[5]
                + strings[90] + aContext.getWebName() + strings[37] + strings[7]
                + strings[71] + aContext.getWebName() + strings[91] + strings[9]
                + aContext.getWebName() + strings[64] + strings[50];
        // Only modeSelectorMarkup is used afterwards; the start and middle strings merely hold the
        // growing prefix.
        String modeSelectorMarkup = modeSelectorMarkupMiddle + strings[46] + aContext.getWebName()
                + strings[43] + strings[53]
                + strings[82] + aContext.getWebName() + strings[14] + strings[13]
                + strings[34] + aContext.getWebName() + strings[99] + strings[6]
                + strings[27] + aContext.getWebName() + strings[2] + strings[48]
                + strings[69] + aContext.getWebName() + strings[62] + strings[21]
                + aContext.getWebName() + strings[61] + strings[70];

        new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Property_Association_ForeignKey_Mode_Label().formatMessage(aContext.getLocale()))
                .setDescription(DMAMessages.get_Dma_Property_Association_ForeignKey_Mode_Description().formatMessage(aContext.getLocale()));

        // A label-less row holds the three radio entries and stays open until endFormRow at the
        // end of this method.
        UIFormRow formRow = aContext.newFormRow();
        formRow.setLabelDisplayed(false);
        aContext.startFormRow(formRow);

        // "This data set" selector
        aContext.add_cr(strings[87] + aContext.getWebName() + strings[30] + strings[54]
                + aContext.getWebName() + strings[102] + strings[49] + strings[66] + strings[80]
                + (isIntraDataSetMode ? strings[0] : "")
                + strings[86] + modeSelectorMarkup + strings[8]);
        // Follows the same-data-set radio written just above, whose extra fragment strings[0] is
        // included only in intra mode; because the flags are exclusive, only one of the three
        // radios gets its extra fragment.
        aContext.add_cr(strings[24]);
        aContext.add(strings[41] + aContext.getWebName() + strings[20] + strings[60]);

        // The label and description for this choice go through addUILabel rather than raw markup,
        // so they are rendered by the UI label mechanism.
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label());
        documentationPane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Description());
        aContext.addUILabel(new UIFormLabelSpec(documentationPane, DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label()));

        aContext.add(strings[51]);

        // "Other data set" selector
        aContext.add_cr(strings[45] + aContext.getWebName() + strings[83] + strings[76]
                + aContext.getWebName() + strings[25] + strings[89] + strings[11] + strings[28]
                + (isInterDataSetMode ? strings[10] : "")
                + strings[72] + modeSelectorMarkup + strings[55]);
        // Follows the other-data-set radio, built the same way, whose extra fragment strings[10]
        // depends on isInterDataSetMode.
        aContext.add_cr(strings[67]);
        aContext.add(strings[31] + aContext.getWebName() + strings[96] + strings[4]);

        UIFormLabelSpec.DocumentationPane otherDataSetPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label());
        otherDataSetPane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Description());
        aContext.addUILabel(new UIFormLabelSpec(otherDataSetPane, DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label()));

        aContext.add(strings[75]);

        // "Other data space" selector
        aContext.add_cr(strings[68] + aContext.getWebName() + strings[40] + strings[38]
                + aContext.getWebName() + strings[94] + strings[88] + strings[42]
                + "" + (isInterHomeMode ? strings[63] : "")
                + strings[56] + modeSelectorMarkup + strings[57]);
        // Follows the other-data-space radio, whose extra fragment strings[63] is added only in
        // inter-home mode; its labelled pane follows as for the other two.
        aContext.add_cr(strings[103]);
        aContext.add(strings[73] + aContext.getWebName() + strings[29] + strings[36]);

        UIFormLabelSpec.DocumentationPane otherDataSpacePane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label());
        otherDataSpacePane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Description());
        aContext.addUILabel(new UIFormLabelSpec(otherDataSpacePane, DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label()));

        aContext.add(strings[100]);

        // Markup depending on the currently selected mode
        String selectedModeMarkup;
        // Chooses one fragment for the current mode. Traces: inter-home without legacy gives
        // strings[98]; inter-home under legacy falls through and, since inter-data-set is then
        // false, ends at strings[1]; inter-data-set gives strings[85], or strings[1] under legacy;
        // intra gives strings[1].
        selection:
        {
            if (isInterHomeMode)
            {
                selectedModeMarkup = strings[98];
                if (!legacyDisplay)
                {
                    // Leaving the labelled block keeps the assignments below from overwriting
                    // strings[98].
                    break selection;
                }
            }
            if (isInterDataSetMode)
            {
                selectedModeMarkup = strings[85];
                if (legacyDisplay)
                {
                    selectedModeMarkup = strings[1];
                }
            }
            else
            {
                selectedModeMarkup = strings[1];
            }
        }
        // The chosen fragment is embedded in a final line that carries the web name twice.
        aContext.add_cr(strings[58] + aContext.getWebName() + strings[15] + strings[17]
                + aContext.getWebName() + strings[81] + strings[65] + selectedModeMarkup + strings[22]);

        // Closes the row opened before the radio entries.
        aContext.endFormRow();
    }

    /**
     * Display the fields related to the data model of the external container.
     *
     * @param isEditing <i>true</i> edit mode
     * @param isDataSetEditing the intra data set flag given by the caller
     * @param aContext the UI context
     */
    private void displayDataModelInformation(boolean isEditing, boolean isDataSetEditing, UIResponseContext aContext)
    {
        // Decides whether the plain-text category title and the extra category scripts are written
        // alongside the editing controls.
        boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;

        // This locale-specific policy supplies the labels of the three schema nodes shown below.
        DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(aContext.getLocale());

        {
            // Outer row, whose id is the web name plus strings[134], wraps the bordered data model
            // box and is closed by the endFormRow after endBorder; the braces only scope the form
            // variable so the name can be reused later.
            UIFormRow form = aContext.newFormRow();
            form.setRowId(aContext.getWebName() + strings[134]);
            form.setLabelDisplayed(false);
            aContext.startFormRow(form);
        }
        aContext.startBorder(false, DMAMessages.get_DataModel_Label());
        {
            // A nested table row holds the category choice and the three schema fields and is
            // ended just before endBorder.
            aContext.startTableFormRow();

            // The module mode is chosen when a module field is invalid or a module or path in module is set
            ValueContextForValidation vcModule = aContext.getValueContext(CONTAINER_DATASET_SCHEMA_MODULE_PATH);
            ValueContextForValidation vcPathInModule = aContext.getValueContext(CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH);
            // An error on the module or path-in-module field is enough to force module mode.
            boolean error = vcModule.hasErrorsOnNode() || vcPathInModule.hasErrorsOnNode();

            SchemaBean schemaBean = (SchemaBean)aContext.getValue(CONTAINER_DATASET_SCHEMA_PATH);
            // Without such errors, module mode is chosen only when a schema bean exists with a
            // non-empty module or path in module. Example: a bean holding only a publication name
            // gives embedded mode, while a bean with a module set gives module mode.
            if (!error)
            {
                // A missing schema bean counts as embedded mode.
                if (schemaBean == null)
                {
                    error = false;
                }
                else if (!StringUtils.isNotEmpty(schemaBean.getModule()) && !StringUtils.isNotEmpty(schemaBean.getPathInModule()))
                {
                    error = false;
                }
                else
                {
                    error = true;
                }
            }

            // From here the error flag means module mode rather than only a validation error, and
            // it drives the radio fragments, the text title and the scripts below.
            DataModelCategory mode = error  ?
                DataModelCategory.IN_MODULE_MODE
              : DataModelCategory.EMBEDDED_MODE;

            UIFormRow form = aContext.newFormRow();
            form.setLabelDisplayed(false);
            aContext.startFormRow(form);
            // In editing mode this block writes the two category radios and a line carrying the
            // current category flag; a plain-text category title follows under legacy display or
            // outside editing.
            categoryDisplay:
            {
                if (isEditing)
                {
                    // Embedded radio: it carries the embedded flag string and gets the extra
                    // fragment strings[142] only when not in module mode.
                    aContext.add_cr(strings[181] + aContext.getWebName()
                            + strings[165]
                            + strings[152] + aContext.getWebName()
                            + strings[175]
                            + strings[151]
                            + DataModelCategory.EMBEDDED_MODE.getFlagString()
                            + strings[183]
                            + (error ? "" : strings[142])
                            + strings[156] + aContext.getWebName()
                            + strings[168]);
                    aContext.add(strings[143] + aContext.getWebName()
                            + strings[188]
                            + strings[193]);
                    aContext.add(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Title().formatMessage(aContext.getLocale()));
                    aContext.add(strings[149]);
                    // Module radio: it carries the module flag string and gets strings[131] only
                    // in module mode, mirroring the embedded radio so that just one of the two
                    // gets its extra fragment.
                    aContext.add_cr(strings[177] + aContext.getWebName()
                            + strings[147]
                            + strings[172] + aContext.getWebName()
                            + strings[171]
                            + strings[206]
                            + DataModelCategory.IN_MODULE_MODE.getFlagString()
                            + strings[182]
                            + (error ? strings[131] : "")
                            + strings[146] + aContext.getWebName()
                            + strings[133]);
                    aContext.add(strings[178] + aContext.getWebName()
                            + strings[161]
                            + strings[128]);
                    aContext.add(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title().formatMessage(aContext.getLocale()));
                    aContext.add(strings[139]);
                    // Written with mode.getFlagString(), the flag of the category computed above,
                    // so this entry reflects the current selection.
                    aContext.add_cr(strings[157] + aContext.getWebName()
                            + strings[141]
                            + strings[208] + aContext.getWebName()
                            + strings[189]
                            + strings[197] + mode.getFlagString()
                            + strings[191]);
                    // Without legacy display, editing shows only the radios and skips the text
                    // title.
                    if (!legacyDisplay)
                    {
                        break categoryDisplay;
                    }
                }
                // Reached outside editing or under legacy display: module mode shows the
                // path-in-module title, plus the publication title under legacy, while embedded
                // mode shows only the publication title.
                if (error)
                {
                    aContext.add_cr(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title().formatMessage(aContext.getLocale()));
                    if (legacyDisplay)
                    {
                        aContext.add_cr(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Title().formatMessage(aContext.getLocale()));
                    }
                }
                else
                {
                    aContext.add_cr(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Title().formatMessage(aContext.getLocale()));
                }
            }
            // Closes the category row opened before the labelled block.
            aContext.endFormRow();

            /**
             * Publication Name
             */
            {
                // Publication name row: the schema node provides the label text, and a
                // best-matching widget bound to the same path edits the value.
                TNode schemaNode = (TNode)aContext.getNode(CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH);

                // The row id is the web name plus strings[198], and the row is closed by the
                // endFormRow at the end of this block.
                startFormRowWithMandatoryIndicator(
                        aContext.getWebName() + strings[198],
                        schemaNode, aContext);

                // Create the label
                UIFormLabelSpec labelSpec = new UIFormLabelSpec(policy.getSchemaNodeLabelOrName(schemaNode));
                // The mandatory marker is set on the label here; the row helper itself only opens
                // the row.
                labelSpec.setMandatoryIndicator();
                aContext.addUILabel(labelSpec);

                aContext.add(strings[179]);
                MdwBestMatchingWidget widget = new MdwBestMatchingWidget(CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH);
                // Prevalidation through Ajax is enabled, and the editor is disabled whenever
                // isEditing is false, so display mode reuses the same widget.
                widget.setAjaxPrevalidationEnabled(true);
                widget.setEditorDisabled(!isEditing);
                UIContextBridge.addComponent(widget, aContext);

                aContext.endFormRow();
            }

            /**
             * Module
             */
            {
                // Module row, built with the same steps as the publication row under its own row
                // id suffix strings[199].
                TNode schemaNode = (TNode)aContext.getNode(CONTAINER_DATASET_SCHEMA_MODULE_PATH);

                startFormRowWithMandatoryIndicator(
                        aContext.getWebName() + strings[199],
                        schemaNode, aContext);

                // Create the label
                UIFormLabelSpec labelSpec = new UIFormLabelSpec(policy.getSchemaNodeLabelOrName(schemaNode));
                labelSpec.setMandatoryIndicator();
                aContext.addUILabel(labelSpec);

                aContext.add(strings[140]);
                MdwBestMatchingWidget widget = new MdwBestMatchingWidget(CONTAINER_DATASET_SCHEMA_MODULE_PATH);
                widget.setAjaxPrevalidationEnabled(true);
                widget.setEditorDisabled(!isEditing);
                UIContextBridge.addComponent(widget, aContext);

                aContext.endFormRow();
            }

            /**
             * Path in Module
             */
            {
                // Path-in-module row, same pattern again, with row id suffix strings[132].
                TNode schemaNode = (TNode)aContext.getNode(CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH);

                startFormRowWithMandatoryIndicator(
                        aContext.getWebName() + strings[132],
                        schemaNode, aContext);

                // Create the label
                UIFormLabelSpec labelSpec = new UIFormLabelSpec(policy.getSchemaNodeLabelOrName(schemaNode));
                labelSpec.setMandatoryIndicator();
                aContext.addUILabel(labelSpec);

                aContext.add(strings[158]);
                MdwBestMatchingWidget widget = new MdwBestMatchingWidget(CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH);
                widget.setAjaxPrevalidationEnabled(true);
                widget.setEditorDisabled(!isEditing);
                UIContextBridge.addComponent(widget, aContext);

                aContext.endFormRow();

            }

            // The closing order mirrors the opening: nested table row, border, then the outer row
            // started before the border.
            aContext.endTableFormRow();

            aContext.endBorder();
            aContext.endFormRow();

            // Category scripts: module mode adds the strings[173] script, and embedded mode, or
            // module mode under legacy, adds the two scripts that follow.
            modeScript:
            {
                if (error)
                {
                    aContext.addJS(strings[173] + aContext.getWebName() + strings[205] + strings[194]);
                    if (!legacyDisplay)
                    {
                        break modeScript;
                    }
                }
                aContext.addJS(strings[135] + aContext.getWebName() + strings[160] + strings[164]);
                aContext.addJS(strings[150] + aContext.getWebName() + strings[185] + strings[195]);
            }
        }

        // The caller passes isIntraDataSetMode here, so this script is added only in same-data-set
        // mode.
        if (isDataSetEditing)
        {
            aContext.addJS(strings[184] + aContext.getWebName() + strings[137] + strings[166]);
        }

        // The remaining script lines are written in every case, one per call with a line break,
        // and embed the web name and the embedded-mode flag string.
        aContext.addJS_cr(strings[202] + aContext.getWebName() + strings[187]);
        aContext.addJS_cr("");
        aContext.addJS_cr(strings[154] + DataModelCategory.EMBEDDED_MODE.getFlagString() + strings[192]);
        aContext.addJS_cr(strings[144]);
        aContext.addJS_cr(strings[170] + aContext.getWebName() + strings[129] + strings[138]);
        aContext.addJS_cr(strings[207] + aContext.getWebName() + strings[148] + strings[196]);
        aContext.addJS_cr(strings[190] + aContext.getWebName() + strings[176] + strings[167]);
        aContext.addJS_cr(strings[204]);
        aContext.addJS_cr(strings[186]);
        aContext.addJS_cr(strings[169]);
        aContext.addJS_cr(strings[153] + aContext.getWebName() + strings[180] + strings[155]);
        aContext.addJS_cr(strings[136] + aContext.getWebName() + strings[174] + strings[203]);
        aContext.addJS_cr(strings[159] + aContext.getWebName() + strings[201] + strings[163]);
        aContext.addJS_cr(strings[130]);
        aContext.addJS_cr(strings[162] + aContext.getWebName() + strings[200] + strings[145]);
        aContext.addJS_cr("");
    }

    /**
     * Display external container and their properties
     *
     * @param isEditing <i>true</i> edit mode
     * @param isIntraDataSetMode <i>true</i>: intra data set association
     * @param isInterHomeMode <i>true</i>: inter data space association
     * @param aContext the UI context
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void displayExternalContainerFields(boolean isEditing, boolean isIntraDataSetMode, boolean isInterHomeMode, UIResponseContext aContext)
    {
        // Under legacy display each editing field also gets a read-only display next to its
        // editor.
        boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;

        DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(aContext.getLocale());

        // Display the data model information
        this.displayDataModelInformation(isEditing, isIntraDataSetMode, aContext);

        // Runs after the data model section, so the data space and data set rows follow it inside
        // one label-less row and a nested table row, both closed at the end.
        UIFormRow formRow = aContext.newFormRow();
        formRow.setLabelDisplayed(false);
        aContext.startFormRow(formRow);

        aContext.startTableFormRow();

        /**
         * Home Container
         */

        {
            // Data space row, with row id suffix strings[114].
            TNode schemaNode = (TNode)aContext.getNode(CONTAINER_HOME_PATH);

            startFormRowWithMandatoryIndicator(
                    aContext.getWebName() + strings[114],
                    schemaNode, aContext);

            // Create the label
            UIFormLabelSpec labelSpec = new UIFormLabelSpec(policy.getSchemaNodeLabelOrName(schemaNode));
            labelSpec.setMandatoryIndicator();
            aContext.addUILabel(labelSpec);

            aContext.add(strings[111]);
            // Editing writes the best-matching editor and an Ajax toggle button keyed by the page
            // parameter name of the data space path, and legacy display adds the read-only
            // display; otherwise only the display is written.
            if (isEditing)
            {
                // Display the Home editor
                aContext.addUIBestMatchingEditor(CONTAINER_HOME_PATH, ""); //$NON-NLS-1$

                aContext.add(strings[112]);
                AjaxWizardHelper.displayAjaxToggleButton(aContext, strings[106], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_HOME_PATH).getName());

                if (legacyDisplay)
                {
                    aContext.addUIBestMatchingDisplay(CONTAINER_HOME_PATH, "");

                }
            }
            else
            {
                // Display the Home display
                aContext.addUIBestMatchingDisplay(CONTAINER_HOME_PATH, ""); //$NON-NLS-1$
            }

            aContext.endFormRow();

            // Outside other-data-space mode, a script built from strings[108], the web name and
            // strings[109] follows the row.
            if (!isInterHomeMode)
            {
                aContext.addJS(strings[108] + aContext.getWebName() + strings[124] + strings[109]);
            }
        }

        /**
         * Data Set Container
         */
        {
            // Data set row, with row id suffix strings[104].
            TNode schemaNode = (TNode)aContext.getNode(CONTAINER_DATASET_PATH);

            startFormRowWithMandatoryIndicator(
                    aContext.getWebName() + strings[104],
                    schemaNode, aContext);

            // Create the label
            UIFormLabelSpec labelSpec = new UIFormLabelSpec(policy.getSchemaNodeLabelOrName(schemaNode));
            labelSpec.setMandatoryIndicator();
            aContext.addUILabel(labelSpec);

            aContext.add(strings[118]);
            if (isEditing)
            {
                // Display the dataset editor
                aContext.addUIBestMatchingEditor(CONTAINER_DATASET_PATH, "");

                aContext.add(strings[105]);
                // Toggle button parameters map fixed keys to the page parameter names of the data
                // space, publication name, module and path-in-module paths, or to web-name-derived
                // values; it is a raw map, hence the suppressed unchecked and rawtypes warnings.
                Map params = new HashMap();
                params.put(
                        strings[113],
                        aContext.getWebName() + strings[107]
                        );
                params.put(strings[115], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_HOME_PATH).getName());
                params.put(strings[116], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH).getName());
                params.put(strings[123], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_DATASET_SCHEMA_MODULE_PATH).getName());
                params.put(strings[121], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH).getName());
                params.put(strings[125], aContext.getWebName() + strings[117]);
                // Binds the toggle to the data set path's page parameter name, passing null as the
                // fourth argument and the parameter map last.
                AjaxWizardHelper.displayAjaxToggleButton(aContext, strings[119], UIContextBridge.getPageIdParameterNameForPath(aContext, CONTAINER_DATASET_PATH).getName(), null, params);

                if (legacyDisplay)
                {
                    aContext.addUIBestMatchingDisplay(CONTAINER_DATASET_PATH, "");
                }
            }
            else
            {
                // Display the dataset display
                aContext.addUIBestMatchingDisplay(CONTAINER_DATASET_PATH, "");
            }

            aContext.endFormRow();
        }

        aContext.endTableFormRow();

        aContext.endFormRow();

        // In same-data-set mode, one more script is added after both rows are closed.
        if (isIntraDataSetMode)
        {
            aContext.addJS(strings[120] + aContext.getWebName() + strings[122] + strings[110]);
        }
    }

    /**
     * Start form row with mandatory indicator.
     *
     * @param rowId the row id
     * @param node the node
     * @param aContext the UI context
     */
    protected void startFormRowWithMandatoryIndicator(String rowId, TNode node, UIResponseContext aContext)
    {
        // Opens a label-less row that the caller must close with endFormRow; callers set the
        // mandatory marker on their own label spec.
        UIFormRow formRow = aContext.newFormRow();
        // A null or empty row id leaves the row without an id.
        if (StringUtils.isNotEmpty(rowId))
        {
            formRow.setRowId(rowId);
        }
        formRow.setLabelDisplayed(false);
        aContext.startFormRow(formRow);
    }

    /**
     * Disable input validation while entering the creation context
     *
     * @see com.valbenia.ui.UIBean#shallValidateInput(com.valbenia.ui.UIRequestContext)
     */
    @Override
    public boolean shallValidateInput(UIRequestContext aContext)
    {
        //  Disable input validation while entering the creation context
        if (aContext.isCreatingRecord())
        {
            // During record creation, the validation decision rests on an optional request
            // parameter named by strings[126].
            String createParameterValue = aContext.getOptionalRequestParameterValue(strings[126]);
            // An absent or empty parameter skips validation.
            if (StringUtils.isEmpty(createParameterValue))
            {
                return false;
            }
            else
            {
                // Otherwise validation runs only when the parameter equals strings[127], and any
                // other value also skips it.
                return strings[127].equals(createParameterValue);
            }
        }
        // Outside record creation, the inherited rule applies unchanged.
        return super.shallValidateInput(aContext);
    }

    /**
     * Returns the characters of its argument as a fresh array, which decode then transforms in
     * place.
     */
    private static char[] prepareChars(String strValue)
    {
        char[] chars = strValue.toCharArray();
        // Inputs shorter than two characters get their first character XORed with 89. After decode
        // XORs position 0 with 66, the net effect on that character is an XOR with 27, since 89 ^
        // 66 = 27; longer inputs pass through untouched.
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 89);
        }

        return chars;
    }

    /**
     * Transforms the array in place and returns an interned String, so equal results share one
     * instance.
     */
    private static String decode(char[] chars)
    {
        int length = chars.length;
        // Each character is XORed with one of five keys chosen by its position modulo 5. For
        // example, index 7 gives 7 % 5 = 2 and uses 105, and index 10 wraps back to 66.
        for (int i = 0; length > i; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 89;
                    break;
            }
            // XOR with a key below 128 keeps the value within the char range, so the cast loses
            // nothing.
            chars[i] = (char)(chars[i] ^ key);
        }

        // The String constructor copies the mutated array, so the returned value does not depend
        // on it.
        return new String(chars).intern();
    }

}
