/*
 * Holds the modeling screens' message texts and builds message references from them. A static
 * initializer runs once, when the class is loaded. It decodes every public constant and the 144
 * entries of a private table by passing each literal through toChars and then decode. Each public
 * getter then wraps one pair of table entries in a new UserMessageRefXML, tagged INFO and tied to
 * this class's loader. The public constants and the table are filled independently, and no getter
 * reads the public constants.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * All members are static, and the class's state is fixed once static initialization finishes.
 * Every getter call allocates a new UserMessageRefXML rather than returning a cached one, so
 * callers may keep or discard the result freely.
 */
public class ModelingMessages
{
  /**
   * Like the 71 other message constants declared below it, this field is final and is assigned
   * exactly once in the static block. The getter with the matching name builds its reference from
   * the private table, not from this field, so changing one does not change the other.
   */
  public static final String PMenuItem_Action_WorkflowModelHistory;

  public static final String PModelCreate_Button_Title;

  public static final String PModelDuplicate_Title;

  public static final String PModelSelector_Button;

  public static final String PModelSelector_NoModel;

  public static final String PModelSelector_NoModel_CanCreate;

  public static final String PModelSelector_SelectAModel;

  public static final String PService_CreateScript_ComputationRule_Root_Label;

  public static final String PService_CreateScript_ComputationRules_Subtitle;

  public static final String PService_CreateScript_ComputationRules_Title;

  public static final String PService_CreateScript_Constraint;

  public static final String PService_CreateScript_Constraints_Subtitle;

  public static final String PService_CreateScript_Constraints_Title;

  public static final String PService_CreateScript_Root_Label;

  public static final String PService_Script_Button_Configure_Documentation;

  public static final String PService_Script_Button_Configure_Message;

  public static final String PService_Script_Button_Configure_Predicate;

  public static final String PService_Script_Condition_Label;

  public static final String PService_Script_Context_NotDMA;

  public static final String PService_Script_Create;

  /**
   * The constants come in related creation and modification variants, such as this one and the
   * modification documentation subtitle. Each variant has its own field and its own getter index
   * pair, so editing one does not affect the other.
   */
  public static final String PService_Script_Creation_Documentation_Subtitle;

  public static final String PService_Script_Creation_Documentation_Title;

  public static final String PService_Script_Creation_Formula_Subtitle;

  public static final String PService_Script_Creation_Message_Subtitle;

  public static final String PService_Script_Creation_Message_Title;

  public static final String PService_Script_Creation_Predicate_Subtitle;

  public static final String PService_Script_Creation_Predicate_Title;

  public static final String PService_Script_Delete;

  public static final String PService_Script_Delete_KO;

  public static final String PService_Script_Delete_Success;

  public static final String PService_Script_Duplicate;

  public static final String PService_Script_Duplicate_KO;

  public static final String PService_Script_Duplicate_Success;

  public static final String PService_Script_Duplicate_Title;

  public static final String PService_Script_InstructionIfFalse_Label;

  public static final String PService_Script_InstructionIfTrue_Label;

  public static final String PService_Script_Modification_Documentation_Subtitle;

  public static final String PService_Script_Modification_Documentation_Title;

  public static final String PService_Script_Modification_Message_Subtitle;

  public static final String PService_Script_Modification_Message_Title;

  public static final String PService_Script_Modification_Predicate_Subtitle;

  public static final String PService_Script_Modification_Predicate_Title;

  public static final String PService_Script_Save_Fail;

  public static final String PService_Script_Save_Success;

  public static final String PService_Script_Service_Modify_ComputedValue;

  public static final String PService_Script_Service_Modify_Documentation;

  public static final String PService_Script_Service_Modify_Message;

  public static final String PService_Script_Service_Modify_Predicate;

  public static final String PService_Script_Value_Label;

  /**
   * The workflow-definition history constants, from here to the history title, map to getters
   * whose index pairs are scattered across the table. Their table slots are not contiguous, so the
   * field order tells you nothing about where their entries sit.
   */
  public static final String PWorkflowDefinition_Model_History_NoSnapshot;

