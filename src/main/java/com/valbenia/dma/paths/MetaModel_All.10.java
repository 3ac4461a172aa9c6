package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All {

  final class _Root_Node {

    private static final Path _Root_Node = _Root.add(xorToString(toXorChars("")));

    public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _XsDefaultValue = Path.parse(xorToString(toXorChars("")));

    public static final Path _Documentation = Path.parse(xorToString(toXorChars("")));

    public static final Path _Documentation_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toXorChars("")));

    public static final Path _Information = Path.parse(xorToString(toXorChars("")));

    public static final Path _Information_Text = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConversionErrorMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_Value = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_Validation = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_Validation_BlocksCommit = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Severity = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_DefaultMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_MessageNotLocalized = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Value = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Validation = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Validation_BlocksCommit = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Severity = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_DefaultMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_MessageNotLocalized = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Value = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Validation = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Validation_BlocksCommit = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Severity = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_DefaultMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_MessageNotLocalized = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Value = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Validation = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Validation_BlocksCommit = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Severity = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_DefaultMessage = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_MessageNotLocalized = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toXorChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toXorChars("")));

  }

}
