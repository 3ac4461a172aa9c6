package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

// This excerpt is one part of a larger class. It declares the path constants of the nested _Root_Node class.
// Members used here but declared elsewhere in the class:
//   Path _Root
//   private static char[] keyedChars(String s)
//   private static String decodeXorChars(char[] cs)
public interface MetaModel_All {

	final class _Root_Node {
		private static final Path _Root_Node = _Root.add(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Field = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Name = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_History = Path.parse(decodeXorChars(keyedChars("")));
	}
}
