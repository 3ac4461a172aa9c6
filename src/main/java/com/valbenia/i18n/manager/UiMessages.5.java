package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Every accessor here builds a fresh UserMessageRefXML from a pair of entries in the shared string
 * table plus its own arguments. Each call returns a new object, so callers can keep or pass the
 * result without it being shared.
 */
public class UiMessages
{
  // Assigned in the static initializer.
  private static final String[] strings;
  
  /**
   * This takes no arguments and reads entries 1408 and 1409, ascending.
   */
  public static UserMessageRef get_UIAdaptationTreeDuplicate_Title()
  {
    // A zero-length array is used rather than null, so the constructor always gets a non-null
    // parameter list even when the message takes no arguments.
    Object[] parameters=new Object[0];
    // Severity is INFO here and in every other accessor, including the ones for errors and invalid
    // requests below. Any change to that level has to be made at the call that builds the message.
    return new UserMessageRefXML(Severity.INFO,strings[1408],strings[1409],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The single argument is placed into the array as given.
   */
  public static UserMessageRef get_UIAjaxComponent_Component_Undefined(Object component)
  {
    // The arguments go into the array in the order they are declared. Position 0 holds the
    // component. If the method signature is reordered, the values bound to the message text move
    // with it.
    Object[] parameters=new Object[]{component};
    return new UserMessageRefXML(Severity.INFO,strings[256],strings[257],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAjaxComponent_Name_Undefined()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[512],strings[513],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Attach_Button_DoAttach()
  {
    Object[] parameters=new Object[0];
    // The first index here is higher than the second (523, then 522). Keep this order, because the
    // constructor takes its two string arguments by position.
    return new UserMessageRefXML(Severity.INFO,strings[523],strings[522],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The destination is the only argument, at position 0. This pair is read in descending order
   * (1101, then 1100).
   */
  public static UserMessageRef get_UIAssociationNode_Action_Attach_Confirm(Object destination)
  {
    Object[] parameters=new Object[]{destination};
    return new UserMessageRefXML(Severity.INFO,strings[1101],strings[1100],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Attach_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1362],strings[1363],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Create_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[16],strings[17],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Delete_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1443],strings[1442],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Delete_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[717],strings[716],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Detach_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1514],strings[1515],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Detach_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[877],strings[876],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Duplicate_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[368],strings[369],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Button_DoMove()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1636],strings[1637],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[860],strings[861],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1217],strings[1216],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * There are two arguments, and their order in the array is the order of this signature.
   */
  public static UserMessageRef get_UIAssociationNode_AttachForm_RecordToAttachSelector(Object concept,Object association)
  {
    // The concept is at position 0 and the association at position 1. Passing them the other way
    // round still compiles, but binds each value to the other slot.
    Object[] parameters=new Object[]{concept,association};
    return new UserMessageRefXML(Severity.INFO,strings[1298],strings[1299],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIChangePassword_Text()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[586],strings[587],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIChangePassword_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[978],strings[979],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * Many of the common button accessors read their pair in descending order (85, then 84). Check
   * the order for each method before editing, because the methods do not share a pattern.
   */
  public static UserMessageRef get_UICommon_Button_Add()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[85],strings[84],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Apply()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[185],strings[184],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Back()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1137],strings[1136],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Cancel()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[448],strings[449],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Close()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1190],strings[1191],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_ContextSensitiveHelp()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1625],strings[1624],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Create()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[400],strings[401],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Delete()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[31],strings[30],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Duplicate()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1411],strings[1410],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Edit()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1133],strings[1132],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Finish()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1709],strings[1708],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Help()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[172],strings[173],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Logout()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[585],strings[584],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveAllLeft()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1475],strings[1474],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveAllRight()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[35],strings[34],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveBottom()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1074],strings[1075],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveDown()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1430],strings[1431],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveLeft()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1566],strings[1567],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveRight()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[542],strings[543],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveTop()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[921],strings[920],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveUp()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[958],strings[959],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Next()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[113],strings[112],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Open()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1302],strings[1303],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Refresh()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[111],strings[110],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Remove()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[168],strings[169],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Reset()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1581],strings[1580],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Revert()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1196],strings[1197],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Save()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[467],strings[466],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_SaveAsEllipsis()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[99],strings[98],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Submit()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1598],strings[1599],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_SubmitAndClose()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1263],strings[1262],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This reads 521 then 520, the entries just below the attach button pair of 523 then 522.
   * Changes near these indices can affect both messages.
   */
  public static UserMessageRef get_UICommon_Id()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[521],strings[520],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Label()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[81],strings[80],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Request_Invalid()
  {
    Object[] parameters=new Object[0];
    // This is built with INFO severity like every other accessor. Any caller that needs a
    // different level has to handle that outside this method.
    return new UserMessageRefXML(Severity.INFO,strings[1437],strings[1436],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The reference is the only argument, at position 0.
   */
  public static UserMessageRef get_UICompare_Adaptation_Title(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[324],strings[325],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Adaptation_TitleVsTitle(Object dataSpace,Object title)
  {
    // The data space is at position 0 and the title at position 1. Both are plain Object, so
    // nothing checks their types at compile time.
    Object[] parameters=new Object[]{dataSpace,title};
    return new UserMessageRefXML(Severity.INFO,strings[835],strings[834],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Archive_Subtitle()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1590],strings[1591],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This takes no arguments and reads entries 1780 and 1781, the highest indices used in this part
   * of the class.
   */
  public static UserMessageRef get_UICompare_Computing_Default()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1780],strings[1781],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_SourceFatalError(Object stacktrace)
  {
    // The stack trace is stored as given and is only turned into text later, when the message is
    // rendered. A null value is kept as a null element, not rejected here.
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[326],strings[327],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_SourceNotFound(Object stacktrace)
  {
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[604],strings[605],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_TargetFatalError(Object stacktrace)
  {
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[1483],strings[1482],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * Unlike the other computing errors, which take a stack trace, this one takes a reference. Its
   * single argument is still at position 0.
   */
  public static UserMessageRef get_UICompare_Computing_Error_TargetNotFound(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[1485],strings[1484],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Import()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[117],strings[116],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Confirm_Merge(Object leftDataSpace,Object rightDataSpace)
  {
    // The left data space is at position 0 and the right at position 1, the same order as the
    // parameter list. The uncheck variant below uses the same order with a different pair of
    // entries.
    Object[] parameters=new Object[]{leftDataSpace,rightDataSpace};
    return new UserMessageRefXML(Severity.INFO,strings[1690],strings[1691],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Confirm_Merge_Uncheck(Object leftDataSpace,Object rightDataSpace)
  {
    // This uses the same two-argument layout as the merge confirmation above but reads entries 732
    // and 733. Keeping both layouts identical lets callers switch between the two messages without
    // reordering their arguments.
    Object[] parameters=new Object[]{leftDataSpace,rightDataSpace};
    return new UserMessageRefXML(Severity.INFO,strings[732],strings[733],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * There are no arguments. The message text alone has to describe which argument is missing.
   */
  public static UserMessageRef get_UICompare_DataSpace_Compare_MissingArgument()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1246],strings[1247],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_SelectTarget(Object reference)
  {
    // Only one argument is expected here. The data-space variant below takes none.
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[1439],strings[1438],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_SelectTarget_DataSpace()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1153],strings[1152],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The reference is the only argument, at position 0.
   */
  public static UserMessageRef get_UICompare_DataSpace_Text(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[896],strings[897],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_Title(Object currentDataSpace,Object reference)
  {
    // The current data space is at position 0 and the reference at position 1.
    Object[] parameters=new Object[]{currentDataSpace,reference};
    return new UserMessageRefXML(Severity.INFO,strings[1244],strings[1245],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Extra()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1232],strings[1233],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The hide and show accessors for each compare filter read separate entry pairs, for example
   * 381/380 against 1685/1684. Changing one of them never affects the other.
   */
  public static UserMessageRef get_UICompare_Filter_Conflicts_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[381],strings[380],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Conflicts_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1685],strings[1684],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Created_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[78],strings[79],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Created_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[886],strings[887],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Deleted_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[693],strings[692],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Deleted_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1457],strings[1456],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Delta_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[278],strings[279],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Delta_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[832],strings[833],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1275],strings[1274],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[55],strings[54],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[905],strings[904],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[965],strings[964],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This method reads its own pair of entries and is not built by combining the individual show
   * messages.
   */
  public static UserMessageRef get_UICompare_Filter_ShowAll()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1314],strings[1315],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Similarities_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1492],strings[1493],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Similarities_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[798],strings[799],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The tooltip state accessors take no arguments, so the text for each state comes entirely from
   * the table entries.
   */
  public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddAdd()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1572],strings[1573],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddVoid()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[179],strings[178],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Icons_Tooltip_State_Decided()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[945],strings[944],parameters,UiMessages.class.getClassLoader());
  }

}
