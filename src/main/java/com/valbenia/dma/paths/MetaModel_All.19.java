package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

/**
 Path expressions for <i>MetaModel_All</i>.
 */
public interface MetaModel_All
{
  public static final Path _Root = Path.parse("");

  public static final class _Root_Node
  {
    private static final Path _Root_Node = _Root.add(decodeXorChars(keyedChars("")));

    /**
     * Get the Path in Schema 
     * @return the path in Schema
     */
    public static Path getPathInSchema()
    {
      return _Root_Node;
    }

    private static char[] keyedChars(final String s)
            {
      final char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] = (char) (chars[0] ^ 'y');
      }
      return chars;
            }

    // XORs each character in place with a key that cycles every five positions
    private static String decodeXorChars(final char[] xcs)
    {
      for (int i = 0, len = xcs.length; i < len; i++)
      {
        int ck = 0;
        switch (i % 5)
        {
          case 0:
            ck = '~';
            break;
          case 1:
            ck = 'L';
            break;
          case 2:
            ck = '2';
            break;
          case 3:
            ck = '9';
            break;
          default:
            ck = 'y';
            break;
        }
        xcs[i] = (char) (xcs[i] ^ ck);
      }
      return new String(xcs).intern();
    }

    public static final Path _PropertiesAdvanced_OsdAssociation_XPathFilter = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _LinkToNodeRef = Path.parse(decodeXorChars(keyedChars("")));

  }

  public static final class _Root_SchemasIncluded
  {
    private static final Path _Root_SchemasIncluded = _Root.add(decodeXorChars(toXorChars("")));

    /**
     * Get the Path in Schema 
     * @return the path in Schema
     */
    public static Path getPathInSchema()
    {
      return _Root_SchemasIncluded;
    }

    private static char[] toXorChars(final String s)
            {
      final char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] = (char) (chars[0] ^ 0x005);
      }
      return chars;
            }

    // XORs each character in place with a key that cycles every five positions
    private static String decodeXorChars(final char[] xcs)
    {
      for (int i = 0, len = xcs.length; i < len; i++)
      {
        int ck = 0;
        switch (i % 5)
        {
          case 0:
            ck = 0x003f;
            break;
          case 1:
            ck = 0x004b;
            break;
          case 2:
            ck = 0x0031;
            break;
          case 3:
            ck = 0x0035;
            break;
          default:
            ck = 0x0005;
            break;
        }
        xcs[i] = (char) (xcs[i] ^ ck);
      }
      return new String(xcs).intern();
    }

    public static final Path _Uuid = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _Category = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_PublicationName = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_Module = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_PathInModule = Path.parse(decodeXorChars(toXorChars("")));

  }

}
