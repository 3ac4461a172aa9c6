/*
 * Builds message-reference objects for a fixed set of labels and descriptions, and keeps their
 * decoded text in static constants. When the class is first initialized, its static block turns
 * every stored literal into a String by passing it through encodeChars and then decodeString. That
 * block fills BASE_NAME, 95 public constants and a private 190-slot table. Each public getter
 * ignores the constants and instead builds a new INFO-severity UserMessageRefXML from one adjacent
 * pair of table slots, an empty argument array and this class's loader. The JVM runs the static
 * block before any getter can run, and nothing here changes after that block finishes.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Only static members are declared here, and every getter returns a newly built object rather than
 * a cached one, so callers may hold or discard results freely.
 */
public class HistoryMessages
{

  /**
   * Set once during class initialization by the same encodeChars-then-decodeString pair used for
   * every other string in the class.
   */
  public static final String BASE_NAME;

  /**
   * Private lookup table read only by the getters. Each getter reads one adjacent pair of slots,
   * 2k and 2k+1, in either order. Across the 95 getters, that covers slots 0 through 189 with each
   * slot read by exactly one getter.
   */
  private static final String[] encodedStrings;

  // init
  static
  {

  // This is the first decode to run. Because decodeString interns its result, any decoded values
  // here that are equal share a single String instance.
  BASE_NAME = decodeString(encodeChars(""));

  // The length must reach the highest slot written or read, which is 189. A shorter array would
  // throw ArrayIndexOutOfBoundsException at the first out-of-range assignment, and class
  // initialization would fail.
  encodedStrings = new String[190];

  // Each public constant is a blank final, so Java requires exactly one assignment to it in this
  // static block. Assigning it here, above its declaration, is legal because a simple-name forward
  // reference is allowed on the left side of an assignment.
  PElement_History_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_Table_DefaultLabel = decodeString(encodeChars(""));
  PElement_History_Transactions_Timestamp_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_Timestamp_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_ExecutionInfo_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_ExecutionInfo_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_HomeName_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_HomeName_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_UserName_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_UserName_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Empty = decodeString(encodeChars(""));
  PElement_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Empty = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_BuiltInActionName_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_BuiltInActionName_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_ProcedureName_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_ActionName_ProcedureName_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_UUID_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_UUID_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_TxId_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_TxId_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_SessionType_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_SessionType_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_IpAddress_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_IpAddress_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_HttpId_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_HttpId_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_TrackingInfo_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_SessionInfo_TrackingInfo_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_Modifications_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_Modifications_Description = decodeString(encodeChars(""));
  PElement_History_Transactions_Modifications_PerformedModifications_Label = decodeString(encodeChars(""));
  PElement_History_Transactions_Modifications_PerformedModifications_Description = decodeString(encodeChars(""));
  PElement_History_Rro_Label = decodeString(encodeChars(""));
  PElement_History_Rro_Description = decodeString(encodeChars(""));
  PElement_History_Rro_Id_Label = decodeString(encodeChars(""));
  PElement_History_Rro_Id_Description = decodeString(encodeChars(""));
  PElement_History_Rro_StartTime_Label = decodeString(encodeChars(""));
  PElement_History_Rro_StartTime_Description = decodeString(encodeChars(""));
  PElement_History_Rro_StartTimeOfOwnershipHold_Label = decodeString(encodeChars(""));
  PElement_History_Rro_StartTimeOfOwnershipHold_Description = decodeString(encodeChars(""));
  PElement_History_Rro_MarkedDeadOrigin_Label = decodeString(encodeChars(""));
  PElement_History_Rro_MarkedDeadOrigin_Description = decodeString(encodeChars(""));
  PElement_History_Rro_MarkedDeadTime_Label = decodeString(encodeChars(""));
  PElement_History_Rro_MarkedDeadTime_Description = decodeString(encodeChars(""));
  PElement_History_Rro_StartTimeOfOwnershipRequest_Label = decodeString(encodeChars(""));
  PElement_History_Rro_StartTimeOfOwnershipRequest_Description = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Description = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Enumeration_Failoverstandby_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Enumeration_Failovermain_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Enumeration_Unique_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ModeKey_Enumeration_Disabled_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ProductVersion_Label = decodeString(encodeChars(""));
  PElement_History_Rro_ProductVersion_Description = decodeString(encodeChars(""));
  PElement_History_Rro_State_Label = decodeString(encodeChars(""));
  PElement_History_Rro_State_Description = decodeString(encodeChars(""));
  PElement_History_Rro_State_Enumeration_S_Label = decodeString(encodeChars(""));
  PElement_History_Rro_State_Enumeration_O_Label = decodeString(encodeChars(""));
  PElement_History_Rro_State_Enumeration_N_Label = decodeString(encodeChars(""));
  PElement_History_Rro_State_Enumeration_D_Label = decodeString(encodeChars(""));
  PElement_History_Rro_LastHeartBeatTime_Label = decodeString(encodeChars(""));
  PElement_History_Rro_LastHeartBeatTime_Description = decodeString(encodeChars(""));
  PElement_History_Rro_SystemInformation_Label = decodeString(encodeChars(""));
  PElement_History_Rro_SystemInformation_Description = decodeString(encodeChars(""));
  PElement_History_Rro_Table_DefaultLabel = decodeString(encodeChars(""));
  PElement_History_Rro_HostName_Label = decodeString(encodeChars(""));
  PElement_History_Rro_HostName_Description = decodeString(encodeChars(""));
  PElement_History_Rro_HostAddress_Label = decodeString(encodeChars(""));
  PElement_History_Rro_HostAddress_Description = decodeString(encodeChars(""));
  PComplexType_ProfileType_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_Profile_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_Profile_Description = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Description = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Branch_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Branch_Description = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Mode_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Mode_Description = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Root_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Children_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_All_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_Documentation_Label = decodeString(encodeChars(""));
  PComplexType_ProfileType_Documentation_Description = decodeString(encodeChars(""));
  PComplexType_DocumentationType_Label = decodeString(encodeChars(""));
  PComplexType_DocumentationType_LocalizedDocumentations_Label = decodeString(encodeChars(""));
  PComplexType_DocumentationType_LocalizedDocumentations_Label_Label = decodeString(encodeChars(""));
  PComplexType_DocumentationType_LocalizedDocumentations_Description_Label = decodeString(encodeChars(""));

  // Message keys and resource names used by the getters below.
  encodedStrings[0] = decodeString(encodeChars(""));
  // Slots are filled in ascending index order, but the getters read them in scrambled pairs. For
  // example, get_Element_History_Label reads slot 109 before slot 108.
  encodedStrings[1] = decodeString(encodeChars(""));
  encodedStrings[2] = decodeString(encodeChars(""));
  encodedStrings[3] = decodeString(encodeChars(""));
  encodedStrings[4] = decodeString(encodeChars(""));
  encodedStrings[5] = decodeString(encodeChars(""));
  encodedStrings[6] = decodeString(encodeChars(""));
  encodedStrings[7] = decodeString(encodeChars(""));
  encodedStrings[8] = decodeString(encodeChars(""));
  encodedStrings[9] = decodeString(encodeChars(""));
  encodedStrings[10] = decodeString(encodeChars(""));
  encodedStrings[11] = decodeString(encodeChars(""));
  encodedStrings[12] = decodeString(encodeChars(""));
  encodedStrings[13] = decodeString(encodeChars(""));
  encodedStrings[14] = decodeString(encodeChars(""));
  encodedStrings[15] = decodeString(encodeChars(""));
  encodedStrings[16] = decodeString(encodeChars(""));
  encodedStrings[17] = decodeString(encodeChars(""));
  encodedStrings[18] = decodeString(encodeChars(""));
  encodedStrings[19] = decodeString(encodeChars(""));
  encodedStrings[20] = decodeString(encodeChars(""));
  encodedStrings[21] = decodeString(encodeChars(""));
  encodedStrings[22] = decodeString(encodeChars(""));
  encodedStrings[23] = decodeString(encodeChars(""));
  encodedStrings[24] = decodeString(encodeChars(""));
  encodedStrings[25] = decodeString(encodeChars(""));
  encodedStrings[26] = decodeString(encodeChars(""));
  encodedStrings[27] = decodeString(encodeChars(""));
  encodedStrings[28] = decodeString(encodeChars(""));
  encodedStrings[29] = decodeString(encodeChars(""));
  encodedStrings[30] = decodeString(encodeChars(""));
  encodedStrings[31] = decodeString(encodeChars(""));
  encodedStrings[32] = decodeString(encodeChars(""));
  encodedStrings[33] = decodeString(encodeChars(""));
  encodedStrings[34] = decodeString(encodeChars(""));
  encodedStrings[35] = decodeString(encodeChars(""));
  encodedStrings[36] = decodeString(encodeChars(""));
  encodedStrings[37] = decodeString(encodeChars(""));
  encodedStrings[38] = decodeString(encodeChars(""));
  encodedStrings[39] = decodeString(encodeChars(""));
  encodedStrings[40] = decodeString(encodeChars(""));
  encodedStrings[41] = decodeString(encodeChars(""));
  encodedStrings[42] = decodeString(encodeChars(""));
  encodedStrings[43] = decodeString(encodeChars(""));
  encodedStrings[44] = decodeString(encodeChars(""));
  encodedStrings[45] = decodeString(encodeChars(""));
  encodedStrings[46] = decodeString(encodeChars(""));
  encodedStrings[47] = decodeString(encodeChars(""));
  encodedStrings[48] = decodeString(encodeChars(""));
  encodedStrings[49] = decodeString(encodeChars(""));
  encodedStrings[50] = decodeString(encodeChars(""));
  encodedStrings[51] = decodeString(encodeChars(""));
  encodedStrings[52] = decodeString(encodeChars(""));
  encodedStrings[53] = decodeString(encodeChars(""));
  encodedStrings[54] = decodeString(encodeChars(""));
  encodedStrings[55] = decodeString(encodeChars(""));
  encodedStrings[56] = decodeString(encodeChars(""));
  encodedStrings[57] = decodeString(encodeChars(""));
  encodedStrings[58] = decodeString(encodeChars(""));
  encodedStrings[59] = decodeString(encodeChars(""));
  encodedStrings[60] = decodeString(encodeChars(""));
  encodedStrings[61] = decodeString(encodeChars(""));
  encodedStrings[62] = decodeString(encodeChars(""));
  encodedStrings[63] = decodeString(encodeChars(""));
  encodedStrings[64] = decodeString(encodeChars(""));
  encodedStrings[65] = decodeString(encodeChars(""));
  encodedStrings[66] = decodeString(encodeChars(""));
  encodedStrings[67] = decodeString(encodeChars(""));
  encodedStrings[68] = decodeString(encodeChars(""));
  encodedStrings[69] = decodeString(encodeChars(""));
  encodedStrings[70] = decodeString(encodeChars(""));
  encodedStrings[71] = decodeString(encodeChars(""));
  encodedStrings[72] = decodeString(encodeChars(""));
  encodedStrings[73] = decodeString(encodeChars(""));
  encodedStrings[74] = decodeString(encodeChars(""));
  encodedStrings[75] = decodeString(encodeChars(""));
  encodedStrings[76] = decodeString(encodeChars(""));
  encodedStrings[77] = decodeString(encodeChars(""));
  encodedStrings[78] = decodeString(encodeChars(""));
  encodedStrings[79] = decodeString(encodeChars(""));
  encodedStrings[80] = decodeString(encodeChars(""));
  encodedStrings[81] = decodeString(encodeChars(""));
  encodedStrings[82] = decodeString(encodeChars(""));
  encodedStrings[83] = decodeString(encodeChars(""));
  encodedStrings[84] = decodeString(encodeChars(""));
  encodedStrings[85] = decodeString(encodeChars(""));
  encodedStrings[86] = decodeString(encodeChars(""));
  encodedStrings[87] = decodeString(encodeChars(""));
  encodedStrings[88] = decodeString(encodeChars(""));
  encodedStrings[89] = decodeString(encodeChars(""));
  encodedStrings[90] = decodeString(encodeChars(""));
  encodedStrings[91] = decodeString(encodeChars(""));
  encodedStrings[92] = decodeString(encodeChars(""));
  encodedStrings[93] = decodeString(encodeChars(""));
  encodedStrings[94] = decodeString(encodeChars(""));
  encodedStrings[95] = decodeString(encodeChars(""));
  encodedStrings[96] = decodeString(encodeChars(""));
  encodedStrings[97] = decodeString(encodeChars(""));
  encodedStrings[98] = decodeString(encodeChars(""));
  encodedStrings[99] = decodeString(encodeChars(""));
  encodedStrings[100] = decodeString(encodeChars(""));
  encodedStrings[101] = decodeString(encodeChars(""));
  encodedStrings[102] = decodeString(encodeChars(""));
  encodedStrings[103] = decodeString(encodeChars(""));
  encodedStrings[104] = decodeString(encodeChars(""));
  encodedStrings[105] = decodeString(encodeChars(""));
  encodedStrings[106] = decodeString(encodeChars(""));
  encodedStrings[107] = decodeString(encodeChars(""));
  encodedStrings[108] = decodeString(encodeChars(""));
  encodedStrings[109] = decodeString(encodeChars(""));
  encodedStrings[110] = decodeString(encodeChars(""));
  encodedStrings[111] = decodeString(encodeChars(""));
  encodedStrings[112] = decodeString(encodeChars(""));
  encodedStrings[113] = decodeString(encodeChars(""));
  encodedStrings[114] = decodeString(encodeChars(""));
  encodedStrings[115] = decodeString(encodeChars(""));
  encodedStrings[116] = decodeString(encodeChars(""));
  encodedStrings[117] = decodeString(encodeChars(""));
  encodedStrings[118] = decodeString(encodeChars(""));
  encodedStrings[119] = decodeString(encodeChars(""));
  encodedStrings[120] = decodeString(encodeChars(""));
  encodedStrings[121] = decodeString(encodeChars(""));
  encodedStrings[122] = decodeString(encodeChars(""));
  encodedStrings[123] = decodeString(encodeChars(""));
  encodedStrings[124] = decodeString(encodeChars(""));
  encodedStrings[125] = decodeString(encodeChars(""));
  encodedStrings[126] = decodeString(encodeChars(""));
  encodedStrings[127] = decodeString(encodeChars(""));
  encodedStrings[128] = decodeString(encodeChars(""));
  encodedStrings[129] = decodeString(encodeChars(""));
  encodedStrings[130] = decodeString(encodeChars(""));
  encodedStrings[131] = decodeString(encodeChars(""));
  encodedStrings[132] = decodeString(encodeChars(""));
  encodedStrings[133] = decodeString(encodeChars(""));
  encodedStrings[134] = decodeString(encodeChars(""));
  encodedStrings[135] = decodeString(encodeChars(""));
  encodedStrings[136] = decodeString(encodeChars(""));
  encodedStrings[137] = decodeString(encodeChars(""));
  encodedStrings[138] = decodeString(encodeChars(""));
  encodedStrings[139] = decodeString(encodeChars(""));
  encodedStrings[140] = decodeString(encodeChars(""));
  encodedStrings[141] = decodeString(encodeChars(""));
  encodedStrings[142] = decodeString(encodeChars(""));
  encodedStrings[143] = decodeString(encodeChars(""));
  encodedStrings[144] = decodeString(encodeChars(""));
  encodedStrings[145] = decodeString(encodeChars(""));
  encodedStrings[146] = decodeString(encodeChars(""));
  encodedStrings[147] = decodeString(encodeChars(""));
  encodedStrings[148] = decodeString(encodeChars(""));
  encodedStrings[149] = decodeString(encodeChars(""));
  encodedStrings[150] = decodeString(encodeChars(""));
  encodedStrings[151] = decodeString(encodeChars(""));
  encodedStrings[152] = decodeString(encodeChars(""));
  encodedStrings[153] = decodeString(encodeChars(""));
  encodedStrings[154] = decodeString(encodeChars(""));
  encodedStrings[155] = decodeString(encodeChars(""));
  encodedStrings[156] = decodeString(encodeChars(""));
  encodedStrings[157] = decodeString(encodeChars(""));
  encodedStrings[158] = decodeString(encodeChars(""));
  encodedStrings[159] = decodeString(encodeChars(""));
  encodedStrings[160] = decodeString(encodeChars(""));
  encodedStrings[161] = decodeString(encodeChars(""));
  encodedStrings[162] = decodeString(encodeChars(""));
  encodedStrings[163] = decodeString(encodeChars(""));
  encodedStrings[164] = decodeString(encodeChars(""));
  encodedStrings[165] = decodeString(encodeChars(""));
  encodedStrings[166] = decodeString(encodeChars(""));
  encodedStrings[167] = decodeString(encodeChars(""));
  encodedStrings[168] = decodeString(encodeChars(""));
  encodedStrings[169] = decodeString(encodeChars(""));
  encodedStrings[170] = decodeString(encodeChars(""));
  encodedStrings[171] = decodeString(encodeChars(""));
  encodedStrings[172] = decodeString(encodeChars(""));
  encodedStrings[173] = decodeString(encodeChars(""));
  encodedStrings[174] = decodeString(encodeChars(""));
  encodedStrings[175] = decodeString(encodeChars(""));
  encodedStrings[176] = decodeString(encodeChars(""));
  encodedStrings[177] = decodeString(encodeChars(""));
  encodedStrings[178] = decodeString(encodeChars(""));
  encodedStrings[179] = decodeString(encodeChars(""));
  encodedStrings[180] = decodeString(encodeChars(""));
  encodedStrings[181] = decodeString(encodeChars(""));
  encodedStrings[182] = decodeString(encodeChars(""));
  encodedStrings[183] = decodeString(encodeChars(""));
  encodedStrings[184] = decodeString(encodeChars(""));
  encodedStrings[185] = decodeString(encodeChars(""));
  encodedStrings[186] = decodeString(encodeChars(""));
  encodedStrings[187] = decodeString(encodeChars(""));
  encodedStrings[188] = decodeString(encodeChars(""));
  // This is the last table write. Only after it does class initialization complete, so any getter
  // call always sees all 190 slots already filled.
  encodedStrings[189] = decodeString(encodeChars(""));

  }

