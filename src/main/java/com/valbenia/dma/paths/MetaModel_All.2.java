package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
	
	/* Schema paths of the node reference under the root. */
	final class _Root_NodeRef {
		private static final Path _Root_NodeRef = MetaModel_All._Root.add(keyedString(keyedChars("")));
	
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _XsDefaultValue = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Uuid = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Description = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_ConstraintPredicate = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ComputationRule = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ComputationRule_Uuid = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ComputationRule_Predicate = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
	}
}
