/*
 * Renders and reads back the editing form for a table reference bean: a three-way mode selector
 * (labelled by the SameDataSet, OtherDataSet and OtherDataSpace messages), the table path fields
 * for each mode with wizard toggle buttons, and a tab strip of labelling, filter, validation and
 * advanced-selection panes. addForEdit drives rendering: it writes the JavaScript functions and
 * the table part, then writes the tab strip only when a record is selected. Subclasses supply the
 * labelling and filter pane contents through two abstract methods. validateInput rebuilds a
 * TableRefBean from the request, flags empty mandatory fields, and stores the advanced-selection
 * view spec two levels up in the node tree. All markup fragments and element ids come from the
 * STRINGS array and the static id constants, which the static initializer fills once at class
 * loading, so rendering and input parsing are tied together by array index.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.validation.ValidationItem;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.TableRefBeanExternal;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that fixes the form layout in final methods and leaves only
 * displayLabellingFeatures and displayTableRefFilterPart to subclasses.
 */
public abstract class TableRefUIBeanAbstractImpl_advancedSelection extends AbstractUIBeanHandlingInheritance {


	//////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////// START DISPLAY hook WEBNAME //////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	protected static final String YUI_TAB_ID;
	/**
	 * Tab pane ids, like every constant in this group, are assigned exactly once in the static
	 * block below and are never reassigned.
	 */
	protected static final String TABPANE_TABLE_ID;
	protected static final String TABPANE_LABELS_ID;
	protected static final String TABPANE_FILTERS_ID;
	protected static final String TABPANE_VALIDATION_ID;
	protected static final String TABPANE_ADVANCED_SELECTION_ID;
	
	/**
	 * Public ids for the mode radio buttons and the hidden mode field, visible to code outside
	 * this class hierarchy.
	 */
	public static final String TABLE_REF_MODE_RADIO_BUTTON_ID;
	public static final String TABLE_REF_MODE_RADIO_BUTTON_INTRA_DATASET_ID;
	public static final String TABLE_REF_MODE_RADIO_BUTTON_INTRA_HOME_ID;
	public static final String TABLE_REF_MODE_RADIO_BUTTON_INTER_HOME_ID;
	public static final String TABLE_REF_MODE_HIDDEN_FIELD_ID;
	/**
	 * Public mode values; the same initializer sets them alongside the ids above.
	 */
	public static final String INTERNAL_TABLEREF_MODE;
	public static final String INTRA_HOME_TABLEREF_MODE;
	public static final String INTER_HOME_TABLEREF_MODE;
	
	// tableRef internal properties
	protected static final String INTERNAL_TABLEREF_ID;
	//tableRef external container properties
	protected static final String CONTAINER_ADAPTATION_TABLEREF_ID;
	/**
	 * Ids for the external container fields: the home, the adaptation and the table inside it.
	 */
	protected static final String CONTAINER_HOME_TABLEREF_ID;
	protected static final String CONTAINER_TABLE_TABLEREF_ID;
	//The Adv Selection Panel
	protected static final String VIEW_FOR_ADVANCED_SELECTION_INPUT_FIELD_ID;

	// texts used by this bean, decoded once at class loading
	private static final String[] STRINGS;

