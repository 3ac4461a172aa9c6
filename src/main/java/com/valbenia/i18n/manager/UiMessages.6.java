package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Every accessor here follows one shape: an argument array sized to the accessor's parameters,
 * then a UserMessageRefXML built with Severity.INFO, two entries from the shared string table,
 * that array and this class's own class loader. Keep that shape when adding accessors, since
 * callers only ever see the UserMessageRef interface.
 */
public class UiMessages {

// Shared string table for the message references; assigned in the static initializer.
private static final String[] strings;

/**
 * Takes no parameters, so the argument array is empty. The two table entries 866 and 867 are a
 * neighbouring pair, lower index first.
 */
public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteDelete() 
{
// A fresh empty array is built on every call rather than shared, so no caller can see another
// caller's arguments through a common instance.
Object[] args=new Object[]{};

// The class loader passed is the one that loaded UiMessages, not the caller's. The reference is
// therefore tied to this class's loader whichever module asks for the message.
return new UserMessageRefXML(Severity.INFO,strings[866],strings[867],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteModify() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[930],strings[931],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteVoid() 
{
Object[] args=new Object[]{};

// Here the pair is passed higher index first, 67 then 66. The order differs from one accessor to
// the next, so each pair must be copied exactly as written and never sorted into ascending order.
return new UserMessageRefXML(Severity.INFO,strings[67],strings[66],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_Difference() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[316],strings[317],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyDelete() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[748],strings[749],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyModify() 
{
Object[] args=new Object[]{};

// Same reversed order as above: 1647 before 1646. Swapping the two entries would hand the
// constructor its two string arguments in the wrong positions.
return new UserMessageRefXML(Severity.INFO,strings[1647],strings[1646],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyVoid() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1511],strings[1510],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_NoChangeDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1755],strings[1754],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_NotDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[789],strings[788],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_OverwriteDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[387],strings[386],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_PartialOverwriteDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1779],strings[1778],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidAdd() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1365],strings[1364],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidDelete() 
{
Object[] args=new Object[]{};

// Ascending pair again, 1576 then 1577. Which way a pair runs cannot be predicted from the
// accessor's name.
return new UserMessageRefXML(Severity.INFO,strings[1576],strings[1577],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidModify() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1620],strings[1621],args,UiMessages.class.getClassLoader());
}

/**
 * First accessor in the file with a parameter; its value is carried in the argument array and
 * nowhere else.
 */
public static UserMessageRef get_UICompare_InstanceSchema_Different(Object paramArg0) 
{
// The array length matches the parameter count, one here. A null argument is stored as it is,
// because nothing in this method checks it.
Object[] args=new Object[]{paramArg0};

// Reversed pair, 927 before 926. The single argument travels alongside the two table entries
// unchanged.
return new UserMessageRefXML(Severity.INFO,strings[927],strings[926],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_MarkAsDecidedButton() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[903],strings[902],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_MergeButton() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[582],strings[583],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Default() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1423],strings[1422],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Export() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[253],strings[252],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Import() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[323],strings[322],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Merge() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1105],strings[1104],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Adaptations() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[747],strings[746],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Nodes() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1312],strings[1313],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_NodesAndOrTables() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[943],strings[942],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Records() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[415],strings[414],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Default() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[501],strings[500],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Export() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1297],strings[1296],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Import() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[469],strings[468],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Merge() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1069],strings[1068],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Home() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[474],strings[475],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Instance() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1221],strings[1220],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_RecordID() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[285],strings[284],args,UiMessages.class.getClassLoader());
}

/**
 * One parameter, and the pair runs ascending, 356 then 357. So the parameter count does not decide
 * the order either.
 */
public static UserMessageRef get_UICompare_Record_RecordTemplate(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[356],strings[357],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Table() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[361],strings[360],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[699],strings[698],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Title() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[838],strings[839],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_SeeDetails_Confirm() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[21],strings[20],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 524 then 525.
 */
public static UserMessageRef get_UICompare_Snapshot_Text(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[524],strings[525],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 814 then 815.
 */
public static UserMessageRef get_UICompare_Table_Text(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[814],strings[815],args,UiMessages.class.getClassLoader());
}

/**
 * Two parameters. Their order in the array follows their order in the signature, so the first
 * parameter is element 0 and the second is element 1.
 */
public static UserMessageRef get_UICompare_Title_Default(Object paramArg0,Object paramArg1) 
{
// Reordering these two elements changes which value lands in which position of the argument array,
// even though the method signature would stay the same.
Object[] args=new Object[]{paramArg0,paramArg1};

// Ascending pair, 376 then 377, passed with the two-element argument array.
return new UserMessageRefXML(Severity.INFO,strings[376],strings[377],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Title_Import(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[505],strings[504],args,UiMessages.class.getClassLoader());
}

/**
 * Two parameters in signature order, as above, with an ascending pair, 1468 then 1469.
 */
public static UserMessageRef get_UICompare_Title_Merge(Object paramArg0,Object paramArg1) 
{
Object[] args=new Object[]{paramArg0,paramArg1};

return new UserMessageRefXML(Severity.INFO,strings[1468],strings[1469],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Tree_Root_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1710],strings[1711],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_UnexistingOnTarget() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[647],strings[646],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[742],strings[743],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[878],strings[879],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_SelectedValueMissing() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1023],strings[1022],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1193],strings[1192],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1463],strings[1462],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AggList_Embedded() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[433],strings[432],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AggList_UnderTerminalComplex() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[725],strings[724],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_NoOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1461],strings[1460],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIOccurrenceEditor_DeleteOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[151],strings[150],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_CheckBoxGroup_Void() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1655],strings[1654],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_DateInput_OpenCalendar() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1414],strings[1415],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_ActualLength() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1138],strings[1139],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_MaxLength() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1391],strings[1390],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_ValueTooLong() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1336],strings[1337],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[222],strings[223],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1421],strings[1420],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 1428 then 1429.
 */
public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_Invalid(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1428],strings[1429],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_NoSelectedContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1134],strings[1135],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Button() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1609],strings[1608],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Confirmation() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1121],strings[1120],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Missing_Parent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[755],strings[754],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoDifference() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[187],strings[186],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoInstance() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1761],strings[1760],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 1327 before 1326.
 */
public static UserMessageRef get_UIDataSpace_Archive_Export_Failed(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1327],strings[1326],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1702],strings[1703],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSet() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1145],strings[1144],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1123],strings[1122],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[264],strings[265],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SelectionText() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[611],strings[610],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SnapshotContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[823],strings[822],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Processing_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1434],strings[1435],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[555],strings[554],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1359],strings[1358],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Mandatory() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[344],strings[345],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Success() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[205],strings[204],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Title() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1300],strings[1301],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Import_Button() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1166],strings[1167],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 1759 before 1758.
 */
public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSet_Title(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1759],strings[1758],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 837 before 836. Every index used here must lie
 * within the table assigned in the static initializer. An index past its end throws
 * ArrayIndexOutOfBoundsException when the accessor is called, not when the class is loaded.
 */
public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSetOnly_Title(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[837],strings[836],args,UiMessages.class.getClassLoader());
}

}
