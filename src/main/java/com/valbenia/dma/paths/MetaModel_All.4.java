package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
  // Schema paths below the node reference root; each path string is decoded at class initialisation.
  static final class _Root_NodeRef
  {
    private static final Path _Root_NodeRef = MetaModel_All._Root.add(keyedString(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec = Path.parse(keyedString(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Exclusive = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
  }
}