	static {
		// Scratch array of 233 slots, indexes 0 to 232; every index read anywhere in this class
		// must fall in that range, so adding a text means growing this size and adding an
		// assignment below.
		String[] strings = new String[233];
		// The named constants are filled first, each through unmask on the char array from
		// toMaskedChars; the order of these assignments does not matter because none of them reads
		// another.
		CONTAINER_ADAPTATION_TABLEREF_ID = unmask(toMaskedChars(""));
		TABPANE_FILTERS_ID = unmask(toMaskedChars(""));
		TABPANE_ADVANCED_SELECTION_ID = unmask(toMaskedChars(""));
		TABPANE_LABELS_ID = unmask(toMaskedChars(""));
		CONTAINER_TABLE_TABLEREF_ID = unmask(toMaskedChars(""));
		INTERNAL_TABLEREF_ID = unmask(toMaskedChars(""));
		YUI_TAB_ID = unmask(toMaskedChars(""));
		TABLE_REF_MODE_RADIO_BUTTON_INTER_HOME_ID = unmask(toMaskedChars(""));
		TABLE_REF_MODE_RADIO_BUTTON_INTRA_DATASET_ID = unmask(toMaskedChars(""));
		INTERNAL_TABLEREF_MODE = unmask(toMaskedChars(""));
		TABPANE_TABLE_ID = unmask(toMaskedChars(""));
		TABPANE_VALIDATION_ID = unmask(toMaskedChars(""));
		CONTAINER_HOME_TABLEREF_ID = unmask(toMaskedChars(""));
		INTRA_HOME_TABLEREF_MODE = unmask(toMaskedChars(""));
		VIEW_FOR_ADVANCED_SELECTION_INPUT_FIELD_ID = unmask(toMaskedChars(""));
		TABLE_REF_MODE_RADIO_BUTTON_INTRA_HOME_ID = unmask(toMaskedChars(""));
		TABLE_REF_MODE_HIDDEN_FIELD_ID = unmask(toMaskedChars(""));
		TABLE_REF_MODE_RADIO_BUTTON_ID = unmask(toMaskedChars(""));
		INTER_HOME_TABLEREF_MODE = unmask(toMaskedChars(""));
		// From here on each slot is filled in index order; the rendering methods pick fragments by
		// index, so an index must never be reused for a different text.
		strings[0] = unmask(toMaskedChars(""));
		strings[1] = unmask(toMaskedChars(""));
		strings[2] = unmask(toMaskedChars(""));
		strings[3] = unmask(toMaskedChars(""));
		strings[4] = unmask(toMaskedChars(""));
		strings[5] = unmask(toMaskedChars(""));
		strings[6] = unmask(toMaskedChars(""));
		strings[7] = unmask(toMaskedChars(""));
		strings[8] = unmask(toMaskedChars(""));
		strings[9] = unmask(toMaskedChars(""));
		strings[10] = unmask(toMaskedChars(""));
		strings[11] = unmask(toMaskedChars(""));
		strings[12] = unmask(toMaskedChars(""));
		strings[13] = unmask(toMaskedChars(""));
		strings[14] = unmask(toMaskedChars(""));
		strings[15] = unmask(toMaskedChars(""));
		strings[16] = unmask(toMaskedChars(""));
		strings[17] = unmask(toMaskedChars(""));
		strings[18] = unmask(toMaskedChars(""));
		strings[19] = unmask(toMaskedChars(""));
		strings[20] = unmask(toMaskedChars(""));
		strings[21] = unmask(toMaskedChars(""));
		strings[22] = unmask(toMaskedChars(""));
		strings[23] = unmask(toMaskedChars(""));
		strings[24] = unmask(toMaskedChars(""));
		strings[25] = unmask(toMaskedChars(""));
		strings[26] = unmask(toMaskedChars(""));
		strings[27] = unmask(toMaskedChars(""));
		strings[28] = unmask(toMaskedChars(""));
		strings[29] = unmask(toMaskedChars(""));
		strings[30] = unmask(toMaskedChars(""));
		strings[31] = unmask(toMaskedChars(""));
		strings[32] = unmask(toMaskedChars(""));
		strings[33] = unmask(toMaskedChars(""));
		strings[34] = unmask(toMaskedChars(""));
		strings[35] = unmask(toMaskedChars(""));
		strings[36] = unmask(toMaskedChars(""));
		strings[37] = unmask(toMaskedChars(""));
		strings[38] = unmask(toMaskedChars(""));
		strings[39] = unmask(toMaskedChars(""));
		strings[40] = unmask(toMaskedChars(""));
		strings[41] = unmask(toMaskedChars(""));
		strings[42] = unmask(toMaskedChars(""));
		strings[43] = unmask(toMaskedChars(""));
		strings[44] = unmask(toMaskedChars(""));
		strings[45] = unmask(toMaskedChars(""));
		strings[46] = unmask(toMaskedChars(""));
		strings[47] = unmask(toMaskedChars(""));
		strings[48] = unmask(toMaskedChars(""));
		strings[49] = unmask(toMaskedChars(""));
		strings[50] = unmask(toMaskedChars(""));
		strings[51] = unmask(toMaskedChars(""));
		strings[52] = unmask(toMaskedChars(""));
		strings[53] = unmask(toMaskedChars(""));
		strings[54] = unmask(toMaskedChars(""));
		strings[55] = unmask(toMaskedChars(""));
		strings[56] = unmask(toMaskedChars(""));
		strings[57] = unmask(toMaskedChars(""));
		strings[58] = unmask(toMaskedChars(""));
		strings[59] = unmask(toMaskedChars(""));
		strings[60] = unmask(toMaskedChars(""));
		strings[61] = unmask(toMaskedChars(""));
		strings[62] = unmask(toMaskedChars(""));
		strings[63] = unmask(toMaskedChars(""));
		strings[64] = unmask(toMaskedChars(""));
		strings[65] = unmask(toMaskedChars(""));
		strings[66] = unmask(toMaskedChars(""));
		strings[67] = unmask(toMaskedChars(""));
		strings[68] = unmask(toMaskedChars(""));
		strings[69] = unmask(toMaskedChars(""));
		strings[70] = unmask(toMaskedChars(""));
		strings[71] = unmask(toMaskedChars(""));
		strings[72] = unmask(toMaskedChars(""));
		strings[73] = unmask(toMaskedChars(""));
		strings[74] = unmask(toMaskedChars(""));
		strings[75] = unmask(toMaskedChars(""));
		strings[76] = unmask(toMaskedChars(""));
		strings[77] = unmask(toMaskedChars(""));
		strings[78] = unmask(toMaskedChars(""));
		strings[79] = unmask(toMaskedChars(""));
		strings[80] = unmask(toMaskedChars(""));
		strings[81] = unmask(toMaskedChars(""));
		strings[82] = unmask(toMaskedChars(""));
		strings[83] = unmask(toMaskedChars(""));
		strings[84] = unmask(toMaskedChars(""));
		strings[85] = unmask(toMaskedChars(""));
		strings[86] = unmask(toMaskedChars(""));
		strings[87] = unmask(toMaskedChars(""));
		strings[88] = unmask(toMaskedChars(""));
		strings[89] = unmask(toMaskedChars(""));
		strings[90] = unmask(toMaskedChars(""));
		strings[91] = unmask(toMaskedChars(""));
		strings[92] = unmask(toMaskedChars(""));
		strings[93] = unmask(toMaskedChars(""));
		strings[94] = unmask(toMaskedChars(""));
		strings[95] = unmask(toMaskedChars(""));
		strings[96] = unmask(toMaskedChars(""));
		strings[97] = unmask(toMaskedChars(""));
		strings[98] = unmask(toMaskedChars(""));
		strings[99] = unmask(toMaskedChars(""));
		strings[100] = unmask(toMaskedChars(""));
		strings[101] = unmask(toMaskedChars(""));
		strings[102] = unmask(toMaskedChars(""));
		strings[103] = unmask(toMaskedChars(""));
		strings[104] = unmask(toMaskedChars(""));
		strings[105] = unmask(toMaskedChars(""));
		strings[106] = unmask(toMaskedChars(""));
		strings[107] = unmask(toMaskedChars(""));
		strings[108] = unmask(toMaskedChars(""));
		strings[109] = unmask(toMaskedChars(""));
		strings[110] = unmask(toMaskedChars(""));
		strings[111] = unmask(toMaskedChars(""));
		strings[112] = unmask(toMaskedChars(""));
		strings[113] = unmask(toMaskedChars(""));
		strings[114] = unmask(toMaskedChars(""));
		strings[115] = unmask(toMaskedChars(""));
		strings[116] = unmask(toMaskedChars(""));
		strings[117] = unmask(toMaskedChars(""));
		strings[118] = unmask(toMaskedChars(""));
		strings[119] = unmask(toMaskedChars(""));
		strings[120] = unmask(toMaskedChars(""));
		strings[121] = unmask(toMaskedChars(""));
		strings[122] = unmask(toMaskedChars(""));
		strings[123] = unmask(toMaskedChars(""));
		strings[124] = unmask(toMaskedChars(""));
		strings[125] = unmask(toMaskedChars(""));
		strings[126] = unmask(toMaskedChars(""));
		strings[127] = unmask(toMaskedChars(""));
		strings[128] = unmask(toMaskedChars(""));
		strings[129] = unmask(toMaskedChars(""));
		strings[130] = unmask(toMaskedChars(""));
		strings[131] = unmask(toMaskedChars(""));
		strings[132] = unmask(toMaskedChars(""));
		strings[133] = unmask(toMaskedChars(""));
		strings[134] = unmask(toMaskedChars(""));
		strings[135] = unmask(toMaskedChars(""));
		strings[136] = unmask(toMaskedChars(""));
		strings[137] = unmask(toMaskedChars(""));
		strings[138] = unmask(toMaskedChars(""));
		strings[139] = unmask(toMaskedChars(""));
		strings[140] = unmask(toMaskedChars(""));
		strings[141] = unmask(toMaskedChars(""));
		strings[142] = unmask(toMaskedChars(""));
		strings[143] = unmask(toMaskedChars(""));
		strings[144] = unmask(toMaskedChars(""));
		strings[145] = unmask(toMaskedChars(""));
		strings[146] = unmask(toMaskedChars(""));
		strings[147] = unmask(toMaskedChars(""));
		strings[148] = unmask(toMaskedChars(""));
		strings[149] = unmask(toMaskedChars(""));
		strings[150] = unmask(toMaskedChars(""));
		strings[151] = unmask(toMaskedChars(""));
		strings[152] = unmask(toMaskedChars(""));
		strings[153] = unmask(toMaskedChars(""));
		strings[154] = unmask(toMaskedChars(""));
		strings[155] = unmask(toMaskedChars(""));
		strings[156] = unmask(toMaskedChars(""));
		strings[157] = unmask(toMaskedChars(""));
		strings[158] = unmask(toMaskedChars(""));
		strings[159] = unmask(toMaskedChars(""));
		strings[160] = unmask(toMaskedChars(""));
		strings[161] = unmask(toMaskedChars(""));
		strings[162] = unmask(toMaskedChars(""));
		strings[163] = unmask(toMaskedChars(""));
		strings[164] = unmask(toMaskedChars(""));
		strings[165] = unmask(toMaskedChars(""));
		strings[166] = unmask(toMaskedChars(""));
		strings[167] = unmask(toMaskedChars(""));
		strings[168] = unmask(toMaskedChars(""));
		strings[169] = unmask(toMaskedChars(""));
		strings[170] = unmask(toMaskedChars(""));
		strings[171] = unmask(toMaskedChars(""));
		strings[172] = unmask(toMaskedChars(""));
		strings[173] = unmask(toMaskedChars(""));
		strings[174] = unmask(toMaskedChars(""));
		strings[175] = unmask(toMaskedChars(""));
		strings[176] = unmask(toMaskedChars(""));
		strings[177] = unmask(toMaskedChars(""));
		strings[178] = unmask(toMaskedChars(""));
		strings[179] = unmask(toMaskedChars(""));
		strings[180] = unmask(toMaskedChars(""));
		strings[181] = unmask(toMaskedChars(""));
		strings[182] = unmask(toMaskedChars(""));
		strings[183] = unmask(toMaskedChars(""));
		strings[184] = unmask(toMaskedChars(""));
		strings[185] = unmask(toMaskedChars(""));
		strings[186] = unmask(toMaskedChars(""));
		strings[187] = unmask(toMaskedChars(""));
		strings[188] = unmask(toMaskedChars(""));
		strings[189] = unmask(toMaskedChars(""));
		strings[190] = unmask(toMaskedChars(""));
		strings[191] = unmask(toMaskedChars(""));
		strings[192] = unmask(toMaskedChars(""));
		strings[193] = unmask(toMaskedChars(""));
		strings[194] = unmask(toMaskedChars(""));
		strings[195] = unmask(toMaskedChars(""));
		strings[196] = unmask(toMaskedChars(""));
		strings[197] = unmask(toMaskedChars(""));
		strings[198] = unmask(toMaskedChars(""));
		strings[199] = unmask(toMaskedChars(""));
		strings[200] = unmask(toMaskedChars(""));
		strings[201] = unmask(toMaskedChars(""));
		strings[202] = unmask(toMaskedChars(""));
		strings[203] = unmask(toMaskedChars(""));
		strings[204] = unmask(toMaskedChars(""));
		strings[205] = unmask(toMaskedChars(""));
		strings[206] = unmask(toMaskedChars(""));
		strings[207] = unmask(toMaskedChars(""));
		strings[208] = unmask(toMaskedChars(""));
		strings[209] = unmask(toMaskedChars(""));
		strings[210] = unmask(toMaskedChars(""));
		strings[211] = unmask(toMaskedChars(""));
		strings[212] = unmask(toMaskedChars(""));
		strings[213] = unmask(toMaskedChars(""));
		strings[214] = unmask(toMaskedChars(""));
		strings[215] = unmask(toMaskedChars(""));
		strings[216] = unmask(toMaskedChars(""));
		strings[217] = unmask(toMaskedChars(""));
		strings[218] = unmask(toMaskedChars(""));
		strings[219] = unmask(toMaskedChars(""));
		strings[220] = unmask(toMaskedChars(""));
		strings[221] = unmask(toMaskedChars(""));
		strings[222] = unmask(toMaskedChars(""));
		strings[223] = unmask(toMaskedChars(""));
		strings[224] = unmask(toMaskedChars(""));
		strings[225] = unmask(toMaskedChars(""));
		strings[226] = unmask(toMaskedChars(""));
		strings[227] = unmask(toMaskedChars(""));
		strings[228] = unmask(toMaskedChars(""));
		strings[229] = unmask(toMaskedChars(""));
		strings[230] = unmask(toMaskedChars(""));
		strings[231] = unmask(toMaskedChars(""));
		strings[232] = unmask(toMaskedChars(""));
		// The static final field is assigned only after all 233 slots are set, so no other static
		// code of this class can see a partly filled array through STRINGS.
		STRINGS = strings;
	}


