/*
 * Builds message objects for compilation messages from one shared table of strings. A static
 * initializer fills the table's 896 slots before any getter can read it. Each getter then takes
 * two neighbouring slots, an even index and the odd one after it, and passes them to a new
 * UserMessageRefXML together with an array of its own arguments and this class's class loader.
 * Severity getters put the severity first. Cause getters pass the first slot, then the cause, then
 * the second slot. Nothing is cached: every call allocates a fresh argument array and a fresh
 * message object.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Messages of the compilation of schemas, modules, resources, rules and state machines.
 * The caller gives the severity, except for the failure and exception messages, which carry
 * their cause.
 */
public class CompilationMessages
{
  public static int flowFlag;

  /**
   * As a blank final, this must be assigned exactly once, in the static block below, or the class
   * does not compile.
   */
  public static final String BASE_NAME;

  // Message keys and bundle base names, two slots per message, left blank.
  private static final String[] messages;

  /**
   * Runs once, when the class is initialized and before any getter can index the table, so every
   * slot holds a non-null String when read.
   */
  static
  {
    BASE_NAME = "";
    // 896 slots make 448 pairs, and the last getter reads 894 and 895. New getters need a larger
    // length here, or they throw ArrayIndexOutOfBoundsException.
    messages = new String[896];
    // A new String[] starts out full of nulls, and this loop replaces each one.
    for (int i = 0; i < messages.length; i++)
      messages[i] = "";
  }

