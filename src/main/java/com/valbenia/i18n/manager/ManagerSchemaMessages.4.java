package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Builds the user-facing message references for the manager's schema configuration settings.
// Each getter pairs two entries of the shared string table into an INFO-level message.
public class ManagerSchemaMessages {

	/**
	 * Shared lookup table for every getter below. The highest slot read is 477, so it must hold at
	 * least 478 entries, or the getter reading that slot throws ArrayIndexOutOfBoundsException
	 * when called. Each getter reads one aligned pair of neighbouring slots, 2k and 2k+1. No two
	 * getters in this class read the same pair, so a new getter has to take a pair that is not yet
	 * used.
	 */
	private static final String[] messageStrings;

	/**
	 * This getter is the template for all others in this class. Each call builds a fresh
	 * INFO-level reference and nothing is cached, so two calls never return the same object.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description() {
		// A message without placeholders still gets an empty array rather than null.
		Object[] args = {};
		// Slots 471 and 470 form the pair for k = 235, and the higher slot is passed first here.
		// The order within a pair differs from getter to getter, so it has to be copied exactly
		// rather than made uniform.
		return new UserMessageRefXML(Severity.INFO, messageStrings[471], messageStrings[470], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label() {
		Object[] args = {};
		// Every call passes the loader that defined this class, never the thread's context loader.
		// The loader argument is therefore the same whichever thread calls the getter.
		return new UserMessageRefXML(Severity.INFO, messageStrings[111], messageStrings[110], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description() {
		Object[] args = {};
		// Here the lower slot comes first (226, then 227), the reverse of the two getters above.
		// This is an example of why the order is set per getter and cannot be inferred from the
		// pair.
		return new UserMessageRefXML(Severity.INFO, messageStrings[226], messageStrings[227], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[151], messageStrings[150], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[25], messageStrings[24], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextBrightness() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[323], messageStrings[322], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[171], messageStrings[170], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Dark, Light and Medium are separate getters, each with its own slot pair. Nothing here
	 * derives them from a value, so another level needs another getter and a fresh pair.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[94], messageStrings[95], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[439], messageStrings[438], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[419], messageStrings[418], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetNull() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[356], messageStrings[357], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetValue() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[177], messageStrings[176], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[78], messageStrings[79], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[201], messageStrings[200], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[101], messageStrings[100], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[44], messageStrings[45], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[102], messageStrings[103], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[449], messageStrings[448], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[348], messageStrings[349], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[188], messageStrings[189], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[19], messageStrings[18], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[41], messageStrings[40], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[241], messageStrings[240], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[9], messageStrings[8], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[389], messageStrings[388], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[457], messageStrings[456], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[265], messageStrings[264], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[328], messageStrings[329], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[154], messageStrings[155], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[39], messageStrings[38], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[61], messageStrings[60], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[15], messageStrings[14], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * This is one of only two getters that take a parameter. The value is passed as the sole
	 * element of args, and the message text is still taken from slots 290 and 291.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice(Object o) {
		// A null o still yields a one-element array holding null, not an empty array, so this
		// message always carries exactly one argument.
		Object[] args = { o };
		return new UserMessageRefXML(Severity.INFO, messageStrings[290], messageStrings[291], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * This is the companion of the advice getter above, but it takes no argument. It reads its own
	 * pair, 53 and 52, separate from the advice's 290 and 291.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[53], messageStrings[52], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[406], messageStrings[407], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[414], messageStrings[415], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[178], messageStrings[179], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[213], messageStrings[212], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Link() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[64], messageStrings[65], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[197], messageStrings[196], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[370], messageStrings[371], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[369], messageStrings[368], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[37], messageStrings[36], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[351], messageStrings[350], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[140], messageStrings[141], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Window_Name_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[28], messageStrings[29], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[109], messageStrings[108], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[384], messageStrings[385], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[303], messageStrings[302], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[436], messageStrings[437], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Severity stays INFO here, as in every other getter, even though the name mentions an error.
	 * Nothing in this class passes any other level.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[46], messageStrings[47], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[235], messageStrings[234], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[13], messageStrings[12], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[468], messageStrings[469], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[377], messageStrings[376], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[289], messageStrings[288], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[51], messageStrings[50], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[344], messageStrings[345], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[325], messageStrings[324], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * This is the other getter with a parameter; o becomes the only element of args. The matching
	 * label getter further down takes none.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Description(Object o) {
		Object[] args = { o };
		return new UserMessageRefXML(Severity.INFO, messageStrings[301], messageStrings[300], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[386], messageStrings[387], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[441], messageStrings[440], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[326], messageStrings[327], args, ManagerSchemaMessages.class.getClassLoader());
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[275], messageStrings[274], args, ManagerSchemaMessages.class.getClassLoader());
	}

}
