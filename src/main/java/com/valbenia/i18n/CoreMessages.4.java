package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Every accessor builds a new UserMessageRefXML on each call from two entries of messageStrings
 * plus its own arguments. Nothing is cached, so callers get a distinct object every time.
 */
public class CoreMessages
{

  // Message strings, looked up by index by the accessors below.
  private static final String[] messageStrings;

  /**
   * The argument array's length always equals the method's parameter count, here 1. The value is
   * stored as given with no null check, so a null argument reaches the message as null.
   */
  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_Unfound(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    // This accessor passes the odd index first (661, then 660). Other accessors pass the even one
    // first, so check the order when editing.
    return new UserMessageRefXML(Severity.INFO, messageStrings[661], messageStrings[660], args);
  }

  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_Version(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[583], messageStrings[582], args);
  }

  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_Date()
  {
    // Zero-argument accessors pass an empty array, not null, so every accessor hands the
    // constructor an array of the same shape.
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[235], messageStrings[234], args);
  }

  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_WizardError()
  {
    Object[] args = new Object[0];
    // This accessor passes the even index first (302, then 303), the opposite of the accessors
    // above it.
    return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], args);
  }

  public static UserMessageRef get_D3_Master_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[404], messageStrings[405], args);
  }

  public static UserMessageRef get_D3_Master_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[591], messageStrings[590], args);
  }

  public static UserMessageRef get_D3_Permissions_Branch_Lock_Reason()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[227], messageStrings[226], args);
  }

  public static UserMessageRef get_D3_Permissions_Branch_Lock_Slave_Reason(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[139], messageStrings[138], args);
  }

  public static UserMessageRef get_D3_Permissions_Cannot_Broadcast_RelationalMode()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[315], messageStrings[314], args);
  }

  /**
   * Two-argument accessor. Arguments keep call order, arg0 in slot 0 and arg1 in slot 1, so
   * swapping them at the call site swaps them in the message.
   */
  public static UserMessageRef get_D3_Permissions_Delete_DeliveryBranch_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[245], messageStrings[244], args);
  }

  /**
   * This accessor uses the highest indices in the table, 713 and 712. It is the one that fails
   * first if messageStrings has fewer than 714 entries.
   */
  public static UserMessageRef get_D3_Permissions_Delete_DeliveryProfile_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[713], messageStrings[712], args);
  }

  /**
   * This is the only four-argument accessor. Slots 0 through 3 take arg0 through arg3 in that
   * order, and their positions are passed on unchanged.
   */
  public static UserMessageRef get_D3_Permissions_TechnicalBranch_Invalid(Object arg0, Object arg1, Object arg2, Object arg3)
  {
    // The array is sized to exactly four, so every slot is filled and none is left null unless a
    // caller passes null.
    Object[] args = new Object[4];
    args[0] = arg0;
    args[1] = arg1;
    args[2] = arg2;
    args[3] = arg3;
    // This accessor passes the even index first (488, then 489).
    return new UserMessageRefXML(Severity.INFO, messageStrings[488], messageStrings[489], args);
  }

  public static UserMessageRef get_D3_Permissions_User_Unallowed()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[448], messageStrings[449], args);
  }

  public static UserMessageRef get_D3_Permissions_Version_Already_Broadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], args);
  }

  public static UserMessageRef get_D3_Permissions_Version_Currently_Broadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[56], messageStrings[57], args);
  }

  public static UserMessageRef get_D3_Permissions_Version_Invalid(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[685], messageStrings[684], args);
  }

  public static UserMessageRef get_D3_Reference_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[409], messageStrings[408], args);
  }

  public static UserMessageRef get_D3_Reference_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[372], messageStrings[373], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_CurrentVersionNotExist(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[261], messageStrings[260], args);
  }

  /**
   * This accessor uses index 6 and 7, the second-lowest pair in use after 2 and 3.
   */
  public static UserMessageRef get_D3_Services_FullResync_DeliveryBranchNotExist(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[7], messageStrings[6], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_NotFederationMode(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[644], messageStrings[645], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_SlaveNotRegistered(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[517], messageStrings[516], args);
  }

  /**
   * The Status accessors differ in arity. Success and Enqueued take no argument, while Failed
   * takes one.
   */
  public static UserMessageRef get_D3_Services_FullResync_Status_Enqueued()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[527], messageStrings[526], args);
  }

  /**
   * The single argument goes to slot 0. The two indices here are 277, then 276.
   */
  public static UserMessageRef get_D3_Services_FullResync_Status_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[277], messageStrings[276], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_Status_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[585], messageStrings[584], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_Branch()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[311], messageStrings[310], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_CurrentVersionMaster()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[535], messageStrings[534], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_CurrentVersionSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[690], messageStrings[691], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_DeliveryMode()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[131], messageStrings[130], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_DeliveryProfile()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[490], messageStrings[491], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_NotBroadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[702], messageStrings[703], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_NotInitialized()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[223], messageStrings[222], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[195], messageStrings[194], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Available()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[10], messageStrings[11], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Down()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[422], messageStrings[423], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Init()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[248], messageStrings[249], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Stopped()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[596], messageStrings[597], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Unavailable()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[686], messageStrings[687], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[200], messageStrings[201], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_BroadcastHistory(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[145], messageStrings[144], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_DetailedHistory(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_SlaveRegistrationLog(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[141], messageStrings[140], args);
  }

  /**
   * Each "Failed" accessor with two arguments keeps them in call order. Callers must pass them in
   * the order the accessor's text expects.
   */
  public static UserMessageRef get_D3_Services_Master_Deactivation_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[343], messageStrings[342], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Common_Branch_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[456], messageStrings[457], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_Description(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[354], messageStrings[355], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[352], messageStrings[353], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_NoSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[75], messageStrings[74], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_SelectAll()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[580], messageStrings[581], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Unregister_Description(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[601], messageStrings[600], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Unregister_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[320], messageStrings[321], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[629], messageStrings[628], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[322], messageStrings[323], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Slave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[307], messageStrings[306], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Status()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[390], messageStrings[391], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[162], messageStrings[163], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_NoSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[309], messageStrings[308], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Aborted()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[617], messageStrings[616], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[680], messageStrings[681], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[339], messageStrings[338], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[402], messageStrings[403], args);
  }

  /**
   * This accessor follows the same two-argument layout as the other Failed accessors, with its own
   * pair 406 and 407, odd index first.
   */
  public static UserMessageRef get_D3_Services_Master_InitSubscription_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[407], messageStrings[406], args);
  }

  public static UserMessageRef get_D3_Services_Master_Unregister_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[327], messageStrings[326], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Initialization_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Initialization_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Subscribe_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[611], messageStrings[610], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Subscribe_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[668], messageStrings[669], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Subscribe_Result_Title()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[551], messageStrings[550], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Unregister_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[190], messageStrings[191], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Unregister_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[45], messageStrings[44], args);
  }

  public static UserMessageRef get_D3_Slave_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[425], messageStrings[424], args);
  }

  public static UserMessageRef get_D3_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[230], messageStrings[231], args);
  }

  public static UserMessageRef get_D3_Slave_TempVersion_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[515], messageStrings[514], args);
  }

  /**
   * Unlike most Label accessors, this one takes an argument. Calling code must supply a value for
   * slot 0.
   */
  public static UserMessageRef get_D3_Slave_TempVersion_Label(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[556], messageStrings[557], args);
  }

  public static UserMessageRef get_D3_Version_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[570], messageStrings[571], args);
  }

  /**
   * This Label accessor also takes one argument. It uses pair 412 and 413, with 413 passed first.
   */
  public static UserMessageRef get_D3_Version_Label(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], args);
  }

  public static UserMessageRef get_DataModelPublications_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[631], messageStrings[630], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_DataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[161], messageStrings[160], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_DataModel_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[47], messageStrings[46], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_CurrentVersion_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[142], messageStrings[143], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_Version_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[634], messageStrings[635], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Documentation_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[461], messageStrings[460], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Documentation_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[656], messageStrings[657], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Name_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[196], messageStrings[197], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Name_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[30], messageStrings[31], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalDataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[548], messageStrings[549], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalDataModel_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[511], messageStrings[510], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalPublication_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[651], messageStrings[650], args);
  }

  public static UserMessageRef get_DataModelPublications_Table_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[110], messageStrings[111], args);
  }

  public static UserMessageRef get_DataModelPublications_Table_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[595], messageStrings[594], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[362], messageStrings[363], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[700], messageStrings[701], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_LinkToPublications_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[501], messageStrings[500], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_LinkToPublications_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[455], messageStrings[454], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_ModuleName_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[118], messageStrings[119], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_ModuleName_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[393], messageStrings[392], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_SrcPath_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[497], messageStrings[496], args);
  }

  /**
   * This accessor uses the lowest pair in the table, 2 and 3, with the even index first.
   */
  public static UserMessageRef get_DataModelPublications_Versions_Table_SrcPath_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[2], messageStrings[3], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[34], messageStrings[35], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[224], messageStrings[225], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionKey_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[528], messageStrings[529], args);
  }

  /**
   * This is the last accessor in the class. It uses pair 218 and 219, with 219 passed first, so
   * the index order is not tied to where an accessor sits in the class.
   */
  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionKey_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], args);
  }

}
