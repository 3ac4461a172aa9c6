package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// @formatter:off
public class DMAMessages
{

    /**
     * Every accessor builds a new reference each call and passes two entries of messageStrings,
     * whose order differs from method to method. Swapping the two indices here or in any sibling
     * changes which entry plays which role, so keep each pair exactly as written.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title()
    {
		// An empty array means the message takes no arguments. A text with placeholders would have
		// nothing to fill them with.
		Object[] parameters = new Object[]{};
		// The class loader of DMAMessages is passed so that the lookup uses the loader that holds
		// this class, not the caller's.
		return new UserMessageRefXML(Severity.INFO,messageStrings[608], messageStrings[609], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[452], messageStrings[453], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[372], messageStrings[373], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information()
    {
		Object[] parameters = new Object[]{};
		// Indices need not be adjacent in ascending order: here the larger index comes first.
		// Reordering the pair is not a neutral cleanup.
		return new UserMessageRefXML(Severity.INFO,messageStrings[3], messageStrings[2], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[345], messageStrings[344], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[707], messageStrings[706], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[152], messageStrings[153], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[437], messageStrings[436], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[535], messageStrings[534], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[274], messageStrings[275], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * The parameters array keeps the argument order initDepth, targetTable, publicationDataset.
     * Positional placeholders in the message are filled in that order, so reordering the method's
     * arguments reorders the rendered text.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default(Object initDepth, Object targetTable, Object publicationDataset)
    {
		// Arguments are stored as given with no null check, so a null argument is handed to
		// UserMessageRefXML as is.
		Object[] parameters = new Object[]{initDepth, targetTable, publicationDataset};
		return new UserMessageRefXML(Severity.INFO,messageStrings[223], messageStrings[222], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * uname is the only argument, and it sits at position zero of the parameters array.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique(Object uname)
    {
		Object[] parameters = new Object[]{uname};
		return new UserMessageRefXML(Severity.INFO,messageStrings[775], messageStrings[774], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Prepare_Error()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[643], messageStrings[642], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Dataset_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[205], messageStrings[204], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Publication_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[713], messageStrings[712], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Publish_Publication_Datasets_Children_Update()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[322], messageStrings[323], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_SubTitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[35], messageStrings[34], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FileName()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[105], messageStrings[104], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[459], messageStrings[458], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[175], messageStrings[174], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[47], messageStrings[46], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[660], messageStrings[661], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[772], messageStrings[773], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[63], messageStrings[62], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[521], messageStrings[520], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[685], messageStrings[684], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * path becomes the single message parameter. The method does not check or normalise it.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Description(Object path)
    {
		Object[] parameters = new Object[]{path};
		return new UserMessageRefXML(Severity.INFO,messageStrings[683], messageStrings[682], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[93], messageStrings[92], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * title is passed through as the only parameter. Index 718 comes before 719 here, while
     * neighbouring accessors often place the higher index first.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Title(Object title)
    {
		Object[] parameters = new Object[]{title};
		return new UserMessageRefXML(Severity.INFO,messageStrings[718], messageStrings[719], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_Module()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[403], messageStrings[402], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_Module_Path()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[545], messageStrings[544], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_SchemaPath()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[145], messageStrings[144], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_SrcPath()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[261], messageStrings[260], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_SrcPath_Help()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[698], messageStrings[699], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_Success_Link_Text()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[362], messageStrings[363], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * link is the only parameter of this message.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Success_Text(Object link)
    {
		Object[] parameters = new Object[]{link};
		return new UserMessageRefXML(Severity.INFO,messageStrings[207], messageStrings[206], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Service_Reverse_Success_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[770], messageStrings[771], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_InheritanceProperty_Value_Root_No()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[50], messageStrings[51], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_InheritanceProperty_Value_Root_Yes()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[754], messageStrings[755], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[281], messageStrings[280], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[492], messageStrings[493], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Rendering_Specific_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[256], messageStrings[257], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Rendering_Specific_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[349], messageStrings[348], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_External()
    {
		Object[] parameters = new Object[]{};
		// This accessor uses the first two slots of messageStrings, with index 1 before index 0.
		// The array must have at least two entries before any message is built.
		return new UserMessageRefXML(Severity.INFO,messageStrings[1], messageStrings[0], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[591], messageStrings[590], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[692], messageStrings[693], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSet_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[29], messageStrings[28], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSet_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[487], messageStrings[486], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSpace_Description()
    {
		Object[] parameters = new Object[]{};
		// Index 807 is the highest index used by the accessors shown alongside it, together with
		// 815 further down. messageStrings must therefore hold at least 816 entries, or these
		// calls throw ArrayIndexOutOfBoundsException.
		return new UserMessageRefXML(Severity.INFO,messageStrings[806], messageStrings[807], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSpace_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[353], messageStrings[352], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_SameDataSet_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[776], messageStrings[777], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Table_TableRef_Mode_SameDataSet_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[623], messageStrings[622], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * target and advancedSelection are stored in that order as the two message parameters.
     */
    public static UserMessageRef get_Dma_Table_TableRef_ViewForAdvancedSelection_Information(Object target, Object advancedSelection)
    {
		Object[] parameters = new Object[]{target, advancedSelection};
		return new UserMessageRefXML(Severity.INFO,messageStrings[442], messageStrings[443], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Trigger_StartWorkflow_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[815], messageStrings[814], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * type is stored as the single message parameter.
     */
    public static UserMessageRef get_Dma_TypedValue_Sample(Object type)
    {
		Object[] parameters = new Object[]{type};
		return new UserMessageRefXML(Severity.INFO,messageStrings[449], messageStrings[448], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_Filter_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[518], messageStrings[519], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_Filter_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[333], messageStrings[332], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_XpathExpression_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[178], messageStrings[179], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[797], messageStrings[796], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[790], messageStrings[791], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_JavaResources_Wizard_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[87], messageStrings[86], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_SourceNode_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[686], messageStrings[687], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Cardinality()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[457], messageStrings[456], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Constraint()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[321], messageStrings[320], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Selection()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[22], messageStrings[23], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[167], messageStrings[166], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[532], messageStrings[533], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[700], messageStrings[701], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[633], messageStrings[632], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_XpathExpression_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[203], messageStrings[202], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_OsdSelect_XpathExpression_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[473], messageStrings[472], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_ServiceRessourcePath_Wizard_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[736], messageStrings[737], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Field_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[759], messageStrings[758], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_ForeignKey_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[691], messageStrings[690], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Functions_Root()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[137], messageStrings[136], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Operators_Root()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[640], messageStrings[641], parameters,DMAMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Dma_Uibean_XsEnumeration_Items_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[241], messageStrings[240], parameters,DMAMessages.class.getClassLoader());
    }

    /**
     * Shared by every accessor and read by index only. The reference is final, but the array's
     * contents are not protected, so writing into it would change every message that uses the
     * altered slot.
     */
    private static final  String[] messageStrings;

    // Converts an encoded string to chars; a single-char string gets an extra XOR with 0x63
    private static char[] stringToChars(String s)
    {
        // toCharArray gives a fresh array, so the XOR below never touches the String s itself.
        char[] chars = s.toCharArray();
        // Only a one-character input gets this extra step. Longer inputs are returned unchanged
        // here and are transformed only by decodeString.
        if(chars.length<2)
            chars[0] ^= 0x63;
        return chars;
    }
    // Decodes the chars in place by XOR with a repeating five-value key, returning the interned string
    private static String decodeString(char[] s)
    {
        // The array passed in is changed in place. A caller that reuses it afterwards sees the
        // decoded chars, not the input.
        char[] chars = s;
        // A zero-length array skips the loop and yields an empty interned string.
        int max=chars.length;
        // The key is chosen by position modulo 5 and repeats every five characters. For example,
        // index 7 gives 7 % 5 = 2 and uses 28, and index 10 gives 0 and uses 115. Applying the
        // same XOR again restores the input, so the operation is its own inverse.
        for(int i=0;i<max;++i)
            chars[i] ^= (((i%5==0)?115:(i%5==1)?42:(i%5==2)?28:(i%5==3)?59:99));
        // intern returns the pooled instance, so equal decoded texts share one String object.
        // Identity comparison between them holds, though equals remains the usual check.
        return new String(chars).intern();
    }
}

// @formatter:on
