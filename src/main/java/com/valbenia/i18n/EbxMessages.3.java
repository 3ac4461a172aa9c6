package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static factory for the user messages of this module. Each getter builds a new UserMessageRefXML
 * with Severity.INFO, two entries of encodedStrings, an argument array sized to the getter's
 * parameter count and this class's class loader. Nothing is cached, so every call returns a fresh
 * reference.
 */
public class EbxMessages
{
  // Encoded message strings, looked up by index in the getters below
  private static final String[] encodedStrings;

  /**
   * The two indexes always form an adjacent pair, here 516 and 517. Their order differs between
   * getters (516 then 517 here, 51 then 50 in the next one), so copying an index pair from a
   * neighbouring getter without keeping its order swaps the two constructor arguments.
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Equal_Description()
  {
    // A zero-length array rather than null is passed for messages without placeholders, so the
    // constructor always receives an array whose length matches the getter's parameter count.
    Object[] arguments = new Object[0];
    // Passing EbxMessages.class.getClassLoader() ties resource lookup to the loader that loaded
    // this class rather than to the calling thread's context loader, so a caller running under
    // another loader still resolves against this class's loader.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[516], encodedStrings[517], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Greater_Description()
  {
    Object[] arguments = new Object[0];
    // Higher index first: 51 then 50. Keep this order when editing.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[51], encodedStrings[50], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_GreaterOrEqual_Description()
  {
    Object[] arguments = new Object[0];
    // Lower index first: 48 then 49, the reverse of the previous getter.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[48], encodedStrings[49], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[423], encodedStrings[422], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Less_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[109], encodedStrings[108], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_LessOrEqual_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[553], encodedStrings[552], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Notequal_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[581], encodedStrings[580], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_And_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[125], encodedStrings[124], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[225], encodedStrings[224], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[371], encodedStrings[370], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Not_Description()
  {
    Object[] arguments = new Object[0];
    // Lower index first: 130 then 131.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[130], encodedStrings[131], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Or_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[275], encodedStrings[274], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Path_Helper_Insert()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[342], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Collapse()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[511], encodedStrings[510], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Description()
  {
    Object[] arguments = new Object[0];
    // Lower index first: 178 then 179, the reverse of the surrounding getters.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[178], encodedStrings[179], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Expand()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[601], encodedStrings[600], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[536], encodedStrings[537], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_PleaseWait()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[538], encodedStrings[539], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_SeeDetails()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[213], encodedStrings[212], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Select_SelectAll()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[31], encodedStrings[30], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_GrantedTo()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[445], encodedStrings[444], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Hidden()
  {
    Object[] arguments = new Object[0];
    // Pair 4 and 5, lower index first. Index 0, the lowest used in this file, appears in
    // get_ActionPermission_Global_CreateChild.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[453], encodedStrings[452], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Action_Instruction()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Action_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[575], encodedStrings[574], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Default_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[458], encodedStrings[459], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * One-placeholder message. The argument is stored as given, with no null check or conversion,
   * and arguments[0] holds it when the message is formatted.
   */
  public static UserMessageRef get_AccessRight_Nodes_Editor_Size(Object argument)
  {
    // The array length must match the number of placeholders the message expects. Here there is
    // exactly one slot.
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[383], encodedStrings[382], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Hidden_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[144], encodedStrings[145], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_ReadOnly_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[54], encodedStrings[55], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_ReadWrite_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[542], encodedStrings[543], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_ReadOnly()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[649], encodedStrings[648], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_ReadWrite()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[279], encodedStrings[278], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Services_Instructions()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[59], encodedStrings[58], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Services_None()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[219], encodedStrings[218], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Disabled()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[526], encodedStrings[527], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Enabled()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[277], encodedStrings[276], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_ActivateInstance()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_CreateChild()
  {
    Object[] arguments = new Object[0];
    // Indexes 1 and 0, the smallest pair in the file. An index past the end of encodedStrings
    // would throw ArrayIndexOutOfBoundsException at call time, not at class load.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_CreateDuplicate()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[485], encodedStrings[484], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_CreateView()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[319], encodedStrings[318], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_DeleteInstance()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[199], encodedStrings[198], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Hidden()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[64], encodedStrings[65], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Create()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[331], encodedStrings[330], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Delete()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[173], encodedStrings[172], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Occult()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[446], encodedStrings[447], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Overwrite()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[407], encodedStrings[406], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionStatistics_Creations_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[611], encodedStrings[610], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionStatistics_Deletions_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[519], encodedStrings[518], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionStatistics_Updates_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[372], encodedStrings[373], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionType_SpecificProcedure_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[454], encodedStrings[455], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Adaptation_LabelExtended(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[45], encodedStrings[44], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Association_Filter_Predicate(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[290], encodedStrings[291], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Basic_Home_Branch(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[550], encodedStrings[551], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Two-argument variant. Position matters: firstArgument goes to slot 0 and secondArgument to
   * slot 1, so swapping the parameters at a call site swaps them in the rendered text.
   */
  public static UserMessageRef get_Basic_Home_LabelAndReferenceOnly(Object firstArgument, Object secondArgument)
  {
    // Sized to two, one slot per parameter. Adding a parameter requires growing this array and
    // assigning the new slot.
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[468], encodedStrings[469], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Basic_Home_Version(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[272], encodedStrings[273], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_BooleanLabel_False()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[36], encodedStrings[37], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_BooleanLabel_True()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[564], encodedStrings[565], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Customization_Adaptation_Schema_Fail()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[284], encodedStrings[285], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Customization_LabelAndRef(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[23], encodedStrings[22], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Customization_NoLabel(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[379], encodedStrings[378], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceClose()
  {
    Object[] arguments = new Object[0];
    // Indexes 657 and 656 are the highest used in the shown getters, so encodedStrings must hold
    // at least 658 entries.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[657], encodedStrings[656], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceMandatory()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[53], encodedStrings[52], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceNotFound()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[521], encodedStrings[520], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaces_Relational()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[515], encodedStrings[514], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dataservices_Record_Create()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dataservices_Record_Delete()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[494], encodedStrings[495], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dataservices_Record_Update()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[43], encodedStrings[42], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_Role_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[307], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_RoleUnknown_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[524], encodedStrings[525], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_User_Delete_Error()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[499], encodedStrings[498], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Three-argument variant. Slots 0, 1 and 2 receive the parameters in declaration order, and null
   * values are stored unchanged.
   */
  public static UserMessageRef get_Directory_User_Label(Object firstArgument, Object secondArgument, Object thirdArgument)
  {
    Object[] arguments = new Object[3];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    arguments[2] = thirdArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[398], encodedStrings[399], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Same three-slot layout as get_Directory_User_Label, but with its own pair, 161 then 160. The
   * two getters do not share strings.
   */
  public static UserMessageRef get_Directory_User_Label_WithSalutation(Object firstArgument, Object secondArgument, Object thirdArgument)
  {
    Object[] arguments = new Object[3];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    arguments[2] = thirdArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[161], encodedStrings[160], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_User_SystemUser_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[267], encodedStrings[266], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_UserUnknown_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[91], encodedStrings[90], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Java_Classes_Not_Defined()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[655], encodedStrings[654], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Java_Sources_Directory_Not_Exist(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[40], encodedStrings[41], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Module_Not_Filesystem(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[135], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Module_Not_Registered(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[364], encodedStrings[365], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Editor_Editor_Unavailable()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[334], encodedStrings[335], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Editor_Nomenclature_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[258], encodedStrings[259], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Editor_Viewer_Unavailable()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[223], encodedStrings[222], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Constraint_Unique_MultipleNodes_Documentation(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[344], encodedStrings[345], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Constraint_Unique_SingleNode_Documentation(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[302], encodedStrings[303], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Day()
  {
    Object[] arguments = new Object[0];
    // Higher index first: 415 then 414.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[415], encodedStrings[414], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Hour()
  {
    Object[] arguments = new Object[0];
    // Lower index first: 616 then 617.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[616], encodedStrings[617], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Millisecond()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[215], encodedStrings[214], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Minute()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[39], encodedStrings[38], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Month()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[534], encodedStrings[535], arguments, EbxMessages.class.getClassLoader());
  }

}