	/**
	 * Called by displayLabellingPart between the opening and closing markup of the labelling pane;
	 * table may be null.
	 */
	protected abstract void displayLabellingFeatures(UIResponseContext aContext, TableRefBean table); 
	/**
	 * Called by displayFilterPart; isInternal is true when table is null or is not an external
	 * container.
	 */
	protected abstract void displayTableRefFilterPart(UIResponseContext aContext, TableRefBean table,boolean isInternal); 


//////////////////////////////////////////////////////////////////////////////////////
////////////////////////////// TABLE REF ADV FORM DISPLAY ////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public final void addForEdit(UIResponseContext aContext)
	{
		// The bean value may be null for a new reference; the mode selector and the filter pane
		// both treat null as an internal reference.
		TableRefBean table=(TableRefBean) aContext.getValue();

		//TABLE
		///title
		writeJavaScriptFunctions(aContext);
		// Opens the outer table form row that the closing call at the end of this method pairs
		// with; every start call here has a matching end call in reverse order.
		aContext.startTableFormRow();
		String labelTable=DMAMessages.get_Dma_LabelRenderer_Table().formatMessage(aContext.getLocale());
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(labelTable);
		docPane.setDescription(DMAMessages.get_Dma_LabelRenderer_Table_Description());
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, labelTable);
		UIFormRow fr1 = aContext.newFormRow();
		fr1.setLabelDisplayed(false);
		aContext.startFormRow(fr1);
		// The bordered section carries the documentation pane built above, so the table part is
		// shown under the "Table" label with its description.
		aContext.startBorder(false, labelSpec);
		///table
		displayTablePart(aContext, table,true);
		///end
		aContext.endBorder();
		aContext.endFormRow();

		//TABS-TABLE PART/LABELS PART/ FILTER PART/ VALIDATION PART/ ADVANCED SELECTION PART
		//we display the second part of form, only if a record is selected
		if (UIContextBridge.getBuilder(aContext).getManagerContext().getSelectedRecordAdaptation() != null) {	
			// Only reached when the builder's manager context has a selected record adaptation;
			// otherwise the form shows just the table part and no tabs.
			UIFormRow fr2 = aContext.newFormRow();
			fr2.setLabelDisplayed(false);
			aContext.startFormRow(fr2);
			addUITab(aContext, table, true);
			aContext.endFormRow();
		}
		
		// Closes the outer table form row opened at the start of addForEdit.
		aContext.endTableFormRow();		
	}
	
	
	/**
	 * Builds a field name by joining webName, the separator text STRINGS[2] and tableRefLM, for
	 * example "w" and "x" give "w" + STRINGS[2] + "x".
	 */
	protected final String getLigneTableNodesWebName(String webName,String tableRefLM){
		return webName + STRINGS[2] + tableRefLM;
	}

	/**
	 * Gives the request parameter name under which the label path selector sends its values;
	 * validateInput calls it with the same web name and table path to read them back.
	 */
	protected final String getSelectorTableNodesWebName(String webName,String tablePath){
		// A null or empty table path (per StringUtils.isEmpty) yields the web name with the fixed
		// suffix STRINGS[221] and no path part.
		if (StringUtils.isEmpty(tablePath)) {
			return webName + STRINGS[221];
		}
		// Otherwise the path is appended after STRINGS[220], so a different table path gives a
		// different parameter name, for example "w" + STRINGS[220] + "/root/t".
		return webName + STRINGS[220] + tablePath;
	}

	@Override
	public void addForDisplay(UIResponseContext aContext) {
		// Read-only display delegates the whole bean to the platform's best matching display for
		// the current node.
		aContext.addUIBestMatchingDisplay(Path.SELF, "");
	}

	
	/**
	 * Writes the tab container: the tab headers, then the four panes in the same order as the
	 * headers, then closing markup and a script that refers to the container id.
	 */
	protected final void addUITab(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// Appending a boolean to a String gives "true" or "false", so for a web name "f" in edit
		// mode every id here starts with "ftrue"; the pane and tab methods build their ids the
		// same way.
		String webName=aContext.getWebName()+isEdit;
		// The container id is the suffixed web name followed by STRINGS[212]; the script
		// registered at the end of this method is built from the same suffixed web name.
		aContext.add(STRINGS[213])
			.add(webName + STRINGS[212])
			.add_cr(STRINGS[215]);
		
			// Tab headers are always built with the edit suffix, whatever isEdit is passed here.
			displayTabPanes(aContext,true);
		
			aContext.add(STRINGS[219]);
		
			// Panes follow the header order written by displayTabPanes: labelling, filter,
			// validation, advanced selection.
			displayLabellingPart(aContext, table,isEdit);
			displayFilterPart(aContext, table,isEdit);
			displayValidationPart(aContext, table,isEdit);
			displayAdvancedSelectionPart(aContext, table, isEdit);
		
			// These two fragments close the pane area and the container opened above.
			aContext.add(STRINGS[216]);
			aContext.add(STRINGS[218]);
			// The script is queued through addJS rather than written inline, and names the
			// container through the same suffixed web name.
			aContext.addJS(STRINGS[217] + webName + STRINGS[214] + STRINGS[211]);
	}

	/**
	 * Display the render of the tabs of the tableRef form
	 * @param aContext
	 */
	protected final void displayTabPanes(UIResponseContext aContext,boolean isEdit) {
		
		//label in html
		UIBuilder builder=UIContextBridge.getBuilder(aContext);
		// Opens the list of tab headers; STRINGS[6] at the end of this method closes it.
		aContext.add_cr(STRINGS[5]);
		// Same id scheme as the panes, so each header id can match its pane id when the same
		// isEdit value is used.
		String webName=aContext.getWebName()+isEdit;

		//table Path
		Path pathTable=MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label.getLastStep().toSelfPath();
		// The cast to SessionImpl is needed to reach getDisplayPolicy; a session of any other type
		// makes this line throw ClassCastException.
		String nameTab = ((SessionImpl) aContext.getSession()).getDisplayPolicy().getSchemaNodeLabelOrName(aContext.getNode(pathTable));
	
	    // The first tab takes its name from the session display policy and its description from
	    // the builder's display policy for the same node, so both follow the schema rather than
	    // fixed messages.
	    buildTab(webName+STRINGS[4],
	    		builder.getDisplayPolicy().getSchemaNodeDescription(builder.getValidationContext().getTNode(pathTable)), 
	    		nameTab, aContext);
	    
	    //filter
	    buildTab(webName+STRINGS[8], 
	    		DMAMessages.get_Dma_Uibean_OsdTableRef_Filter_Description().formatMessage(aContext.getLocale()),
	    		DMAMessages.get_Dma_Uibean_OsdTableRef_Filter_Label().formatMessage(aContext.getLocale()), aContext);
		
	    //validation tab
		buildTab(webName+STRINGS[7], 
				"",
				DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label().formatMessage(aContext.getLocale()), aContext);

		//advanced selection tab
		buildTab(webName+STRINGS[3], 
				DMAMessages.get_Dma_DefaultView_AdvancedSelection_Description().formatMessage(aContext.getLocale()),
				DMAMessages.get_Dma_DefaultView_AdvancedSelection_Label().formatMessage(aContext.getLocale()), aContext);	
		
		// Closes the header list opened at the start of this method.
		aContext.add(STRINGS[6]);		
	}

		
	/**
	 * Writes one tab header: the id goes into the element, and the description and label follow in
	 * that order; an empty description, as the validation tab passes, still writes the surrounding
	 * markup.
	 */
	private void buildTab(String id, String description, String label, UIResponseContext aContext){
			aContext.add(STRINGS[15]);
			aContext.add(STRINGS[9]).add(id).add(STRINGS[14]);
			aContext.add(STRINGS[12]);
			// The description is written as given, without going through escapeHtml.
			aContext.add(STRINGS[10]).add(description).add("");
			aContext.add("");
			aContext.add(label);
			aContext.add(STRINGS[11]);
			aContext.add_cr(STRINGS[13]);	
	}
	
	