  public static final String PWorkflowDefinition_Model_History_Publication_State_Available;

  public static final String PWorkflowDefinition_Model_History_Publication_State_Unavailable;

  public static final String PWorkflowDefinition_Model_History_Publication_SubWorkflow;

  public static final String PWorkflowDefinition_Model_History_Snapshot_Actions;

  public static final String PWorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel;

  public static final String PWorkflowDefinition_Model_History_Snapshot_CreationDate;

  public static final String PWorkflowDefinition_Model_History_Snapshot_Creator;

  public static final String PWorkflowDefinition_Model_History_Snapshot_LabelDescription;

  public static final String PWorkflowDefinition_Model_History_Snapshot_Name;

  public static final String PWorkflowDefinition_Model_History_Snapshot_PublicationName;

  public static final String PWorkflowDefinition_Model_History_Snapshot_PublicationState;

  public static final String PWorkflowDefinition_Model_History_Snapshot_Published;

  public static final String PWorkflowDefinition_Model_History_Subtitle;

  public static final String PWorkflowDefinition_Model_History_Title;

  public static final String PWorkflowDefinitionCreate_Button_Title;

  public static final String PWorkflowDefinitionCreate_InProgress_Text;

  public static final String PWorkflowDefinitionCreate_InProgress_Title;

  public static final String PWorkflowDefinitionCreate_Title;

  public static final String PWorkflowDefinitionSelector_Button;

  public static final String PWorkflowDefinitionSelector_NoModel;

  public static final String PWorkflowDefinitionSelector_NoModel_CanCreate;

  public static final String PWorkflowDefinitionSelector_SelectAModel;

  /**
   * BASE_NAME is decoded in the same static block, between the delete-success and value-label
   * constants. No getter in this class reads it, so it is available only to code that references
   * the field directly.
   */
  public static final String BASE_NAME;

  /**
   * This holds exactly 144 decoded entries, indexed 0 to 143, and the static block is its only
   * writer. Each getter reads one adjacent pair {2k, 2k+1}, and every index in the table belongs
   * to exactly one getter's pair, so the 72 getters together use all 144 slots once.
   */
  private static final String[] strings;

