package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

// The nested _Root_Node class holds the constant paths for the constraint, resource and
// properties nodes under the root.
public interface MetaModel_All
{
  public static final class _Root_Node
  {
    private static final Path _Root_Node = MetaModel_All._Root.add(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element BlocksCommit
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Locale
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Label
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdResource = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name of the module that contains the resource
     */
    public static final Path _ConstraintsAdvanced_OsdResource_ModuleName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Resource type
     */
    public static final Path _ConstraintsAdvanced_OsdResource_ResourceType = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Relative path of the resource into the  module
     */
    public static final Path _ConstraintsAdvanced_OsdResource_RelativePath = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdCheckNullInput = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Primary key(s)
     */
    public static final Path _PropertiesAdvanced_OsdTable_PrimaryKeys = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Actions = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the creation of Root occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateRoot = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the overwriting of existing occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the deletion of occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDelete = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Delete occ occulting if delete primary occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the duplication of occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDuplicate = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_ExternalTable = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Indexes = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Indexes_IndexName = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Indexes_Fields = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_HistoryProfile = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element OsdTable default label
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Locale
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Label
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Value of parameter
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Value of parameter
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Filter = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element List Filter
     */
    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
  }
}
