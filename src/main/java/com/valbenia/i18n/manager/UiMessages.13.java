package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Static getters that build UserMessageRef objects for the user interface,
// each one looking up its two message strings in a shared string table.
public class UiMessages
{
  /**
   * Shared table that every getter reads by fixed index. Each getter reads two neighbouring
   * entries, such as 1334 and 1335. Reordering or removing entries shifts every index after the
   * change, so each getter would then pick up another message's strings. An index past the end
   * throws ArrayIndexOutOfBoundsException when that getter is called, not when the class loads.
   */
  private static final String[] strings;

  /**
   * Each getter builds a new UserMessageRef on every call and keeps no cached instance. The first
   * table argument here is 1335 and the second is 1334. The order within a pair is not always
   * ascending across getters, so copy each pair exactly as written.
   */
  public static UserMessageRef get_UIViews_Main_History_Group_Label()
  {
    // An empty array, rather than null, is passed when the message takes no arguments. This keeps
    // the constructor call the same shape in every getter.
    Object[] parameters ={
      };
    // Every getter passes Severity.INFO and this class's own loader. The loader decides where the
    // message is looked up, so the class that defines the text and the class that resolves it stay
    // tied together.
    return new UserMessageRefXML(Severity.INFO, strings[1335], strings[1334], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 69 then 68, the reverse of ascending order. Keep it as written.
   */
  public static UserMessageRef get_UIViews_Main_History_Item_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[69], strings[68], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 1200 then 1201, in ascending order. Pairs are not ordered the same way across
   * the class.
   */
  public static UserMessageRef get_UIViews_Main_History_Mode_AllDataSpaces()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1200], strings[1201], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpace()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[800], strings[801], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpaceAndAncestors()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[371], strings[370], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpaceAndMergedChildren()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1026], strings[1027], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_MergedChildren()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[207], strings[206], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Category_Technical_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[320], strings[321], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Category_Technical_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[304], strings[305], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataSpace_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1277], strings[1276], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataSpace_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[684], strings[685], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataspaceClosed()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1676], strings[1677], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataspacePurged()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1688], strings[1689], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[374], strings[375], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1811], strings[1810], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument, carried as the single element of the parameter array. It is passed on
   * unchanged, with no null check, so a null argument goes straight into the message.
   */
  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Text(Object p_param0)
  {
    // The array position becomes the argument's placeholder index, so p_param0 fills the first
    // slot of the message.
    Object[] parameters ={
      p_param0
      };
    // The pair is 1791 then 1790. It is not the same pair as the related Label getter, which reads
    // 1811 and 1810.
    return new UserMessageRefXML(Severity.INFO, strings[1791], strings[1790], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Tooltip()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1800], strings[1801], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Operation_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[444], strings[445], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Operation_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[158], strings[159], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Creation()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[662], strings[663], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Deletion()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1639], strings[1638], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Modification()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[770], strings[771], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Created()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[635], strings[634], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1194], strings[1195], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Inherited()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[821], strings[820], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_ModifiedToNonInherited()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1271], strings[1270], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Timestamp_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[544], strings[545], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Timestamp_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[818], strings[819], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_TxId_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[157], strings[156], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_TxId_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[18], strings[19], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_User_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1446], strings[1447], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_User_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1378], strings[1379], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * This getter is named as a warning but passes Severity.INFO, as every getter in the class does.
   */
  public static UserMessageRef get_UIViews_Main_History_Record_Label_Warn()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[174], strings[175], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Table_DefaultLabel_Transaction()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[671], strings[670], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Only Severity.INFO is passed here, as in every getter, whatever the name suggests.
   */
  public static UserMessageRef get_UIViews_Main_History_Warning_DataModelInError()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[92], strings[93], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSetDeleted()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[649], strings[648], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSpaceClosed()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[681], strings[680], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSpacePurged()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1596], strings[1597], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNoLongerHistorized()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[872], strings[873], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNotAccessible()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1757], strings[1756], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNotFound()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[668], strings[669], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_Root()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[538], strings[539], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularView_Create()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1615], strings[1614], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularView_Delete_Confirm()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[869], strings[868], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_CustomViewsManagement()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[388], strings[389], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_ManageViews()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[774], strings[775], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_Views()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1767], strings[1766], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_ViewsGroups()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[700], strings[701], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_WithdrawView()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[412], strings[413], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Publish_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[969], strings[968], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Refresh_Wait_Text()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[535], strings[534], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Refresh_Wait_Title()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[808], strings[809], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_Display_Wait_Text()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[212], strings[213], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_Display_Wait_Title()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[935], strings[934], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument that fills the message's first slot. It is stored as given, with no check
   * for null.
   */
  public static UserMessageRef get_UIViews_TabularView_Error_ViewNotExist(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[992], strings[993], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_InvalidFilter()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[687], strings[686], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes four arguments, kept in declaration order. p_param0 to p_param3 map to array positions 0
   * to 3. Swapping two parameters swaps what appears in those slots of the message.
   */
  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks(Object p_param0, Object p_param1, Object p_param2, Object p_param3)
  {
    // The order in this array must match the order the message expects for its placeholders.
    Object[] parameters ={
      p_param0, p_param1, p_param2, p_param3
      };
    return new UserMessageRefXML(Severity.INFO, strings[1249], strings[1248], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortAscending()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1441], strings[1440], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortCriteria()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1237], strings[1236], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortDescending()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[825], strings[824], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Same four-argument shape as the AddRemoveLinks getter, but it reads its own pair, 1735 then
   * 1734. The two getters do not share message text.
   */
  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortLinks(Object p_param0, Object p_param1, Object p_param2, Object p_param3)
  {
    Object[] parameters ={
      p_param0, p_param1, p_param2, p_param3
      };
    return new UserMessageRefXML(Severity.INFO, strings[1735], strings[1734], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Column()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[556], strings[557], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Filter()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1142], strings[1143], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Labels()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[439], strings[438], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument, passed through unchanged as the message's first slot.
   */
  public static UserMessageRef get_UIViewsConfiguration_Publication_Title(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[1174], strings[1175], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_PublicationName_Uniqueness_Error()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1012], strings[1013], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Sort()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[885], strings[884], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIWorkflowModelSnapshot_Actions_ViewWorkflowModels()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[989], strings[988], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIWorkflowModels_Actions_MessageTemplates()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[434], strings[435], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Button()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[161], strings[160], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Big()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1206], strings[1207], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Bigger()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1641], strings[1640], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Normal()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[679], strings[678], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 27 then 26, again read in descending order.
   */
  public static UserMessageRef get_Button_Actions()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[27], strings[26], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Field_Mandatory_Error_Message()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1570], strings[1571], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_ConfirmLine2Popup()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[149], strings[148], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_ConfirmLosingModifications()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[239], strings[238], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * This Title variant takes one argument, while the related ConfirmLosingModifications getter
   * takes none. Callers of the two getters are not interchangeable.
   */
  public static UserMessageRef get_Form_ConfirmLosingModificationsTitle(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[1610], strings[1611], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Line1 reads 593 then 592, but Line2 reads 486 then 487. Each getter keeps its own order within
   * its pair.
   */
  public static UserMessageRef get_Form_Create_ForbiddenLink_Line1()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[593], strings[592], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_Create_ForbiddenLink_Line2()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[486], strings[487], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_Header()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[792], strings[793], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_History()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1289], strings[1288], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_Permissions()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[273], strings[272], parameters, UiMessages.class.getClassLoader());
  }
}
