package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All {
    public static final Path _Root = Path.parse("");

    final class _Root_NodeRef {
        private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PathInModule = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Uri = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_FileName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_Table = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToSource = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_XPathFilter = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        public static Path getPathInSchema() {
            return _Root_NodeRef;
        }

        public static int nodeCount;

        // First step of decoding an obfuscated literal: a one-char literal has its char flipped.
        private static char[] keyedChars(String charAsString) {
            char[] baseCharArray = charAsString.toCharArray();
            if (baseCharArray.length < 2) {
                baseCharArray[0] ^= 0x45;
            }
            return baseCharArray;
        }

        // Second step: XORs each char with a five-value rotating key and interns the result.
        private static String keyedString(char[] baseCharArray) {
            for (int i = 0, stop = baseCharArray.length; i < stop; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 11;
                        break;
                    case 1:
                        key = 9;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 72;
                        break;
                    default:
                        key = 69;
                        break;
                }
                baseCharArray[i] ^= (char) key;
            }
            return (new String(baseCharArray)).intern();
        }
    }

    final class _Root_Node {
        private static final Path _Root_Node = _Root.add(decodeXorString(decodeXorChars("")));
        public static final Path _Uuid = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _TypeNamespace = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _TypeName = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _NodeCategory = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _BaseType = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _ExternalBaseType = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_Value = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_Severity = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_Value = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Severity = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorString(decodeXorChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorString(decodeXorChars("")));
    }

}
