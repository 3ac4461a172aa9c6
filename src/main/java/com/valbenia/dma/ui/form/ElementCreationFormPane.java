/*
 * Renders the pane for creating a data-model element and checks what the user submits. writePane
 * writes its rows in a fixed order: name and documentation, a kind selector with field,
 * association and reuse-complex-type panels, the simple-type choice with UDA catalog and
 * max-length rows, then the complex-type choice, followed by client-side script. Each renderer
 * reads request parameters, so a redisplayed form keeps the user's earlier choices. validatePane
 * runs the field, complex, table and association checks in turn and stops at the first failure.
 * These checks write derived node id, type and occurrence values into value contexts.
 * EntityFormLayout.registrationToggle switches branches in both phases.
 */
package com.valbenia.dma.ui.form;

import com.daldador.adaptation.PrimaryKeySpec;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.association.OsdAssociationFormLayoutPane_Definition;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.fsm.parameters.DMAParameterNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.dma.utils.Constants;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.UIFormRequestContextImpl;
import com.valbenia.ui.UIJavaScriptWriterHelper;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormContextAbstract;
import com.valbenia.ui.form.UIFormContextAbstractBridge;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIComboBox;

/**
 * Final form pane with two separate entry points. writePane produces markup and script for one
 * request. validatePane checks a submitted request and fills the element's value contexts. The two
 * phases share no instance state except parentForm. Every literal fragment comes from the static
 * strings table, looked up by index.
 */
public final class ElementCreationFormPane extends UIFormPaneExtended {
    /**
     * Parent layout that supplies the parent entity and the typed-object extension used for the
     * type selectors. It is read while rendering and again in validateXsMaxLength, so it must stay
     * usable across both phases.
     */
    private final ElementFormLayout parentForm;

    /**
     * Identifier constants for the element kinds. Like every named final constant below, each gets
     * its text exactly once, in the static initializer; Java rejects the class if a final static
     * is left unassigned there or assigned twice.
     */
    public static final String ELEMENT_KIND_RADIO_BUTTON_ID;
    protected static final String FIELD_RADIO_BUTTON_ID;
    protected static final String GROUP_RADIO_BUTTON_ID;
    protected static final String TABLE_RADIO_BUTTON_ID;
    protected static final String ASSOCIATION_RADIO_BUTTON_ID;

    /**
     * Public kind values, also filled in the static initializer. The methods of this class compare
     * request values against fixed strings-table entries rather than these fields.
     */
    public static final String FIELD_TYPE;
    public static final String GROUP_TYPE;
    public static final String TABLE_TYPE;
    public static final String ASSOCIATION_TYPE;

    /**
     * Row ids for the simple and complex type rows, and for the other rows that follow, are
     * private and only given their texts at class load.
     */
    private static final String ROW_ID_INTERNAL_SIMPLE_TYPE;
    private static final String ROW_ID_EXTERNAL_SIMPLE_TYPE;
    private static final String ROW_ID_INTERNAL_COMPLEX_TYPE;
    private static final String ROW_ID_EXTERNAL_COMPLEX_TYPE;

    /**
     * Radio button identifiers for choosing an internal or external simple type; the protected one
     * is visible to subclasses and to classes in the same package.
     */
    protected static final String RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE;
    private static final String RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE_TRUE;
    private static final String RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE_FALSE;

    private static final String ROW_ID_REUSE_COMPLEX_TYPE;
    private static final String ROW_ID_COMPLEX_TYPE;
    public static final String CHECKBOX_ID_REUSE_COMPLEX_TYPE;

    private static final String RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE;
    private static final String RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE_TRUE;
    private static final String RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE_FALSE;
    private static final String ROW_ID_DATATYPE_FIELD;
    private static final String ROW_ID_ELEMENT_KIND_ADDITIONAL_PROPERTIES;
    private static final String ROW_ID_FK_TABLE_PATH;
    private static final String ROW_ID_UDA_CATALOG_PATH;

    private static final String ROW_ID_XS_MAX_LENGTH;

    private static final String ROW_ID_ASSOCIATION;
    private static final String CHECKBOX_ID_MANDATORY;

    public static final String CHECKBOX_ID_FOREIGNKEY;
    public static final String CHECKBOX_ID_PRIMARYKEY;

    /**
     * Names of client-side helper functions. They are assigned in the static block like the row
     * ids.
     */
    private static final String JS_HIDE_ELEMENT;
    private static final String JS_SHOW_ELEMENT;

    private static final String JS_SWITCH_ELEMENT_KIND;

    private static final String JS_RESET_FIELD_PROPERTIES;
    private static final String JS_SWITCH_SIMPLE_TYPE;

    private static final String JS_SWITCH_COMPLEX_TYPE;

    private static final String JS_SWITCH_PRIMARYKEY;

    private static final String JS_SWITCH_FOREIGNKEY;

    private static final String JS_CHANGE_SIMPLE_DATATYPE;

    private static final String JS_REUSE_COMPLEX_TYPE;

    /**
     * Lookup table of 449 texts shared by every instance. Methods use fixed indices that are not
     * in array order, so a fragment is changed by editing its index or its entry, never by
     * reordering the table.
     */
    private static final String[] strings;