  /**
   * Java runs this block before any static method of the class executes or any non-constant static
   * field is read from outside. That ordering guarantees that strings and the public constants are
   * set before a getter dereferences them. Because the fields are final, dropping any assignment
   * here is a compile error.
   */
  static
  {
    // The entries are filled into a local array first and published to the strings field only
    // after every slot is set. As a result, the field never refers to a partly filled table.
    String[] array = new String[144];
    // Each assignment is independent, because toChars works on a fresh array from toCharArray and
    // decode mutates only that array. Reordering these lines therefore changes no value.
    PWorkflowDefinitionSelector_NoModel_CanCreate = decode(toChars(""));
    PWorkflowDefinitionSelector_SelectAModel = decode(toChars(""));
    PService_Script_Condition_Label = decode(toChars(""));
    PService_Script_Service_Modify_Message = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_PublicationName = decode(toChars(""));
    PService_Script_Duplicate_Title = decode(toChars(""));
    PWorkflowDefinitionCreate_InProgress_Text = decode(toChars(""));
    PService_Script_Delete_KO = decode(toChars(""));
    PService_Script_Save_Fail = decode(toChars(""));
    PService_Script_Button_Configure_Message = decode(toChars(""));
    PService_CreateScript_Constraints_Title = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_Creator = decode(toChars(""));
    PService_Script_Button_Configure_Documentation = decode(toChars(""));
    PService_Script_Creation_Formula_Subtitle = decode(toChars(""));
    PModelSelector_SelectAModel = decode(toChars(""));
    PService_CreateScript_Root_Label = decode(toChars(""));
    PService_CreateScript_ComputationRules_Title = decode(toChars(""));
    PModelCreate_Button_Title = decode(toChars(""));
    PWorkflowDefinitionSelector_NoModel = decode(toChars(""));
    PService_Script_Modification_Predicate_Subtitle = decode(toChars(""));
    PMenuItem_Action_WorkflowModelHistory = decode(toChars(""));
    PWorkflowDefinition_Model_History_Publication_State_Unavailable = decode(toChars(""));
    PService_Script_Save_Success = decode(toChars(""));
    PService_Script_Delete = decode(toChars(""));
    PWorkflowDefinition_Model_History_Publication_SubWorkflow = decode(toChars(""));
    PService_Script_Duplicate_KO = decode(toChars(""));
    PService_Script_Creation_Predicate_Title = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_CreationDate = decode(toChars(""));
    PService_Script_Creation_Message_Title = decode(toChars(""));
    PService_Script_InstructionIfTrue_Label = decode(toChars(""));
    PService_Script_InstructionIfFalse_Label = decode(toChars(""));
    PWorkflowDefinition_Model_History_Title = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_Published = decode(toChars(""));
    PService_Script_Delete_Success = decode(toChars(""));
    // BASE_NAME is decoded here in the middle of the message constants, and its position in the
    // sequence has no effect on its value.
    BASE_NAME = decode(toChars(""));
    PService_Script_Value_Label = decode(toChars(""));
    PService_Script_Creation_Documentation_Title = decode(toChars(""));
    PService_Script_Service_Modify_Documentation = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_Name = decode(toChars(""));
    PWorkflowDefinitionCreate_Title = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_LabelDescription = decode(toChars(""));
    PService_Script_Context_NotDMA = decode(toChars(""));
    PService_Script_Modification_Documentation_Title = decode(toChars(""));
    PService_CreateScript_ComputationRule_Root_Label = decode(toChars(""));
    PService_Script_Duplicate = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_PublicationState = decode(toChars(""));
    PService_Script_Creation_Predicate_Subtitle = decode(toChars(""));
    PWorkflowDefinition_Model_History_NoSnapshot = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_Actions = decode(toChars(""));
    PModelSelector_NoModel = decode(toChars(""));
    PWorkflowDefinitionCreate_InProgress_Title = decode(toChars(""));
    PService_Script_Button_Configure_Predicate = decode(toChars(""));
    PService_Script_Service_Modify_ComputedValue = decode(toChars(""));
    PWorkflowDefinition_Model_History_Subtitle = decode(toChars(""));
    PService_CreateScript_ComputationRules_Subtitle = decode(toChars(""));
    PService_Script_Service_Modify_Predicate = decode(toChars(""));
    PService_Script_Modification_Message_Subtitle = decode(toChars(""));
    PService_Script_Creation_Message_Subtitle = decode(toChars(""));
    PService_Script_Modification_Message_Title = decode(toChars(""));
    PService_Script_Create = decode(toChars(""));
    PService_Script_Modification_Documentation_Subtitle = decode(toChars(""));
    PWorkflowDefinitionCreate_Button_Title = decode(toChars(""));
    PWorkflowDefinitionSelector_Button = decode(toChars(""));
    PService_CreateScript_Constraints_Subtitle = decode(toChars(""));
    PModelSelector_NoModel_CanCreate = decode(toChars(""));
    PService_Script_Duplicate_Success = decode(toChars(""));
    PWorkflowDefinition_Model_History_Publication_State_Available = decode(toChars(""));
    PWorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel = decode(toChars(""));
    PModelSelector_Button = decode(toChars(""));
    PService_CreateScript_Constraint = decode(toChars(""));
    PService_Script_Modification_Predicate_Title = decode(toChars(""));
    PModelDuplicate_Title = decode(toChars(""));
    // This is the last public constant assignment, which makes 73 in all: the 72 message constants
    // plus BASE_NAME. The table fill follows.
    PService_Script_Creation_Documentation_Subtitle = decode(toChars(""));
    // Slots are written in ascending index order, 0 to 143. The index pairs hard-coded in the
    // getters must stay aligned with these positions. Inserting or removing an entry here shifts
    // every higher index and silently pairs getters with the wrong texts.
    array[0] = decode(toChars(""));
    array[1] = decode(toChars(""));
    array[2] = decode(toChars(""));
    array[3] = decode(toChars(""));
    array[4] = decode(toChars(""));
    array[5] = decode(toChars(""));
    array[6] = decode(toChars(""));
    array[7] = decode(toChars(""));
    array[8] = decode(toChars(""));
    array[9] = decode(toChars(""));
    array[10] = decode(toChars(""));
    array[11] = decode(toChars(""));
    array[12] = decode(toChars(""));
    array[13] = decode(toChars(""));
    array[14] = decode(toChars(""));
    array[15] = decode(toChars(""));
    array[16] = decode(toChars(""));
    array[17] = decode(toChars(""));
    array[18] = decode(toChars(""));
    array[19] = decode(toChars(""));
    array[20] = decode(toChars(""));
    array[21] = decode(toChars(""));
    array[22] = decode(toChars(""));
    array[23] = decode(toChars(""));
    array[24] = decode(toChars(""));
    array[25] = decode(toChars(""));
    array[26] = decode(toChars(""));
    array[27] = decode(toChars(""));
    array[28] = decode(toChars(""));
    array[29] = decode(toChars(""));
    array[30] = decode(toChars(""));
    array[31] = decode(toChars(""));
    array[32] = decode(toChars(""));
    array[33] = decode(toChars(""));
    array[34] = decode(toChars(""));
    array[35] = decode(toChars(""));
    array[36] = decode(toChars(""));
    array[37] = decode(toChars(""));
    array[38] = decode(toChars(""));
    array[39] = decode(toChars(""));
    array[40] = decode(toChars(""));
    array[41] = decode(toChars(""));
    array[42] = decode(toChars(""));
    array[43] = decode(toChars(""));
    array[44] = decode(toChars(""));
    array[45] = decode(toChars(""));
    array[46] = decode(toChars(""));
    array[47] = decode(toChars(""));
    array[48] = decode(toChars(""));
    array[49] = decode(toChars(""));
    array[50] = decode(toChars(""));
    array[51] = decode(toChars(""));
    array[52] = decode(toChars(""));
    array[53] = decode(toChars(""));
    array[54] = decode(toChars(""));
    array[55] = decode(toChars(""));
    array[56] = decode(toChars(""));
    array[57] = decode(toChars(""));
    array[58] = decode(toChars(""));
    array[59] = decode(toChars(""));
    array[60] = decode(toChars(""));
    array[61] = decode(toChars(""));
    array[62] = decode(toChars(""));
    array[63] = decode(toChars(""));
    array[64] = decode(toChars(""));
    array[65] = decode(toChars(""));
    array[66] = decode(toChars(""));
    array[67] = decode(toChars(""));
    array[68] = decode(toChars(""));
    array[69] = decode(toChars(""));
    array[70] = decode(toChars(""));
    array[71] = decode(toChars(""));
    array[72] = decode(toChars(""));
    array[73] = decode(toChars(""));
    array[74] = decode(toChars(""));
    array[75] = decode(toChars(""));
    array[76] = decode(toChars(""));
    array[77] = decode(toChars(""));
    array[78] = decode(toChars(""));
    array[79] = decode(toChars(""));
    array[80] = decode(toChars(""));
    array[81] = decode(toChars(""));
    array[82] = decode(toChars(""));
    array[83] = decode(toChars(""));
    array[84] = decode(toChars(""));
    array[85] = decode(toChars(""));
    array[86] = decode(toChars(""));
    array[87] = decode(toChars(""));
    array[88] = decode(toChars(""));
    array[89] = decode(toChars(""));
    array[90] = decode(toChars(""));
    array[91] = decode(toChars(""));
    array[92] = decode(toChars(""));
    array[93] = decode(toChars(""));
    array[94] = decode(toChars(""));
    array[95] = decode(toChars(""));
    array[96] = decode(toChars(""));
    array[97] = decode(toChars(""));
    array[98] = decode(toChars(""));
    array[99] = decode(toChars(""));
    array[100] = decode(toChars(""));
    array[101] = decode(toChars(""));
    array[102] = decode(toChars(""));
    array[103] = decode(toChars(""));
    array[104] = decode(toChars(""));
    array[105] = decode(toChars(""));
    array[106] = decode(toChars(""));
    array[107] = decode(toChars(""));
    array[108] = decode(toChars(""));
    array[109] = decode(toChars(""));
    array[110] = decode(toChars(""));
    array[111] = decode(toChars(""));
    array[112] = decode(toChars(""));
    array[113] = decode(toChars(""));
    array[114] = decode(toChars(""));
    array[115] = decode(toChars(""));
    array[116] = decode(toChars(""));
    array[117] = decode(toChars(""));
    array[118] = decode(toChars(""));
    array[119] = decode(toChars(""));
    array[120] = decode(toChars(""));
    array[121] = decode(toChars(""));
    array[122] = decode(toChars(""));
    array[123] = decode(toChars(""));
    array[124] = decode(toChars(""));
    array[125] = decode(toChars(""));
    array[126] = decode(toChars(""));
    array[127] = decode(toChars(""));
    array[128] = decode(toChars(""));
    array[129] = decode(toChars(""));
    array[130] = decode(toChars(""));
    array[131] = decode(toChars(""));
    array[132] = decode(toChars(""));
    array[133] = decode(toChars(""));
    array[134] = decode(toChars(""));
    array[135] = decode(toChars(""));
    array[136] = decode(toChars(""));
    array[137] = decode(toChars(""));
    array[138] = decode(toChars(""));
    array[139] = decode(toChars(""));
    array[140] = decode(toChars(""));
    array[141] = decode(toChars(""));
    array[142] = decode(toChars(""));
    // Index 143 is the highest slot, and its only reader is the modification documentation
    // subtitle getter, which pairs it with 142.
    array[143] = decode(toChars(""));
    // The filled table is published only after all 144 slots are decoded.
    strings = array;
  }

