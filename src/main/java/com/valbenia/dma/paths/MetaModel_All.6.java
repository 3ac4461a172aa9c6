package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
	final class _Root_NodeRef
	{
		private static final Path      _Root_NodeRef = _Root.add(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPath = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePath = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_ModuleName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_ResourceType = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_RelativePath = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdCheckNullInput = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_PrimaryKeys = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateRoot = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDelete = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDuplicate = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_ExternalTable = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Indexes = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Indexes_IndexName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Indexes_Fields = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_HistoryProfile = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_OsdClass = Path.parse(keyedString(keyedChars("")));
	}

}
