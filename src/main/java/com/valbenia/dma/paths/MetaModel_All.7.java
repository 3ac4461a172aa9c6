package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

// Schema paths of the meta-model; each path step is decoded at class initialization.
public interface MetaModel_All {

    // Paths of the node-reference section.
    public final class _Root_NodeRef {
        private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Field = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Name = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_History = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_History_Disable = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_Replication = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_Replication_Disable = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAccess = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Start = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Step = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_DisableAutoIncrementTableCheck = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Xpath = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_ContainerAdaptation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    }

}
