package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public interface MetaModel_All
{
    static final class _Root_Node
    {
        private static final Path _Root_Node = _Root.add(decodeXorChars(keyedChars("")));
        
        
        
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Exclusive                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        
        
        public static final Path _ConstraintsAdvanced_OsdLength                                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_Value                                                                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdLength_Validation                                                                               = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_Validation_BlocksCommit                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage                                                                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Severity                                                                    = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_DefaultMessage                                                              = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_MessageNotLocalized                                                         = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message                                                                     = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations                                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Label                                       = Path.parse(decodeXorChars(keyedChars("")));
        
        
        public static final Path _ConstraintsAdvanced_OsdMinLength                                                                                       = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_Value                                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMinLength_Validation                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_Validation_BlocksCommit                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Severity                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_DefaultMessage                                                           = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_MessageNotLocalized                                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                   = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Label                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        
        public static final Path _ConstraintsAdvanced_OsdMaxLength                                                                                       = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Value                                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation_BlocksCommit                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Severity                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_DefaultMessage                                                           = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_MessageNotLocalized                                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                   = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues                                                                                   = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue                                                                     = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Value                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation_BlocksCommit                                             = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage                                                        = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Severity                                               = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_DefaultMessage                                         = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_MessageNotLocalized                                    = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message                                                = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations                        = Path.parse(decodeXorChars(keyedChars("")));
        
        
    }
}