    // all texts are stored masked and unmasked once at class load
    static {
        // Sized so that indices 0 to 448 are valid; an index above 448 in any method would throw
        // ArrayIndexOutOfBoundsException only when that method runs, not at class load.
        String[] values = new String[449];
        // Named constants are assigned before the array entries. Their order among themselves does
        // not matter because none reads another.
        ROW_ID_INTERNAL_COMPLEX_TYPE = unmask(toMaskedChars(""));
        ROW_ID_DATATYPE_FIELD = unmask(toMaskedChars(""));
        CHECKBOX_ID_PRIMARYKEY = unmask(toMaskedChars(""));
        JS_SWITCH_ELEMENT_KIND = unmask(toMaskedChars(""));
        ROW_ID_REUSE_COMPLEX_TYPE = unmask(toMaskedChars(""));
        ROW_ID_FK_TABLE_PATH = unmask(toMaskedChars(""));
        ROW_ID_COMPLEX_TYPE = unmask(toMaskedChars(""));
        ASSOCIATION_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
        CHECKBOX_ID_FOREIGNKEY = unmask(toMaskedChars(""));
        JS_CHANGE_SIMPLE_DATATYPE = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE_FALSE = unmask(toMaskedChars(""));
        JS_SWITCH_FOREIGNKEY = unmask(toMaskedChars(""));
        CHECKBOX_ID_MANDATORY = unmask(toMaskedChars(""));
        JS_RESET_FIELD_PROPERTIES = unmask(toMaskedChars(""));
        ELEMENT_KIND_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
        ROW_ID_ELEMENT_KIND_ADDITIONAL_PROPERTIES = unmask(toMaskedChars(""));
        GROUP_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
        TABLE_TYPE = unmask(toMaskedChars(""));
        JS_SWITCH_COMPLEX_TYPE = unmask(toMaskedChars(""));
        ROW_ID_ASSOCIATION = unmask(toMaskedChars(""));
        ROW_ID_UDA_CATALOG_PATH = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE = unmask(toMaskedChars(""));
        JS_SWITCH_SIMPLE_TYPE = unmask(toMaskedChars(""));
        ASSOCIATION_TYPE = unmask(toMaskedChars(""));
        GROUP_TYPE = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE_FALSE = unmask(toMaskedChars(""));
        FIELD_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
        JS_SHOW_ELEMENT = unmask(toMaskedChars(""));
        JS_REUSE_COMPLEX_TYPE = unmask(toMaskedChars(""));
        ROW_ID_EXTERNAL_SIMPLE_TYPE = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_COMPLEX_TYPE_TRUE = unmask(toMaskedChars(""));
        ROW_ID_EXTERNAL_COMPLEX_TYPE = unmask(toMaskedChars(""));
        CHECKBOX_ID_REUSE_COMPLEX_TYPE = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE = unmask(toMaskedChars(""));
        RADIOBUTTON_ID_IS_USING_INTERNAL_SIMPLE_TYPE_TRUE = unmask(toMaskedChars(""));
        JS_HIDE_ELEMENT = unmask(toMaskedChars(""));
        FIELD_TYPE = unmask(toMaskedChars(""));
        TABLE_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
        JS_SWITCH_PRIMARYKEY = unmask(toMaskedChars(""));
        ROW_ID_XS_MAX_LENGTH = unmask(toMaskedChars(""));
        ROW_ID_INTERNAL_SIMPLE_TYPE = unmask(toMaskedChars(""));
        // Table entries are filled one per index, each through the same toMaskedChars then unmask
        // pair as the named constants.
        values[0] = unmask(toMaskedChars(""));
        values[1] = unmask(toMaskedChars(""));
        values[2] = unmask(toMaskedChars(""));
        values[3] = unmask(toMaskedChars(""));
        values[4] = unmask(toMaskedChars(""));
        values[5] = unmask(toMaskedChars(""));
        values[6] = unmask(toMaskedChars(""));
        values[7] = unmask(toMaskedChars(""));
        values[8] = unmask(toMaskedChars(""));
        values[9] = unmask(toMaskedChars(""));
        values[10] = unmask(toMaskedChars(""));
        values[11] = unmask(toMaskedChars(""));
        values[12] = unmask(toMaskedChars(""));
        values[13] = unmask(toMaskedChars(""));
        values[14] = unmask(toMaskedChars(""));
        values[15] = unmask(toMaskedChars(""));
        values[16] = unmask(toMaskedChars(""));
        values[17] = unmask(toMaskedChars(""));
        values[18] = unmask(toMaskedChars(""));
        values[19] = unmask(toMaskedChars(""));
        values[20] = unmask(toMaskedChars(""));
        values[21] = unmask(toMaskedChars(""));
        values[22] = unmask(toMaskedChars(""));
        values[23] = unmask(toMaskedChars(""));
        values[24] = unmask(toMaskedChars(""));
        values[25] = unmask(toMaskedChars(""));
        values[26] = unmask(toMaskedChars(""));
        values[27] = unmask(toMaskedChars(""));
        values[28] = unmask(toMaskedChars(""));
        values[29] = unmask(toMaskedChars(""));
        values[30] = unmask(toMaskedChars(""));
        values[31] = unmask(toMaskedChars(""));
        values[32] = unmask(toMaskedChars(""));
        values[33] = unmask(toMaskedChars(""));
        values[34] = unmask(toMaskedChars(""));
        values[35] = unmask(toMaskedChars(""));
        values[36] = unmask(toMaskedChars(""));
        values[37] = unmask(toMaskedChars(""));
        values[38] = unmask(toMaskedChars(""));
        values[39] = unmask(toMaskedChars(""));
        values[40] = unmask(toMaskedChars(""));
        values[41] = unmask(toMaskedChars(""));
        values[42] = unmask(toMaskedChars(""));
        values[43] = unmask(toMaskedChars(""));
        values[44] = unmask(toMaskedChars(""));
        values[45] = unmask(toMaskedChars(""));
        values[46] = unmask(toMaskedChars(""));
        values[47] = unmask(toMaskedChars(""));
        values[48] = unmask(toMaskedChars(""));
        values[49] = unmask(toMaskedChars(""));
        values[50] = unmask(toMaskedChars(""));
        values[51] = unmask(toMaskedChars(""));
        values[52] = unmask(toMaskedChars(""));
        values[53] = unmask(toMaskedChars(""));
        values[54] = unmask(toMaskedChars(""));
        values[55] = unmask(toMaskedChars(""));
        values[56] = unmask(toMaskedChars(""));
        values[57] = unmask(toMaskedChars(""));
        values[58] = unmask(toMaskedChars(""));
        values[59] = unmask(toMaskedChars(""));
        values[60] = unmask(toMaskedChars(""));
        values[61] = unmask(toMaskedChars(""));
        values[62] = unmask(toMaskedChars(""));
        values[63] = unmask(toMaskedChars(""));
        values[64] = unmask(toMaskedChars(""));
        values[65] = unmask(toMaskedChars(""));
        values[66] = unmask(toMaskedChars(""));
        values[67] = unmask(toMaskedChars(""));
        values[68] = unmask(toMaskedChars(""));
        values[69] = unmask(toMaskedChars(""));
        values[70] = unmask(toMaskedChars(""));
        values[71] = unmask(toMaskedChars(""));
        values[72] = unmask(toMaskedChars(""));
        values[73] = unmask(toMaskedChars(""));
        values[74] = unmask(toMaskedChars(""));
        values[75] = unmask(toMaskedChars(""));
        values[76] = unmask(toMaskedChars(""));
        values[77] = unmask(toMaskedChars(""));
        values[78] = unmask(toMaskedChars(""));
        values[79] = unmask(toMaskedChars(""));
        values[80] = unmask(toMaskedChars(""));
        values[81] = unmask(toMaskedChars(""));
        values[82] = unmask(toMaskedChars(""));
        values[83] = unmask(toMaskedChars(""));
        values[84] = unmask(toMaskedChars(""));
        values[85] = unmask(toMaskedChars(""));
        values[86] = unmask(toMaskedChars(""));
        values[87] = unmask(toMaskedChars(""));
        values[88] = unmask(toMaskedChars(""));
        values[89] = unmask(toMaskedChars(""));
        values[90] = unmask(toMaskedChars(""));
        values[91] = unmask(toMaskedChars(""));
        values[92] = unmask(toMaskedChars(""));
        values[93] = unmask(toMaskedChars(""));
        values[94] = unmask(toMaskedChars(""));
        values[95] = unmask(toMaskedChars(""));
        values[96] = unmask(toMaskedChars(""));
        values[97] = unmask(toMaskedChars(""));
        values[98] = unmask(toMaskedChars(""));
        values[99] = unmask(toMaskedChars(""));
        values[100] = unmask(toMaskedChars(""));
        values[101] = unmask(toMaskedChars(""));
        values[102] = unmask(toMaskedChars(""));
        values[103] = unmask(toMaskedChars(""));
        values[104] = unmask(toMaskedChars(""));
        values[105] = unmask(toMaskedChars(""));
        values[106] = unmask(toMaskedChars(""));
        values[107] = unmask(toMaskedChars(""));
        values[108] = unmask(toMaskedChars(""));
        values[109] = unmask(toMaskedChars(""));
        values[110] = unmask(toMaskedChars(""));
        values[111] = unmask(toMaskedChars(""));
        values[112] = unmask(toMaskedChars(""));
        values[113] = unmask(toMaskedChars(""));
        values[114] = unmask(toMaskedChars(""));
        values[115] = unmask(toMaskedChars(""));
        values[116] = unmask(toMaskedChars(""));
        values[117] = unmask(toMaskedChars(""));
        values[118] = unmask(toMaskedChars(""));
        values[119] = unmask(toMaskedChars(""));
        values[120] = unmask(toMaskedChars(""));
        values[121] = unmask(toMaskedChars(""));
        values[122] = unmask(toMaskedChars(""));
        values[123] = unmask(toMaskedChars(""));
        values[124] = unmask(toMaskedChars(""));
        values[125] = unmask(toMaskedChars(""));
        values[126] = unmask(toMaskedChars(""));
        values[127] = unmask(toMaskedChars(""));
        values[128] = unmask(toMaskedChars(""));
        values[129] = unmask(toMaskedChars(""));
        values[130] = unmask(toMaskedChars(""));
        values[131] = unmask(toMaskedChars(""));
        values[132] = unmask(toMaskedChars(""));
        values[133] = unmask(toMaskedChars(""));
        values[134] = unmask(toMaskedChars(""));
        values[135] = unmask(toMaskedChars(""));
        values[136] = unmask(toMaskedChars(""));
        values[137] = unmask(toMaskedChars(""));
        values[138] = unmask(toMaskedChars(""));
        values[139] = unmask(toMaskedChars(""));
        values[140] = unmask(toMaskedChars(""));
        values[141] = unmask(toMaskedChars(""));
        values[142] = unmask(toMaskedChars(""));
        values[143] = unmask(toMaskedChars(""));
        values[144] = unmask(toMaskedChars(""));
        values[145] = unmask(toMaskedChars(""));
        values[146] = unmask(toMaskedChars(""));
        values[147] = unmask(toMaskedChars(""));
        values[148] = unmask(toMaskedChars(""));
        values[149] = unmask(toMaskedChars(""));
        values[150] = unmask(toMaskedChars(""));
        values[151] = unmask(toMaskedChars(""));
        values[152] = unmask(toMaskedChars(""));
        values[153] = unmask(toMaskedChars(""));
        values[154] = unmask(toMaskedChars(""));
        values[155] = unmask(toMaskedChars(""));
        values[156] = unmask(toMaskedChars(""));
        values[157] = unmask(toMaskedChars(""));
        values[158] = unmask(toMaskedChars(""));
        values[159] = unmask(toMaskedChars(""));
        values[160] = unmask(toMaskedChars(""));
        values[161] = unmask(toMaskedChars(""));
        values[162] = unmask(toMaskedChars(""));
        values[163] = unmask(toMaskedChars(""));
        values[164] = unmask(toMaskedChars(""));
        values[165] = unmask(toMaskedChars(""));
        values[166] = unmask(toMaskedChars(""));
        values[167] = unmask(toMaskedChars(""));
        values[168] = unmask(toMaskedChars(""));
        values[169] = unmask(toMaskedChars(""));
        values[170] = unmask(toMaskedChars(""));
        values[171] = unmask(toMaskedChars(""));
        values[172] = unmask(toMaskedChars(""));
        values[173] = unmask(toMaskedChars(""));
        values[174] = unmask(toMaskedChars(""));
        values[175] = unmask(toMaskedChars(""));
        values[176] = unmask(toMaskedChars(""));
        values[177] = unmask(toMaskedChars(""));
        values[178] = unmask(toMaskedChars(""));
        values[179] = unmask(toMaskedChars(""));
        values[180] = unmask(toMaskedChars(""));
        values[181] = unmask(toMaskedChars(""));
        values[182] = unmask(toMaskedChars(""));
        values[183] = unmask(toMaskedChars(""));
        values[184] = unmask(toMaskedChars(""));
        values[185] = unmask(toMaskedChars(""));
        values[186] = unmask(toMaskedChars(""));
        values[187] = unmask(toMaskedChars(""));
        values[188] = unmask(toMaskedChars(""));
        values[189] = unmask(toMaskedChars(""));
        values[190] = unmask(toMaskedChars(""));
        values[191] = unmask(toMaskedChars(""));
        values[192] = unmask(toMaskedChars(""));
        values[193] = unmask(toMaskedChars(""));
        values[194] = unmask(toMaskedChars(""));
        values[195] = unmask(toMaskedChars(""));
        values[196] = unmask(toMaskedChars(""));
        values[197] = unmask(toMaskedChars(""));
        values[198] = unmask(toMaskedChars(""));
        values[199] = unmask(toMaskedChars(""));
        values[200] = unmask(toMaskedChars(""));
        values[201] = unmask(toMaskedChars(""));
        values[202] = unmask(toMaskedChars(""));
        values[203] = unmask(toMaskedChars(""));
        values[204] = unmask(toMaskedChars(""));
        values[205] = unmask(toMaskedChars(""));
        values[206] = unmask(toMaskedChars(""));
        values[207] = unmask(toMaskedChars(""));
        values[208] = unmask(toMaskedChars(""));
        values[209] = unmask(toMaskedChars(""));
        values[210] = unmask(toMaskedChars(""));
        values[211] = unmask(toMaskedChars(""));
        values[212] = unmask(toMaskedChars(""));
        values[213] = unmask(toMaskedChars(""));
        values[214] = unmask(toMaskedChars(""));
        values[215] = unmask(toMaskedChars(""));
        values[216] = unmask(toMaskedChars(""));
        values[217] = unmask(toMaskedChars(""));
        values[218] = unmask(toMaskedChars(""));
        values[219] = unmask(toMaskedChars(""));
        values[220] = unmask(toMaskedChars(""));
        values[221] = unmask(toMaskedChars(""));
        values[222] = unmask(toMaskedChars(""));
        values[223] = unmask(toMaskedChars(""));
        values[224] = unmask(toMaskedChars(""));
        values[225] = unmask(toMaskedChars(""));
        values[226] = unmask(toMaskedChars(""));
        values[227] = unmask(toMaskedChars(""));
        values[228] = unmask(toMaskedChars(""));
        values[229] = unmask(toMaskedChars(""));
        values[230] = unmask(toMaskedChars(""));
        values[231] = unmask(toMaskedChars(""));
        values[232] = unmask(toMaskedChars(""));
        values[233] = unmask(toMaskedChars(""));
        values[234] = unmask(toMaskedChars(""));
        values[235] = unmask(toMaskedChars(""));
        values[236] = unmask(toMaskedChars(""));
        values[237] = unmask(toMaskedChars(""));
        values[238] = unmask(toMaskedChars(""));
        values[239] = unmask(toMaskedChars(""));
        values[240] = unmask(toMaskedChars(""));
        values[241] = unmask(toMaskedChars(""));
        values[242] = unmask(toMaskedChars(""));
        values[243] = unmask(toMaskedChars(""));
        values[244] = unmask(toMaskedChars(""));
        values[245] = unmask(toMaskedChars(""));
        values[246] = unmask(toMaskedChars(""));
        values[247] = unmask(toMaskedChars(""));
        values[248] = unmask(toMaskedChars(""));
        values[249] = unmask(toMaskedChars(""));
        values[250] = unmask(toMaskedChars(""));
        values[251] = unmask(toMaskedChars(""));
        values[252] = unmask(toMaskedChars(""));
        values[253] = unmask(toMaskedChars(""));
        values[254] = unmask(toMaskedChars(""));
        values[255] = unmask(toMaskedChars(""));
        values[256] = unmask(toMaskedChars(""));
        values[257] = unmask(toMaskedChars(""));
        values[258] = unmask(toMaskedChars(""));
        values[259] = unmask(toMaskedChars(""));
        values[260] = unmask(toMaskedChars(""));
        values[261] = unmask(toMaskedChars(""));
        values[262] = unmask(toMaskedChars(""));
        values[263] = unmask(toMaskedChars(""));
        values[264] = unmask(toMaskedChars(""));
        values[265] = unmask(toMaskedChars(""));
        values[266] = unmask(toMaskedChars(""));
        values[267] = unmask(toMaskedChars(""));
        values[268] = unmask(toMaskedChars(""));
        values[269] = unmask(toMaskedChars(""));
        values[270] = unmask(toMaskedChars(""));
        values[271] = unmask(toMaskedChars(""));
        values[272] = unmask(toMaskedChars(""));
        values[273] = unmask(toMaskedChars(""));
        values[274] = unmask(toMaskedChars(""));
        values[275] = unmask(toMaskedChars(""));
        values[276] = unmask(toMaskedChars(""));
        values[277] = unmask(toMaskedChars(""));
        values[278] = unmask(toMaskedChars(""));
        values[279] = unmask(toMaskedChars(""));
        values[280] = unmask(toMaskedChars(""));
        values[281] = unmask(toMaskedChars(""));
        values[282] = unmask(toMaskedChars(""));
        values[283] = unmask(toMaskedChars(""));
        values[284] = unmask(toMaskedChars(""));
        values[285] = unmask(toMaskedChars(""));
        values[286] = unmask(toMaskedChars(""));
        values[287] = unmask(toMaskedChars(""));
        values[288] = unmask(toMaskedChars(""));
        values[289] = unmask(toMaskedChars(""));
        values[290] = unmask(toMaskedChars(""));
        values[291] = unmask(toMaskedChars(""));
        values[292] = unmask(toMaskedChars(""));
        values[293] = unmask(toMaskedChars(""));
        values[294] = unmask(toMaskedChars(""));
        values[295] = unmask(toMaskedChars(""));
        values[296] = unmask(toMaskedChars(""));
        values[297] = unmask(toMaskedChars(""));
        values[298] = unmask(toMaskedChars(""));
        values[299] = unmask(toMaskedChars(""));
        values[300] = unmask(toMaskedChars(""));
        values[301] = unmask(toMaskedChars(""));
        values[302] = unmask(toMaskedChars(""));
        values[303] = unmask(toMaskedChars(""));
        values[304] = unmask(toMaskedChars(""));
        values[305] = unmask(toMaskedChars(""));
        values[306] = unmask(toMaskedChars(""));
        values[307] = unmask(toMaskedChars(""));
        values[308] = unmask(toMaskedChars(""));
        values[309] = unmask(toMaskedChars(""));
        values[310] = unmask(toMaskedChars(""));
        values[311] = unmask(toMaskedChars(""));
        values[312] = unmask(toMaskedChars(""));
        values[313] = unmask(toMaskedChars(""));
        values[314] = unmask(toMaskedChars(""));
        values[315] = unmask(toMaskedChars(""));
        values[316] = unmask(toMaskedChars(""));
        values[317] = unmask(toMaskedChars(""));
        values[318] = unmask(toMaskedChars(""));
        values[319] = unmask(toMaskedChars(""));
        values[320] = unmask(toMaskedChars(""));
        values[321] = unmask(toMaskedChars(""));
        values[322] = unmask(toMaskedChars(""));
        values[323] = unmask(toMaskedChars(""));
        values[324] = unmask(toMaskedChars(""));
        values[325] = unmask(toMaskedChars(""));
        values[326] = unmask(toMaskedChars(""));
        values[327] = unmask(toMaskedChars(""));
        values[328] = unmask(toMaskedChars(""));
        values[329] = unmask(toMaskedChars(""));
        values[330] = unmask(toMaskedChars(""));
        values[331] = unmask(toMaskedChars(""));
        values[332] = unmask(toMaskedChars(""));
        values[333] = unmask(toMaskedChars(""));
        values[334] = unmask(toMaskedChars(""));
        values[335] = unmask(toMaskedChars(""));
        values[336] = unmask(toMaskedChars(""));
        values[337] = unmask(toMaskedChars(""));
        values[338] = unmask(toMaskedChars(""));
        values[339] = unmask(toMaskedChars(""));
        values[340] = unmask(toMaskedChars(""));
        values[341] = unmask(toMaskedChars(""));
        values[342] = unmask(toMaskedChars(""));
        values[343] = unmask(toMaskedChars(""));
        values[344] = unmask(toMaskedChars(""));
        values[345] = unmask(toMaskedChars(""));
        values[346] = unmask(toMaskedChars(""));
        values[347] = unmask(toMaskedChars(""));
        values[348] = unmask(toMaskedChars(""));
        values[349] = unmask(toMaskedChars(""));
        values[350] = unmask(toMaskedChars(""));
        values[351] = unmask(toMaskedChars(""));
        values[352] = unmask(toMaskedChars(""));
        values[353] = unmask(toMaskedChars(""));
        values[354] = unmask(toMaskedChars(""));
        values[355] = unmask(toMaskedChars(""));
        values[356] = unmask(toMaskedChars(""));
        values[357] = unmask(toMaskedChars(""));
        values[358] = unmask(toMaskedChars(""));
        values[359] = unmask(toMaskedChars(""));
        values[360] = unmask(toMaskedChars(""));
        values[361] = unmask(toMaskedChars(""));
        values[362] = unmask(toMaskedChars(""));
        values[363] = unmask(toMaskedChars(""));
        values[364] = unmask(toMaskedChars(""));
        values[365] = unmask(toMaskedChars(""));
        values[366] = unmask(toMaskedChars(""));
        values[367] = unmask(toMaskedChars(""));
        values[368] = unmask(toMaskedChars(""));
        values[369] = unmask(toMaskedChars(""));
        values[370] = unmask(toMaskedChars(""));
        values[371] = unmask(toMaskedChars(""));
        values[372] = unmask(toMaskedChars(""));
        values[373] = unmask(toMaskedChars(""));
        values[374] = unmask(toMaskedChars(""));
        values[375] = unmask(toMaskedChars(""));
        values[376] = unmask(toMaskedChars(""));
        values[377] = unmask(toMaskedChars(""));
        values[378] = unmask(toMaskedChars(""));
        values[379] = unmask(toMaskedChars(""));
        values[380] = unmask(toMaskedChars(""));
        values[381] = unmask(toMaskedChars(""));
        values[382] = unmask(toMaskedChars(""));
        values[383] = unmask(toMaskedChars(""));
        values[384] = unmask(toMaskedChars(""));
        values[385] = unmask(toMaskedChars(""));
        values[386] = unmask(toMaskedChars(""));
        values[387] = unmask(toMaskedChars(""));
        values[388] = unmask(toMaskedChars(""));
        values[389] = unmask(toMaskedChars(""));
        values[390] = unmask(toMaskedChars(""));
        values[391] = unmask(toMaskedChars(""));
        values[392] = unmask(toMaskedChars(""));
        values[393] = unmask(toMaskedChars(""));
        values[394] = unmask(toMaskedChars(""));
        values[395] = unmask(toMaskedChars(""));
        values[396] = unmask(toMaskedChars(""));
        values[397] = unmask(toMaskedChars(""));
        values[398] = unmask(toMaskedChars(""));
        values[399] = unmask(toMaskedChars(""));
        values[400] = unmask(toMaskedChars(""));
        values[401] = unmask(toMaskedChars(""));
        values[402] = unmask(toMaskedChars(""));
        values[403] = unmask(toMaskedChars(""));
        values[404] = unmask(toMaskedChars(""));
        values[405] = unmask(toMaskedChars(""));
        values[406] = unmask(toMaskedChars(""));
        values[407] = unmask(toMaskedChars(""));
        values[408] = unmask(toMaskedChars(""));
        values[409] = unmask(toMaskedChars(""));
        values[410] = unmask(toMaskedChars(""));
        values[411] = unmask(toMaskedChars(""));
        values[412] = unmask(toMaskedChars(""));
        values[413] = unmask(toMaskedChars(""));
        values[414] = unmask(toMaskedChars(""));
        values[415] = unmask(toMaskedChars(""));
        values[416] = unmask(toMaskedChars(""));
        values[417] = unmask(toMaskedChars(""));
        values[418] = unmask(toMaskedChars(""));
        values[419] = unmask(toMaskedChars(""));
        values[420] = unmask(toMaskedChars(""));
        values[421] = unmask(toMaskedChars(""));
        values[422] = unmask(toMaskedChars(""));
        values[423] = unmask(toMaskedChars(""));
        values[424] = unmask(toMaskedChars(""));
        values[425] = unmask(toMaskedChars(""));
        values[426] = unmask(toMaskedChars(""));
        values[427] = unmask(toMaskedChars(""));
        values[428] = unmask(toMaskedChars(""));
        values[429] = unmask(toMaskedChars(""));
        values[430] = unmask(toMaskedChars(""));
        values[431] = unmask(toMaskedChars(""));
        values[432] = unmask(toMaskedChars(""));
        values[433] = unmask(toMaskedChars(""));
        values[434] = unmask(toMaskedChars(""));
        values[435] = unmask(toMaskedChars(""));
        values[436] = unmask(toMaskedChars(""));
        values[437] = unmask(toMaskedChars(""));
        values[438] = unmask(toMaskedChars(""));
        values[439] = unmask(toMaskedChars(""));
        values[440] = unmask(toMaskedChars(""));
        values[441] = unmask(toMaskedChars(""));
        values[442] = unmask(toMaskedChars(""));
        values[443] = unmask(toMaskedChars(""));
        values[444] = unmask(toMaskedChars(""));
        values[445] = unmask(toMaskedChars(""));
        values[446] = unmask(toMaskedChars(""));
        values[447] = unmask(toMaskedChars(""));
        values[448] = unmask(toMaskedChars(""));
        // The field is published only after all 449 entries are set, so no method can see a partly
        // filled table once class initialization has finished.
        strings = values;
    }