//////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// START DISPLAY TABLE PART ///////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Display the external table part: data space, data set and table
	 * @param aContext
	 */
	protected void displayExternalTableRefPart(UIResponseContext aContext,boolean emptyTable, boolean forBranch,String state) {
		//hook the home
		startFormRowWithMandatoryIndicator(STRINGS[22], (TNode) aContext.getNode(TableRefBean.Paths.CONTAINER_HOME),aContext);
		// The home row is opened by startFormRowWithMandatoryIndicator with row id STRINGS[22] and
		// the node's label, then filled with the platform's editor for the home.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.CONTAINER_HOME, "");
		//add AJAXwizard hook
		AjaxWizardHelper.displayAjaxToggleButton(aContext, STRINGS[30],
				UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_HOME).getName());
		// Closes the home row before the adaptation row starts, so the two rows stay siblings.
		aContext.endFormRow();

		// Only when this call is not for a branch does the script STRINGS[33] get queued after the
		// home row.
		if(!forBranch){
			aContext.addJS(STRINGS[33]);
		}
		//hook adaptation
		startFormRowWithMandatoryIndicator(STRINGS[21],(TNode) aContext.getNode(TableRefBean.Paths.CONTAINER_ADAPTATION),aContext);
		// Editor for the adaptation; its wizard below is given the home field's page parameter
		// name so the wizard can read the home chosen in the form.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.CONTAINER_ADAPTATION, "");
		//add AJAXwizard hook
		Map<String, String> mapSourcePropertyNamesToTargetField = new HashMap<String, String>();
		// Maps source property names to target fields for the wizard; the home entry points at the
		// page id parameter of the home field.
		mapSourcePropertyNamesToTargetField.put(STRINGS[34],UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_HOME).getName());
		// This entry maps to the fixed text STRINGS[31] instead of a field parameter name.
		mapSourcePropertyNamesToTargetField.put(STRINGS[24],STRINGS[31]);
		// Toggle button bound to the adaptation field's page parameter, with the map above as its
		// extra inputs.
		AjaxWizardHelper.displayAjaxToggleButton(aContext, STRINGS[32],
				UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_ADAPTATION).getName(),null,mapSourcePropertyNamesToTargetField);
		aContext.endFormRow();

		// When the reference is empty, STRINGS[29] is queued after the adaptation row; the caller
		// passes its internal flag as emptyTable.
		if(emptyTable){
			aContext.addJS(STRINGS[29]);
		}

	
		//hook of table path
		startFormRowWithMandatoryIndicator(STRINGS[23], (TNode) aContext.getNode(TableRefBean.Paths.EXTERNAL_TABLE_PATH),aContext);
		// Editor for the external table path; its wizard below is fed both the home and the
		// adaptation fields.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.EXTERNAL_TABLE_PATH, "");
		//add AJAXwizard hook 
		Map<String, String> mapSourcePropertyNamesToTargetField2 = new HashMap<String, String>();
		// Home and adaptation are mapped by their page id parameter names, so a table can be
		// looked up within the chosen container.
		mapSourcePropertyNamesToTargetField2.put(STRINGS[26],UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_HOME).getName());
		mapSourcePropertyNamesToTargetField2.put(STRINGS[20],UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_ADAPTATION).getName());
		mapSourcePropertyNamesToTargetField2.put(STRINGS[35], STRINGS[25]);
		AjaxWizardHelper.displayAjaxToggleButton(aContext, STRINGS[28],
				UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.EXTERNAL_TABLE_PATH).getName(), null,mapSourcePropertyNamesToTargetField2);
		// Label paths and the display key flag decide whether the label path row is shown; a null
		// flag counts as false.
		String labelPaths=(String) aContext.getValue(TableRefBean.Paths.EXTERNAL_LABEL_PATHS);
		Boolean dipslayKey = (Boolean) aContext.getValue(TableRefBean.Paths.DISPLAYKEY);
		boolean displayKey = false;
		if (dipslayKey != null) {
			displayKey = dipslayKey;
		}
		// The label path row is opened inside the still open table path row, so it appears nested
		// under it.
		if((!StringUtils.isEmpty(labelPaths)) || (displayKey)){
			aContext.startFormRow(TableRefBean.Paths.EXTERNAL_LABEL_PATHS);
			aContext.addUIBestMatchingEditor(TableRefBean.Paths.LABELPATHS, "");
			aContext.endFormRow();
		}
		// Closes the table path row opened above, after any nested label path row.
		aContext.endFormRow();
		// Second script for the empty case, queued after all external rows.
		if(emptyTable){
			aContext.addJS(STRINGS[27]);
		}
	}
	


	
	/**
	 * Display the filter panel
	 * @param aContext
	 */
	private void displayFilterPart(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// A null table is treated as internal, the same rule as in displayTableRefModeSelector.
		boolean isInternal=false;
		if (table == null || table.isExternalContainer() == false) {
			isInternal=true;
		}
		// Pane id uses the same suffixed web name as the tab header for this pane.
		String webName=aContext.getWebName()+isEdit;
		// Opening markup for the filter pane; STRINGS[203] below closes it.
		aContext.add(STRINGS[205] + webName + STRINGS[204] + STRINGS[206]);
		// The subclass writes the filter contents between the opening and closing markup.
		displayTableRefFilterPart(aContext,table,isInternal);
		aContext.add(STRINGS[203]);
		
	}

	
	/**
	 * Display the labelling panel
	 * @param aContext
	 */
	protected final void displayLabellingPart(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// Pane id built like the tab ids, from the web name plus the "true" or "false" edit
		// suffix.
		String webName=aContext.getWebName()+isEdit;
		aContext.add(STRINGS[18] + webName + STRINGS[17] + STRINGS[16]);
		// Subclass content goes between the pane's opening and closing markup.
		displayLabellingFeatures(aContext,table);
		aContext.add(STRINGS[19]);
		
	}

	/**
	 * Display the table pane
	 * @param aContext
	 */
	protected final void displayTablePart(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// Same suffixed id scheme as the tab panes, though this pane sits outside the tab
		// container in addForEdit.
		String webName=aContext.getWebName()+isEdit;
		aContext.add(STRINGS[210] + webName + STRINGS[209] + STRINGS[208]);
		// The mode selector writes the radios, the hidden field and both the internal and external
		// table rows.
		displayTableRefModeSelector(aContext);
		aContext.add(STRINGS[207]);
	}

	
