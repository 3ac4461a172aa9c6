package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
  static final class _Root_NodeRef {
      private static final Path _Root_NodeRef = MetaModel_All._Root.add(keyedString(keyedChars("")));

      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_OsdLabel = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Exclusive = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Exclusive = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalContainer = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerBranch = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerAdaptation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalTablePath = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalLabelPaths = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_TablePath = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_LabelPaths = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_DisplayKey = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_Predicate = Path.parse(keyedString(keyedChars("")));
  }
}
