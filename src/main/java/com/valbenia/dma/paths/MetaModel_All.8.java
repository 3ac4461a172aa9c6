package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All  {

    final class _Root_NodeRef {
		private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));


        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_Hidden = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_HiddenInSearch = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_HiddenInDataServices = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_DisplayMode = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabOrder = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Columns = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_FixedColumns = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate_FilterExpression = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_NodePath = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_IsAscending = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdComparison = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdApplyLastModification = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdCategory = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUDACatalogPath = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceRecord = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceNode = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_Mode = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSpace = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSet = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PublicationName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Module = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PathInModule = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Uri = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_FileName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_FieldToSource = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSpace = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSet = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PublicationName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Module = Path.parse(keyedString(keyedChars("")));

    }
}
