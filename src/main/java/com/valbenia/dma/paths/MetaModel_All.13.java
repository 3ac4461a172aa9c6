package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All {
	final class _Root_Node {
		private static final Path _Root_Node = MetaModel_All._Root.add(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Exclusive = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
	}
}