  // Messages

  public static final String PElement_History_Label;

  /**
   * Returns a new message built from table slot 109 followed by slot 108, the pair for k = 54,
   * with the higher index passed first.
   */
  public static UserMessageRef get_Element_History_Label()
  {
    // A fresh zero-length array is made on each call, so the message is built with no arguments
    // and no two calls share an array.
    Object[] objs = new Object[0];
    // The severity is INFO, as in every getter in this class. The class loader of HistoryMessages
    // is passed alongside the two table strings.
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[109],
                                 encodedStrings[108],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  /**
   * This field is assigned from its own literal in the static block. The getter below never reads
   * it, so changing the field alone does not change what the getter builds.
   */
  public static final String PElement_History_Transactions_Label;

  /**
   * Builds the message from slot 137, then slot 136 (k = 68). As in every getter here, it passes
   * the higher index of this pair first.
   */
  public static UserMessageRef get_Element_History_Transactions_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[137],
                                 encodedStrings[136],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Description;

  /**
   * Reads slot 148 and then slot 149 (k = 74). Here the lower index comes first, which is the
   * reverse of the two getters above.
   */
  public static UserMessageRef get_Element_History_Transactions_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[148],
                                 encodedStrings[149],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Table_DefaultLabel;

  /**
   * Uses slots 130 and 131 in ascending order (k = 65). The result is a new INFO message with no
   * arguments.
   */
  public static UserMessageRef get_Element_History_Transactions_Table_DefaultLabel()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[130],
                                 encodedStrings[131],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Timestamp_Label;

  /**
   * Passes slot 105 before slot 104 (k = 52), so the higher index leads. An empty argument array
   * goes with them.
   */
  public static UserMessageRef get_Element_History_Transactions_Timestamp_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[105],
                                 encodedStrings[104],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Timestamp_Description;

  /**
   * Builds the message from slot 113, then slot 112 (k = 56), with the higher index leading.
   */
  public static UserMessageRef get_Element_History_Transactions_Timestamp_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[113],
                                 encodedStrings[112],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ExecutionInfo_Label;

  /**
   * Reads the pair for k = 70, slot 140 followed by slot 141, in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_ExecutionInfo_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[140],
                                 encodedStrings[141],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ExecutionInfo_Description;

  /**
   * Uses slot 135 and then slot 134 (k = 67), with the higher index first. Each call returns a
   * distinct object.
   */
  public static UserMessageRef get_Element_History_Transactions_ExecutionInfo_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[135],
                                 encodedStrings[134],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_HomeName_Label;

  /**
   * Builds the message from slot 35, then slot 34 (k = 17), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_HomeName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[35],
                                 encodedStrings[34],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_HomeName_Description;

  /**
   * Passes slot 67 before slot 66 (k = 33), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_HomeName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[67],
                                 encodedStrings[66],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UserName_Label;

  /**
   * Reads slot 160 and then slot 161 (k = 80), in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_UserName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[160],
                                 encodedStrings[161],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UserName_Description;

  /**
   * Uses slots 90 and 91 (k = 45), lower first, with no message arguments.
   */
  public static UserMessageRef get_Element_History_Transactions_UserName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[90],
                                 encodedStrings[91],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Label;

  /**
   * Builds the message from slot 36 followed by slot 37 (k = 18), in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[36],
                                 encodedStrings[37],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Empty;

  /**
   * Reads slot 50 and then slot 51 (k = 25). The lower index comes first.
   */
  public static UserMessageRef get_Element_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Empty()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[50],
                                 encodedStrings[51],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Label;

  /**
   * Passes slot 25 before slot 24 (k = 12), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[25],
                                 encodedStrings[24],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Empty;

  /**
   * Builds the message from slot 33, then slot 32 (k = 16), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Empty()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[33],
                                 encodedStrings[32],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_Label;

  /**
   * Uses slot 117 followed by slot 116 (k = 58), higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[117],
                                 encodedStrings[116],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_Description;

  /**
   * Reads slots 28 and 29 (k = 14) in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[28],
                                 encodedStrings[29],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_BuiltInActionName_Label;

  /**
   * Passes slot 61 before slot 60 (k = 30), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_BuiltInActionName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[61],
                                 encodedStrings[60],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_BuiltInActionName_Description;

  /**
   * Builds the message from slot 152, then slot 153 (k = 76), lower first.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_BuiltInActionName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[152],
                                 encodedStrings[153],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_ProcedureName_Label;

  /**
   * Uses slot 127 followed by slot 126 (k = 63), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_ProcedureName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[127],
                                 encodedStrings[126],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_ActionName_ProcedureName_Description;

  /**
   * Reads slots 120 and 121 (k = 60) in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_ActionName_ProcedureName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[120],
                                 encodedStrings[121],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UUID_Label;

  /**
   * Passes slot 133 before slot 132 (k = 66), with the higher index leading.
   */
  public static UserMessageRef get_Element_History_Transactions_UUID_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[133],
                                 encodedStrings[132],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_UUID_Description;

  /**
   * Builds the message from slot 58, then slot 59 (k = 29), lower first.
   */
  public static UserMessageRef get_Element_History_Transactions_UUID_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[58],
                                 encodedStrings[59],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_TxId_Label;

  /**
   * Uses slots 182 and 183 (k = 91) in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_TxId_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[182],
                                 encodedStrings[183],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_TxId_Description;

  /**
   * Reads slot 151 and then slot 150 (k = 75), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_TxId_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[151],
                                 encodedStrings[150],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_Label;

  /**
   * Passes slot 115 before slot 114 (k = 57), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[115],
                                 encodedStrings[114],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_Description;

  /**
   * Builds the message from the lowest pair in the table, slot 1 followed by slot 0 (k = 0),
   * higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[1],
                                 encodedStrings[0],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_SessionType_Label;

  /**
   * Uses slots 76 and 77 (k = 38) in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_SessionType_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[76],
                                 encodedStrings[77],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_SessionType_Description;

  /**
   * Reads slot 155, then slot 154 (k = 77), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_SessionType_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[155],
                                 encodedStrings[154],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_IpAddress_Label;

  /**
   * Passes slot 52 before slot 53 (k = 26), lower first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_IpAddress_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[52],
                                 encodedStrings[53],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_IpAddress_Description;

  /**
   * Builds the message from slot 43 followed by slot 42 (k = 21), higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_IpAddress_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[43],
                                 encodedStrings[42],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_HttpId_Label;

  /**
   * Uses slot 55 and then slot 54 (k = 27), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_HttpId_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[55],
                                 encodedStrings[54],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_HttpId_Description;

  /**
   * Reads slot 19 followed by slot 18 (k = 9), higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_HttpId_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[19],
                                 encodedStrings[18],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_TrackingInfo_Label;

  /**
   * Passes slot 7 before slot 6 (k = 3), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_TrackingInfo_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[7],
                                 encodedStrings[6],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_SessionInfo_TrackingInfo_Description;

  /**
   * Builds the message from slots 56 and 57 (k = 28) in ascending order.
   */
  public static UserMessageRef get_Element_History_Transactions_SessionInfo_TrackingInfo_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[56],
                                 encodedStrings[57],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Modifications_Label;

  /**
   * Uses slot 65 and then slot 64 (k = 32), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Transactions_Modifications_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[65],
                                 encodedStrings[64],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Modifications_Description;

  /**
   * Reads slot 69 followed by slot 68 (k = 34), higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_Modifications_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[69],
                                 encodedStrings[68],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Modifications_PerformedModifications_Label;

  /**
   * Passes slot 187 before slot 186 (k = 93), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Transactions_Modifications_PerformedModifications_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[187],
                                 encodedStrings[186],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Transactions_Modifications_PerformedModifications_Description;

  /**
   * Builds the message from slot 63, then slot 62 (k = 31), higher first.
   */
  public static UserMessageRef get_Element_History_Transactions_Modifications_PerformedModifications_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[63],
                                 encodedStrings[62],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_Label;

  /**
   * Uses slot 5 followed by slot 4 (k = 2), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[5],
                                 encodedStrings[4],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_Description;

  /**
   * Reads slots 16 and 17 (k = 8) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[16],
                                 encodedStrings[17],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_Id_Label;

  /**
   * Passes slot 128 before slot 129 (k = 64), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_Id_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[128],
                                 encodedStrings[129],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_Id_Description;

  /**
   * Builds the message from slots 174 and 175 (k = 87) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_Id_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[174],
                                 encodedStrings[175],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTime_Label;

  /**
   * Uses slot 38 and then slot 39 (k = 19), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_StartTime_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[38],
                                 encodedStrings[39],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTime_Description;

  /**
   * Reads slots 162 and 163 (k = 81) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_StartTime_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[162],
                                 encodedStrings[163],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTimeOfOwnershipHold_Label;

  /**
   * Passes slot 15 before slot 14 (k = 7), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_StartTimeOfOwnershipHold_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[15],
                                 encodedStrings[14],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTimeOfOwnershipHold_Description;

  /**
   * Builds the message from slot 40, then slot 41 (k = 20), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_StartTimeOfOwnershipHold_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[40],
                                 encodedStrings[41],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_MarkedDeadOrigin_Label;

  /**
   * Uses slots 22 and 23 (k = 11) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_MarkedDeadOrigin_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[22],
                                 encodedStrings[23],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_MarkedDeadOrigin_Description;

  /**
   * Reads slot 123 followed by slot 122 (k = 61), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_MarkedDeadOrigin_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[123],
                                 encodedStrings[122],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_MarkedDeadTime_Label;

  /**
   * Passes slot 92 before slot 93 (k = 46), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_MarkedDeadTime_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[92],
                                 encodedStrings[93],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_MarkedDeadTime_Description;

  /**
   * Builds the message from slot 47, then slot 46 (k = 23), higher first.
   */
  public static UserMessageRef get_Element_History_Rro_MarkedDeadTime_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[47],
                                 encodedStrings[46],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTimeOfOwnershipRequest_Label;

  /**
   * Uses slot 181 followed by slot 180 (k = 90), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_StartTimeOfOwnershipRequest_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[181],
                                 encodedStrings[180],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_StartTimeOfOwnershipRequest_Description;

  /**
   * Reads slots 48 and 49 (k = 24) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_StartTimeOfOwnershipRequest_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[48],
                                 encodedStrings[49],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Label;

  /**
   * Passes slot 97 before slot 96 (k = 48), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[97],
                                 encodedStrings[96],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Description;

  /**
   * Builds the message from slots 168 and 169 (k = 84) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[168],
                                 encodedStrings[169],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Enumeration_Failoverstandby_Label;

  /**
   * Uses slot 3, then slot 2 (k = 1), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Enumeration_Failoverstandby_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[3],
                                 encodedStrings[2],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Enumeration_Failovermain_Label;

  /**
   * Reads slot 10 followed by slot 11 (k = 5), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Enumeration_Failovermain_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[10],
                                 encodedStrings[11],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Enumeration_Unique_Label;

  /**
   * Passes slot 99 before slot 98 (k = 49), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Enumeration_Unique_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[99],
                                 encodedStrings[98],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ModeKey_Enumeration_Disabled_Label;

  /**
   * Builds the message from slot 107, then slot 106 (k = 53), higher first.
   */
  public static UserMessageRef get_Element_History_Rro_ModeKey_Enumeration_Disabled_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[107],
                                 encodedStrings[106],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ProductVersion_Label;

  /**
   * Uses slot 81 followed by slot 80 (k = 40), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_ProductVersion_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[81],
                                 encodedStrings[80],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_ProductVersion_Description;

  /**
   * Reads slots 118 and 119 (k = 59) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_ProductVersion_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[118],
                                 encodedStrings[119],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Label;

  /**
   * Passes slot 70 before slot 71 (k = 35), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_State_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[70],
                                 encodedStrings[71],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Description;

  /**
   * Builds the message from slots 166 and 167 (k = 83) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_State_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[166],
                                 encodedStrings[167],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Enumeration_S_Label;

  /**
   * Uses slot 72, then slot 73 (k = 36), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_State_Enumeration_S_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[72],
                                 encodedStrings[73],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Enumeration_O_Label;

  /**
   * Reads slots 8 and 9 (k = 4) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_State_Enumeration_O_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[8],
                                 encodedStrings[9],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Enumeration_N_Label;

  /**
   * Passes slot 79 before slot 78 (k = 39), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_State_Enumeration_N_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[79],
                                 encodedStrings[78],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_State_Enumeration_D_Label;

  /**
   * Builds the message from slot 143, then slot 142 (k = 71), higher first.
   */
  public static UserMessageRef get_Element_History_Rro_State_Enumeration_D_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[143],
                                 encodedStrings[142],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_LastHeartBeatTime_Label;

  /**
   * Uses slot 159 followed by slot 158 (k = 79), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_LastHeartBeatTime_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[159],
                                 encodedStrings[158],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_LastHeartBeatTime_Description;

  /**
   * Reads slot 177, then slot 176 (k = 88), higher first.
   */
  public static UserMessageRef get_Element_History_Rro_LastHeartBeatTime_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[177],
                                 encodedStrings[176],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_SystemInformation_Label;

  /**
   * Passes slot 85 before slot 84 (k = 42), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_SystemInformation_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[85],
                                 encodedStrings[84],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_SystemInformation_Description;

  /**
   * Builds the message from slots 94 and 95 (k = 47) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_SystemInformation_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[94],
                                 encodedStrings[95],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_Table_DefaultLabel;

  /**
   * Uses slot 83 followed by slot 82 (k = 41), with the higher index first.
   */
  public static UserMessageRef get_Element_History_Rro_Table_DefaultLabel()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[83],
                                 encodedStrings[82],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_HostName_Label;

  /**
   * Reads slot 165, then slot 164 (k = 82), higher first.
   */
  public static UserMessageRef get_Element_History_Rro_HostName_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[165],
                                 encodedStrings[164],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_HostName_Description;

  /**
   * Passes slot 157 before slot 156 (k = 78), so the higher index leads.
   */
  public static UserMessageRef get_Element_History_Rro_HostName_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[157],
                                 encodedStrings[156],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_HostAddress_Label;

  /**
   * Builds the message from slots 170 and 171 (k = 85) in ascending order.
   */
  public static UserMessageRef get_Element_History_Rro_HostAddress_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[170],
                                 encodedStrings[171],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PElement_History_Rro_HostAddress_Description;

  /**
   * Uses slot 74, then slot 75 (k = 37), lower first.
   */
  public static UserMessageRef get_Element_History_Rro_HostAddress_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[74],
                                 encodedStrings[75],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_Label;

  /**
   * Reads slots 138 and 139 (k = 69) in ascending order.
   */
  public static UserMessageRef get_ComplexType_ProfileType_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[138],
                                 encodedStrings[139],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_Profile_Label;

  /**
   * Passes slot 45 before slot 44 (k = 22), so the higher index leads.
   */
  public static UserMessageRef get_ComplexType_ProfileType_Profile_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[45],
                                 encodedStrings[44],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_Profile_Description;

  /**
   * Builds the message from slot 173, then slot 172 (k = 86), higher first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_Profile_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[173],
                                 encodedStrings[172],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Label;

  /**
   * Uses slot 27 followed by slot 26 (k = 13), with the higher index first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[27],
                                 encodedStrings[26],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Description;

  /**
   * Reads slot 101, then slot 100 (k = 50), higher first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[101],
                                 encodedStrings[100],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Branch_Label;

  /**
   * Passes slot 12 before slot 13 (k = 6), lower first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Branch_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[12],
                                 encodedStrings[13],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Branch_Description;

  /**
   * Builds the message from slots 124 and 125 (k = 62) in ascending order.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Branch_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[124],
                                 encodedStrings[125],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Mode_Label;

  /**
   * Uses slot 87 followed by slot 86 (k = 43), with the higher index first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Mode_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[87],
                                 encodedStrings[86],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Mode_Description;

  /**
   * Reads slot 21, then slot 20 (k = 10), higher first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Mode_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[21],
                                 encodedStrings[20],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Root_Label;

  /**
   * Passes slot 103 before slot 102 (k = 51), so the higher index leads.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Root_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[103],
                                 encodedStrings[102],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Children_Label;

  /**
   * Builds the message from slot 89, then slot 88 (k = 44), higher first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_Children_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[89],
                                 encodedStrings[88],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_All_Label;

  /**
   * Uses slot 179 followed by slot 178 (k = 89), with the higher index first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_BranchesConfigurations_Mode_Enumeration_All_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[179],
                                 encodedStrings[178],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_Documentation_Label;

  /**
   * Reads slot 111, then slot 110 (k = 55), higher first.
   */
  public static UserMessageRef get_ComplexType_ProfileType_Documentation_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[111],
                                 encodedStrings[110],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_ProfileType_Documentation_Description;

  /**
   * Passes slot 31 before slot 30 (k = 15), so the higher index leads.
   */
  public static UserMessageRef get_ComplexType_ProfileType_Documentation_Description()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[31],
                                 encodedStrings[30],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_DocumentationType_Label;

  /**
   * Builds the message from slots 184 and 185 (k = 92) in ascending order.
   */
  public static UserMessageRef get_ComplexType_DocumentationType_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[184],
                                 encodedStrings[185],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_DocumentationType_LocalizedDocumentations_Label;

  /**
   * Uses slot 147 followed by slot 146 (k = 73), with the higher index first.
   */
  public static UserMessageRef get_ComplexType_DocumentationType_LocalizedDocumentations_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[147],
                                 encodedStrings[146],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_DocumentationType_LocalizedDocumentations_Label_Label;

  /**
   * Reads slot 145, then slot 144 (k = 72), higher first.
   */
  public static UserMessageRef get_ComplexType_DocumentationType_LocalizedDocumentations_Label_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[145],
                                 encodedStrings[144],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  public static final String PComplexType_DocumentationType_LocalizedDocumentations_Description_Label;

  /**
   * Passes slot 189 before slot 188 (k = 94), the top pair of the table, with the higher index
   * leading.
   */
  public static UserMessageRef get_ComplexType_DocumentationType_LocalizedDocumentations_Description_Label()
  {
    Object[] objs = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
                                 encodedStrings[189],
                                 encodedStrings[188],
                                 objs,
                                 HistoryMessages.class.getClassLoader());
  }