  /**
   * Pair 0 (slots 0 and 1). It takes no message arguments, so a zero-length array is passed rather
   * than null.
   */
  public static UserMessageRef get_Action_Home_ChangeOwner(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[0], messages[1], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 1 (slots 2 and 3). The severity is passed through unchanged and no arguments are added.
   */
  public static UserMessageRef get_Action_Home_ChangePermissions(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[2], messages[3], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 2 (slots 4 and 5), with an empty argument array.
   */
  public static UserMessageRef get_Action_Home_ChildBranchCreation(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[4], messages[5], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 3 (slots 6 and 7). Like its neighbours, it allocates a new empty array on every call.
   */
  public static UserMessageRef get_Action_Home_ChildVersionCreation(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[6], messages[7], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 4 (slots 8 and 9), with no arguments.
   */
  public static UserMessageRef get_Action_Home_CloseBranch(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[8], messages[9], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 5 (slots 10 and 11). In the Severity form the even slot is the second constructor
   * argument and the odd slot the third.
   */
  public static UserMessageRef get_Action_Home_CloseVersion(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[10], messages[11], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 6 (slots 12 and 13), with no arguments.
   */
  public static UserMessageRef get_Action_Home_CreateRootInstance(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[12], messages[13], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 7 (slots 14 and 15). The severity is the only input.
   */
  public static UserMessageRef get_Action_Home_Export(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[14], messages[15], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 8 (slots 16 and 17), with a zero-length argument array.
   */
  public static UserMessageRef get_Action_Home_Import(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[16], messages[17], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 9 (slots 18 and 19), with no arguments.
   */
  public static UserMessageRef get_Action_Home_InitiateMergeBranch(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[18], messages[19], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 10 (slots 20 and 21), with no arguments.
   */
  public static UserMessageRef get_Action_Instance_ActivateInstance(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[20], messages[21], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 11 (slots 22 and 23), with zero arguments.
   */
  public static UserMessageRef get_Action_Instance_CreateChild(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[22], messages[23], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 12 (slots 24 and 25), with no arguments. A new message object is built on each call and
   * none is kept.
   */
  public static UserMessageRef get_Action_Instance_CreateDuplicate(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[24], messages[25], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 13 (slots 26 and 27), with an empty argument array.
   */
  public static UserMessageRef get_Action_Instance_CreateView(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[26], messages[27], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 14 (slots 28 and 29). arg0 becomes the single array element and is stored as given, even
   * when null, since nothing here checks it.
   */
  public static UserMessageRef get_Action_Instance_Create_NotAllowedOnCurrentHome(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[28], messages[29], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 15 (slots 30 and 31). Unlike the getter above, it passes no arguments.
   */
  public static UserMessageRef get_Action_Instance_Create_NotAllowedOnCurrentHome_D3(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[30], messages[31], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 16 (slots 32 and 33), with no arguments.
   */
  public static UserMessageRef get_Action_Instance_Create_NotAllowedOnCurrentHome_Dma(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[32], messages[33], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 17 (slots 34 and 35), with an empty argument array.
   */
  public static UserMessageRef get_Action_Instance_Create_NotAllowedOnCurrentHome_Workflow_Definition(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[34], messages[35], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 18 (slots 36 and 37), with no arguments.
   */
  public static UserMessageRef get_Action_Instance_Create_NotAllowedOnCurrentHome_Workflow_Execution(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[36], messages[37], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 19 (slots 38 and 39), with no arguments.
   */
  public static UserMessageRef get_Action_Instance_DeleteInstance(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[38], messages[39], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 20 (slots 40 and 41). The severity is the only input.
   */
  public static UserMessageRef get_Action_Instance_Duplicate_NotAllowedOnConfigurationAdaptation(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[40], messages[41], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 21 (slots 42 and 43), with no arguments.
   */
  public static UserMessageRef get_Action_Occurrence_Create(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[42], messages[43], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 22 (slots 44 and 45), with an empty array.
   */
  public static UserMessageRef get_Action_Occurrence_Delete(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[44], messages[45], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 23 (slots 46 and 47), with no arguments.
   */
  public static UserMessageRef get_Action_Occurrence_Duplicate(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[46], messages[47], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 24 (slots 48 and 49), with no arguments.
   */
  public static UserMessageRef get_Action_Occurrence_Occult(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[48], messages[49], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 25 (slots 50 and 51), with no arguments.
   */
  public static UserMessageRef get_Action_Occurrence_Overwrite(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[50], messages[51], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 26 (slots 52 and 53). arg0 is passed as the one argument.
   */
  public static UserMessageRef get_Archive_Export_Filename_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[52], messages[53], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 27 (slots 54 and 55). The array keeps call order, with arg0 at index 0 and arg1 at index
   * 1.
   */
  public static UserMessageRef get_Association_Error_Attach_SourceRecordIsOcculted(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[54], messages[55], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 28 (slots 56 and 57), with a single argument.
   */
  public static UserMessageRef get_Association_Error_DataSpace_DefinedWithoutDataSet(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[56], messages[57], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 29 (slots 58 and 59). arg0 is the only array element.
   */
  public static UserMessageRef get_Association_Error_Dataset_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[58], messages[59], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 30 (slots 60 and 61). Three arguments are kept in call order, arg0 through arg2.
   */
  public static UserMessageRef get_Association_Error_Dataset_Schema_Invalid(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[60], messages[61], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 31 (slots 62 and 63), with one argument.
   */
  public static UserMessageRef get_Association_Error_Delete_SourceRecordIsLink(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[62], messages[63], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 32 (slots 64 and 65), with one argument.
   */
  public static UserMessageRef get_Association_Error_Delete_SourceRecordIsOcculted(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[64], messages[65], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 33 (slots 66 and 67), with one argument.
   */
  public static UserMessageRef get_Association_Error_Detach_SourceRecordIsOcculted(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[66], messages[67], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 34 (slots 68 and 69), with arg0 only.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_List(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[68], messages[69], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 35 (slots 70 and 71). Unlike the getters around it, this one passes no arguments.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[70], messages[71], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 36 (slots 72 and 73), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[72], messages[73], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 37 (slots 74 and 75), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotForeignKey(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[74], messages[75], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 38 (slots 76 and 77). Its two arguments keep their order.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotInLinkTable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[76], messages[77], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 39 (slots 78 and 79), with arg0 and then arg1.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotReferenceAssociationNode(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[78], messages[79], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 40 (slots 80 and 81), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_NotTableRecordNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[80], messages[81], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 41 (slots 82 and 83), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToSource_UnderList(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[82], messages[83], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 42 (slots 84 and 85), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_List(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[84], messages[85], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 43 (slots 86 and 87), with no arguments.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_NotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[86], messages[87], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 44 (slots 88 and 89), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_NotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[88], messages[89], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 45 (slots 90 and 91), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_NotForeignKey(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[90], messages[91], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 46 (slots 92 and 93), with two arguments in call order.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_NotInLinkTable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[92], messages[93], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 47 (slots 94 and 95), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_NotTableRecordNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[94], messages[95], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 48 (slots 96 and 97), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_FieldToTarget_UnderList(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[96], messages[97], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 49 (slots 98 and 99), with no arguments.
   */
  public static UserMessageRef get_Association_Error_LinkTable_ForeignKey_Same(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[98], messages[99], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 50 (slots 100 and 101), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_NotTable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[100], messages[101], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 51 (slots 102 and 103), with no arguments.
   */
  public static UserMessageRef get_Association_Error_LinkTable_Path_Relative(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[102], messages[103], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 52 (slots 104 and 105), with no arguments.
   */
  public static UserMessageRef get_Association_Error_LinkTable_PrimaryKey_Invalid(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[104], messages[105], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 53 (slots 106 and 107), with an empty argument array.
   */
  public static UserMessageRef get_Association_Error_LinkTable_TableNotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[106], messages[107], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 54 (slots 108 and 109), with one argument.
   */
  public static UserMessageRef get_Association_Error_LinkTable_TableNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[108], messages[109], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 55 (slots 110 and 111), with one argument.
   */
  public static UserMessageRef get_Association_Error_Schema_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[110], messages[111], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 56 (slots 112 and 113), with one argument.
   */
  public static UserMessageRef get_Association_Error_Schema_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[112], messages[113], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 57 (slots 114 and 115), with arg0 only.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_List(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[114], messages[115], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 58 (slots 116 and 117), with no arguments.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_NotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[116], messages[117], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 59 (slots 118 and 119), with one argument.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_NotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[118], messages[119], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 60 (slots 120 and 121), with one argument.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_NotForeignKey(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[120], messages[121], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 61 (slots 122 and 123), with two arguments in call order.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_NotReferenceAssociationNode(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[122], messages[123], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 62 (slots 124 and 125), with one argument.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_NotTableRecordNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[124], messages[125], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 63 (slots 126 and 127), with no arguments.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_Relative(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[126], messages[127], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 64 (slots 128 and 129), with one argument.
   */
  public static UserMessageRef get_Association_Error_TableRefInverse_FieldToSource_UnderList(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[128], messages[129], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 65 (slots 130 and 131). arg0 and arg1 are kept in that order.
   */
  public static UserMessageRef get_Association_Error_Validation_MinOccurs_GreaterThanMaxOccurs(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[130], messages[131], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 66, in cause form. The constructor gets slot 132, then the cause, then slot 133, with no
   * Severity and an empty argument array.
   */
  public static UserMessageRef get_Compilation_Failure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[132], cause, messages[133], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 67 (slots 134 and 135), with no arguments.
   */
  public static UserMessageRef get_Compilation_Level_Error(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[134], messages[135], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 68 (slots 136 and 137), with no arguments.
   */
  public static UserMessageRef get_Compilation_Level_Fatal(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[136], messages[137], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 69 (slots 138 and 139), with no arguments.
   */
  public static UserMessageRef get_Compilation_Level_Info(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[138], messages[139], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 70 (slots 140 and 141), with no arguments.
   */
  public static UserMessageRef get_Compilation_Level_Warning(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[140], messages[141], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 71 (slots 142 and 143), with one argument.
   */
  public static UserMessageRef get_ComplexType_DefaultValue_NotSupported(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[142], messages[143], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 72, in cause form: slot 144, the cause, then slot 145. arg0 is the one array element.
   */
  public static UserMessageRef get_ComplexType_JavaBean_Exception(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[144], cause, messages[145], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 73 (slots 146 and 147), with one argument.
   */
  public static UserMessageRef get_Computation_Rule_Invalid_Field_Recursive(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[146], messages[147], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 74 (slots 148 and 149), with one argument.
   */
  public static UserMessageRef get_Computation_Rule_Invalid_UnknownCause(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[148], messages[149], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 75 (slots 150 and 151), with no arguments.
   */
  public static UserMessageRef get_Computation_Rule_NotTableOccurrenceNode(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[150], messages[151], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 76 (slots 152 and 153), with no arguments.
   */
  public static UserMessageRef get_Computation_Rule_Predicate_Malformed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[152], messages[153], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 77 (slots 154 and 155), with no arguments.
   */
  public static UserMessageRef get_Computation_Rule_Predicate_Undefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[154], messages[155], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 78 (slots 156 and 157), with one argument.
   */
  public static UserMessageRef get_EventFilter_AllSubStates_DropBecauseSimpleState(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[156], messages[157], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 79 (slots 158 and 159), with two arguments in call order.
   */
  public static UserMessageRef get_EventFilter_Simple_DropBecauseEventDefined(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[158], messages[159], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 80 (slots 160 and 161), with two arguments.
   */
  public static UserMessageRef get_EventFilter_Simple_EventUnknown(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[160], messages[161], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 81 (slots 162 and 163), with one argument.
   */
  public static UserMessageRef get_EventParameters_Alias_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[162], messages[163], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 82 (slots 164 and 165), with one argument.
   */
  public static UserMessageRef get_EventParameters_CompositeState_Error(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[164], messages[165], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 83 (slots 166 and 167), with two arguments.
   */
  public static UserMessageRef get_EventParameters_CompositeState_NoParams(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[166], messages[167], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 84, in cause form: slot 168, the cause, then slot 169, plus arg0.
   */
  public static UserMessageRef get_EventParameters_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[168], cause, messages[169], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 85 (slots 170 and 171), with one argument.
   */
  public static UserMessageRef get_EventParameters_FinalState_Error(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[170], messages[171], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 86 (slots 172 and 173), with two arguments.
   */
  public static UserMessageRef get_EventParameters_FinalState_NoParams(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[172], messages[173], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 87 (slots 174 and 175), with one argument.
   */
  public static UserMessageRef get_EventParameters_Local(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[174], messages[175], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 88, in cause form: slot 176, the cause, then slot 177. No other arguments.
   */
  public static UserMessageRef get_Event_Failure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[176], cause, messages[177], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 89 (slots 178 and 179), with two arguments.
   */
  public static UserMessageRef get_Event_Transition_ExitStateFinal(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[178], messages[179], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 90 (slots 180 and 181), with one argument.
   */
  public static UserMessageRef get_Event_Transition_ExitStateNotInitialOrFinal(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[180], messages[181], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 91 (slots 182 and 183), with one argument.
   */
  public static UserMessageRef get_FacetConstraint_InvalidClass(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[182], messages[183], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 92 (slots 184 and 185), with no arguments.
   */
  public static UserMessageRef get_FacetConstraint_NotTableNode(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[184], messages[185], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 93 (slots 186 and 187), with one argument.
   */
  public static UserMessageRef get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[186], messages[187], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 94 (slots 188 and 189), with no arguments.
   */
  public static UserMessageRef get_FacetEnum_ListConstant_ValueList_Undefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[188], messages[189], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 95 (slots 190 and 191), with two arguments.
   */
  public static UserMessageRef get_FacetEnum_ListConstant_Value_InvalidType(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[190], messages[191], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 96 (slots 192 and 193), with one argument.
   */
  public static UserMessageRef get_FacetEnum_ListPath_NotInstanceNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[192], messages[193], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 97 (slots 194 and 195), with one argument.
   */
  public static UserMessageRef get_FacetEnum_ListPath_NotSameTable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[194], messages[195], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 98 (slots 196 and 197), with one argument.
   */
  public static UserMessageRef get_FacetEnum_ListPath_Occurrence_OutOfList(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[196], messages[197], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 99 (slots 198 and 199), with one argument.
   */
  public static UserMessageRef get_FacetEnum_NomenclatureConstant_OccurrenceNotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[198], messages[199], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 100 (slots 200 and 201), with no arguments.
   */
  public static UserMessageRef get_FacetEnum_NomenclatureConstant_UndefinedNomenclature(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[200], messages[201], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 101 (slots 202 and 203). Three arguments are kept in call order.
   */
  public static UserMessageRef get_FacetEnum_NomenclaturePath_InvalidNomenclatureType(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[202], messages[203], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 102 (slots 204 and 205), with one argument.
   */
  public static UserMessageRef get_FacetEnum_NomenclaturePath_MaxOccurs(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[204], messages[205], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 103 (slots 206 and 207), with one argument.
   */
  public static UserMessageRef get_FacetEnum_NomenclaturePath_NotNomenclatureType(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[206], messages[207], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 104 (slots 208 and 209), with one argument.
   */
  public static UserMessageRef get_FacetEnum_NomenclaturePath_OccurrenceNotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[208], messages[209], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 105 (slots 210 and 211), with no arguments.
   */
  public static UserMessageRef get_FacetEnum_NomenclaturePath_UndefinedPath(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[210], messages[211], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 106, in cause form: slot 212, the cause, then slot 213, plus arg0.
   */
  public static UserMessageRef get_FacetResource_ModuleUnknown_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[212], cause, messages[213], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 107 (slots 214 and 215), with one argument.
   */
  public static UserMessageRef get_FacetTableRef_OccurrenceNotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[214], messages[215], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 108 (slots 216 and 217), with one argument.
   */
  public static UserMessageRef get_FacetTableRef_Record_Used(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[216], messages[217], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 109 (slots 218 and 219), with two arguments.
   */
  public static UserMessageRef get_FacetTableRef_Schema_ContainerInHome_ExistButHasErrors(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[218], messages[219], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 110 (slots 220 and 221), with one argument.
   */
  public static UserMessageRef get_FacetTableRef_Schema_Container_ExistButHasErrors(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[220], messages[221], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 111 (slots 222 and 223), with no arguments.
   */
  public static UserMessageRef get_FacetTableRef_Schema_SubDisplay_Itself(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[222], messages[223], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 112 (slots 224 and 225), with one argument.
   */
  public static UserMessageRef get_FacetTableRef_Schema_SubDisplay_OfContainer(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[224], messages[225], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 113 (slots 226 and 227), with two arguments.
   */
  public static UserMessageRef get_FacetTableRef_Schema_TablePath_Ambiguous(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[226], messages[227], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 114 (slots 228 and 229), with two arguments.
   */
  public static UserMessageRef get_FacetTableRef_Schema_TablePath_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[228], messages[229], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 115 (slots 230 and 231), with two arguments.
   */
  public static UserMessageRef get_FacetTableRef_Schema_TablePath_NotTable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[230], messages[231], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 116 (slots 232 and 233), with one argument.
   */
  public static UserMessageRef get_FacetUnique_Declaration_Duplicated(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[232], messages[233], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 117 (slots 234 and 235), with one argument.
   */
  public static UserMessageRef get_Facet_DateTime_InvalidType(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[234], messages[235], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 118 (slots 236 and 237), with three arguments in call order.
   */
  public static UserMessageRef get_Facet_Dependency_InterHome_Schema_TablePath_Ambiguous(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[236], messages[237], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 119 (slots 238 and 239), with three arguments.
   */
  public static UserMessageRef get_Facet_Dependency_InterHome_Schema_TablePath_NotExist(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[238], messages[239], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 120 (slots 240 and 241), with three arguments.
   */
  public static UserMessageRef get_Facet_Dependency_InterHome_Schema_TablePath_NotTable(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[240], messages[241], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 121 (slots 242 and 243), with two arguments.
   */
  public static UserMessageRef get_Facet_Dependency_IntraHome_Schema_TablePath_Ambiguous(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[242], messages[243], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 122 (slots 244 and 245), with two arguments.
   */
  public static UserMessageRef get_Facet_Dependency_IntraHome_Schema_TablePath_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[244], messages[245], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 123 (slots 246 and 247), with two arguments.
   */
  public static UserMessageRef get_Facet_Dependency_IntraHome_Schema_TablePath_NotTable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[246], messages[247], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 124 (slots 248 and 249), with one argument.
   */
  public static UserMessageRef get_Facet_Dynamic_Path_Complex(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[248], messages[249], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 125 (slots 250 and 251), with one argument.
   */
  public static UserMessageRef get_Facet_Dynamic_Path_InstanceNodeToTable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[250], messages[251], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 126 (slots 252 and 253), with one argument.
   */
  public static UserMessageRef get_Facet_Dynamic_Path_List(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[252], messages[253], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 127 (slots 254 and 255), with one argument.
   */
  public static UserMessageRef get_Facet_Dynamic_Path_NotSameTable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[254], messages[255], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 128 (slots 256 and 257), with no arguments.
   */
  public static UserMessageRef get_Facet_Dynamic_Path_Self(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[256], messages[257], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 129 (slots 258 and 259), with two arguments.
   */
  public static UserMessageRef get_Facet_Dynamic_Value_InvalidType(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[258], messages[259], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 130 (slots 260 and 261), with one argument.
   */
  public static UserMessageRef get_Facet_Value_InvalidIntegerType(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[260], messages[261], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 131 (slots 262 and 263), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_CheckNullInput(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[262], messages[263], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 132 (slots 264 and 265), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_DefaultValue(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[264], messages[265], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 133 (slots 266 and 267), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_Function(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[266], messages[267], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 134 (slots 268 and 269), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_Ina(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[268], messages[269], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 135 (slots 270 and 271), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_Integer(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[270], messages[271], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 136 (slots 272 and 273), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_List(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[272], messages[273], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 137 (slots 274 and 275), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_NotWritable(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[274], messages[275], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 138 (slots 276 and 277), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_Step_Negative(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[276], messages[277], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 139 (slots 278 and 279), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_Step_Zero(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[278], messages[279], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 140 (slots 280 and 281), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_TableOccurrenceNode(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[280], messages[281], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 141 (slots 282 and 283), with no arguments.
   */
  public static UserMessageRef get_Field_AutoIncrement_Restriction_TerminalValueDescendant(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[282], messages[283], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 142 (slots 284 and 285), with no arguments.
   */
  public static UserMessageRef get_Field_Ina_Restriction_NoSourceRecord(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[284], messages[285], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 143 (slots 286 and 287), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_InvalidPath(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[286], messages[287], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 144 (slots 288 and 289), with no arguments.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_NotCompatibleStructure(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[288], messages[289], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 145 (slots 290 and 291), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_NotTableNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[290], messages[291], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 146 (slots 292 and 293), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_NotTerminal(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[292], messages[293], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 147 (slots 294 and 295), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_NotWritable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[294], messages[295], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 148 (slots 296 and 297), with no arguments.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_Self(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[296], messages[297], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 149 (slots 298 and 299), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_SourceNodeNotTerminal(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[298], messages[299], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 150 (slots 300 and 301), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceNode_UnsupportedDimension(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[300], messages[301], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 151 (slots 302 and 303), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_ForeignKey(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[302], messages[303], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 152 (slots 304 and 305), with two arguments.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_InvalidExpression(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[304], messages[305], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 153 (slots 306 and 307), with three arguments in call order.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_InvalidForeignKey_InconsistentTable(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[306], messages[307], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 154 (slots 308 and 309), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_InvalidPath(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[308], messages[309], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 155 (slots 310 and 311), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_List(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[310], messages[311], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 156 (slots 312 and 313), with one argument.
   */
  public static UserMessageRef get_Field_Ina_Restriction_SourceRecord_Self(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[312], messages[313], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 157 (slots 314 and 315), with no arguments.
   */
  public static UserMessageRef get_Format_PatternNotNull(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[314], messages[315], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 158 (slots 316 and 317). Four arguments fill indices 0 to 3 in call order.
   */
  public static UserMessageRef get_Fsm_FatalError(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[316], messages[317], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 159, in cause form: slot 318, the cause, then slot 319, plus arg0.
   */
  public static UserMessageRef get_Fsm_PaneFailure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[318], cause, messages[319], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 160 (slots 320 and 321), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_DataModelShortcuts_File(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[320], messages[321], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 161 (slots 322 and 323), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_DataModelShortcuts_FileDoesNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[322], messages[323], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 162 (slots 324 and 325), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_DataModel_Java(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[324], messages[325], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 163 (slots 326 and 327), with two arguments.
   */
  public static UserMessageRef get_GeneralInfo_Module_FrontEndFormattingPolicy_File(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[326], messages[327], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 164 (slots 328 and 329), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_FrontEndFormattingPolicy_NotDefaultRoot(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[328], messages[329], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 165 (slots 330 and 331), with two arguments.
   */
  public static UserMessageRef get_GeneralInfo_Module_FrontEndFormattingPolicy_NotFound(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[330], messages[331], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 166 (slots 332 and 333), with no arguments.
   */
  public static UserMessageRef get_GeneralInfo_Module_Locales_Default(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[332], messages[333], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 167 (slots 334 and 335), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_Locales_Defined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[334], messages[335], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 168 (slots 336 and 337), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Module_Navigation_Java(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[336], messages[337], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 169 (slots 338 and 339), with two arguments.
   */
  public static UserMessageRef get_GeneralInfo_Schema_FileLoadingDuration(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[338], messages[339], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 170 (slots 340 and 341), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Schema_Import(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[340], messages[341], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 171 (slots 342 and 343), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Schema_Include(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[342], messages[343], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 172 (slots 344 and 345), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Schema_Locales(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[344], messages[345], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 173 (slots 346 and 347), with one argument.
   */
  public static UserMessageRef get_GeneralInfo_Schema_Redefine(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[346], messages[347], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 174 (slots 348 and 349), with two arguments.
   */
  public static UserMessageRef get_GeneralInfo_Schema_XercesParsing(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[348], messages[349], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 175 (slots 350 and 351), with one argument.
   */
  public static UserMessageRef get_Hierarchy_Dimension_AccessPermission(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[350], messages[351], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 176 (slots 352 and 353), with one argument.
   */
  public static UserMessageRef get_History_Profile_Error_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[352], messages[353], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 177 (slots 354 and 355), with no arguments.
   */
  public static UserMessageRef get_History_Profile_Error_OnlyOne(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[354], messages[355], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 178 (slots 356 and 357), with one argument.
   */
  public static UserMessageRef get_I18nResource_L10nResource_CommonDoesNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[356], messages[357], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 179 (slots 358 and 359), with two arguments.
   */
  public static UserMessageRef get_I18nResource_L10nResource_LocalDoesNotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[358], messages[359], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 180 (slots 360 and 361), with two arguments.
   */
  public static UserMessageRef get_I18nResource_L10nResource_NotReadable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[360], messages[361], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 181 (slots 362 and 363), with two arguments.
   */
  public static UserMessageRef get_I18n_Message_LocaleNotSupported(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[362], messages[363], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 182 (slots 364 and 365), with three arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_ComplexNotSupported(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[364], messages[365], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 183 (slots 366 and 367), with two arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_FunctionNotSupported(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[366], messages[367], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 184 (slots 368 and 369), with three arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_ListNotSupported(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[368], messages[369], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 185 (slots 370 and 371), with two arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[370], messages[371], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 186 (slots 372 and 373), with three arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_NotUnderContainer(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[372], messages[373], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 187 (slots 374 and 375), with three arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_NotUnderSelector(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[374], messages[375], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 188 (slots 376 and 377), with four arguments in call order.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Field_UnderListNotSupported(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[376], messages[377], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 189 (slots 378 and 379), with one argument.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_NoFields(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[378], messages[379], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 190 (slots 380 and 381), with two arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Selector_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[380], messages[381], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 191 (slots 382 and 383), with three arguments.
   */
  public static UserMessageRef get_IdentityConstraintDefinition_Selector_NotTable(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[382], messages[383], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 192 (slots 384 and 385), with two arguments.
   */
  public static UserMessageRef get_Index_Schema_Declaration_Fields_Duplicated(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[384], messages[385], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 193 (slots 386 and 387), with one argument.
   */
  public static UserMessageRef get_Index_Schema_Declaration_Ignored(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[386], messages[387], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 194 (slots 388 and 389), with one argument.
   */
  public static UserMessageRef get_Index_Schema_Declaration_Ignored_PartOfPrimaryKey(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[388], messages[389], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 195 (slots 390 and 391), with one argument.
   */
  public static UserMessageRef get_Index_Schema_Declaration_Name_Duplicated(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[390], messages[391], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 196, in cause form: slot 392, the cause, then slot 393, plus arg0.
   */
  public static UserMessageRef get_Instanciation_ClassNotFoundException(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[392], cause, messages[393], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 197 (slots 394 and 395), with one argument.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_ContainerHome_Closed(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[394], messages[395], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 198 (slots 396 and 397), with one argument.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_ContainerHome_NotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[396], messages[397], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 199 (slots 398 and 399), with two arguments.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_ContainerInHome_ExistButHasErrors(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[398], messages[399], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 200 (slots 400 and 401), with two arguments.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_ContainerInHome_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[400], messages[401], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 201 (slots 402 and 403), with one argument.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_Container_ExistButHasErrors(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[402], messages[403], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 202 (slots 404 and 405), with three arguments.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_Container_ExistButUseAnotherSchema(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[404], messages[405], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 203 (slots 406 and 407), with one argument.
   */
  public static UserMessageRef get_InterInstanceLink_Schema_Container_NotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[406], messages[407], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 204 (slots 408 and 409), with one argument.
   */
  public static UserMessageRef get_InteractionId_Error(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[408], messages[409], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 205 (slots 410 and 411), with no arguments.
   */
  public static UserMessageRef get_Interaction_Error_Accept_NotComplete(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[410], messages[411], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 206 (slots 412 and 413), with no arguments.
   */
  public static UserMessageRef get_Interaction_Error_NotFound(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[412], messages[413], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 207 (slots 414 and 415), with no arguments.
   */
  public static UserMessageRef get_Interaction_Error_SaveDecision_GlobalError(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[414], messages[415], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 208 (slots 416 and 417), with no arguments.
   */
  public static UserMessageRef get_L10nResource_DirectoryUnknown(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[416], messages[417], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 209, in cause form: slot 418, the cause, then slot 419, plus arg0.
   */
  public static UserMessageRef get_L10nResource_FileAccessException(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[418], cause, messages[419], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 210 (slots 420 and 421), with no arguments.
   */
  public static UserMessageRef get_L10nResource_FileUnknown(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[420], messages[421], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 211 (slots 422 and 423), with no arguments.
   */
  public static UserMessageRef get_L10nResource_NoReadStream(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[422], messages[423], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 212 (slots 424 and 425), with one argument.
   */
  public static UserMessageRef get_L10nResource_PathCase(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[424], messages[425], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 213, in cause form: slot 426, the cause, then slot 427. No other arguments.
   */
  public static UserMessageRef get_L10nResource_RefreshFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[426], cause, messages[427], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 214, in cause form: slot 428, the cause, then slot 429, with an empty argument array.
   */
  public static UserMessageRef get_L10nResource_TaggedString_CompilationFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[428], cause, messages[429], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 215 (slots 430 and 431), with no arguments.
   */
  public static UserMessageRef get_License_Key_Expired(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[430], messages[431], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 216 (slots 432 and 433), with no arguments.
   */
  public static UserMessageRef get_License_Key_Invalid(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[432], messages[433], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 217 (slots 434 and 435), with one argument.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Atomic_InvalidLeftPart(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[434], messages[435], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 218 (slots 436 and 437), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Bloc_Empty(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[436], messages[437], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 219 (slots 438 and 439), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Condition_NoFilter(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[438], messages[439], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 220 (slots 440 and 441), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Condition_NoFilterAndInstructions(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[440], messages[441], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 221 (slots 442 and 443), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Condition_NoIfFalse(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[442], messages[443], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 222 (slots 444 and 445), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Condition_NoIfTrue(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[444], messages[445], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 223 (slots 446 and 447), with two arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_ContextualBadType(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[446], messages[447], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 224 (slots 448 and 449), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_CriterionFormatError(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[448], messages[449], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 225 (slots 450 and 451), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Instruction_NoFormulaAndCondition(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[450], messages[451], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 226 (slots 452 and 453), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_Instruction_OtherInstruction(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[452], messages[453], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 227 (slots 454 and 455), with two arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_InvalidCriterionValue(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[454], messages[455], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 228 (slots 456 and 457), with one argument.
   */
  public static UserMessageRef get_MalformedXPathPredicate_InvalidPredicateDelimiter(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[456], messages[457], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 229 (slots 458 and 459), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_NotParameterMissing(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[458], messages[459], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 230 (slots 460 and 461), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_NullFormulaExpression(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[460], messages[461], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 231 (slots 462 and 463), with two arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_ParsingError(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[462], messages[463], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 232 (slots 464 and 465), with one argument.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnknownXpathOperator(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[464], messages[465], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 233 (slots 466 and 467). It shares the pair with the one-argument overload below; the two
   * differ only in the array passed, here a zero-length one.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedConditionalExpression(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[466], messages[467], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * The same slots 466 and 467 as the overload above, with arg0 as the single array element.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedConditionalExpression(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[466], messages[467], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 234 (slots 468 and 469), with no arguments.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedExpression(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[468], messages[469], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 235 (slots 470 and 471). Like the overload below it reads the same pair, but it passes an
   * empty argument array.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedFormulaExpression(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[470], messages[471], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Reuses slots 470 and 471 from the overload above and adds arg0 as the only argument.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedFormulaExpression(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[470], messages[471], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 236 (slots 472 and 473), with one argument.
   */
  public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedPath(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[472], messages[473], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 237 (slots 474 and 475), with three arguments in call order.
   */
  public static UserMessageRef get_MalformedXPathPredicate_XpathSyntaxError(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[474], messages[475], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 238 (slots 476 and 477), with one argument.
   */
  public static UserMessageRef get_Misc_JavaBeanSpec_ClassNotFound(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[476], messages[477], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 239, in cause form: slot 478, the cause, then slot 479, with no arguments.
   */
  public static UserMessageRef get_Module_ExceptionInInitializerError(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[478], cause, messages[479], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 240, in cause form: slot 480, the cause, then slot 481, with no arguments.
   */
  public static UserMessageRef get_Module_Failure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[480], cause, messages[481], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 241, in cause form: slot 482, the cause, then slot 483, plus arg0.
   */
  public static UserMessageRef get_Module_FrontEndFormattingPolicy_LoadingFailure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[482], cause, messages[483], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 242 (slots 484 and 485), with one argument.
   */
  public static UserMessageRef get_Module_Header_AlreadyAdded(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[484], messages[485], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 243, in cause form: slot 486, the cause, then slot 487, with arg0 and arg1 in order.
   */
  public static UserMessageRef get_Module_Installer_CreationFailure(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[486], cause, messages[487], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 244 (slots 488 and 489), with two arguments.
   */
  public static UserMessageRef get_PaneInclusion_Conditionrule_ClassNotFound(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[488], messages[489], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 245 (slots 490 and 491), with two arguments.
   */
  public static UserMessageRef get_PaneInclusion_Conditionrule_PackageNotFound(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[490], messages[491], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 246 (slots 492 and 493), with three arguments.
   */
  public static UserMessageRef get_PaneInclusion_Constant_ModuleUnknown(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[492], messages[493], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 247 (slots 494 and 495), with four arguments in call order.
   */
  public static UserMessageRef get_PaneInclusion_Constant_PaneWithModuleUnknown(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[494], messages[495], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 248, in cause form: slot 496, the cause, then slot 497, with three arguments in order.
   */
  public static UserMessageRef get_PaneInclusion_Constant_Pane_AddingFailure(Throwable cause, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(messages[496], cause, messages[497], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 249 (slots 498 and 499), with four arguments.
   */
  public static UserMessageRef get_PaneInclusion_Constant_Pane_ModuleNotDependent(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[498], messages[499], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 250, in cause form: slot 500, the cause, then slot 501, plus arg0.
   */
  public static UserMessageRef get_Parameter_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[500], cause, messages[501], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 251 (slots 502 and 503), with one argument.
   */
  public static UserMessageRef get_Parameter_NotLocal(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[502], messages[503], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 252 (slots 504 and 505), with one argument.
   */
  public static UserMessageRef get_Path_Access_Error(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[504], messages[505], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 253 (slots 506 and 507), with one argument.
   */
  public static UserMessageRef get_Path_Access_Error_Complex_Unsupported(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[506], messages[507], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 254 (slots 508 and 509), with one argument.
   */
  public static UserMessageRef get_Path_Access_Error_List_Unsupported(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[508], messages[509], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 255 (slots 510 and 511), with no arguments.
   */
  public static UserMessageRef get_Perm_Action_Reason_XsBindingGenerate_NotAllowed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[510], messages[511], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 256 (slots 512 and 513), with no arguments.
   */
  public static UserMessageRef get_Perm_HomeReason_RelationalModeRestrictions(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[512], messages[513], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 257 (slots 514 and 515), with one argument.
   */
  public static UserMessageRef get_Perm_Home_Access_Reason_IsReadOnly_OnProfile(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[514], messages[515], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 258 (slots 516 and 517), with one argument.
   */
  public static UserMessageRef get_Perm_Home_Access_Reason_IsReadOnly_OnRestrictedProfile(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[516], messages[517], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 259 (slots 518 and 519), with one argument.
   */
  public static UserMessageRef get_Perm_Home_Action_Reason_NotAllowed_NoRuleAllows(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[518], messages[519], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 260 (slots 520 and 521), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Action_Reason_NotAllowed_RestrictedProfile(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[520], messages[521], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 261 (slots 522 and 523), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Action_Reason_OnBranchTable_IsDisabledForProfile(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[522], messages[523], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 262 (slots 524 and 525), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Close_Main_Branch(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[524], messages[525], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 263 (slots 526 and 527), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Close_Main_Version(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[526], messages[527], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 264 (slots 528 and 529), with no arguments.
   */
  public static UserMessageRef get_Perm_Home_Close_Reason_WorkflowPublished(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[528], messages[529], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 265 (slots 530 and 531), with no arguments.
   */
  public static UserMessageRef get_Perm_Home_MappedTablePurge_Reason_MustBeAdminProfile(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[530], messages[531], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 266 (slots 532 and 533), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Reopen_Main_Branch(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[532], messages[533], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 267 (slots 534 and 535), with two arguments.
   */
  public static UserMessageRef get_Perm_Home_Reopen_Main_Version(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[534], messages[535], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 268 (slots 536 and 537), with no arguments.
   */
  public static UserMessageRef get_Perm_Instance_Action_Reason_ContentModification_NotAllowed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[536], messages[537], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 269 (slots 538 and 539), with no arguments.
   */
  public static UserMessageRef get_Perm_Instance_Action_Reason_RootCreation_NotAllowed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[538], messages[539], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 270 (slots 540 and 541), with no arguments.
   */
  public static UserMessageRef get_Perm_Occurrence_Action_Reason_ContentUpdate_NotAllowed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[540], messages[541], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 271 (slots 542 and 543), with one argument.
   */
  public static UserMessageRef get_Perm_Update_NotAllowedOnOccurrenceNode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[542], messages[543], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 272 (slots 544 and 545), with four arguments in call order.
   */
  public static UserMessageRef get_ReferenceToRootCompiler_Compilation_Error(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[544], messages[545], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 273 (slots 546 and 547), with two arguments.
   */
  public static UserMessageRef get_ReferenceToRootCompiler_Compilation_Info(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[546], messages[547], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 274 (slots 548 and 549), with three arguments.
   */
  public static UserMessageRef get_ReferenceToRootCompiler_Compilation_Warning(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[548], messages[549], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 275 (slots 550 and 551), with one argument.
   */
  public static UserMessageRef get_Repository_Home_Permission_BranchUnknown(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[550], messages[551], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 276 (slots 552 and 553), with one argument.
   */
  public static UserMessageRef get_Repository_Home_Permission_VersionUnknown(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[552], messages[553], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 277 (slots 554 and 555), with three arguments.
   */
  public static UserMessageRef get_Resource_ModuleUnknown(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[554], messages[555], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 278, in cause form: slot 556, the cause, then slot 557, with two arguments.
   */
  public static UserMessageRef get_Resource_TypeExternal_CreationFailure(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[556], cause, messages[557], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 279 (slots 558 and 559). Six arguments fill indices 0 to 5 in call order.
   */
  public static UserMessageRef get_Resource_TypeExternal_Unknown(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
  {
    Object[] args = { arg0, arg1, arg2, arg3, arg4, arg5 };
    return new UserMessageRefXML(severity, messages[558], messages[559], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 280 (slots 560 and 561), with two arguments.
   */
  public static UserMessageRef get_Resource_TypeInternalProperties_PropertyUnknown(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[560], messages[561], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 281, in cause form: slot 562, the cause, then slot 563, plus arg0.
   */
  public static UserMessageRef get_Resource_TypeInternal_CreationFailure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[562], cause, messages[563], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 282, in cause form: slot 564, the cause, then slot 565, plus arg0.
   */
  public static UserMessageRef get_Rule_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[564], cause, messages[565], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 283, in cause form: slot 566, the cause, then slot 567, plus arg0.
   */
  public static UserMessageRef get_Rule_NotFoundException(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[566], cause, messages[567], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 284 (slots 568 and 569), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Attribute_Dropped(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[568], messages[569], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 285 (slots 570 and 571), with two arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Child_Dropped(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[570], messages[571], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 286 (slots 572 and 573), with two arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Child_Invalid(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[572], messages[573], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 287 (slots 574 and 575), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Child_NotInterpreted(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[574], messages[575], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 288 (slots 576 and 577), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Child_NotRecognized(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[576], messages[577], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 289 (slots 578 and 579), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Child_WrongNamespace(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[578], messages[579], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 290 (slots 580 and 581), with two arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Element_Dropped(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[580], messages[581], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 291 (slots 582 and 583), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Enumeration_ValueUnknown(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[582], messages[583], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 292 (slots 584 and 585), with three arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Facet_AttributeMandatory(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[584], messages[585], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 293 (slots 586 and 587), with four arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Facet_AttributeMissing(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[586], messages[587], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 294 (slots 588 and 589), with four arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Facet_TwoAttributesMandatory(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[588], messages[589], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 295 (slots 590 and 591), with two arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_Facet_Unknown(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[590], messages[591], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 296, in cause form: slot 592, the cause, then slot 593, with no arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_LoadingFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[592], cause, messages[593], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 297 (slots 594 and 595), with six arguments in call order.
   */
  public static UserMessageRef get_Schema_FileLoading_XercesParsingError(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
  {
    Object[] args = { arg0, arg1, arg2, arg3, arg4, arg5 };
    return new UserMessageRefXML(severity, messages[594], messages[595], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 298 (slots 596 and 597), with six arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_XercesParsingFatalError(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
  {
    Object[] args = { arg0, arg1, arg2, arg3, arg4, arg5 };
    return new UserMessageRefXML(severity, messages[596], messages[597], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 299 (slots 598 and 599), with two arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_XercesParsingProblem(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[598], messages[599], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 300 (slots 600 and 601), with six arguments.
   */
  public static UserMessageRef get_Schema_FileLoading_XercesParsingWarning(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
  {
    Object[] args = { arg0, arg1, arg2, arg3, arg4, arg5 };
    return new UserMessageRefXML(severity, messages[600], messages[601], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 301 (slots 602 and 603), with four arguments.
   */
  public static UserMessageRef get_Schema_ImportSchema_Error(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[602], messages[603], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 302 (slots 604 and 605), with one argument.
   */
  public static UserMessageRef get_Schema_ImportedSchemaHasError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[604], messages[605], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 303 (slots 606 and 607), with one argument.
   */
  public static UserMessageRef get_Schema_IncludedSchemaHasError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[606], messages[607], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 304 (slots 608 and 609), with two arguments.
   */
  public static UserMessageRef get_Schema_NamespacePrefixNotLinked(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[608], messages[609], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 305 (slots 610 and 611), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_Link_NotAllowed_NotEnabled(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[610], messages[611], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 306 (slots 612 and 613), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_NotAllowed_InstanceNodes(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[612], messages[613], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 307 (slots 614 and 615), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_NotAllowed_NotComplex(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[614], messages[615], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 308 (slots 616 and 617), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_NotAllowed_Table(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[616], messages[617], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 309 (slots 618 and 619), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_Tab_NotAllowed_NotEnabled(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[618], messages[619], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 310 (slots 620 and 621), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_DisplayMode_Tab_NotAllowed_UnderTerminal(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[620], messages[621], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 311 (slots 622 and 623), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Dataset_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[622], messages[623], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 312 (slots 624 and 625), with three arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Dataset_NotExist(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[624], messages[625], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 313 (slots 626 and 627), with four arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Dataset_NotSameSchema(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[626], messages[627], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 314 (slots 628 and 629), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Dataspace_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[628], messages[629], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 315 (slots 630 and 631), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Dataspace_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[630], messages[631], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 316 (slots 632 and 633), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Inheritance_ChildDataSet(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[632], messages[633], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 317 (slots 634 and 635), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Inheritance_Unsupported(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[634], messages[635], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 318 (slots 636 and 637), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Name_Duplicated(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[636], messages[637], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 319 (slots 638 and 639), with no arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Name_NotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[638], messages[639], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 320 (slots 640 and 641), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Refresh_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[640], messages[641], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 321 (slots 642 and 643), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Refresh_Unsupported(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[642], messages[643], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 322 (slots 644 and 645), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_Duplicated(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[644], messages[645], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 323 (slots 646 and 647), with three arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_InheritedField_Unsupported(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[646], messages[647], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 324 (slots 648 and 649), with three arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_NameInDatabase_Duplicated(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[648], messages[649], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 325 (slots 650 and 651), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_NameInDatabase_NotDefined(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[650], messages[651], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 326 (slots 652 and 653), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[652], messages[653], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 327 (slots 654 and 655), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_NotExist(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[654], messages[655], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 328 (slots 656 and 657), with one argument.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_Path_NotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[656], messages[657], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 329 (slots 658 and 659), with two arguments.
   */
  public static UserMessageRef get_Schema_Property_Replication_Table_Uda_Unsupported(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[658], messages[659], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 330 (slots 660 and 661), with four arguments.
   */
  public static UserMessageRef get_Schema_RedefineSchema_Error(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[660], messages[661], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 331 (slots 662 and 663), with one argument.
   */
  public static UserMessageRef get_Schema_RedefinedSchemaHasError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[662], messages[663], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 332 (slots 664 and 665), with one argument.
   */
  public static UserMessageRef get_Schema_TypeAlreadyDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[664], messages[665], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 333 (slots 666 and 667), with two arguments.
   */
  public static UserMessageRef get_Schema_TypeNotFound(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[666], messages[667], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 334 (slots 668 and 669), with two arguments.
   */
  public static UserMessageRef get_Schema_Type_Error_Loop(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[668], messages[669], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 335 (slots 670 and 671), with no arguments.
   */
  public static UserMessageRef get_Service_ExportTable_CSV_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[670], messages[671], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 336 (slots 672 and 673), with no arguments.
   */
  public static UserMessageRef get_Service_ExportTable_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[672], messages[673], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 337 (slots 674 and 675), with no arguments.
   */
  public static UserMessageRef get_Service_ExportTable_XML_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[674], messages[675], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 338, in cause form: slot 676, the cause, then slot 677, with two arguments.
   */
  public static UserMessageRef get_Service_Failure(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[676], cause, messages[677], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 339 (slots 678 and 679), with no arguments.
   */
  public static UserMessageRef get_Service_ImportTable_CSV_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[678], messages[679], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 340 (slots 680 and 681), with no arguments.
   */
  public static UserMessageRef get_Service_ImportTable_CSV_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[680], messages[681], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 341 (slots 682 and 683), with no arguments.
   */
  public static UserMessageRef get_Service_ImportTable_XML_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[682], messages[683], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 342 (slots 684 and 685), with no arguments.
   */
  public static UserMessageRef get_Service_ImportTable_XML_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[684], messages[685], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 343 (slots 686 and 687), with no arguments.
   */
  public static UserMessageRef get_Service_MassDelete_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[686], messages[687], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 344 (slots 688 and 689), with no arguments.
   */
  public static UserMessageRef get_Service_MassDelete_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[688], messages[689], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 345 (slots 690 and 691), with four arguments in call order.
   */
  public static UserMessageRef get_Service_Method_SignatureConflict(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[690], messages[691], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 346 (slots 692 and 693), with four arguments.
   */
  public static UserMessageRef get_Service_Method_SignatureInvalid(Severity severity, Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg0, arg1, arg2, arg3 };
    return new UserMessageRefXML(severity, messages[692], messages[693], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 347 (slots 694 and 695), with no arguments.
   */
  public static UserMessageRef get_Service_OptimizeAndRefactor_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[694], messages[695], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 348 (slots 696 and 697), with no arguments.
   */
  public static UserMessageRef get_Service_OptimizeAndRefactor_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[696], messages[697], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 349 (slots 698 and 699), with one argument.
   */
  public static UserMessageRef get_Service_RefreshReplicas_Description(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[698], messages[699], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 350 (slots 700 and 701), with no arguments.
   */
  public static UserMessageRef get_Service_RefreshReplicas_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[700], messages[701], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 351 (slots 702 and 703), with no arguments.
   */
  public static UserMessageRef get_Service_Validation_Description(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[702], messages[703], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 352 (slots 704 and 705), with no arguments.
   */
  public static UserMessageRef get_Service_Validation_Label(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[704], messages[705], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 353, in cause form: slot 706, the cause, then slot 707, with no arguments.
   */
  public static UserMessageRef get_StateVertex_Composite_EventFilterFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[706], cause, messages[707], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 354, in cause form: slot 708, the cause, then slot 709, with no arguments.
   */
  public static UserMessageRef get_StateVertex_EventFilterFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[708], cause, messages[709], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 355 (slots 710 and 711), with one argument.
   */
  public static UserMessageRef get_TabularViews_TableColumn_DoesNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[710], messages[711], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 356, in cause form: slot 712, the cause, then slot 713, plus arg0.
   */
  public static UserMessageRef get_Tag_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[712], cause, messages[713], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 357, in cause form: slot 714, the cause, then slot 715, with no arguments.
   */
  public static UserMessageRef get_TaggedPane_ResourceFailure(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[714], cause, messages[715], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 358 (slots 716 and 717), with two arguments.
   */
  public static UserMessageRef get_Transition_ClassUnknown(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[716], messages[717], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 359 (slots 718 and 719), with one argument.
   */
  public static UserMessageRef get_Transition_Constant_StateNotFound(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[718], messages[719], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 360, in cause form: slot 720, the cause, then slot 721, with two arguments.
   */
  public static UserMessageRef get_Transition_NodeCompilationFailure(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[720], cause, messages[721], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 361 (slots 722 and 723), with one argument.
   */
  public static UserMessageRef get_Transition_NodeNotDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[722], messages[723], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 362 (slots 724 and 725), with one argument.
   */
  public static UserMessageRef get_Type_Enumeration_NotSpecified(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[724], messages[725], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 363 (slots 726 and 727), with one argument.
   */
  public static UserMessageRef get_Type_Format_Incompatible(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[726], messages[727], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 364 (slots 728 and 729), with two arguments.
   */
  public static UserMessageRef get_Type_Nomenclature_ItemValueNotCompatibleWithType(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[728], messages[729], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 365 (slots 730 and 731), with three arguments.
   */
  public static UserMessageRef get_Type_OutputConverter_FormatInvalid(Severity severity, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(severity, messages[730], messages[731], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 366 (slots 732 and 733), with two arguments.
   */
  public static UserMessageRef get_Type_Property_NotDefinedByBean(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[732], messages[733], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 367 (slots 734 and 735), with two arguments.
   */
  public static UserMessageRef get_Type_Property_ReadAccess_BeanPropertyNotReadable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[734], messages[735], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 368 (slots 736 and 737), with two arguments.
   */
  public static UserMessageRef get_Type_Property_WriteAccess_BeanPropertyNotWritable(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[736], messages[737], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 369 (slots 738 and 739), with no arguments.
   */
  public static UserMessageRef get_Type_Resource_FacetMissing(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[738], messages[739], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 370 (slots 740 and 741), with one argument.
   */
  public static UserMessageRef get_Type_Value_UnexpectedError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[740], messages[741], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 371 (slots 742 and 743), with no arguments.
   */
  public static UserMessageRef get_Types_TypeAnyURI(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[742], messages[743], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 372 (slots 744 and 745), with no arguments.
   */
  public static UserMessageRef get_Types_TypeBigDecimal(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[744], messages[745], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 373 (slots 746 and 747), with no arguments.
   */
  public static UserMessageRef get_Types_TypeDate(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[746], messages[747], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 374 (slots 748 and 749), with no arguments.
   */
  public static UserMessageRef get_Types_TypeDateTime(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[748], messages[749], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 375 (slots 750 and 751), with no arguments.
   */
  public static UserMessageRef get_Types_TypeEmail(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[750], messages[751], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 376 (slots 752 and 753), with no arguments.
   */
  public static UserMessageRef get_Types_TypeHTML(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[752], messages[753], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 377 (slots 754 and 755), with no arguments.
   */
  public static UserMessageRef get_Types_TypeLocale(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[754], messages[755], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 378 (slots 756 and 757), with no arguments.
   */
  public static UserMessageRef get_Types_TypeNmToken(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[756], messages[757], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 379 (slots 758 and 759), with no arguments.
   */
  public static UserMessageRef get_Types_TypeNmTokens(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[758], messages[759], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 380 (slots 760 and 761), with no arguments.
   */
  public static UserMessageRef get_Types_TypeOResource(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[760], messages[761], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 381 (slots 762 and 763), with no arguments.
   */
  public static UserMessageRef get_Types_TypePassword(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[762], messages[763], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 382 (slots 764 and 765), with no arguments.
   */
  public static UserMessageRef get_Types_TypeString(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[764], messages[765], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 383 (slots 766 and 767), with no arguments.
   */
  public static UserMessageRef get_Types_TypeText(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[766], messages[767], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 384 (slots 768 and 769), with no arguments.
   */
  public static UserMessageRef get_Types_TypeTime(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[768], messages[769], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 385 (slots 770 and 771), with no arguments.
   */
  public static UserMessageRef get_Types_TypeXMLName(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[770], messages[771], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 386 (slots 772 and 773), with no arguments.
   */
  public static UserMessageRef get_Types_Type_boolean(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[772], messages[773], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 387 (slots 774 and 775), with no arguments.
   */
  public static UserMessageRef get_Types_Type_int(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[774], messages[775], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 388 (slots 776 and 777), with one argument.
   */
  public static UserMessageRef get_Types_Uda_Missing_Attribute(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[776], messages[777], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 389 (slots 778 and 779), with no arguments.
   */
  public static UserMessageRef get_Types_Uda_SupportedTypes(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[778], messages[779], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 390 (slots 780 and 781), with no arguments.
   */
  public static UserMessageRef get_UiComponent_OneAspect_NotDefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[780], messages[781], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 391, in cause form: slot 782, the cause, then slot 783, plus arg0.
   */
  public static UserMessageRef get_UiComponent_PaneInclusion_Failure(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[782], cause, messages[783], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 392 (slots 784 and 785), with one argument.
   */
  public static UserMessageRef get_UiComponent_Type_NotDate(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[784], messages[785], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 393 (slots 786 and 787), with one argument.
   */
  public static UserMessageRef get_UiComponent_Type_NotSimple(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[786], messages[787], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 394 (slots 788 and 789), with one argument.
   */
  public static UserMessageRef get_Uow_AnyUpdate_CannotUpdateVersion(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[788], messages[789], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 395 (slots 790 and 791), with one argument.
   */
  public static UserMessageRef get_Uow_Archive_Generate(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[790], messages[791], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 396 (slots 792 and 793), with one argument.
   */
  public static UserMessageRef get_Uow_CreateBranch_CannotPerformSinceAlreadyDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[792], messages[793], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 397 (slots 794 and 795), with no arguments.
   */
  public static UserMessageRef get_Uow_CreateBranch_CannotPerformSinceUnderVersion(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[794], messages[795], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 398 (slots 796 and 797), with two arguments.
   */
  public static UserMessageRef get_Uow_CreateInstance_CannotPerformSinceDataSetRestrictedByRelationalMode(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[796], messages[797], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 399 (slots 798 and 799), with one argument.
   */
  public static UserMessageRef get_Uow_CreateInstance_CannotPerformSinceDataSpaceNotRelational(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[798], messages[799], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 400 (slots 800 and 801), with one argument.
   */
  public static UserMessageRef get_Uow_CreateInstance_CannotPerformSinceDataSpaceRelational(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[800], messages[801], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 401 (slots 802 and 803), with one argument.
   */
  public static UserMessageRef get_Uow_CreateInstance_CannotPerformSinceDataSpaceRestrictedByRelationalMode(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[802], messages[803], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 402 (slots 804 and 805), with one argument.
   */
  public static UserMessageRef get_Uow_CreateVersion_CannotPerformSinceAlreadyDefined(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[804], messages[805], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 403 (slots 806 and 807), with no arguments.
   */
  public static UserMessageRef get_Uow_CreateVersion_CannotPerformSinceUnderVersion(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[806], messages[807], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 404 (slots 808 and 809), with no arguments.
   */
  public static UserMessageRef get_Uow_EndUserMerge(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[808], messages[809], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 405 (slots 810 and 811), with one argument.
   */
  public static UserMessageRef get_Uow_Home_Locked(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[810], messages[811], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 406 (slots 812 and 813), with no arguments.
   */
  public static UserMessageRef get_Uow_IsPrivilegeToModifyHomesTable(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[812], messages[813], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 407 (slots 814 and 815), with no arguments.
   */
  public static UserMessageRef get_Uow_MassUpdate_PermissionRestriction(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[814], messages[815], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 408 (slots 816 and 817), with no arguments.
   */
  public static UserMessageRef get_Uow_Repository_Adaptation_Rights_Owner_Forbidden(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[816], messages[817], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 409 (slots 818 and 819), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_CannotPerformSinceEditionDelete(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[818], messages[819], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 410 (slots 820 and 821), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_CannotPerformSinceInherit(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[820], messages[821], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 411 (slots 822 and 823), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_CannotPerformSinceOcculting(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[822], messages[823], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 412 (slots 824 and 825), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_StringPrimaryKeyDefaultFormatConsecutiveSpaces(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[824], messages[825], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 413 (slots 826 and 827), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_StringPrimaryKeyDefaultFormatEmpty(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[826], messages[827], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 414 (slots 828 and 829), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_StringPrimaryKeyDefaultFormatNotSpaceChar(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[828], messages[829], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 415 (slots 830 and 831), with no arguments.
   */
  public static UserMessageRef get_Uow_Update_StringPrimaryKeyDefaultFormatNotTrimmed(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[830], messages[831], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 416 (slots 832 and 833), with one argument.
   */
  public static UserMessageRef get_Validation_Block_Home_Used(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[832], messages[833], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 417 (slots 834 and 835), with one argument.
   */
  public static UserMessageRef get_Validation_Block_Instance_Used(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[834], messages[835], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 418 (slots 836 and 837), with one argument.
   */
  public static UserMessageRef get_Validation_Messages_Threshold_Reached_Errors(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[836], messages[837], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 419 (slots 838 and 839), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Execution_Error_Unknown(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[838], messages[839], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 420 (slots 840 and 841), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Field_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[840], messages[841], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 421 (slots 842 and 843), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Invalid_UnknownCause(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[842], messages[843], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 422 (slots 844 and 845), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Message_Field_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[844], messages[845], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 423 (slots 846 and 847), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Message_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[846], messages[847], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 424 (slots 848 and 849), with no arguments.
   */
  public static UserMessageRef get_Validation_Rule_Message_Undefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[848], messages[849], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 425 (slots 850 and 851), with no arguments.
   */
  public static UserMessageRef get_Validation_Rule_NotTableOccurrenceNode(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[850], messages[851], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 426 (slots 852 and 853), with one argument.
   */
  public static UserMessageRef get_Validation_Rule_Predicate_Field_Invalid(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[852], messages[853], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 427 (slots 854 and 855), with no arguments.
   */
  public static UserMessageRef get_Validation_Rule_Predicate_Undefined(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[854], messages[855], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 428 (slots 856 and 857), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_FullyValidated(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[856], messages[857], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 429 (slots 858 and 859), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_HasFatalErrors(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[858], messages[859], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 430 (slots 860 and 861), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_HasNotBeenValidatedYet(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[860], messages[861], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 431 (slots 862 and 863), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_HasObsoleteElements(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[862], messages[863], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 432 (slots 864 and 865), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_HasSomeIncrementalValidationToPerform(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[864], messages[865], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 433 (slots 866 and 867), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_HasUnknownConstraints(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[866], messages[867], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 434 (slots 868 and 869), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_IsNotConcernedByIncrementalValidation(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[868], messages[869], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 435 (slots 870 and 871), with no arguments.
   */
  public static UserMessageRef get_Validation_Status_Helper_NotFullyValidated(Severity severity)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(severity, messages[870], messages[871], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 436 (slots 872 and 873), with one argument.
   */
  public static UserMessageRef get_View_DoesNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[872], messages[873], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 437 (slots 874 and 875), with one argument.
   */
  public static UserMessageRef get_Views_Schema_HasError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[874], messages[875], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 438 (slots 876 and 877), with one argument.
   */
  public static UserMessageRef get_Views_Schema_NotLoadedOrUnknown(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[876], messages[877], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 439 (slots 878 and 879), with one argument.
   */
  public static UserMessageRef get_Views_Table_Constraint_Error_PublicationName_AlreadyExists(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[878], messages[879], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 440 (slots 880 and 881), with one argument.
   */
  public static UserMessageRef get_Views_Table_DoesNotExist(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[880], messages[881], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 441 (slots 882 and 883), with one argument.
   */
  public static UserMessageRef get_Views_Table_NotTable(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[882], messages[883], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 442 (slots 884 and 885), with two arguments.
   */
  public static UserMessageRef get_Workflow_Service_Extension_ParameterDuplicate(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[884], messages[885], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 443 (slots 886 and 887), with one argument.
   */
  public static UserMessageRef get_Workflow_Service_Extension_ParentInError(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[886], messages[887], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 444 (slots 888 and 889), with one argument.
   */
  public static UserMessageRef get_Workflow_Service_Extension_ParentNotFound(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[888], messages[889], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 445 (slots 890 and 891), with one argument.
   */
  public static UserMessageRef get_Workflow_Service_Schema_CompilationErrors(Severity severity, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(severity, messages[890], messages[891], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 446 (slots 892 and 893), with two arguments.
   */
  public static UserMessageRef get_Workflow_Service_Schema_ServiceNotFound(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[892], messages[893], args, CompilationMessages.class.getClassLoader());
  }

  /**
   * Pair 447 (slots 894 and 895) is the last pair, so 895 = 896 - 1 is the highest index of the
   * table. It takes two arguments in call order.
   */
  public static UserMessageRef get_Xpath_Literal_Incompatible_Type(Severity severity, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(severity, messages[894], messages[895], args, CompilationMessages.class.getClassLoader());
  }
}