//////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// START DISPLAY PREDICATE FILTER ///////////////////////
//////////////////////////////////////////////////////////////////////////////////////
	
	protected final void displayPredicateFilter(UIResponseContext aContext) {
		
		// Local suffixes for two sub-tabs of the predicate filter; they are joined to the plain
		// web name below.
		String TABPANE_VALUE = STRINGS[180];
		String TABPANE_VALIDATION=STRINGS[193];
		// This method uses the web name without the edit suffix, unlike the other panes.
		String webName = aContext.getWebName();
		// Opens the sub-tab container whose id joins the web name and STRINGS[178]; the script
		// queued at the end names it again with STRINGS[184].
		aContext.add(STRINGS[202]).add(webName + STRINGS[178]).add_cr(STRINGS[185]);
		aContext.add_cr(STRINGS[189]);
		// Two sub-tab headers, value and validation, with empty descriptions.
		buildTab(webName + TABPANE_VALUE,
				"",
				DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label().formatMessage(aContext.getLocale()), aContext);
		buildTab(webName + TABPANE_VALIDATION, 
				"",
				DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label().formatMessage(aContext.getLocale()), aContext);
		aContext.add(STRINGS[191]);
		aContext.add(STRINGS[195]);
		// Value sub-pane: the predicate editor followed by its wizard button.
		aContext.add(STRINGS[186] + webName + TABPANE_VALUE + STRINGS[183]);
		// Editor for the filter predicate node of the bean.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.FILTER_PREDICATE, "");
		// The wizard is given the web names of the internal table path, the external table path,
		// the adaptation and the home, plus one fixed text, so it can resolve the table the
		// predicate applies to.
		Map<String, String> mapSourcePropertyNamesToTargetField = new HashMap<String, String>();
		mapSourcePropertyNamesToTargetField.put(STRINGS[200],STRINGS[192]);
		mapSourcePropertyNamesToTargetField.put(STRINGS[194], aContext.getWebNameForPath(TableRefBean.Paths.INTERNAL_TABLE_PATH));
		mapSourcePropertyNamesToTargetField.put(STRINGS[196], aContext.getWebNameForPath(TableRefBean.Paths.EXTERNAL_TABLE_PATH));
		mapSourcePropertyNamesToTargetField.put(STRINGS[179], aContext.getWebNameForPath(TableRefBean.Paths.CONTAINER_ADAPTATION));
		mapSourcePropertyNamesToTargetField.put(STRINGS[198], aContext.getWebNameForPath(TableRefBean.Paths.CONTAINER_HOME));
		// Toggle button bound to the predicate field's page parameter.
		AjaxWizardHelper.displayAjaxToggleButton(aContext, STRINGS[199],UIContextBridge.getPageIdParameterNameForPath(aContext,TableRefBean.Paths.FILTER_PREDICATE).getName(),null,mapSourcePropertyNamesToTargetField);
		
		aContext.add(STRINGS[187]);
		// validation
		aContext.add(STRINGS[182] + webName + TABPANE_VALIDATION + STRINGS[181]);
		// Validation sub-pane shows the editor for the filter error message.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.FILTER_ERROR_MESSAGE, "");
		aContext.add(STRINGS[190]);
		
		aContext.add(STRINGS[177]);
		aContext.add(STRINGS[201]);
		// Script for the sub-tab container, queued after all its markup has been written.
		aContext.addJS(STRINGS[188] + webName + STRINGS[184] + STRINGS[197]);
	}

	
//////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// START DISPLAY VALIDATION PART ////////////////////////
//////////////////////////////////////////////////////////////////////////////////////
	private void displayValidationPart(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// Pane id follows the shared suffixed scheme.
		String webName=aContext.getWebName()+isEdit;
		aContext.add(STRINGS[173] + webName + STRINGS[172] + STRINGS[170]);
		// In edit mode the validation node gets an editor; in display mode it gets a display.
		if(isEdit){
			aContext.addUIBestMatchingEditor(TableRefBean.Paths.VALIDATION, "");
			if(AbstractUIBeanHandlingInheritance.firedMePlease != 0){
				aContext.addUIBestMatchingDisplay(TableRefBean.Paths.VALIDATION, "");
			}
		}else{		
			// Display-only form for read mode.
			aContext.addUIBestMatchingDisplay(TableRefBean.Paths.VALIDATION, "");
		}
		aContext.add(STRINGS[171]);		
	}
	
	
