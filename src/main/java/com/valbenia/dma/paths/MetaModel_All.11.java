package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All {

  public static final class _Root_Node {
    private static final Path _Root_Node = _Root
        .add(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_Value =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_Validation =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_Validation_BlocksCommit =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Severity =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_DefaultMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_MessageNotLocalized =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Locale =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Value =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Validation =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Validation_BlocksCommit =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Severity =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_DefaultMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_MessageNotLocalized =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Locale =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_Value =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_OsdLabel =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Locale =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Label =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidation =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidation_BlocksCommit =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Severity =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_DefaultMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_MessageNotLocalized =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Locale =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Label =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Value =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation_BlocksCommit =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage =
        Path
            .parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Severity =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_DefaultMessage =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_MessageNotLocalized =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message =
        Path.parse(xorToString(toCharArrayXor("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(xorToString(toCharArrayXor("")));

  }
}