    /**
     * Keeps the parent layout for later calls to getParentEntity and getTypedObjectExtension;
     * nothing is computed here.
     */
    protected ElementCreationFormPane(ElementFormLayout parentForm) {
        this.parentForm = parentForm;
    }

    /**
     * Writes the whole pane. It opens a header built from table fragments around the localized
     * subtitle, then one table row that holds every form row. Common script is added after that
     * row closes. The rendering order decides the on-screen order, and the later script refers to
     * rows written earlier.
     */
    @Override
    public void writePane(UIFormPaneWriter writer, UIFormContext context) {
        // Read once so the counter update at the end uses the same toggle value that was in force
        // when rendering began.
        boolean registrationToggle = EntityFormLayout.registrationToggle;
        // The cast assumes the context is a UIFormContextAbstract; the builder is needed only to
        // resolve the parent entity.
        UIBuilder builder = UIFormContextAbstractBridge.getBuilder((UIFormContextAbstract) context);
        writer.add(strings[440]).add(strings[443]).add(strings[444]);
        writer.add(strings[442]);
        writer.add(DMAMessages.get_Dma_Service_CreateElement_Subtitle());
        writer.add(strings[439]);
        writer.add_cr().add(strings[441]);

        // One read-only model per render, passed to every display method for type lookups and for
        // the included-type tests.
        DmpModel model = DmpFactory.newModelForRead(context.getCurrentDataSet());

        // Opens the table row that wraps all rows written below; it is closed before the common
        // script is added.
        writer.startTableFormRow();
        displayElementInformations(writer, context);
        // The kind selector tests this entity for null. A null parent there allows neither the
        // table nor the association kind.
        DmpEntity parentEntity = parentForm.getParentEntity(builder);

        // Kind section first, then the simple type row, then the complex type rows, each reading
        // the same model and typed-object extension.
        displayElementKind(parentEntity, model, writer, context);
        displaySimpleDataTypes(parentEntity, parentForm.getTypedObjectExtension(), model, writer, context);
        displayComplexDataTypes(parentForm.getTypedObjectExtension(), model, writer, context);

        writer.endTableFormRow();
        // Common helper functions are written after every row, so the rows and their ids already
        // exist in the output when this script is placed.
        addJavaScriptCommonFunction(writer);
        // With the toggle on, each call to writePane adds one to the static counter on
        // MdpEntityOnOccurrence. This is a read-then-write of a shared field.
        if (registrationToggle) {
            int counter = MdpEntityOnOccurrence.counter;
            counter++;
            MdpEntityOnOccurrence.counter = counter;
        }
    }

    // -----------------------------JS------------------------------------------------------

    private void addJavaScriptCommonFunction(UIFormPaneWriter writer) {
        // Writes a fixed sequence of script lines taken only from the strings table, with empty
        // lines between groups; the output does not depend on the request or the model.
        writer.addJS_cr(strings[53]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[51]);

        writer.addJS_cr(strings[52]);
        writer.addJS_cr(strings[55]);

        writer.addJS_cr(strings[59]);
        writer.addJS_cr(strings[56]);

        writer.addJS_cr("");

        writer.addJS_cr(strings[49]);

        writer.addJS_cr("");
        writer.addJS_cr(strings[57]);
        writer.addJS_cr(strings[50]);
        writer.addJS_cr(strings[54]);
        writer.addJS_cr(strings[60]);
        writer.addJS_cr(strings[58]);

        writer.addJS_cr("");
    }

    /**
     * Builds one call expression as name + table[371] + params + table[370]. Example:
     * callJsFunction(a, b, w) writes a, then entry 371, then b, then entry 370. It uses addJS
     * without a line break, so the line that follows in the caller ends the statement.
     */
    private void callJsFunction(String jsFonctionName, String params, UIComponentWriter writer) {
        writer.addJS(jsFonctionName + strings[371] + params + strings[370]);
    }

    // -----------------------------------ELEMENT DEFINITION------------------------------------------------------