  /**
   * Each getter follows one pattern: Severity.INFO, two table entries, an argument array, and this
   * class's loader. This getter uses pair {52, 53} with the higher index passed first. Other
   * getters pass the lower index first, as with 122 then 123, so the position within a pair is not
   * a fixed rule and each getter's order must be kept as written.
   */
  public static UserMessageRef get_MenuItem_Action_WorkflowModelHistory()
  {
    // new Object[0] means that this reference carries no substitution arguments.
    return new UserMessageRefXML(Severity.INFO, strings[53], strings[52], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelCreate_Button_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[57], strings[56], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelDuplicate_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[103], strings[102], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelSelector_Button()
  {
    // This getter passes the lower index first (122, then 123), which is the opposite order from
    // the getter above it.
    return new UserMessageRefXML(Severity.INFO, strings[122], strings[123], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelSelector_NoModel()
  {
    // Pair {6, 7}, passed as 7 then 6.
    return new UserMessageRefXML(Severity.INFO, strings[7], strings[6], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelSelector_NoModel_CanCreate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[124], strings[125], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ModelSelector_SelectAModel()
  {
    return new UserMessageRefXML(Severity.INFO, strings[78], strings[79], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_ComputationRule_Root_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[106], strings[107], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_ComputationRules_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[12], strings[13], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_ComputationRules_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[98], strings[99], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_Constraint()
  {
    return new UserMessageRefXML(Severity.INFO, strings[8], strings[9], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_Constraints_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[136], strings[137], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_Constraints_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[111], strings[110], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_CreateScript_Root_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[100], strings[101], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Button_Configure_Documentation()
  {
    // Pair {0, 1}, passed as 1 then 0. Slot 0 is used only here.
    return new UserMessageRefXML(Severity.INFO, strings[1], strings[0], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Button_Configure_Message()
  {
    return new UserMessageRefXML(Severity.INFO, strings[32], strings[33], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Button_Configure_Predicate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[63], strings[62], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Condition_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[76], strings[77], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Context_NotDMA()
  {
    return new UserMessageRefXML(Severity.INFO, strings[128], strings[129], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Create()
  {
    return new UserMessageRefXML(Severity.INFO, strings[58], strings[59], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Documentation_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[38], strings[39], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Documentation_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[92], strings[93], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Formula_Subtitle()
  {
    // Pair {44, 45}, passed in ascending order.
    return new UserMessageRefXML(Severity.INFO, strings[44], strings[45], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Message_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[5], strings[4], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Message_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[3], strings[2], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Predicate_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[42], strings[43], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Creation_Predicate_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[37], strings[36], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Delete()
  {
    return new UserMessageRefXML(Severity.INFO, strings[34], strings[35], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Delete_KO()
  {
    // Failure and success outcomes, such as Delete_KO here and Delete_Success below, are both
    // reported with Severity.INFO. Every getter in this class uses INFO, so severity does not
    // distinguish error texts from ordinary ones.
    return new UserMessageRefXML(Severity.INFO, strings[115], strings[114], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Delete_Success()
  {
    return new UserMessageRefXML(Severity.INFO, strings[95], strings[94], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Duplicate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[73], strings[72], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Duplicate_KO()
  {
    return new UserMessageRefXML(Severity.INFO, strings[61], strings[60], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Duplicate_Success()
  {
    return new UserMessageRefXML(Severity.INFO, strings[85], strings[84], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Duplicate_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[49], strings[48], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_InstructionIfFalse_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[70], strings[71], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_InstructionIfTrue_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[75], strings[74], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Documentation_Subtitle()
  {
    // Pair {142, 143}, the top of the table, passed as 143 then 142.
    return new UserMessageRefXML(Severity.INFO, strings[143], strings[142], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Documentation_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[104], strings[105], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Message_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[135], strings[134], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Message_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[21], strings[20], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Predicate_Subtitle()
  {
    return new UserMessageRefXML(Severity.INFO, strings[133], strings[132], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Modification_Predicate_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[131], strings[130], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Save_Fail()
  {
    // The save-failure reference uses pair {26, 27} and Severity.INFO, the same severity as the
    // save-success getter below.
    return new UserMessageRefXML(Severity.INFO, strings[26], strings[27], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Save_Success()
  {
    return new UserMessageRefXML(Severity.INFO, strings[87], strings[86], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Service_Modify_ComputedValue()
  {
    return new UserMessageRefXML(Severity.INFO, strings[25], strings[24], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Service_Modify_Documentation()
  {
    return new UserMessageRefXML(Severity.INFO, strings[23], strings[22], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Service_Modify_Message()
  {
    return new UserMessageRefXML(Severity.INFO, strings[80], strings[81], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Service_Modify_Predicate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[66], strings[67], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Service_Script_Value_Label()
  {
    return new UserMessageRefXML(Severity.INFO, strings[54], strings[55], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_NoSnapshot()
  {
    return new UserMessageRefXML(Severity.INFO, strings[19], strings[18], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_State_Available()
  {
    return new UserMessageRefXML(Severity.INFO, strings[46], strings[47], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_State_Unavailable()
  {
    return new UserMessageRefXML(Severity.INFO, strings[120], strings[121], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_SubWorkflow()
  {
    return new UserMessageRefXML(Severity.INFO, strings[126], strings[127], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Actions()
  {
    return new UserMessageRefXML(Severity.INFO, strings[97], strings[96], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel()
  {
    return new UserMessageRefXML(Severity.INFO, strings[64], strings[65], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_CreationDate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[29], strings[28], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Creator()
  {
    return new UserMessageRefXML(Severity.INFO, strings[88], strings[89], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_LabelDescription()
  {
    return new UserMessageRefXML(Severity.INFO, strings[30], strings[31], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Name()
  {
    return new UserMessageRefXML(Severity.INFO, strings[138], strings[139], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_PublicationName()
  {
    return new UserMessageRefXML(Severity.INFO, strings[16], strings[17], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_PublicationState()
  {
    return new UserMessageRefXML(Severity.INFO, strings[119], strings[118], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Published()
  {
    return new UserMessageRefXML(Severity.INFO, strings[140], strings[141], new Object[0], ModelingMessages.class.getClassLoader());
  }

  /**
   * This is the only getter with a parameter. Its single argument is forwarded as a one-element
   * array, and every other getter passes an empty one.
   */
  public static UserMessageRef get_WorkflowDefinition_Model_History_Subtitle(Object argument)
  {
    // Pair {90, 91}, passed as 91 then 90. The argument array is created fresh on each call, so
    // the reference does not share it with any other caller.
    return new UserMessageRefXML(Severity.INFO, strings[91], strings[90], new Object[] {argument}, ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinition_Model_History_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[113], strings[112], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionCreate_Button_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[69], strings[68], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionCreate_InProgress_Text()
  {
    return new UserMessageRefXML(Severity.INFO, strings[108], strings[109], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionCreate_InProgress_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[82], strings[83], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionCreate_Title()
  {
    return new UserMessageRefXML(Severity.INFO, strings[41], strings[40], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionSelector_Button()
  {
    return new UserMessageRefXML(Severity.INFO, strings[117], strings[116], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionSelector_NoModel()
  {
    return new UserMessageRefXML(Severity.INFO, strings[14], strings[15], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionSelector_NoModel_CanCreate()
  {
    return new UserMessageRefXML(Severity.INFO, strings[50], strings[51], new Object[0], ModelingMessages.class.getClassLoader());
  }

  public static UserMessageRef get_WorkflowDefinitionSelector_SelectAModel()
  {
    // Pair {10, 11}, passed as 11 then 10. The class loader argument is the one that loaded
    // ModelingMessages, so every reference built here carries that same loader.
    return new UserMessageRefXML(Severity.INFO, strings[11], strings[10], new Object[0], ModelingMessages.class.getClassLoader());
  }

  // **********************************************************************************
  // ************************** private **********************************************
  // **********************************************************************************
  private static char[] toChars(String encodedString)
  {
    // The returned array is always a new copy of the literal's characters, so the XOR steps here
    // and in decode never touch the interned literal itself.
    char[] out = encodedString.toCharArray();
    // Only a one-character input gets this extra step. Longer inputs pass through unchanged,
    // leaving decode as their only transformation.
    if (out.length < 2)
    {
      // For a one-character input, this XOR with 110 is combined with decode's mask of 4 at index
      // 0. The net effect is a single XOR with 110 ^ 4 = 106, so a char with code 106 would come
      // out as 0.
      out[0] = ((char) (out[0] ^ 110));
    }
    return out;
  }

  private static String decode(char[] chars)
  {
    // Length is read once, and the loop rewrites the array in place without resizing it. The
    // output string therefore always has the same length as the input.
    int n = chars.length;
    // The mask variable is declared in the loop header and set by the switch on every pass before
    // use, so no value carries over between iterations.
    for (int i = 0, mask; n > i; i++)
    {
      // The mask depends only on the position modulo 5, which makes the sequence 4, 100, 57, 47,
      // 110 repeat every five characters. For example, index 7 gives 7 % 5 = 2 and uses 57, while
      // index 9 gives 4 and falls to the default of 110.
      switch (i % 5)
      {
      case 0:
        mask = (4);
        break;
      case 1:
        mask = (100);
        break;
      case 2:
        mask = (57);
        break;
      case 3:
        mask = (47);
        break;
      default:
        // The default branch covers only remainder 4, because the four cases above it handle
        // remainders 0 to 3.
        mask = (110);
      }
      // XOR with the same mask is its own inverse. Running decode twice over the same array
      // therefore restores the original characters. For example, code 65 at index 0 becomes 65 ^ 4
      // = 69, and a second pass turns it back into 65.
      chars[i] = (char) (chars[i] ^ mask);
    }
    // intern returns the JVM's canonical pooled instance. Equal decoded texts across the constants
    // and the table therefore share one String object, and == between them compares true.
    return new String(chars).intern();
  }
}
