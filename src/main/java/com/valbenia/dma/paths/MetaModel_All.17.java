package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

// Interface-level constants are implicitly public static final.
public interface MetaModel_All {

    // Path strings are decoded when the class is initialized.
    final class _Root_Node {

        private static final Path _Root_Node =
            _Root.add(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_History_Disable =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_Replication =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_Replication_Disable =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_OsdClass =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamName =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamValue =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_OsdClass =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamName =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamValue =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAccess =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Start =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Step =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_DisableAutoIncrementTableCheck =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Xpath =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_ContainerAdaptation =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccurs =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccurs =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Value =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation_BlocksCommit =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView_Hidden =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView_HiddenInSearch =
            Path.parse(decodeXorChars(keyedChars("")));
    }
}