    private void displayElementInformations(UIFormPaneWriter writer, UIFormContext context) {
        // Element name row with a mandatory marker. Its label and description come from the schema
        // node through getLabel.
        writer.startFormRow(getLabel(MetaModel_All._Root_NodeRef._ElementName, true, context));
        writer.addWidget(MetaModel_All._Root_NodeRef._ElementName);
        writer.endFormRow();

        // Documentation widget chosen by the framework for the documentation path. Its set-to-null
        // button is disabled before the row is added, because the bridge call must precede
        // addFormRow to take effect in the written row.
        MdwBestMatchingWidget mdwBestMatchingWidget = new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._Documentation);
        Mdw_Bridge.setDisableSetToNullButton(true, mdwBestMatchingWidget);
        writer.addFormRow(mdwBestMatchingWidget);

    }

    /**
     * Looks the path up in the current table's schema and casts the node to TNode, so a path whose
     * node is not a TNode throws ClassCastException. The node's label serves as both the pane
     * title and the row label, and its description fills the documentation pane. A mandatory
     * marker is added only when asked.
     */
    private UIFormLabelSpec getLabel(Path path, boolean isMandatory, UIFormContext context) {
        TNode node = (TNode) context.getCurrentTable().getTableNode().getNode(path);

        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(node.getLabel());
        documentationPane.setDescription(node.getDescription());
        UIFormLabelSpec label = new UIFormLabelSpec(documentationPane, node.getLabel());

        if (isMandatory) {
            label.setMandatoryIndicator();
        }
        return label;
    }

    // ---------------------------------ELEMENT KIND------------------------------------------------------------

    private void displayElementKind(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {

        // DocumentationPane - Kind
        UIFormRow row = writer.newFormRow();
        // The kind row takes its label from message bundles rather than from a schema node,
        // because element kind is not a node of the edited table.
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
        documentationPane.setTitle(DMAMessages.get_Dma_Service_CreateElement_Kind_Label());
        documentationPane.setDescription(DMAMessages.get_Dma_Service_CreateElement_Kind_Description());
        row.setLabel(new UIFormLabelSpec(documentationPane, DMAMessages.get_Dma_Service_CreateElement_Kind_Label()));

        // One row holds the selector and the field, association and reuse panels, so they share a
        // label. The kind script is added only after the row closes.
        writer.startFormRow(row);
        displayElementKindSelector(parentEntity, model, writer, context);
        displayFieldProperties(parentEntity, model, writer, context);
        displayAssociationProperties(parentEntity, model, writer, context);
        displayReuseComplexType(parentEntity, model, writer, context);
        writer.endFormRow();
        addJavascriptFunctionsForElementKind(writer, context);
    }

    /**
     * Writes one radio choice per allowed kind. Each choice is built by concatenating table
     * fragments, and the fragment that marks a choice as selected is inserted only for the kind
     * that matches the request.
     */
    private void displayElementKindSelector(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {
        boolean isField;
        boolean isGroup;
        boolean isTable;
        boolean isAssociation;

        // A previous submission sends the chosen kind back, which restores the selection on
        // redisplay. A missing or empty value falls back to table entry 332.
        String elementKind = context.getOptionalRequestParameterValue(strings[352]);
        if (StringUtils.isEmpty(elementKind)) {
            elementKind = strings[332];
        }
        // Each flag compares against a different table entry. A kind whose entry does not match
        // leaves its choice unmarked.
        isField = strings[326].equals(elementKind);
        isGroup = strings[324].equals(elementKind);
        isTable = strings[307].equals(elementKind);
        isAssociation = strings[359].equals(elementKind);

        // Field
        writer.add(strings[319]);
        // The conditional fragment sits between fixed fragments, so removing or reordering entries
        // here changes the generated attributes for the field choice.
        writer.add_cr(strings[320] + strings[356] + strings[303] + strings[323] + strings[353] + strings[304] + strings[347]
                + (isField ? strings[333] : "") + strings[309] + strings[349] + strings[314]);
        writer.add(strings[322]);
        // The visible label is localized per request with the context locale; the surrounding
        // fragments are locale-independent.
        writer.add(DMAMessages.get_Dma_Service_CreateElement_Kind_Field_Label().formatMessage(context.getLocale()));
        writer.add(strings[363]);

        // Group
        writer.add(strings[339]);
        writer.add_cr(strings[317] + strings[331] + strings[345] + strings[321] + strings[316] + strings[308] + strings[336]
                + (isGroup ? strings[350] : "") + strings[335] + strings[334] + strings[357]);
        writer.add(strings[360]);
        writer.add(DMAMessages.get_Dma_Service_CreateElement_Kind_Group_Label().formatMessage(context.getLocale()));
        writer.add(strings[305]);

        // Table
        boolean isTableKindAllowed = parentEntity != null && !parentEntity.isTable() && !parentEntity.isUnderTable();
        if (isTableKindAllowed) {
            writer.add(strings[306]);
            writer.add_cr(strings[327] + strings[337] + strings[348] + strings[338] + strings[341] + strings[362] + strings[329]
                    + (isTable ? strings[358] : "") + strings[344] + strings[342] + strings[328]);
            writer.add(strings[312]);
            writer.add(DMAMessages.get_Dma_Service_CreateElement_Kind_Table_Label().formatMessage(context.getLocale()));
            writer.add(strings[310]);
        }

        // Association
        boolean isAssociationKindAllowed = parentEntity != null && (parentEntity.isTable() || parentEntity.isUnderTable());
        if (isAssociationKindAllowed) {
            writer.add(strings[361]);
            writer.add_cr(strings[318] + strings[311] + strings[330] + strings[364] + strings[346] + strings[355] + strings[365]
                    + (isAssociation ? strings[315] : "") + strings[351] + strings[313] + strings[354]);
            writer.add(strings[340]);
            writer.add(DMAMessages.get_Dma_Service_CreateElement_Kind_Association_Label().formatMessage(context.getLocale()));
            writer.add(strings[325]);
        }

        // Closes the selector block opened by the first field fragment.
        writer.add(strings[343]);
    }

    /**
     * Always renders the association definition pane, inside its own unlabeled row and nested
     * table row. The row is hidden by script when association is not the requested kind, so
     * switching kinds on the client can show it without a new request.
     */
    private void displayAssociationProperties(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {
        // Get isAssociation
        String isAssociation = context.getOptionalRequestParameterValue(strings[29]);
        if (StringUtils.isEmpty(isAssociation)) {
            isAssociation = strings[26];
        }

        boolean isAssociationBoolean = strings[28].equals(isAssociation);

        UIFormRow row = writer.newFormRow();
        row.setRowId(strings[27]);
        row.setLabelDisplayed(false);
        writer.startTableFormRow();
        writer.startFormRow(row);
        // A new definition pane is built per render from the context; it writes its own widgets
        // inside the row opened just above.
        OsdAssociationFormLayoutPane_Definition associationPane = new OsdAssociationFormLayoutPane_Definition(context);
        associationPane.displayAssociationDefinition(true, writer, context);
        writer.endFormRow();
        writer.endTableFormRow();

        // Hiding happens through a script on the row rather than by leaving it out, so its widgets
        // are still in the page for client-side switching.
        if (!isAssociationBoolean) {
            UIFormRowBridge.addJsHiddingFormRow(row, writer);
        }
    }

    /**
     * Writes the reuse-complex-type checkbox block, but only when the model offers complex types.
     * The request value decides whether the block starts hidden, and whether an extra attribute is
     * added.
     */
    private void displayReuseComplexType(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {
        String isIdForReuseComplexTypeValue = context.getOptionalRequestParameterValue(strings[411]);
        if (StringUtils.isEmpty(isIdForReuseComplexTypeValue)) {
            isIdForReuseComplexTypeValue = strings[413];
        }

        // The reuse button counts as visible only when the request value matches neither entry 434
        // nor entry 414. A value matching either one hides it.
        boolean isChecked = strings[434].equals(isIdForReuseComplexTypeValue);
        boolean isUnChecked = strings[414].equals(isIdForReuseComplexTypeValue);

        boolean isReuseButtonVisible = Boolean.FALSE;
        if (!isChecked && !isUnChecked) {
            isReuseButtonVisible = Boolean.TRUE;
        }

        boolean isComplexTypeVisible = Boolean.FALSE;
        // Complex types count as available when the model includes external complex types or has a
        // non-empty local list. displayComplexDataTypes applies the same test.
        if (model.hasIncludedComplexTypes() || !model.getComplexTypes().isEmpty()) {
            isComplexTypeVisible = Boolean.TRUE;
        }

        String displayLink = context.getOptionalRequestParameterValue(strings[433]);
        // True only for a non-empty parameter that Boolean.valueOf reads as true, which means the
        // text true in any letter case.
        boolean displayLinkBoolean = StringUtils.isNotEmpty(displayLink) && Boolean.valueOf(displayLink);

        if (isComplexTypeVisible) {
            // The hidden suffix from entry 416 is appended to the opening fragment only when the
            // reuse button is not visible.
            String ifHidden = strings[430];
            if (!isReuseButtonVisible) {
                ifHidden += strings[416];
            }

            writer.add(strings[412] + ifHidden + strings[422]);
            writer.add(strings[423]);
            // Attributes go through addSafeAttribute with names and values from the table; the
            // attribute pair at entries 424 and 419 is added only when displayLink is true.
            writer.addSafeAttribute(strings[437], strings[431]);
            writer.addSafeAttribute(strings[417], strings[429]);
            writer.addSafeAttribute(strings[415], strings[438]);
            writer.addSafeAttribute(strings[436], strings[426]);
            if (displayLinkBoolean) {
                writer.addSafeAttribute(strings[424], strings[419]);
            }
            writer.addSafeAttribute(strings[420], strings[425]);
            writer.add(strings[418]);

            writer.add(strings[427]).add(strings[421]).add(strings[432]);
            // The checkbox label uses localized reuse texts for both title and description.
            UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Service_CreateComplexType_Reuse_Label());
            doc.setDescription(DMAMessages.get_Dma_Service_CreateComplexType_Reuse_Description());
            writer.addUILabel(new UIFormLabelSpec(doc, DMAMessages.get_Dma_Service_CreateComplexType_Reuse_Label()));
            writer.add(strings[428]);

            writer.add(strings[435]);
        }
    }

    // ---------------------------------DATA MODEL------------------------------------------------------------

    private void displaySimpleDataTypes(DmpEntity parentEntity, DMANamedDataTypesTypedObject typedObject, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {
        // Writes the datatype row. When the model includes external simple types, the row gets
        // internal/external radio buttons and two selectors. It also holds the UDA catalog row,
        // and the max-length row for mapped tables, and it starts hidden unless the field kind is
        // chosen without a primary key.
        boolean registrationToggle = EntityFormLayout.registrationToggle;

        // Get isIdFieldTypeField
        String isIdFieldTypeFieldValue = context.getOptionalRequestParameterValue(strings[176]);
        if (StringUtils.isEmpty(isIdFieldTypeFieldValue)) {
            isIdFieldTypeFieldValue = strings[178];
        }
        boolean isFieldTypeField = strings[180].equals(isIdFieldTypeFieldValue);

        // Get isPrimaryKey
        String isPrimaryKey = context.getOptionalRequestParameterValue(strings[174]);
        // Unchecked unless the parameter reads as true; a checked primary key hides the whole
        // datatype row.
        boolean isPrimaryKeyBoolean = StringUtils.isNotEmpty(isPrimaryKey) && Boolean.valueOf(isPrimaryKey);

        // Get simple type

        boolean isUDA = false;
        boolean isString = false;

        // Internal is the default. Only when the model includes external simple types can a
        // request parameter switch to external, and then any value other than true, ignoring case,
        // means external.
        boolean hasIncludedSimpleTypes = model.hasIncludedSimpleTypes();
        boolean isUsingInternalSimpleType = true;
        if (hasIncludedSimpleTypes) {
            String internalSimpleType = context.getOptionalRequestParameterValue(strings[188]);

            if (StringUtils.isNotEmpty(internalSimpleType)) {
                isUsingInternalSimpleType = Boolean.valueOf(internalSimpleType);
            }
        }

        // External reads the included-type value under the typed object's extension path. Internal
        // reads the internal-type value under BEAN_KEY, except that with the toggle on it reads
        // the same included path as the external case.
        Path path;
        if (!isUsingInternalSimpleType) {
            path = TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE);
        } else {
            path = TypedExtensionsHelper.getExtensionPath(DMANamedDataTypesTypedObject.BEAN_KEY).add(DMANamedDataTypesTypedObject.INTERNAL_SIMPLE_TYPE);
            if (registrationToggle) {
                path = TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE);
            }
        }

        // The cast assumes the stored value is a String id; a null or empty id leaves typeInModel
        // null.
        String nodeIdValue = (String) context.getValueContext().getValue(path);

        DataModelType typeInModel = null;

        // External ids are resolved with lookupExternalType and internal ids with
        // lookupTypeFromId; either lookup can return null for an unknown id.
        if (!StringUtils.isEmpty(nodeIdValue)) {
            if (!isUsingInternalSimpleType) {
                typeInModel = model.lookupExternalType(nodeIdValue);
            } else {
                typeInModel = model.lookupTypeFromId(nodeIdValue);
            }

        }

        // Both flags stay false when no type resolves, so the UDA catalog row and the max-length
        // row start hidden.
        if (typeInModel != null) {
            isUDA = typeInModel.isOfType(SchemaTypeName.OSD_UDA);
            isString = typeInModel.isStringOrSubTypeString();
        }

        // Example: field kind with the primary key checked gives false, so the script below hides
        // the row.
        boolean isRowVisible = isFieldTypeField && !isPrimaryKeyBoolean;

        // The datatype row reuses the node-id label with a mandatory marker; the complex-type rows
        // build the same label.
        UIFormLabelSpec labelSpec = getLabel(MetaModel_All._Root_NodeRef._NodeId, true, context);
        UIFormRow rowDatatype = writer.newFormRow();
        rowDatatype.setLabel(labelSpec);
        rowDatatype.setRowId(strings[186]);
        writer.startFormRow(rowDatatype);

        // Two radio buttons come first, each marked selected only for the matching source. Two
        // selector containers follow. The internal container gets entry 189 when internal is
        // chosen, and entry 191 is added whenever external is chosen or the toggle is on. The
        // included container gets entries 171 and 196 the same way.
        if (hasIncludedSimpleTypes) {
            writer.add_cr(strings[185] + strings[192] + strings[199] + strings[184] + strings[181]
                    + (isUsingInternalSimpleType ? strings[182] : "") + strings[202] + strings[203] + strings[179]);

            writer.add(strings[194]);
            writer.add(DMAMessages.get_Dma_Service_CreateElement_Type_Internal_True_Label().formatMessage(context.getLocale()));
            writer.add(strings[187]);

            writer.add(strings[177]);
            writer.add_cr(strings[175] + strings[204] + strings[183] + strings[201] + strings[200]
                    + (!isUsingInternalSimpleType ? strings[205] : "") + strings[193] + strings[172] + strings[198]);

            writer.add(strings[190]);
            writer.add(DMAMessages.get_Dma_Service_CreateElement_Type_Internal_False_Label().formatMessage(context.getLocale()));
            writer.add(strings[173]);

            if (isUsingInternalSimpleType) {
                writer.add(strings[189]);
                if (registrationToggle) {
                    writer.add(strings[191]);
                }
            } else {
                writer.add(strings[191]);
            }
            addSimpleDataTypesSelector(typedObject, writer, context);
            writer.add(strings[195]);

            if (isUsingInternalSimpleType) {
                writer.add(strings[171]);
                if (registrationToggle) {
                    writer.add(strings[196]);
                }
            } else {
                writer.add(strings[196]);
            }
            addIncludedSimpleDataTypesSelector(typedObject, writer, context);
            writer.add(strings[197]);

            // With the toggle on, a second internal-type selector follows the included block, so
            // the page carries both selectors.
            if (registrationToggle) {
                addSimpleDataTypesSelector(typedObject, writer, context);
            }
        } else {
            // Without included external types there is no choice to offer, so only the internal
            // selector is written.
            addSimpleDataTypesSelector(typedObject, writer, context);
        }

        // Written inside the datatype row, so hiding the datatype row also hides the catalog row.
        displayUDACatalogPath(isUDA, writer);

        // The same test drives both the max-length row here and the extra script at the end, so
        // either both exist or neither does.
        boolean isFieldInReplicatedTableInReplicationTableDb = isFieldInMappedTableToCreate(parentEntity, model);
        if (isFieldInReplicatedTableInReplicationTableDb) {
            displayMaxLengthFacet(parentEntity, model, isString, writer, context);
        }

        writer.endFormRow();
        // The row is written in full and then hidden on the client, so the type script can show it
        // again when the kind changes.
        if (!isRowVisible) {
            UIFormRowBridge.addJsHiddingFormRow(rowDatatype, writer);
        }

        addJavascriptFunctionsForSimpleTypes(model, isFieldInReplicatedTableInReplicationTableDb, context, writer);
    }

    /**
     * Finds the table that will hold the new element and reports whether a max length applies.
     * Example: an element parent under a plain table in a non-relational model, where the table is
     * neither historized nor replicated, returns false.
     */
    private boolean isFieldInMappedTableToCreate(DmpEntity parentEntity, DmpModel model) {

        // With no parent entity there is no containing table, so max length never applies.
        if (parentEntity == null) {
            return false;
        }

        DmpEntity parentTable = null;
        // A type parent counts only when it is itself a table. An element parent uses its table
        // container, which may be null.
        if (parentEntity.isType()) {
            if (parentEntity.isTable()) {
                parentTable = parentEntity;
            }
        } else {
            parentTable = parentEntity.toElement().getTableContainer();
        }
        if (parentTable == null) {
            return false;
        }

        // Every table in a relational model qualifies, before the historized and replicated checks
        // are reached.
        if (model.isRelationalModel()) {
            // table is replicated in a relational model
            return true;
        }
        if (parentTable.isHistorizedTable()) {
            return true;
        }

        // object-based replication
        if (parentTable.isElement() && parentTable.toElement().isReplicatedTable()) {
            return true;
        }

        return false;
    }

    /**
     * Writes the UDA catalog path row only when the built-in catalog type is available in the
     * writer's session; otherwise it writes nothing. The script for the catalog row checks the
     * same availability.
     */
    private void displayUDACatalogPath(boolean isUDASelected, UIFormPaneWriter writer) {
        boolean isCatalogTypeAvailable = Constants.isBuiltInTypeAvailable(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix(), writer.getSession());
        if (!isCatalogTypeAvailable) {
            return;
        }

        // The row has an id so scripts can target it; its label is written inline with addUILabel,
        // because the row label is turned off.
        UIFormRow row = writer.newFormRow();
        row.setRowId(strings[61]);
        row.setLabelDisplayed(false);
        writer.startFormRow(row);

        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Service_CreateUDA_CatalogPath_Label());
        doc.setDescription(DMAMessages.get_Dma_Service_CreateUDA_CatalogPath_Description());
        writer.addUILabel(new UIFormLabelSpec(doc, DMAMessages.get_Dma_Service_CreateUDA_CatalogPath_Label()));

        writer.add(strings[62]);
        writer.addWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath);
        writer.endFormRow();

        // The row starts hidden unless a UDA type was resolved from the current value.
        if (!isUDASelected) {
            UIFormRowBridge.addJsHiddingFormRow(row, writer);
        }
    }

    /**
     * Writes the max-length value row with label and description from the schema node in the
     * writer's locale. The row starts hidden unless the resolved type is a string or a string
     * subtype.
     */
    private void displayMaxLengthFacet(DmpEntity parentEntity, DmpModel model, boolean isString, UIFormPaneWriter writer, UIFormContext context) {
        SchemaNode node = context.getCurrentTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
        final String maxLengthLabel = node.getLabel(writer.getLocale());

        UIFormRow row = writer.newFormRow();
        row.setRowId(strings[409]);
        row.setLabelDisplayed(false);
        writer.startFormRow(row);

        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(node.getLabel(writer.getLocale()));
        doc.setDescription(node.getDescription(writer.getLocale()));
        writer.addUILabel(new UIFormLabelSpec(doc, maxLengthLabel));

        writer.add(strings[410]);
        writer.addWidget(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value);
        writer.endFormRow();

        if (!isString) {
            UIFormRowBridge.addJsHiddingFormRow(row, writer);
        }
    }

    /**
     * Combo bound to the internal simple type under the typed object's extension path. Each change
     * triggers the client function named by entry 368, with the arguments in entry 369, which
     * drives the show and hide logic.
     */
    private void addSimpleDataTypesSelector(DMANamedDataTypesTypedObject typedObject, UIFormPaneWriter writer, UIFormContext context) {
        UIComboBox comboBox = writer.newComboBox(TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INTERNAL_SIMPLE_TYPE));
        comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(strings[368], strings[369]));
        writer.addWidget(comboBox);
    }

    /**
     * The included-type combo sits in its own unlabeled row keyed by its path. Its change action
     * uses entries 367 and 366, not the internal combo's entries.
     */
    private void addIncludedSimpleDataTypesSelector(DMANamedDataTypesTypedObject typedObject, UIFormPaneWriter writer, UIFormContext context) {
        Path path = TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE);
        UIFormRow dataTypeIncludedRow = writer.newFormRow(path);
        dataTypeIncludedRow.setLabelDisplayed(false);

        writer.startFormRow(dataTypeIncludedRow);
        UIComboBox comboBox = writer.newComboBox(path);
        comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(strings[367], strings[366]));
        writer.addWidget(comboBox);
        writer.endFormRow();
    }

    /**
     * Writes the complex-type rows only when the model has complex types, and writes the
     * complex-type script exactly once on every path, either before the early return or at the
     * end.
     */
    private void displayComplexDataTypes(DMANamedDataTypesTypedObject typedObject, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {
        boolean registrationToggle = EntityFormLayout.registrationToggle;

        boolean hasIncludedComplexTypes = model.hasIncludedComplexTypes();
        boolean isComplexTypeVisible = Boolean.FALSE;
        if (hasIncludedComplexTypes || !model.getComplexTypes().isEmpty()) {
            isComplexTypeVisible = Boolean.TRUE;
        }

        String isIdFieldTypeFieldValue = context.getOptionalRequestParameterValue(strings[141]);

        // True only when the parameter is present and reads as true. Unlike the simple-type row, a
        // missing value hides these rows.
        boolean isFieldTypeField = !(StringUtils.isEmpty(isIdFieldTypeFieldValue) || !Boolean.valueOf(isIdFieldTypeFieldValue));

        UIFormLabelSpec labelSpec = getLabel(MetaModel_All._Root_NodeRef._NodeId, true, context);

        if (isComplexTypeVisible) {
            if (hasIncludedComplexTypes) {

                UIFormRow rowDatatype = writer.newFormRow();
                rowDatatype.setLabel(labelSpec);
                rowDatatype.setRowId(strings[147]);
                writer.startFormRow(rowDatatype);

                writer.add(strings[156]);

                String isInternalComplexType = context.getOptionalRequestParameterValue(strings[142]);
                boolean isInternalComplexTypeBoolean;
                // With no request value the default is internal. With the toggle on,
                // Boolean.valueOf of an empty or null value gives false, so the default becomes
                // external.
                if (StringUtils.isEmpty(isInternalComplexType)) {
                    isInternalComplexTypeBoolean = true;
                    if (registrationToggle) {
                        isInternalComplexTypeBoolean = Boolean.valueOf(isInternalComplexType);
                    }
                } else {
                    isInternalComplexTypeBoolean = Boolean.valueOf(isInternalComplexType);
                }
                // Radio pair like the simple-type one. The conditional fragments mark the internal
                // or external choice as selected.
                writer.add_cr(strings[140] + strings[152] + strings[154] + strings[146] + strings[153]
                        + (isInternalComplexTypeBoolean ? strings[168] : "") + strings[165] + strings[150] + strings[161]);

                writer.add(strings[163]);
                writer.add(DMAMessages.get_Dma_Service_CreateElement_Type_Internal_True_Label().formatMessage(context.getLocale()));
                writer.add(strings[166]);

                writer.add(strings[138]);
                writer.add_cr(strings[151] + strings[158] + strings[169] + strings[170] + strings[149]
                        + (!isInternalComplexTypeBoolean ? strings[159] : "") + strings[162] + strings[144] + strings[157]);
                writer.add(strings[167]);
                writer.add(DMAMessages.get_Dma_Service_CreateElement_Type_Internal_False_Label().formatMessage(context.getLocale()));
                writer.add(strings[145]);

                // Container fragments follow the simple-type pattern: entry 137 or 139 is added
                // whenever external is chosen or the toggle is on.
                writer.add(strings[148]);
                if (isInternalComplexTypeBoolean) {
                    writer.add(strings[136]);
                    if (registrationToggle) {
                        writer.add(strings[137]);
                    }
                } else {
                    writer.add(strings[137]);
                }

                addComplexDataTypesSelector(typedObject, writer, context);

                writer.add(strings[160]);
                if (isInternalComplexTypeBoolean) {
                    writer.add(strings[164]);
                    if (registrationToggle) {
                        writer.add(strings[139]);
                    }
                } else {
                    writer.add(strings[139]);
                }
                addIncludedComplexDataTypesSelector(typedObject, writer, context);

                writer.add(strings[155]);

                writer.endFormRow();
                if (!isFieldTypeField) {
                    UIFormRowBridge.addJsHiddingFormRow(rowDatatype, writer);
                }

                // Without the toggle the included block is the whole output, so the script is
                // written here and the plain selector row below is skipped.
                if (!registrationToggle) {
                    addJavascriptFunctionsForComplexTypes(writer);
                    return;
                }
            }

            // Plain selector row, reached when there are no included complex types, or with the
            // toggle on after the included block.
            UIFormRow rowDatatype = writer.newFormRow();
            rowDatatype.setLabel(labelSpec);
            rowDatatype.setRowId(strings[143]);
            writer.startFormRow(rowDatatype);

            addComplexDataTypesSelector(typedObject, writer, context);

            writer.endFormRow();
            if (!isFieldTypeField) {
                UIFormRowBridge.addJsHiddingFormRow(rowDatatype, writer);
            }
        }
        addJavascriptFunctionsForComplexTypes(writer);
    }

    /**
     * Unlike the simple-type selectors, neither complex-type combo has a change action; switching
     * between them is handled by the radio script.
     */
    private void addComplexDataTypesSelector(DMANamedDataTypesTypedObject typedObject, UIFormPaneWriter writer, UIFormContext context) {
        UIComboBox comboBox = writer.newComboBox(TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INTERNAL_COMPLEX_TYPE));
        writer.addWidget(comboBox);
    }

    private void addIncludedComplexDataTypesSelector(DMANamedDataTypesTypedObject typedObject, UIFormPaneWriter writer, UIFormContext context) {
        UIComboBox comboBox = writer.newComboBox(TypedExtensionsHelper.getExtensionPath(typedObject).add(DMANamedDataTypesTypedObject.INCLUDED_COMPLEX_TYPE));
        writer.addWidget(comboBox);
    }

    // ---------------------------------FIELD PROPERTIES------------------------------------------------------------

    private void displayFieldProperties(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {

        boolean isField;

        // Same kind parameter and default pattern as the selector, using entries 402, 392 and 372.
        String elementKind = context.getOptionalRequestParameterValue(strings[402]);
        if (StringUtils.isEmpty(elementKind)) {
            elementKind = strings[392];
        }
        isField = strings[372].equals(elementKind);

        // Entry 401 replaces entry 388 as the container fragment when the kind is not field, so
        // the field panel starts hidden.
        String ifHidden = strings[388];
        if (!isField) {
            ifHidden = strings[401];
        }
        writer.add(strings[381] + ifHidden + "");

        // the primary key option is only offered under a table
        boolean hasPrimaryKey = (parentEntity.isTable() || parentEntity.isUnderTable());
        if (hasPrimaryKey) {
            // Get isPrimaryKey
            String isPrimaryKey = context.getOptionalRequestParameterValue(strings[374]);
            // The checkbox keeps its checked state across redisplays. When checked, two script
            // lines from entries 386 and 387 are written so the client state matches on load.
            boolean isPrimaryKeyBoolean = StringUtils.isNotEmpty(isPrimaryKey) && Boolean.valueOf(isPrimaryKey);

            // isPrimaryKey CheckBoxGroup
            writer.add(strings[391]);
            writer.add(strings[394] + (isPrimaryKeyBoolean ? strings[400] : "") + strings[397]);
            writer.add(strings[379]).add(strings[385]).add(strings[395]);

            UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Service_CreateElement_Kind_PrimaryKey_Label());
            doc.setDescription(DMAMessages.get_Dma_Service_CreateElement_Kind_PrimaryKey_Description());
            writer.addUILabel(new UIFormLabelSpec(doc, DMAMessages.get_Dma_Service_CreateElement_Kind_PrimaryKey_Label()));
            writer.add(strings[403]);

            writer.add(strings[396]);

            if (isPrimaryKeyBoolean) {
                writer.addJS_cr(strings[386]);
                writer.addJS_cr(strings[387]);
            }
        }

        // Get isForeignKey
        String isForeignKey = context.getOptionalRequestParameterValue(strings[384]);
        boolean isForeignKeyBoolean = StringUtils.isNotEmpty(isForeignKey) && Boolean.valueOf(isForeignKey);

        // isForeignKey CheckBoxGroup
        writer.add(strings[375]);
        writer.add(strings[399] + (isForeignKeyBoolean ? strings[389] : "") + strings[398]);
        writer.add(strings[383]).add(strings[390]).add(strings[404]);

        // DocumentationPane - Is Foreign Key
        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Service_CreateElement_Kind_ForeignKey_Label());
        doc.setDescription(DMAMessages.get_Dma_Service_CreateElement_Kind_ForeignKey_Description());
        writer.addUILabel(new UIFormLabelSpec(doc, DMAMessages.get_Dma_Service_CreateElement_Kind_ForeignKey_Label()));

        writer.add(strings[377]);
        writer.add(strings[378]);

        // The table-reference container uses entry 382 when the foreign key is unchecked or the
        // kind is not field. With the toggle on it uses entry 376, the same as the visible case.
        // Example: field kind with the foreign key checked gives entry 376.
        String ifHiddenTableRef;
        if ((!isForeignKeyBoolean) || !isField) {
            ifHiddenTableRef = strings[382];
            if (EntityFormLayout.registrationToggle) {
                ifHiddenTableRef = strings[376];
            }
        } else {
            ifHiddenTableRef = strings[376];
        }

        writer.add(strings[373] + ifHiddenTableRef + "");
        // Widget for the referenced table, written inside the container chosen above.
        writer.addWidget(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
        writer.add(strings[380]);

        // The mandatory checkbox is nested in the field panel before its closing fragment, so it
        // is hidden together with the panel.
        displayMandatoryProperty(parentEntity, model, writer, context);
        writer.add(strings[393]);

    }

    // ---------------------------------MANDATORY PROPERTY------------------------------------------------------------

    private void displayMandatoryProperty(DmpEntity parentEntity, DmpModel model, UIFormPaneWriter writer, UIFormContext context) {

        // Separate parameter from isMandatory below; when it reads as true, two extra script lines
        // are written after the checkbox.
        String preSelectedKey = context.getOptionalRequestParameterValue(strings[36]);
        boolean preSelectedKeyBoolean = StringUtils.isNotEmpty(preSelectedKey) && Boolean.valueOf(preSelectedKey);

        // Get isMandatory
        String isMandatory = context.getOptionalRequestParameterValue(strings[38]);
        boolean isMandatoryBoolean = StringUtils.isNotEmpty(isMandatory) && Boolean.valueOf(isMandatory);

        // isMandatory CheckBoxGroup
        writer.add(strings[30]);
        // The checked fragment from entry 42 is inserted only when the mandatory parameter reads
        // as true.
        writer.add(strings[33] + (isMandatoryBoolean ? strings[42] : "") + strings[39]);
        writer.add(strings[37]).add(strings[40]).add(strings[35]);

        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Service_CreateTableAttribute_Mandatory_Label());
        doc.setDescription(DMAMessages.get_Dma_Service_CreateTableAttribute_Mandatory_Description());
        writer.addUILabel(new UIFormLabelSpec(doc, DMAMessages.get_Dma_Service_CreateTableAttribute_Mandatory_Label()));
        writer.add(strings[34]);

        writer.add(strings[41]);

        if (preSelectedKeyBoolean) {
            writer.addJS_cr(strings[32]);
            writer.addJS_cr(strings[31]);
        }
    }

    // ---------------------------------------JAVASCRIPT------------------------------------------------

    private void addJavascriptFunctionsForElementKind(UIComponentWriter writer, UIFormContext context) {
        // Writes the element-kind script as fixed table lines and function calls. Two values come
        // from the schema: the adaptation path of the max-length value node, and, when the catalog
        // type is available, the path of the UDA catalog node.
        writer.addJS_cr(strings[293]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[262]);
        writer.addJS_cr(strings[288]);
        callJsFunction(strings[268], strings[223], writer);
        writer.addJS_cr(strings[286]);
        writer.addJS_cr(strings[287]);
        writer.addJS_cr(strings[282]);
        callJsFunction(strings[217], strings[245], writer);
        writer.addJS_cr(strings[229]);
        callJsFunction(strings[252], strings[249], writer);
        callJsFunction(strings[237], strings[207], writer);
        callJsFunction(strings[255], strings[248], writer);
        writer.addJS_cr(strings[253]);
        writer.addJS_cr(strings[225]);
        writer.addJS_cr(strings[270]);
        writer.addJS_cr(strings[243]);
        writer.addJS_cr(strings[235]);
        writer.addJS_cr(strings[236]);
        callJsFunction(strings[289], strings[254], writer);
        callJsFunction(strings[246], strings[301], writer);
        writer.addJS_cr(strings[212]);
        writer.addJS_cr(strings[208]);
        writer.addJS_cr(strings[281]);
        callJsFunction(strings[292], strings[272], writer);
        callJsFunction(strings[228], strings[238], writer);
        callJsFunction(strings[210], strings[242], writer);
        writer.addJS_cr(strings[219]);
        writer.addJS_cr(strings[211]);
        writer.addJS_cr(strings[259]);
        callJsFunction(strings[284], strings[279], writer);
        callJsFunction(strings[263], strings[271], writer);
        callJsFunction(strings[239], strings[261], writer);
        callJsFunction(strings[269], strings[300], writer);
        callJsFunction(strings[240], strings[298], writer);
        writer.addJS_cr(strings[264]);
        writer.addJS_cr(strings[278]);
        writer.addJS_cr(strings[266]);
        writer.addJS_cr(strings[297]);
        writer.addJS_cr(strings[232]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[215]);
        writer.addJS_cr(strings[250]);
        writer.addJS_cr(strings[256]);
        writer.addJS_cr(strings[274]);
        callJsFunction(strings[231], strings[290], writer);
        writer.addJS_cr(strings[273]);
        writer.addJS_cr(strings[260]);
        callJsFunction(strings[216], strings[283], writer);
        writer.addJS_cr(strings[302]);
        writer.addJS_cr(strings[241]);
        writer.addJS_cr(strings[275]);
        writer.addJS_cr(strings[294]);
        callJsFunction(strings[226], strings[224], writer);
        callJsFunction(strings[276], strings[299], writer);
        writer.addJS_cr(strings[214]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[295]);
        writer.addJS_cr(strings[280]);
        writer.addJS_cr(strings[230]);
        writer.addJS_cr(strings[265]);
        writer.addJS_cr(strings[221]);
        writer.addJS_cr(strings[267]);
        writer.addJS_cr(strings[258]);
        writer.addJS_cr(strings[227]);
        writer.addJS_cr(strings[291]);
        writer.addJS_cr(strings[220]);
        writer.addJS_cr(strings[209]);
        writer.addJS_cr(strings[247]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[218]);
        writer.addJS_cr(strings[244]);
        writer.addJS_cr(strings[277]);
        writer.addJS_cr(strings[213]);
        writer.addJS_cr(strings[206]);
        // Injects a setter for the max-length value node, found through the current table's
        // schema, so the client can write to that field.
        UIJavaScriptWriterHelper.addJS_setNodeValue(context.getCurrentTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value).getPathInAdaptation(),
                strings[285], writer);
        writer.addJS_cr(strings[233]);

        // Same availability test as displayUDACatalogPath, so this script is written only when
        // that row can exist.
        boolean isCatalogTypeAvailable = Constants.isBuiltInTypeAvailable(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix(), writer.getSession());
        if (isCatalogTypeAvailable) {
            writer.addJS_cr(strings[222]);
            writer.addJS_cr(strings[234]);
            writer.addJS_cr(strings[251]);
            UIJavaScriptWriterHelper.addJS_setNodeValue(context.getCurrentTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath)
                    .getPathInAdaptation(), strings[257], writer);
            writer.addJS_cr(strings[296]);
        }

        writer.addJS_cr("");

    }

    /**
     * Writes the simple-type script. It reads the internal and included selectors by path, adds
     * UDA handling when the model has a UDA type and the catalog is available, and adds a server
     * request for the string check for mapped tables.
     */
    private void addJavascriptFunctionsForSimpleTypes(DmpModel model, boolean isFieldInReplicatedTableInReplicationTableDb, UIFormContext context, UIComponentWriter writer) {
        boolean isCatalogTypeAvailable = Constants.isBuiltInTypeAvailable(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix(), writer.getSession());

        writer.addJS_cr(strings[123]);
        writer.addJS_cr("");

        writer.addJS_cr(strings[103]);
        writer.addJS_cr(strings[99]);
        callJsFunction(strings[133], strings[98], writer);
        writer.addJS_cr(strings[128]);
        callJsFunction(strings[117], strings[125], writer);

        // Getter for the internal selector under BEAN_KEY. It is written with addJS between two
        // fragments so the three join into one statement.
        Path path = TypedExtensionsHelper.getExtensionPath(DMANamedDataTypesTypedObject.BEAN_KEY).add(DMANamedDataTypesTypedObject.INTERNAL_SIMPLE_TYPE);
        writer.addJS(strings[127]);
        UIJavaScriptWriterHelper.addJS_getNodeValue(path, writer);
        writer.addJS(strings[112]);

        writer.addJS_cr(strings[120]);
        writer.addJS_cr(strings[94]);
        writer.addJS_cr(strings[131]);
        callJsFunction(strings[126], strings[134], writer);
        callJsFunction(strings[106], strings[113], writer);
        callJsFunction(strings[118], strings[121], writer);
        writer.addJS_cr(strings[104]);

        // The same joined-statement pattern, for the included selector path.
        path = TypedExtensionsHelper.getExtensionPath(DMANamedDataTypesTypedObject.BEAN_KEY).add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE);
        writer.addJS(strings[108]);
        UIJavaScriptWriterHelper.addJS_getNodeValue(path, writer);
        writer.addJS(strings[116]);

        writer.addJS_cr(strings[135]);

        writer.addJS_cr("");

        // The lookup by UDA type name returns null when the model has no such type; the
        // UDA-specific script below then is skipped.
        DmpType udaType = model.lookupTypeFromName(SchemaTypeName.OSD_UDA.getNameWithoutPrefix());
        writer.addJS_cr(strings[132]);

        writer.addJS_cr("");

        writer.addJS_cr(strings[107]);
        writer.addJS_cr(strings[97]);

        callJsFunction(strings[101], strings[105], writer);

        if (isFieldInReplicatedTableInReplicationTableDb) {
            callJsFunction(strings[111], strings[119], writer);
        }
        writer.addJS_cr(strings[130]);
        writer.addJS_cr(strings[124]);

        if (udaType != null && isCatalogTypeAvailable) {
            // The UDA type's UUID is embedded in the script, so the client can compare the
            // selected id against it.
            writer.addJS_cr(strings[96] + udaType.getUUID() + strings[122]);
            writer.addJS_cr("");

            callJsFunction(strings[129], strings[109], writer);
            writer.addJS_cr(strings[115]);
            writer.addJS_cr("");

            writer.addJS_cr(strings[114]);
            writer.addJS_cr("");

            callJsFunction(strings[95], strings[100], writer);

            writer.addJS_cr("");
        }

        // Builds a request link for the isStringOrSubTypeString event, followed by the names of
        // the type id and is-internal parameters, so the client can ask the server whether a
        // chosen type is a string.
        if (isFieldInReplicatedTableInReplicationTableDb) {
            UIBuilder builder = UIFormContextAbstractBridge.getBuilder((UIFormContextAbstract) context);
            writer.addJS_cr(strings[110] + builder.getRequestLink(DMAEventNames.dataModel_Functions_isStringOrSubTypeString) + ""
                    + DMAParameterNames.DMA_TYPE_ID.getName() + strings[102]
                    + DMAParameterNames.DMA_TYPE_IS_INTERNAL.getName() + strings[93]);
        }

        writer.addJS_cr("");

        // The request handler is written only when the request link above was written.
        if (isFieldInReplicatedTableInReplicationTableDb) {
            addAjaxJSSimpleTypeString(context, writer);
        }

    }

    /**
     * Writes the handler for the string-type request. Fragments are joined with addJS without line
     * breaks, so they form continuous statements. The handler also gets a setter for the
     * max-length value node.
     */
    private void addAjaxJSSimpleTypeString(UIFormContext context, UIComponentWriter writer) {
        writer.addJS(strings[22]);
        writer.addJS("");
        writer.addJS("");
        writer.addJS(strings[0]);
        writer.addJS("");
        writer.addJS(strings[17]);
        writer.addJS(strings[5]);
        writer.addJS(strings[14]);
        writer.addJS(strings[13]);
        writer.addJS("");
        writer.addJS(strings[9]);
        writer.addJS(strings[2]);
        writer.addJS(strings[12]);
        writer.addJS_cr(strings[18]);
        writer.addJS_cr("");

        callJsFunction(strings[1], strings[20], writer);
        writer.addJS_cr(strings[6]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[19]);
        writer.addJS_cr("");

        callJsFunction(strings[16], strings[25], writer);
        writer.addJS_cr(strings[7]);
        UIJavaScriptWriterHelper.addJS_setNodeValue(context.getCurrentTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value).getPathInAdaptation(),
                strings[15], writer);
        writer.addJS_cr("");

        writer.addJS(strings[10]);
        writer.addJS(strings[24]);
        writer.addJS(strings[3]);
        writer.addJS(strings[4]);
        writer.addJS(strings[23]);
        writer.addJS(strings[8]);
        writer.addJS(strings[21]);
        writer.addJS(strings[11]);
    }

    private void addJavascriptFunctionsForComplexTypes(UIComponentWriter writer) {
        // Fixed complex-type script taken only from the table; it contains no paths or model data.
        writer.addJS_cr(strings[72]);
        writer.addJS_cr("");
        writer.addJS_cr(strings[66]);
        writer.addJS_cr(strings[65]);
        writer.addJS_cr(strings[63]);
        writer.addJS_cr(strings[85]);
        writer.addJS_cr(strings[78]);
        writer.addJS_cr(strings[84]);
        callJsFunction(strings[68], strings[79], writer);
        writer.addJS_cr(strings[87]);
        writer.addJS_cr("");

        writer.addJS_cr(strings[71]);
        writer.addJS_cr("");

        writer.addJS_cr(strings[83]);
        writer.addJS_cr(strings[77]);
        callJsFunction(strings[86], strings[88], writer);
        writer.addJS_cr(strings[74]);
        callJsFunction(strings[80], strings[75], writer);
        writer.addJS_cr(strings[82]);
        writer.addJS_cr(strings[67]);
        writer.addJS_cr(strings[70]);
        callJsFunction(strings[76], strings[81], writer);
        callJsFunction(strings[73], strings[64], writer);
        writer.addJS_cr(strings[89]);
        writer.addJS_cr(strings[69]);
        writer.addJS_cr("");
    }

    // --------------------------------INPUT VALIDATION---------------------------------------------

    public void validatePane(UIFormRequestContext context) {

        // Runs the field, complex, table and association checks in this order; the first that
        // returns false ends validation. Later steps can overwrite values set by earlier ones. For
        // example, association sets node id and occurrences again.
        if (!validateField(context)) {
            return;
        }

        if (!validateComplex(context)) {
            return;
        }

        if (!validateTable(context)) {
            return;
        }

        if (!validateAssociation(context)) {
            return;
        }

    }

    private boolean validateField(UIFormRequestContext context) {
        // Holds the registration toggle, not a type test; it selects the extra simple-type check
        // in the foreign-key branch.
        boolean isComplexType = EntityFormLayout.registrationToggle;
        String elementKindFieldString = context.getOptionalRequestParameterValue(strings[46]);
        if (StringUtils.isEmpty(elementKindFieldString)) {
            elementKindFieldString = strings[47];
        }

        boolean isField = strings[48].equals(elementKindFieldString);

        String isForeignKeyValue = context.getOptionalRequestParameterValue(strings[44]);
        boolean isForeignKey = StringUtils.isNotEmpty(isForeignKeyValue) && Boolean.valueOf(isForeignKeyValue);

        // Unless the kind is field with the foreign key checked, the table reference is cleared,
        // so a stale value from a hidden widget is not saved.
        if (!isField || !isForeignKey) {
            context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef).setNewValue(null);
        }

        // Non-field kinds pass after clearing the catalog path and max length, leaving the later
        // checks to fill their own values.
        if (!isField) {
            setFieldPropertiesToNull(context);
            return true;
        }

        // A foreign key needs a referenced table; the error goes on the table-path sub-node. The
        // node id is then forced to the built-in string type, and the external type and field
        // properties are cleared. Only with the toggle on is the chosen simple type also
        // validated.
        if (isForeignKey) {
            DmpType stringType = DmpFactory.newModelForRead(context.getCurrentDataSet()).getBuiltInTypeString();

            if (context.getValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef) == null) {
                context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_TablePath).addError(UiMessages.get_Field_Mandatory_Error_Message().formatMessage(context.getLocale()));
                return false;
            }
            context.getValueContext(MetaModel_All._Root_NodeRef._NodeId).setNewValue(stringType.getUUID());
            context.getValueContext(MetaModel_All._Root_NodeRef._ExternalType).setNewValue(null);
            setFieldPropertiesToNull(context);
            if (isComplexType && !validateSimpleType(context)) {
                return false;
            }
        } else if (!validateSimpleType(context)) {
            return false;
        }

        // When mandatory reads as true, one facet instance is set as both min and max occurs, and
        // the primary-key branch below is skipped.
        String isMandatoryValue = context.getOptionalRequestParameterValue(strings[45]);
        boolean isMandatoryBoolean = StringUtils.isNotEmpty(isMandatoryValue) && Boolean.valueOf(isMandatoryValue);

        if (isMandatoryBoolean) {
            FacetBean occurs = new FacetBean();
            occurs.setValue("");
            context.getValueContext(MetaModel_All._Root_NodeRef._MinOccurs).setNewValue(occurs);
            context.getValueContext(MetaModel_All._Root_NodeRef._MaxOccurs).setNewValue(occurs);

            return true;
        }

        // Otherwise min occurs depends on the primary-key checkbox and max occurs gets its own
        // facet, so each value context receives a distinct bean.
        String isPrimaryKeyString = context.getOptionalRequestParameterValue(strings[43]);
        boolean isPrimarySelected = StringUtils.isNotEmpty(isPrimaryKeyString) && Boolean.valueOf(isPrimaryKeyString);

        FacetBean minOccurs = new FacetBean();
        if (isPrimarySelected) {
            minOccurs.setValue("");
            if (isComplexType) {
                minOccurs.setValue("");
            }
        } else {
            minOccurs.setValue("");
        }
        context.getValueContext(MetaModel_All._Root_NodeRef._MinOccurs).setNewValue(minOccurs);

        FacetBean maxOccurs = new FacetBean();
        maxOccurs.setValue("");
        context.getValueContext(MetaModel_All._Root_NodeRef._MaxOccurs).setNewValue(maxOccurs);
        return true;
    }

    /**
     * Clears the two properties that only a field of a suitable type may carry.
     */
    private void setFieldPropertiesToNull(UIFormRequestContext context) {
        context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath).setNewValue(null);
        context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength).setNewValue(null);
    }

    /**
     * With no kind parameter nothing is checked or written. Otherwise it picks the internal or
     * included complex-type value and requires it to be non-empty. An internal choice sets the
     * node id; the external type is set for external choices, and for internal ones when the
     * toggle is on.
     */
    private boolean validateComplex(UIFormRequestContext context) {
        boolean isComplexType = EntityFormLayout.registrationToggle;
        String elementKindFieldString = context.getOptionalRequestParameterValue(strings[408]);
        if (StringUtils.isEmpty(elementKindFieldString)) {
            return true;
        }

        Path pathComplexType = TypedExtensionsHelper.getExtensionPath(DMANamedDataTypesTypedObject.BEAN_KEY);

        String isUsingInternalComplexType = context.getOptionalRequestParameterValue(strings[407]);
        // Equivalent to empty or true. Example: a missing value counts as internal, and the text
        // false counts as external.
        boolean isUsingInternal = !(!StringUtils.isEmpty(isUsingInternalComplexType) && !Boolean.valueOf(isUsingInternalComplexType));

        ValueContextForInputValidation vc;

        if (isUsingInternal) {
            vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INTERNAL_COMPLEX_TYPE));
            // With the toggle on, the internal choice reads the included value, the same as the
            // external branch.
            if (isComplexType) {
                vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INCLUDED_COMPLEX_TYPE));
            }
        } else {
            vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INCLUDED_COMPLEX_TYPE));
        }

        String complexTypeNodeId = (String) vc.getValue();
        if (StringUtils.isEmpty(complexTypeNodeId)) {
            vc.addError(UiMessages.get_Field_Mandatory_Error_Message().formatMessage(context.getLocale()));
            return false;
        }

        if (isUsingInternal) {
            context.getValueContext(MetaModel_All._Root_NodeRef._NodeId).setNewValue(complexTypeNodeId);
            if (!isComplexType) {
                return true;
            }
        }

        context.getValueContext(MetaModel_All._Root_NodeRef._ExternalType).setNewValue(complexTypeNodeId);
        return true;
    }

    /**
     * Non-table kinds clear the table bean. A table gets a new TableBean and both occurrence
     * facets, with max occurs taken from entry 446.
     */
    private boolean validateTable(UIFormRequestContext context) {
        String isTableValue = context.getOptionalRequestParameterValue(strings[447]);
        if (StringUtils.isEmpty(isTableValue)) {
            isTableValue = strings[448];
        }
        boolean isTableBoolean = strings[445].equals(isTableValue);

        if (!isTableBoolean) {
            context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable).setNewValue(null);
            return true;
        }
        context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable).setNewValue(new TableBean());

        FacetBean minOccurs = new FacetBean();
        minOccurs.setValue("");
        context.getValueContext(MetaModel_All._Root_NodeRef._MinOccurs).setNewValue(minOccurs);

        FacetBean maxOccurs = new FacetBean();
        maxOccurs.setValue(strings[446]);
        context.getValueContext(MetaModel_All._Root_NodeRef._MaxOccurs).setNewValue(maxOccurs);

        return true;
    }

    /**
     * Non-association kinds clear the association property. An association is stored as the
     * built-in string type with no external type, and one facet shared by min and max occurs.
     */
    private boolean validateAssociation(UIFormRequestContext context) {

        // Get isAssociation
        String isAssociation = context.getOptionalRequestParameterValue(strings[91]);
        if (StringUtils.isEmpty(isAssociation)) {
            isAssociation = strings[90];
        }
        boolean isAssociationBoolean = strings[92].equals(isAssociation);

        if (!isAssociationBoolean) {
            context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation).setNewValue(null);
            return true;
        }

        // Get stringType
        DmpModel model = DmpFactory.newModelForRead(context.getCurrentDataSet());
        DmpType stringType = model.getBuiltInTypeString();

        context.getValueContext(MetaModel_All._Root_NodeRef._NodeId).setNewValue(stringType.getUUID());
        context.getValueContext(MetaModel_All._Root_NodeRef._ExternalType).setNewValue(null);

        FacetBean occurs = new FacetBean();
        occurs.setValue("");
        context.getValueContext(MetaModel_All._Root_NodeRef._MinOccurs).setNewValue(occurs);
        context.getValueContext(MetaModel_All._Root_NodeRef._MaxOccurs).setNewValue(occurs);

        return true;
    }

    /**
     * Picks the selector the same way as validateComplex, requires a value, checks the primary
     * key, then resolves the type and checks the UDA catalog and max length. It writes the node
     * id, the external type, or both, depending on the source and the toggle.
     */
    private boolean validateSimpleType(UIFormRequestContext context) {
        boolean isComplexType = EntityFormLayout.registrationToggle;
        DmpModel model = DmpFactory.newModelForRead(context.getCurrentDataSet());
        Path pathComplexType = TypedExtensionsHelper.getExtensionPath(DMANamedDataTypesTypedObject.BEAN_KEY);

        String isUsingInternalSimpleTypeString = context.getOptionalRequestParameterValue(strings[406]);
        // A missing parameter means internal; any present value other than true, ignoring case,
        // means external.
        boolean isUsingInternal = StringUtils.isEmpty(isUsingInternalSimpleTypeString) || Boolean.valueOf(isUsingInternalSimpleTypeString);

        ValueContextForInputValidation vc;
        if (isUsingInternal) {
            vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INTERNAL_SIMPLE_TYPE));
            if (isComplexType) {
                vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE));
            }
        } else {
            vc = context.getValueContext(pathComplexType.add(DMANamedDataTypesTypedObject.INCLUDED_SIMPLE_TYPE));
        }
        String simpleTypeNodeId = (String) vc.getValue();

        if (StringUtils.isEmpty(simpleTypeNodeId)) {
            vc.addError(UiMessages.get_Field_Mandatory_Error_Message().formatMessage(context.getLocale()));
            return false;
        }

        String isPrimaryKeyString = context.getOptionalRequestParameterValue(strings[405]);
        boolean isPrimarySelected = StringUtils.isNotEmpty(isPrimaryKeyString) && Boolean.valueOf(isPrimaryKeyString);

        if (isPrimarySelected) {
            // Runs before the type lookup below and takes the selector's value context, so
            // primary-key messages appear on the selector.
            if (!validatePrimaryKey(context, model, isUsingInternal, simpleTypeNodeId, vc)) {
                return false;
            }
        }

        DataModelType simpleType;
        // Resolution mirrors the earlier choice of path: with the toggle on, an internal id is
        // resolved as external, because it was read from the included selector.
        if (isUsingInternal) {
            simpleType = model.lookupTypeFromId(simpleTypeNodeId);
            if (isComplexType) {
                simpleType = model.lookupExternalType(simpleTypeNodeId);
            }
        } else {
            simpleType = model.lookupExternalType(simpleTypeNodeId);
        }

        // Both checks return false when the type did not resolve, so an unknown id stops
        // validation here.
        if (!validateUDACatalogPath(simpleType, context)) {
            return false;
        }

        if (!validateXsMaxLength(simpleType, model, context)) {
            return false;
        }

        // Internal without the toggle sets only the node id; the other cases store the id as the
        // external type.
        if (isUsingInternal) {
            context.getValueContext(MetaModel_All._Root_NodeRef._NodeId).setNewValue(simpleTypeNodeId);
            if (!isComplexType) {
                return true;
            }
        }
        context.getValueContext(MetaModel_All._Root_NodeRef._ExternalType).setNewValue(simpleTypeNodeId);
        return true;
    }

    /**
     * Max length is required only for a string or string-subtype field in a table that
     * isFieldInMappedTableToCreate accepts. If the type already has length restrictions, it is
     * required only with the toggle on. Example: an unrestricted string in a historized table with
     * an empty value gets a mandatory error.
     */
    private boolean validateXsMaxLength(DataModelType simpleType, DmpModel model, UIFormRequestContext context) {
        boolean mandatory = false;
        if (simpleType == null) {
            return false;
        }

        if (simpleType.isStringOrSubTypeString()) {
            UIBuilder builder = ((UIFormRequestContextImpl) context).getBuilder();
            // The parent entity is resolved again through the builder, because validation does not
            // reuse anything computed while rendering.
            DmpEntity parentEntity = parentForm.getParentEntity(builder);
            if (isFieldInMappedTableToCreate(parentEntity, model)) {
                if (simpleType.hasStringLengthRestrictions()) {
                    if (context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value).getValue() == null) {
                        context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value).setNewValue(null);
                    }
                    mandatory = EntityFormLayout.registrationToggle;
                } else {
                    mandatory = true;
                }
            }
        }

        if (mandatory) {
            // The cast assumes the stored value is a String; an empty value adds the mandatory
            // error to the max-length value context.
            String xsMaxLengthValue = (String) context.getValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value);
            if (StringUtils.isEmpty(xsMaxLengthValue)) {
                context.getValueContext(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value).
                        addError(UiMessages.get_Field_Mandatory_Error_Message().formatMessage(context.getLocale()));
                return false;
            }

            return true;
        }

        return true;
    }

    /**
     * A UDA type needs a catalog path only when it is the built-in UDA type; other UDA types pass
     * without one. Non-UDA types pass after the catalog path is cleared.
     */
    private boolean validateUDACatalogPath(DataModelType simpleType, UIFormRequestContext context) {
        if (simpleType == null) {
            return false;
        }
        boolean isUDA = simpleType.isOfType(SchemaTypeName.OSD_UDA);
        if (isUDA) {
            String udaCatalogValue = (String) context.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath);
            if (StringUtils.isEmpty(udaCatalogValue)) {
                if (simpleType.isBuiltInType()) {
                    context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath).
                            addError(UiMessages.get_Field_Mandatory_Error_Message().formatMessage(context.getLocale()));
                    return false;
                }
                return true;
            }
            return true;
        } else {
            context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath).setNewValue(null);
            return true;
        }
    }

    /**
     * Resolves the type like validateSimpleType. An unresolved type or a missing schema type name
     * is reported as deleted; a type that PrimaryKeySpec does not support is reported as
     * unsupported. Messages use addMessage on the given context rather than addError.
     */
    private boolean validatePrimaryKey(UIFormRequestContext context, DmpModel model, boolean isUsingInternalSimpleType, String typeID, ValueContextForInputValidation vc) {
        DataModelType simpleType;
        if (isUsingInternalSimpleType) {
            simpleType = model.lookupTypeFromId(typeID);
            if (EntityFormLayout.registrationToggle) {
                simpleType = model.lookupExternalType(typeID);
            }
        } else {
            simpleType = model.lookupExternalType(typeID);
        }

        if (simpleType == null) {
            vc.addMessage(DMAErrorMessages.get_Dma_CreateElement_TypeDeleted());
            return false;
        }

        SchemaTypeName typeName = simpleType.getSchemaTypeName();
        if (typeName == null) {
            vc.addMessage(DMAErrorMessages.get_Dma_CreateElement_TypeDeleted());
            return false;
        }

        if (!PrimaryKeySpec.isSupportedType(typeName)) {
            vc.addMessage(DMAErrorMessages.get_Dma_CreateElement_PrimaryKey_UnsupportedType());
            return false;
        }

        return true;
    }

    /**
     * Always returns false. This pane reports problems on individual value contexts through
     * addError and addMessage.
     */
    @Override
    public boolean displayFormValidationReport() {
        return false;
    }

    /**
     * Copies the text into a new char array; a single-character text also has its one char XORed
     * with a fixed value before unmask processes it.
     */
    private static char[] toMaskedChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x29;
        }
        return chars;
    }

    /**
     * XORs each char in place with one of five keys chosen by position modulo 5. Example: index 7
     * gives 7 % 5 = 2, so the third key applies. The array passed in is overwritten.
     */
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal texts share one String instance across the table and the named
        // constants.
        return new String(chars).intern();
    }
}