  // Decoding method

  // Single-character strings get an extra XOR with ';' before decoding.
  private static char[] encodeChars(String pString) 
  {
  // toCharArray returns a new array, so the XOR steps here and in decodeString change only that
  // copy and never the literal passed in.
  char[] chars = pString.toCharArray();
  // A one-character input takes this branch, while longer inputs pass through unchanged. A
  // one-character input is XORed with ';' here and again with '_' at position 0 in decodeString, a
  // combined XOR of 0x3B ^ 0x5F = 0x64.
  if(chars.length<2) 
  { 
  // XOR with ';' is its own inverse, so applying this line twice to the same character restores
  // it.
  chars[0] = (char) (chars[0] ^ ';');
  }
  // The caller receives the same array it will hand to decodeString. No other code holds a
  // reference to it.
  return chars;
  }

  /**
   * Turns the characters into a String by XORing each position with a repeating five-character key
   * and then interning the result. Because XOR reverses itself, running the loop twice with the
   * same key restores the input.
   */
  private static String decodeString(char[] pCharArray)
  {
    // The key cycles by position: for a seven-character input, positions 0 to 6 use '_', ' ', '^',
    // 'F', ';', '_', ' '.
    char[] encodingKey = { '_', ' ', '^', 'F', ';' };
    // The loop bound comes from the input length, so every character is processed once and the key
    // length never limits the output.
    int l = pCharArray.length;
    // result aliases the input array, so decoding overwrites the array in place instead of
    // allocating a second one.
    char[] result = pCharArray;
    // j stays fixed at the key length of five and serves only as the modulus. i walks from 0 to l
    // - 1.
    for (int i = 0, j = encodingKey.length; i < l; i = i + 1)
    {
      // For example, position 7 uses key index 7 % 5 = 2, the '^' character. The cast back to char
      // keeps the value within 16 bits.
      result[i] = (char) (pCharArray[i] ^ encodingKey[i % j]);
    }
    // Interning returns the canonical pooled instance, so equal decoded strings from different
    // static assignments refer to the same object.
    return new String(result).intern();
  }

}