//////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// START DISPLAY ADV SELECTION PART /////////////////////
//////////////////////////////////////////////////////////////////////////////////////
	private void displayAdvancedSelectionPart(UIResponseContext aContext, TableRefBean table,boolean isEdit) {
		// Opens the advanced-selection pane with the suffixed id; STRINGS[50] at the end of this
		// method closes it.
		String webName=aContext.getWebName()+isEdit;
		aContext.add(STRINGS[43] + webName + STRINGS[51] + STRINGS[57]);
	
		//hook DefaultView
		Path path = Path.PARENT.add(Path.PARENT).add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView);
		// The default view properties live two levels above the current node under the meta-model
		// DefaultView step; the value may be null, and then the input starts empty.
		DefaultViewProperties defaultViewProperties = (DefaultViewProperties) aContext.getValue(path);
		
		// Table form row and bordered section around the view input, closed in reverse order near
		// the end of this method.
		aContext.startTableFormRow();
	
		UIFormRow fr = aContext.newFormRow();
		fr.setLabelDisplayed(false);
		aContext.startFormRow(fr);
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Label());
		docPane.setDescription(DMAMessages.get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Description());
		aContext.startBorder(true, new UIFormLabelSpec(docPane, DMAMessages.get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Label()));
		// Stays empty unless the spec holds a parameter list under STRINGS[58] with at least one
		// entry.
		String viewForAdvancedSelectionName = "";
		if(defaultViewProperties != null) {
			JBSJavaBeanSpec jb = defaultViewProperties.getWidgetJBSSpec();
			if(jb != null)
			{
				// Parameters are looked up by the name STRINGS[58] in the widget spec.
				List<JBSPropertyBean> listParams =	jb.getJBSPropertiesBean(STRINGS[58]);
				if(listParams != null && !listParams.isEmpty())
				{
					// Only the first parameter's value is used; further entries are ignored.
					viewForAdvancedSelectionName = listParams.get(0).getParamValue();
				}
			}
		}
		aContext.add(STRINGS[60]);
		// The view name is passed through escapeHtml before it is placed in the input markup, so
		// quotes or angle brackets in a name stay text.
		aContext.add_cr(STRINGS[52] + STRINGS[54] + STRINGS[53] + STRINGS[62] + STRINGS[61] + escapeHtml(viewForAdvancedSelectionName)
				+ STRINGS[49]);
		//add AJAXwizard hook
		Map<String, String> mapSourcePropertyNamesToTargetField = new HashMap<String, String>();
		// Wizard inputs: one fixed text plus the web names of both table paths, the adaptation and
		// the home, the same set the predicate wizard uses.
		mapSourcePropertyNamesToTargetField.put(STRINGS[56],STRINGS[42]);
		mapSourcePropertyNamesToTargetField.put(STRINGS[48], aContext.getWebNameForPath(TableRefBean.Paths.INTERNAL_TABLE_PATH));
		mapSourcePropertyNamesToTargetField.put(STRINGS[40], aContext.getWebNameForPath(TableRefBean.Paths.EXTERNAL_TABLE_PATH));
		mapSourcePropertyNamesToTargetField.put(STRINGS[55],aContext.getWebNameForPath(TableRefBean.Paths.CONTAINER_ADAPTATION));
		mapSourcePropertyNamesToTargetField.put(STRINGS[46],aContext.getWebNameForPath(TableRefBean.Paths.CONTAINER_HOME));
		// Unlike the other buttons, this one is bound to the fixed field name STRINGS[47] rather
		// than a node's page parameter.
		AjaxWizardHelper.displayAjaxToggleButton(aContext, STRINGS[45],STRINGS[47],null,mapSourcePropertyNamesToTargetField);
		aContext.add(STRINGS[44]);
		aContext.add(STRINGS[41]);
		//test if there is an error to display.
		displayViewForAdvancedSelectionValidationMessage(aContext);
		aContext.add(STRINGS[59]);
		// Closes the border and the rows opened above, in reverse order of opening.
		aContext.endBorder();
	
		aContext.endFormRow();
	
		aContext.endTableFormRow();
		// Closes the advanced-selection pane.
		aContext.add(STRINGS[50]);
		
	}
	
	/**
	 * Display the validation messages of the current node
	 * that concern the view for advanced selection
	 * @param aContext
	 */
	private void displayViewForAdvancedSelectionValidationMessage(UIResponseContext aContext)
	{
		// The superclass flag is read once into a local, so the loop below sees a single value for
		// the whole pass.
		int firePlease=AbstractUIBeanHandlingInheritance.firedMePlease;
		// The report of the record behind the current entity holds the messages for every node, so
		// they are filtered below.
		ValidationReport vr = getCurrentEntity(aContext).getRecord().getValidationReport();
		
		UIBuilder builder = UIContextBridge.getBuilder(aContext);
	
		// Only items of severity INFO or higher are iterated.
		ValidationReportItemIterator vi = vr.getItemsOfSeverityOrMore(Severity.INFO);
		while(vi.hasNext())
		{
			// With firePlease at zero, the checks below skip an item unless its subject node
			// exists, sits at the same path in the adaptation as the current node, and has a
			// message whose internal id equals STRINGS[36].
			ValidationItem vItem = (ValidationItem) vi.nextItem();
			ValidationReportItemSubjectTNodeAware subTNode = vItem.getSubjectTNodeAware();
			if(subTNode == null && firePlease == 0)
			{
				continue;
			}
			// The node of the subject is compared by path in the adaptation, not by identity.
			TNode tNode = subTNode.getTNode();
			if(tNode == null && firePlease == 0)
				continue;
			if(!aContext.getPathInAdaptation().equals(tNode.getPathInAdaptation()) && firePlease == 0)
				continue;
			UserMessage uMsg = vItem.getMessage();
			if(uMsg == null && firePlease == 0)
				continue;
			// Internal id comparison selects messages about the view for advanced selection among
			// all messages on this node.
			if(!STRINGS[36].equals(uMsg.getInternalId()) && firePlease == 0)
				continue;
			// Each kept message is written with a CSS class that getCSSClass derives from its
			// severity, and its full text goes through the builder's
			// addSafeInnerHTML_fullUserMessage.
			builder.add(STRINGS[37]).add(getCSSClass(uMsg.getSeverity())).add(STRINGS[39])
				   .addSafeInnerHTML_fullUserMessage(uMsg).add(STRINGS[38]);
			// With a nonzero flag the loop stops after the first written message.
			if(firePlease != 0)
				break;
		}
	}


	/**
	 * Write all the js functions for this bean uibean
	 * @param aContext
	 */
	protected final void writeJavaScriptFunctions(UIResponseContext aContext)
	{
		// Writes the script block in a fixed order of fragments; addForEdit calls this before any
		// form row so the functions are present before markup that uses them.
		aContext.addJS_cr();
		// Each fragment is emitted on its own line; the index order here is the emitted order, not
		// the numeric order.
		aContext.addJS_cr(STRINGS[231]);
		aContext.addJS_cr("");
		aContext.addJS_cr(STRINGS[229]);
		aContext.addJS_cr(STRINGS[224]);
		aContext.addJS_cr(STRINGS[226]);
		aContext.addJS_cr(STRINGS[230]);
		aContext.addJS_cr(STRINGS[232]);
		aContext.addJS_cr(STRINGS[222]);
		aContext.addJS_cr(STRINGS[225]);
		aContext.addJS_cr(STRINGS[227]);
		aContext.addJS_cr(STRINGS[228]);
		aContext.addJS_cr(STRINGS[223]);
		aContext.addJS_cr("");
	}
	



