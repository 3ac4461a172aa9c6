package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

@SuppressWarnings("javadoc")
public interface MetaModel_All
{
  Path _Root = Path.parse("");
  final class _Root_Replications
  {
    private static final Path _Root_Replications = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Replications;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        tmp[i]^=1;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x16;
            break;
          }
          case 1:
          {
            tmp[i]^=0x37;
            break;
          }
          case 2:
          {
            tmp[i]^=0x0C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x3B;
            break;
          }
          default:
          {
            tmp[i]^=0x01;
          }
        }
      }
      return new String(tmp).intern();
    }
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_DataSpace = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_DataSet = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Refresh = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Tables = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Tables_TablePath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Tables_NameInDatabase = Path.parse(xorToString(toCharArrayXor("")));
  }
  final class _Root_Bindings
  {
    private static final Path _Root_Bindings = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Bindings;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        tmp[i]^=45;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x66;
            break;
          }
          case 1:
          {
            tmp[i]^=0x21;
            break;
          }
          case 2:
          {
            tmp[i]^=0x41;
            break;
          }
          case 3:
          {
            tmp[i]^=0x6B;
            break;
          }
          default:
          {
            tmp[i]^=0x2D;
          }
        }
      }
      return new String(tmp).intern();
    }
    public static final Path _TargetDirectory = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _TypeName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties_Root = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties_Prefix = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties_RelativeToRoot = Path.parse(xorToString(toCharArrayXor("")));
  }
  final class _Root_AjaxComponents
  {
    private static final Path _Root_AjaxComponents = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_AjaxComponents;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        tmp[i]^=76;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x0B;
            break;
          }
          case 1:
          {
            tmp[i]^=0x75;
            break;
          }
          case 2:
          {
            tmp[i]^=0x4C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x5C;
            break;
          }
          default:
          {
            tmp[i]^=0x4C;
          }
        }
      }
      return new String(tmp).intern();
    }
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_ParamName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_ParamValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_Locale = Path.parse(xorToString(toCharArrayXor("")));
  }
  final class _Root_Rules
  {
    private static final Path _Root_Rules = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Rules;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        tmp[i]^=99;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x2D;
            break;
          }
          case 1:
          {
            tmp[i]^=0x57;
            break;
          }
          case 2:
          {
            tmp[i]^=0x3C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x08;
            break;
          }
          default:
          {
            tmp[i]^=0x63;
          }
        }
      }
      return new String(tmp).intern();
    }
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Type = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ModuleName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_Parameters = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_LocalizedParameters = Path.parse(xorToString(toCharArrayXor("")));
  }
  final class _Root_Service
  {
    private static final Path _Root_Service = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Service;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        tmp[i]^=90;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x02;
            break;
          }
          case 1:
          {
            tmp[i]^=0x35;
            break;
          }
          case 2:
          {
            tmp[i]^=0x3C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x21;
            break;
          }
          default:
          {
            tmp[i]^=0x5A;
          }
        }
      }
      return new String(tmp).intern();
    }
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ResourcePath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ActivatedForPaths = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ActivatedForRegexp = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_ParamName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_ParamValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Display = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Order = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Severity = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_DefaultMessage = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_MessageNotLocalized = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
  }
  final class _Root_NodeRef
  {
    private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));
    public static final Path _Uuid = Path.parse(keyedString(keyedChars("")));
    public static final Path _ElementName = Path.parse(keyedString(keyedChars("")));
    public static final Path _Container = Path.parse(keyedString(keyedChars("")));
    public static final Path _NodeId = Path.parse(keyedString(keyedChars("")));
    public static final Path _ExternalType = Path.parse(keyedString(keyedChars("")));
    public static final Path _Path = Path.parse(keyedString(keyedChars("")));
    public static final Path _Order = Path.parse(keyedString(keyedChars("")));
    public static final Path _NodeCategory = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(keyedString(keyedChars("")));
    public static final Path _Information = Path.parse(keyedString(keyedChars("")));
    public static final Path _Information_Text = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
  }
  public static final Path _Root_Schema = _Root.add("");
  public static final Path _Root_Schema_ModuleName = _Root_Schema.add("");
  public static final Path _Root_Schema_PublicationMode = _Root_Schema.add("");
  public static final Path _Root_Schema_PathInModule = _Root_Schema.add("");
  public static final Path _Root_Schema_LocationForClasses = _Root_Schema.add("");
  public static final Path _Root_Schema_DisableMinOccursCheck = _Root_Schema.add("");
  public static final Path _Root_Schema_DisableAutoIncrementTableCheck = _Root_Schema.add("");
  public static final Path _Root_Schema_Inheritance = _Root_Schema.add("");
  public static final Path _Root_Schema_Inheritance_DataSetInheritance = _Root_Schema_Inheritance.add("");
  public static final Path _Root_Schema_RelationMode = _Root_Schema.add("");
  public static final Path _Root_Schema_RelationMode_DataSpace = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_RelationMode_DataSet = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_RelationMode_TablesPrefix = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_Extension = _Root_Schema.add("");
  public static final Path _Root_Schema_Extension_OsdClass = _Root_Schema_Extension.add("");
  public static final Path _Root_Schema_Extension_Param = _Root_Schema_Extension.add("");
  public static final Path _Root_Schema_Extension_Param_ParamName = _Root_Schema_Extension_Param.add("");
  public static final Path _Root_Schema_Extension_Param_ParamValue = _Root_Schema_Extension_Param.add("");
  public static final Path _Root_Schema_Extension_Param_Locale = _Root_Schema_Extension_Param.add("");
  public static final Path _Root_Schema_Documentation = _Root_Schema.add("");
  public static final Path _Root_Schema_Documentation_OsdClass = _Root_Schema_Documentation.add("");
  public static final Path _Root_Schema_Documentation_Param = _Root_Schema_Documentation.add("");
  public static final Path _Root_Schema_Documentation_Param_ParamName = _Root_Schema_Documentation_Param.add("");
  public static final Path _Root_Schema_Documentation_Param_ParamValue = _Root_Schema_Documentation_Param.add("");
  public static final Path _Root_Schema_Documentation_Param_Locale = _Root_Schema_Documentation_Param.add("");
}
