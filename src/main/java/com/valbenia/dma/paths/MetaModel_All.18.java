package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
  static final class _Root_Node
  {
    private static final Path  _Root_Node = MetaModel_All._Root.add(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_HiddenInDataServices = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_DisplayMode = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabOrder = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Columns = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_FixedColumns = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate_FilterExpression = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_NodePath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_IsAscending = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdComparison = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdApplyLastModification = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdCategory = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdUDACatalogPath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceRecord = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceNode = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_Mode = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSpace = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSet = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PublicationName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Module = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PathInModule = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Uri = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_FileName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_FieldToSource = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSpace = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSet = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PublicationName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Module = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PathInModule = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Uri = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_FileName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_Table = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToSource = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget = Path.parse(xorToString(toCharArrayXor("")));
  }
  
}
