package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All {

    public final static class _Root_Node {

        private static final Path _Root_Node = _Root.add(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMinConstants_Exclusive = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Value = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Exclusive = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalContainer = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerBranch = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerAdaptation = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalTablePath = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalLabelPaths = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_TablePath = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_LabelPaths = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_DisplayKey = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_Predicate = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
    }
}