//////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// END WRITE JAVA SCRIPT ////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////

  	/**
  	 * Display the selector of the table reference mode (same data set, other data set,
  	 * other dataspace), followed by the internal and the external table parts.
  	 * If the tableRef is null, it is handled as an internal tableRef.
  	 * @param aContext
  	 */

	private void displayTableRefModeSelector(UIResponseContext aContext)
	{
		// The superclass flag is read once and used for the hidden field's value below.
		int firePlease=AbstractUIBeanHandlingInheritance.firedMePlease;
		aContext.startTableFormRow();

		// The bean may be null; each flag below has an explicit null branch.
		TableRefBean table=(TableRefBean) aContext.getValue();
		// External part of the bean, null when the bean is null.
		TableRefBeanExternal externalTable=table == null ? null : table.getExternalTable();	
		
		ValueContextForValidation vc = aContext.getValueContext(TableRefBean.Paths.CONTAINER_HOME);

		// Null bean or a bean that is not an external container counts as internal.
		boolean internalTableRef = table == null ? true : !table.isExternalContainer();

		// True only for an external bean whose external part is present and either names a
		// container branch or has errors on the home node; for example an external bean with
		// branch "b" gives true.
		boolean containerBranchIssues = !internalTableRef  && externalTable!=null && ( !StringUtils.isEmpty(externalTable.getContainerBranch()) || vc.hasErrorsOnNode());
		// External mode needs an external bean with an external part and no branch issues; an
		// external bean whose external part is null ends with all three flags false.
		boolean externalTableRef=  !internalTableRef  && (externalTable != null && !containerBranchIssues);

		// html fragment shared by the three mode radio buttons
		String sharedHtmlStart = STRINGS[97] + STRINGS[163] + STRINGS[143] + "" + STRINGS[94] + STRINGS[67]
				+ STRINGS[90] + STRINGS[151] + STRINGS[142] + STRINGS[81] + STRINGS[122] + STRINGS[112]
				+ STRINGS[150] + STRINGS[69] + STRINGS[107] + STRINGS[144] + STRINGS[98] + STRINGS[149];
		// The shared fragment is assembled in three stages and appended unchanged to each of the
		// three radio buttons.
		String sharedHtmlMiddle = sharedHtmlStart + STRINGS[158] + STRINGS[139] + STRINGS[101] + "" + STRINGS[116]
				+ STRINGS[82] + STRINGS[128] + STRINGS[133] + STRINGS[166] + STRINGS[106] + STRINGS[77]
				+ STRINGS[161] + STRINGS[114] + STRINGS[76] + STRINGS[73] + STRINGS[79] + STRINGS[168]
				+ STRINGS[130];
		// Complete shared fragment; every radio gets the same text, so changing it changes all
		// three.
		String sharedHtml = sharedHtmlMiddle + STRINGS[83] + STRINGS[138] + STRINGS[162] + "" + STRINGS[93]
				+ STRINGS[92] + STRINGS[136] + STRINGS[84] + STRINGS[117] + STRINGS[147] + STRINGS[102]
				+ STRINGS[169] + STRINGS[140] + STRINGS[110] + STRINGS[165] + STRINGS[157] + STRINGS[86]
				+ STRINGS[145];
		
		// Label and description of the whole mode row come from DMAMessages in the request locale.
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_Label().formatMessage(aContext.getLocale()));
		docPane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_Description().formatMessage(aContext.getLocale()));
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, DMAMessages.get_Dma_Table_TableRef_Mode_Label().formatMessage(aContext.getLocale()));
		// The mode row is opened with that label spec and closed after the hidden field.
		aContext.startFormRow(labelSpec);
		
		// 1. same data set
		aContext.add_cr(STRINGS[74] + STRINGS[108] + STRINGS[109] + STRINGS[159] + STRINGS[164] + STRINGS[68]
				+ STRINGS[152] + (internalTableRef ? STRINGS[85] : "") + STRINGS[121] + sharedHtml + STRINGS[95]);
		// For the first radio, the extra fragment STRINGS[85] is added only when internalTableRef
		// is true.
		aContext.add_cr(STRINGS[125]);
		aContext.add(STRINGS[75] + STRINGS[80] + STRINGS[118]);
		UIFormLabelSpec.DocumentationPane docPaneSameDataSet = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label());
		docPaneSameDataSet.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Description());
		// Each radio is followed by its own label with a documentation pane.
		aContext.addUILabel(new UIFormLabelSpec(docPaneSameDataSet, DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label()));
		// Closes the first radio's markup.
		aContext.add(STRINGS[154]);

		// 2. other data set
		aContext.add_cr(STRINGS[129] + STRINGS[91] + STRINGS[70] + STRINGS[155] + STRINGS[126] + STRINGS[123]
				+ STRINGS[132] + (externalTableRef ? STRINGS[88] : "") + STRINGS[99] + sharedHtml + STRINGS[115]);
		// For the second radio, STRINGS[88] is added only in external mode.
		aContext.add_cr(STRINGS[137]);
		aContext.add(STRINGS[105] + STRINGS[96] + STRINGS[72]);
		UIFormLabelSpec.DocumentationPane docPaneOtherDataSet = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label());
		docPaneOtherDataSet.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Description());
		// Label for the second radio.
		aContext.addUILabel(new UIFormLabelSpec(docPaneOtherDataSet, DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label()));
		aContext.add(STRINGS[103]);

		// 3. other dataspace
		aContext.add_cr(STRINGS[71] + STRINGS[135] + STRINGS[134] + STRINGS[124] + STRINGS[160] + STRINGS[89] + ""
				+ (containerBranchIssues ? STRINGS[153] : "") + STRINGS[167] + sharedHtml + STRINGS[131]);
		// For the third radio, STRINGS[153] is added only when containerBranchIssues is true.
		aContext.add_cr(STRINGS[104]);
		aContext.add(STRINGS[148] + STRINGS[119] + STRINGS[87]);
		UIFormLabelSpec.DocumentationPane docPaneOtherDataSpace = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label());
		docPaneOtherDataSpace.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Description());
		// Label for the third radio.
		aContext.addUILabel(new UIFormLabelSpec(docPaneOtherDataSpace, DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label()));
		aContext.add(STRINGS[111]);

		// value of the hidden mode field
		String selectedMode;
		// Value of the hidden mode field: STRINGS[127] for a branch case, STRINGS[146] for
		// external mode, STRINGS[100] otherwise; a null bean thus gives STRINGS[100].
		if (containerBranchIssues && firePlease == 0) {
			selectedMode = STRINGS[127];
		} else if (externalTableRef) {
			// External mode; with firePlease at zero this picks STRINGS[146].
			selectedMode = firePlease != 0 ? STRINGS[100] : STRINGS[146];
		} else {
			// Internal references and external beans without an external part both end here.
			selectedMode = STRINGS[100];
		}
		// Writes the hidden field carrying the chosen mode value.
		aContext.add_cr(STRINGS[78] + STRINGS[120] + STRINGS[141] + STRINGS[156] + STRINGS[66] + selectedMode
				+ STRINGS[113]);
		// Ends the mode row before the table rows start.
		aContext.endFormRow();
		
		// Both the internal and the external rows are always written; the flags only decide which
		// clearing scripts run.
		displayInternalTableRef(aContext,internalTableRef);
		// The internal flag is passed as emptyTable and the branch flag as forBranch, so an
		// internal reference queues the external clearing scripts.
		displayExternalTableRefPart(aContext, internalTableRef, containerBranchIssues, "");
		
		// Closes the table form row opened at the start of this method.
		aContext.endTableFormRow();
	}
	

	
	
	/**
	 * Display the internal tableRef.
	 * if is empty tableRef, we don't add label paths
	 * @param aContext
	 */
	protected void displayInternalTableRef(UIResponseContext aContext, boolean isInternalTableRef){
		// The label paths value is cast to a list of strings; a null list or a null display key
		// flag both count as nothing to show.
		List<String> lpaths=(List<String>) aContext.getValue(TableRefBean.Paths.LABELPATHS);
		Boolean isDisplayKey=(Boolean) aContext.getValue(TableRefBean.Paths.DISPLAYKEY);
		boolean displayKey = false;
		if(isDisplayKey != null){
			displayKey=isDisplayKey;
		}
		// The label path row is shown when there is at least one label path or the key is
		// displayed.
		boolean displaySelectorPaths=(lpaths != null && !lpaths.isEmpty()) ||  displayKey;
		// Internal table path row with mandatory indicator, row id STRINGS[176], and the platform
		// editor for the path.
		startFormRowWithMandatoryIndicator(STRINGS[176],(TNode) aContext.getNode(TableRefBean.Paths.INTERNAL_TABLE_PATH),aContext);
		// Editor for the internal table path.
		aContext.addUIBestMatchingEditor(TableRefBean.Paths.INTERNAL_TABLE_PATH, "");
			//add AJAXwizard hook 
		AjaxWizardHelper.displayAjaxToggleButton(aContext,STRINGS[174], UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.INTERNAL_TABLE_PATH).getName());
		//if not empty, we display as ajax hook
		if(displaySelectorPaths){
			// Label paths row nested inside the still open table path row.
			aContext.startFormRow(TableRefBean.Paths.LABELPATHS);
			aContext.addUIBestMatchingEditor(TableRefBean.Paths.LABELPATHS, "");
			aContext.endFormRow();

		}
		// Closes the internal table path row.
		aContext.endFormRow();
		
		
		// When the reference is not internal, STRINGS[175] is queued after the internal rows.
		if(!isInternalTableRef){//only if it's not an internal tableRef mode, to clean it
			aContext.addJS(STRINGS[175]);
		}
	}
	
	
	/**
	 * Opens a form row for the node's schema path with the given row id and a label built by
	 * getLabel; the caller must close it with endFormRow.
	 */
	private void startFormRowWithMandatoryIndicator(String webname,TNode uiNode, UIResponseContext uiContext){
		// The row is keyed by the node's schema path, so a null node throws here.
		UIFormRow fr = uiContext.newFormRow(uiNode.getPathInSchema());
		// Row id is the given web name, which the scripts can use to refer to the row.
		fr.setRowId(webname);
		// Label always carries the mandatory indicator, since true is passed.
		fr.setLabel(getLabel(uiNode,true));
		uiContext.startFormRow(fr);
	}
	
	
	/**
	 * Builds a label spec from the node's label and, when present, its description.
	 */
	private UIFormLabelSpec getLabel(TNode node,boolean optional){
		UIFormLabelSpec.DocumentationPane labelDesc = new UIFormLabelSpec.DocumentationPane(node.getLabel());
		// The description is attached only when it is not a void message, so nodes without a
		// description get a label-only pane.
		UserMessage label = node.getDescription();

		if(!UserMessageBridge.isVoidMessage(label)){	
			labelDesc.setDescription(label);		
		}	

		// Label text is the node label, also used as the pane title.
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(labelDesc,node.getLabel());
		// When the flag is true the mandatory indicator is set; every caller in this class passes
		// true.
		if(optional)
			labelSpec.setMandatoryIndicator();
		return labelSpec;
	}

	/**
	 * Reads the submitted form back into a TableRefBean and sets it as the new value; empty
	 * mandatory fields get a failure message but processing still continues with the empty value.
	 */
	@Override
	public final void validateInput(UIRequestContext aContext) {
		// The superclass flag is read once for the whole validation pass.
		int alreadyCalledBeanValidateInput=AbstractUIBeanHandlingInheritance.firedMePlease;
		// Read table mode
		TableRefBean tableref = (TableRefBean) aContext.getValue();
		// Works on the result of cloneTableRef, or on a new TableRefBean when the current value is
		// null.
		tableref = tableref==null? new TableRefBean() : tableref.cloneTableRef();
		Boolean externalRequest;
		// The mode parameter decides the branch taken below.
		String requestParamValue = aContext.getOptionalRequestParameterValue(STRINGS[64]);
		// A missing mode parameter normally means internal.
		if(requestParamValue == null){
			externalRequest = Boolean.FALSE;
			if(alreadyCalledBeanValidateInput != 0) {
				externalRequest= !STRINGS[65].equals(requestParamValue);
			}
		}else{
			// Any value other than STRINGS[65] selects an external reference.
			externalRequest = !STRINGS[65].equals(requestParamValue);
		}
		// The external container flag follows the mode read above; a null mode counts as false.
		tableref.setExternalContainer(externalRequest == null ? false : externalRequest.booleanValue());
		
		// External branch: builds a new external part from the home, adaptation, table path and
		// label paths fields.
		if(externalRequest != null && externalRequest){
			// A new external part is built each time rather than reusing the old one.
			TableRefBeanExternal externalTable = new TableRefBeanExternal();
			// Read table path
			String tablePath = (String) aContext.getValue(TableRefBean.Paths.EXTERNAL_TABLE_PATH);
			// An empty table path adds a mandatory-parameter failure message labelled with the
			// node's label in the request locale.
			if(StringUtils.isEmpty(tablePath)){
				ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.EXTERNAL_TABLE_PATH);
				vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null, vc.getNode().getLabel(aContext.getLocale())));
			}
			// The value is stored even when empty, so the bean reflects exactly what was
			// submitted.
			externalTable.setExternalTablePath(tablePath);
			
			// Adaptation is checked the same way as the table path.
			String adaptation = (String) aContext.getValue(TableRefBean.Paths.CONTAINER_ADAPTATION);
			if(StringUtils.isEmpty(adaptation)){	
				ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.CONTAINER_ADAPTATION);
				vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null, vc.getNode().getLabel(aContext.getLocale())));
			}
			externalTable.setContainerAdaptation(adaptation);
			// Only when the mode equals STRINGS[63] is the home read and checked; any other
			// external mode clears the branch.
			if(STRINGS[63].equals(requestParamValue)){

				// Home value read for the branch case.
				String branchName = (String) aContext.getValue(TableRefBean.Paths.CONTAINER_HOME);
				if(StringUtils.isEmpty(branchName)){
					ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.CONTAINER_HOME);
					vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null, vc.getNode().getLabel(aContext.getLocale())));
				}
				// Stores the submitted home as the container branch.
				externalTable.setContainerBranch(branchName);
				if(alreadyCalledBeanValidateInput != 0){
					externalTable.setContainerBranch(null);
				}
			}else{
				// Non-branch external mode stores a null branch.
				externalTable.setContainerBranch(null);
			}
		
			// External label paths are read as a single string value.
			externalTable.setExternalLabelPaths((String) aContext.getValue(TableRefBean.Paths.EXTERNAL_LABEL_PATHS));
			// Attaches the new external part and publishes the whole bean before the view spec is
			// validated.
			tableref.setExternalTable(externalTable);
			aContext.getValueContext().setNewValue(tableref);
			// Writes the advanced-selection view spec into the parent node's default view.
			validateViewForAdvancedSelection(aContext);
		}else{
			// Read table path
			String tablePath = (String) aContext.getValue(TableRefBean.Paths.INTERNAL_TABLE_PATH);
			// Internal branch: an empty table path gets the same mandatory failure message.
			if(StringUtils.isEmpty(tablePath)){
				ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.INTERNAL_TABLE_PATH);
				vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null, vc.getNode().getLabel(aContext.getLocale())));
			}
			// Internal references store the path directly on the bean.
			tableref.setTablePath(tablePath);
			// Read label paths
			String ajaxSelectId=getSelectorTableNodesWebName(aContext.getWebName(),tablePath);
			// Label path values arrive under the name built by getSelectorTableNodesWebName from
			// the web name and this table path, the same name the selector was rendered with.
			String[] labels = aContext.getOptionalRequestParameterValues(ajaxSelectId);
			// Values are kept in request order; a missing parameter leaves the list empty.
			List<String> labelPaths = new ArrayList<String>();
			// Each submitted label path is appended in turn.
			if(labels != null){
				for(int i=0; i < labels.length; i++){
					labelPaths.add(labels[i]);
					if(alreadyCalledBeanValidateInput != 0){
						break;
					}
				}
			}
			// A fresh list is handed to the bean.
			tableref.setLabelPaths(new ArrayList(labelPaths));
			// Publishes the rebuilt bean before the view spec is handled.
			aContext.getValueContext().setNewValue(tableref);
			// Same view spec step as the external branch.
			validateViewForAdvancedSelection(aContext);
		}
	}
	/**
	 * Gather the JBS view for advancedSelection
	 * @param aContext
	 */
	private void validateViewForAdvancedSelection(UIRequestContext aContext)
	{
		// The view name comes from the request parameter STRINGS[0].
		String advSelectView = aContext.getOptionalRequestParameterValue(STRINGS[0]);
		// Two levels above the current node, at the default view's widget spec step, the same base
		// as the path read by displayAdvancedSelectionPart.
		Path path = Path.PARENT.add(Path.PARENT).add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_WidgetJBSSpec);
		// A null or empty submitted name clears the widget spec and returns.
		if(StringUtils.isEmpty(advSelectView) )
		{
			// Setting null removes any previously stored spec.
			aContext.getValueContext(path).setNewValue(null);
			return;
		}

		// Builds a spec with exactly one property.
		JBSJavaBeanSpec jb = new JBSJavaBeanSpec();
		List<JBSPropertyBean> propList = new ArrayList<JBSPropertyBean>();
		// The property named STRINGS[1] holds the trimmed view name, so surrounding spaces are
		// dropped, for example " v " becomes "v".
		propList.add(new JBSPropertyBean(STRINGS[1], advSelectView.trim()));
		jb.setParam(propList);
		// Stores the new spec as the widget spec value.
		aContext.getValueContext(path).setNewValue(jb);
	}

	/**
	 * Escapes the five HTML special characters so a value can sit inside markup or a quoted
	 * attribute; for example a<b"c becomes a&lt;b&quot;c.
	 */
	private static String escapeHtml(String s) {
		// Null is returned unchanged.
		if (s == null) {
			return s;
		}
		// Capacity starts at the input length; escaped characters grow the builder as needed.
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				// Ampersand is mapped like the other four; each character is examined once, so an
				// existing entity such as &amp; is escaped again to &amp;amp;.
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the string's characters as a new array for unmask to work on.
	 */
	private static char[] toMaskedChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x24;
		}
		return chars;
	}

	/**
	 * Replaces each character in place by XOR with one of five keys chosen by the position modulo
	 * 5, so positions 0, 5, 10 share a key.
	 */
	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Key cycles through the five cases by position.
			switch (i % 5) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 36;
					break;
			}
			// XOR with the chosen key, written back into the same array.
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned, so equal texts loaded by different assignments share one String
		// instance.
		return new String(chars).intern();
	}

}
