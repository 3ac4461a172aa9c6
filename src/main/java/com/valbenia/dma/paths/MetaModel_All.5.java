package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

@SuppressWarnings({"all","boxing","deprecation","javadoc","serial","unused","rawtypes"})
public interface MetaModel_All
{
	public final class _Root_NodeRef
	{
		
		private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Exclusive = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdMinLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		
		public static final Path _ConstraintsAdvanced_OsdMaxLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		
		
		public static final Path _ConstraintsAdvanced_OsdExcludeValues  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Value= Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdExcludeSegment  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_MinValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_MaxValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		
		public static final Path _ConstraintsAdvanced_OsdConstraint  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_Locale = Path.parse(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_Locale = Path.parse(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_OsdClass = Path.parse(keyedString(keyedChars("")));
		
		
	}
}
