/*
 * Builds user-facing message references for a data-services interface. Each public static getter
 * returns a new UserMessageRefXML at INFO severity, made from two entries of a private 126-entry
 * string table, an argument array and this class's class loader. The table and the public string
 * constants are all produced once, in the static initializer. Each literal there passes first
 * through toCharBuffer and then through decode. Class initialization finishes before any getter
 * can be called from another class, and the getters only read the table afterwards, so they need
 * no call order.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Has only static members and no explicit constructor, so Java supplies a public no-argument one
 * whose instances carry no state.
 */
public class UIDataServicesMessages
{
  /**
   * The public constants are decoded in the static block and are not initialized with constant
   * expressions, so they are not compile-time constants. Other classes therefore read them at run
   * time, after this class is initialized, rather than having the values inlined.
   */
  public static final String PDs_DataSpace_Operations_CloseSnapshot;
  public static final String PDs_Data_Form_Operations;
  public static final String PDs_UserInterface_Operations_Close;
  public static final String PDs_DataSpace_Operations_CreateSnapshot;
  public static final String PDs_Directory;
  public static final String PDs_UserInterface_Description;
  public static final String PDs_Data_Form_OperationsLevel;
  public static final String PDs_Data_Operations_UpdateRecord;
  public static final String PDs_Workflow_Operations_Resume;
  public static final String PDs_DataSpace_Operations_CreateDataSpace;
  public static final String PDs_Lineage;
  public static final String PDs_UserInterface;
  public static final String PDs_Data_Operations_Multi;
  public static final String PDs_DataSpace_Operations;
  public static final String PDs_DataSpace_Operations_CloseDataSpace;
  public static final String PDs_Data_Summary_SelectedTables;
  public static final String PDs_UserInterface_Operations_Open;
  public static final String PDs_DataSpace;
  public static final String PDs_DataSpace_Operations_ValidateDataSet;
  public static final String PDs_Data_Operations_InsertRecord;
  public static final String PDs_Lineage_SelectProfile;
  public static final String PDs_Directory_Description;
  public static final String PDs_Workflow_Operations_End;
  public static final String PDs_Lineage_Profile;
  public static final String PDs_Custom_Service_Wsdl_Description;
  public static final String PDs_Data_Form_DataSetKey;
  public static final String PDs_Data_Form_DataSetKey_Error_NoSelectedDataSet;
  public static final String PDs_Data_Form_Tables;
  public static final String PDs_Data_Form_DataSetKey_Error_NoDataSet;
  public static final String PDs_Button_GetWSDL;
  public static final String PDs_Custom;
  public static final String PDs_Workflow_Operations_Start;
  public static final String PDs_Data_Summary_SelectedOperations;
  public static final String PDs_Lineage_Summary_SelectedProfile;
  public static final String PDs_Workflow;
  public static final String PDs_Custom_Service_Unknown;
  public static final String PDs_Data_Summary_SelectedDataModel;
  public static final String PDs_Data_Operations_SelectRecord;
  public static final String BASE_NAME;
  public static final String PDs_Data_Form_Operations_Description;
  public static final String PDs_Data_Operations_CountRecords;
  public static final String PDs_DataSpace_Operations_LockDataSpace;
  public static final String PDs_Lineage_History;
  public static final String PDs_Data_Summary;
  public static final String PDs_Custom_Service_Operations;
  public static final String PDs_Custom_Service_Wsdl_Label;
  public static final String PDs_Data_Operations_GetChanges;
  public static final String PDs_DataSpace_Operations_MergeDataSpace;
  public static final String PDs_Workflow_Operations;
  public static final String PDs_Data_Form_DataSpaceKey;
  public static final String PDs_Lineage_SelectOperations;
  public static final String PDs_DataSpace_Operations_ValidateDataSpace;
  public static final String PDs_Data_Form_DataSetKey_Description;
  public static final String PDs_Data_Operations_GetChangesDataset;
  public static final String PDs_Data_OperationType_OnDataset;
  public static final String PDs_Data_Form_DataSpaceKey_Error_NoDataSet;
  public static final String PDs_Data_Operations_OnRecords;
  public static final String PDs_Data_Operations_Credentials;
  public static final String PDs_Data_Form_DataSpaceKey_Description;
  public static final String PDs_Data_Operations_DeleteRecord;
  public static final String PDs_Data_OperationType_OnTable;
  public static final String PDs_DataSpace_Operations_UnlockDataSpace;
  public static final String PDs_Data_Operations_ReplicationRefreshDataset;
  public static final String PDs_Data;
  /**
   * Holds 126 entries. The 63 getters each read one adjacent pair, 2k and 2k+1, and no pair
   * repeats, so every slot belongs to exactly one getter. A getter whose pair lay outside 0 to 125
   * would throw ArrayIndexOutOfBoundsException when called.
   */
  private static final String[] strings;

  /**
   * Takes slot 6 as the first string and slot 7 as the second, with no arguments. Each call builds
   * a new object, so results are never shared between callers.
   */
  public static UserMessageRef get_Ds_Button_GetWSDL()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[6],
    strings[7],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Passes slot 29 before slot 28, the reverse of the previous getter's even-then-odd order, so
   * the order within each pair is fixed per getter and not by a general rule.
   */
  public static UserMessageRef get_Ds_Custom()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[29],
    strings[28],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads slots 88 then 89, with an empty argument array.
   */
  public static UserMessageRef get_Ds_Custom_Service_Operations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[88],
    strings[89],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 105 then 104 and wraps the caller's argument as the only array element. A null argument
   * still yields a one-element array holding null.
   */
  public static UserMessageRef get_Ds_Custom_Service_Unknown(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[105],
    strings[104],
    new Object[] { argument },
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads slots 86 then 87, with no arguments.
   */
  public static UserMessageRef get_Ds_Custom_Service_Wsdl_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[86],
    strings[87],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads slot 5 before slot 4, odd index first, with no arguments.
   */
  public static UserMessageRef get_Ds_Custom_Service_Wsdl_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[5],
    strings[4],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 35 then 34, with no arguments.
   */
  public static UserMessageRef get_Ds_Data()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[35],
    strings[34],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 68 then 69, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSetKey()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[68],
    strings[69],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 109 then 108, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSetKey_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[109],
    strings[108],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 44 then 45 and passes the single argument through unchanged as the sole element of its
   * array.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_NoDataSet(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[44],
    strings[45],
    new Object[] { argument },
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 55 then 54 and, unlike the getter above, passes an empty argument array.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_NoSelectedDataSet()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[55],
    strings[54],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 33 then 32, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSpaceKey()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[33],
    strings[32],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 84 then 85, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSpaceKey_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[84],
    strings[85],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 58 then 59, with the one argument wrapped in a one-element array.
   */
  public static UserMessageRef get_Ds_Data_Form_DataSpaceKey_Error_NoDataSet(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[58],
    strings[59],
    new Object[] { argument },
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 99 then 98, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_Operations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[99],
    strings[98],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 52 then 53, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_Operations_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[52],
    strings[53],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 14 then 15, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_OperationsLevel()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[14],
    strings[15],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 122 then 123, the highest pair read even index first, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Form_Tables()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[122],
    strings[123],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 21 then 20, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_OperationType_OnDataset()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[21],
    strings[20],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 60 then 61, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_OperationType_OnTable()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[60],
    strings[61],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 119 then 118, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_CountRecords()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[119],
    strings[118],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 72 then 73, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_Credentials()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[72],
    strings[73],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads slot 1 then slot 0, so the table's first two entries belong to this getter.
   */
  public static UserMessageRef get_Ds_Data_Operations_DeleteRecord()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[1],
    strings[0],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 77 then 76, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_GetChanges()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[77],
    strings[76],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 51 then 50, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_GetChangesDataset()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[51],
    strings[50],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 30 then 31, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_InsertRecord()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[30],
    strings[31],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 9 then 8, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_Multi()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[9],
    strings[8],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 96 then 97, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_OnRecords()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[96],
    strings[97],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 66 then 67, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_ReplicationRefreshDataset()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[66],
    strings[67],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 43 then 42, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_SelectRecord()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[43],
    strings[42],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 95 then 94, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Operations_UpdateRecord()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[95],
    strings[94],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 106 then 107, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Summary()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[106],
    strings[107],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 101 then 100, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Summary_SelectedDataModel()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[101],
    strings[100],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 48 then 49, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Summary_SelectedOperations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[48],
    strings[49],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 57 then 56, with no arguments.
   */
  public static UserMessageRef get_Ds_Data_Summary_SelectedTables()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[57],
    strings[56],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 125 then 124, the table's last two entries, which is why the array must hold 126.
   */
  public static UserMessageRef get_Ds_DataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[125],
    strings[124],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 40 then 41, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[40],
    strings[41],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 18 then 19, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_CloseDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[18],
    strings[19],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 91 then 90, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_CloseSnapshot()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[91],
    strings[90],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 12 then 13, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_CreateDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[12],
    strings[13],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 103 then 102, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_CreateSnapshot()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[103],
    strings[102],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 3 then 2, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_LockDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[3],
    strings[2],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 46 then 47, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_MergeDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[46],
    strings[47],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 36 then 37, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_UnlockDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[36],
    strings[37],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 92 then 93, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_ValidateDataSet()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[92],
    strings[93],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 80 then 81, with no arguments.
   */
  public static UserMessageRef get_Ds_DataSpace_Operations_ValidateDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[80],
    strings[81],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 78 then 79, with no arguments.
   */
  public static UserMessageRef get_Ds_Directory()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[78],
    strings[79],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 114 then 115, with no arguments.
   */
  public static UserMessageRef get_Ds_Directory_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[114],
    strings[115],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 83 then 82, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[83],
    strings[82],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 112 then 113, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage_History()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[112],
    strings[113],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 74 then 75, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage_Profile()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[74],
    strings[75],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 64 then 65, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage_SelectOperations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[64],
    strings[65],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 26 then 27, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage_SelectProfile()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[26],
    strings[27],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 39 then 38, with no arguments.
   */
  public static UserMessageRef get_Ds_Lineage_Summary_SelectedProfile()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[39],
    strings[38],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 111 then 110, with no arguments.
   */
  public static UserMessageRef get_Ds_UserInterface()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[111],
    strings[110],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 23 then 22, with no arguments.
   */
  public static UserMessageRef get_Ds_UserInterface_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[23],
    strings[22],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 120 then 121, with no arguments.
   */
  public static UserMessageRef get_Ds_UserInterface_Operations_Close()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[120],
    strings[121],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 70 then 71, with no arguments.
   */
  public static UserMessageRef get_Ds_UserInterface_Operations_Open()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[70],
    strings[71],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 10 then 11, with no arguments.
   */
  public static UserMessageRef get_Ds_Workflow()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[10],
    strings[11],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 63 then 62, with no arguments.
   */
  public static UserMessageRef get_Ds_Workflow_Operations()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[63],
    strings[62],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 25 then 24, with no arguments.
   */
  public static UserMessageRef get_Ds_Workflow_Operations_End()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[25],
    strings[24],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 16 then 17, with no arguments.
   */
  public static UserMessageRef get_Ds_Workflow_Operations_Resume()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[16],
    strings[17],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  /**
   * Reads 117 then 116, with no arguments. Like every getter here it passes Severity.INFO,
   * including the getters whose names contain Error.
   */
  public static UserMessageRef get_Ds_Workflow_Operations_Start()
  {
    return new UserMessageRefXML(Severity.INFO,
    strings[117],
    strings[116],
    new Object[] {},
    UIDataServicesMessages.class.getClassLoader());
  }

  // Strings shorter than two chars get their first char XORed with 0x22.
  private static char[] toCharBuffer(String text)
  {
    // toCharArray gives a fresh array, so the in-place changes here and in decode never touch the
    // literal itself.
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      // 0x22 is 34. decode then XORs index 0 with 29, so a single char x comes out as x ^ 34 ^ 29,
      // which is x ^ 63. For example, 65 becomes 65 ^ 63 = 126.
      chars[0] = ((char)(chars[0] ^ 0x22));
    }
    // Input of two or more chars comes back unchanged, leaving all the work to decode.
    return chars;
  }

  // XORs each char in place with a key cycling over five values, then interns the result.
  private static String decode(char[] chars) {
    // Visits every index once, from 0 up to length minus one. The key depends only on the
    // position, so index 5 reuses the key of index 0 and no other state is kept between steps.
    int length = chars.length; for (int i = 0; length > i; i++) {
      // buffer is an alias of chars, not a copy, so the write at the end of each step lands in the
      // same array that becomes the String.
      char[] buffer = chars;int index = i;char current = buffer[index];int key;
      // Worked keys: i = 0 gives 29; i = 7 gives 7 % 5 = 2 and key 34; i = 13 gives 3 and key 71.
      switch (i % 5) { case 0:
        key = 29; break;
      case 1:
        key = 83; break;
      case 2:
        key = 34; break;
      case 3:
        key = 71; break;
      // Reached only when i % 5 is 4, since i is never negative. Its key 34 equals the key for
      // remainder 2, so the five-step cycle holds just four distinct values.
      default:
        key = 34; break;
      }

      // Every key is below 128 and flips only the low seven bits, so the result fits back in a
      // char with nothing lost, and applying the same key again restores the original. For
      // example, 65 at index 0 becomes 65 ^ 29 = 92.
      buffer[index] = ((char)(current ^ key));
    }
    // new String copies the decoded chars. intern makes equal results share one instance, so equal
    // decoded values here are the same object as any other interned equal string.
    return new String(chars).intern();
  }

  /**
   * Runs once, when the class is initialized and before any getter can run from another class.
   * Under standard JVM rules, an exception thrown here makes later uses of the class fail with
   * NoClassDefFoundError.
   */
  static
  {
    // Sized to 126 so that the getters' index pairs, 0 to 125, all fall in range. Filling happens
    // through this local array because the final field may be assigned only once.
    String[] values = new String[126];
    // Each public constant gets its own decoded literal. These assignments depend neither on one
    // another nor on the table, so their order here has no effect.
    PDs_DataSpace_Operations_CloseSnapshot = decode(toCharBuffer(""));
    PDs_Data_Form_Operations = decode(toCharBuffer(""));
    PDs_UserInterface_Operations_Close = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_CreateSnapshot = decode(toCharBuffer(""));
    PDs_Directory = decode(toCharBuffer(""));
    PDs_UserInterface_Description = decode(toCharBuffer(""));
    PDs_Data_Form_OperationsLevel = decode(toCharBuffer(""));
    PDs_Data_Operations_UpdateRecord = decode(toCharBuffer(""));
    PDs_Workflow_Operations_Resume = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_CreateDataSpace = decode(toCharBuffer(""));
    PDs_Lineage = decode(toCharBuffer(""));
    PDs_UserInterface = decode(toCharBuffer(""));
    PDs_Data_Operations_Multi = decode(toCharBuffer(""));
    PDs_DataSpace_Operations = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_CloseDataSpace = decode(toCharBuffer(""));
    PDs_Data_Summary_SelectedTables = decode(toCharBuffer(""));
    PDs_UserInterface_Operations_Open = decode(toCharBuffer(""));
    PDs_DataSpace = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_ValidateDataSet = decode(toCharBuffer(""));
    PDs_Data_Operations_InsertRecord = decode(toCharBuffer(""));
    PDs_Lineage_SelectProfile = decode(toCharBuffer(""));
    PDs_Directory_Description = decode(toCharBuffer(""));
    PDs_Workflow_Operations_End = decode(toCharBuffer(""));
    PDs_Lineage_Profile = decode(toCharBuffer(""));
    PDs_Custom_Service_Wsdl_Description = decode(toCharBuffer(""));
    PDs_Data_Form_DataSetKey = decode(toCharBuffer(""));
    PDs_Data_Form_DataSetKey_Error_NoSelectedDataSet = decode(toCharBuffer(""));
    PDs_Data_Form_Tables = decode(toCharBuffer(""));
    PDs_Data_Form_DataSetKey_Error_NoDataSet = decode(toCharBuffer(""));
    PDs_Button_GetWSDL = decode(toCharBuffer(""));
    PDs_Custom = decode(toCharBuffer(""));
    PDs_Workflow_Operations_Start = decode(toCharBuffer(""));
    PDs_Data_Summary_SelectedOperations = decode(toCharBuffer(""));
    PDs_Lineage_Summary_SelectedProfile = decode(toCharBuffer(""));
    PDs_Workflow = decode(toCharBuffer(""));
    PDs_Custom_Service_Unknown = decode(toCharBuffer(""));
    PDs_Data_Summary_SelectedDataModel = decode(toCharBuffer(""));
    PDs_Data_Operations_SelectRecord = decode(toCharBuffer(""));
    // BASE_NAME is filled the same way as the message constants. The getters read none of the
    // public constants, only the strings table.
    BASE_NAME = decode(toCharBuffer(""));
    PDs_Data_Form_Operations_Description = decode(toCharBuffer(""));
    PDs_Data_Operations_CountRecords = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_LockDataSpace = decode(toCharBuffer(""));
    PDs_Lineage_History = decode(toCharBuffer(""));
    PDs_Data_Summary = decode(toCharBuffer(""));
    PDs_Custom_Service_Operations = decode(toCharBuffer(""));
    PDs_Custom_Service_Wsdl_Label = decode(toCharBuffer(""));
    PDs_Data_Operations_GetChanges = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_MergeDataSpace = decode(toCharBuffer(""));
    PDs_Workflow_Operations = decode(toCharBuffer(""));
    PDs_Data_Form_DataSpaceKey = decode(toCharBuffer(""));
    PDs_Lineage_SelectOperations = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_ValidateDataSpace = decode(toCharBuffer(""));
    PDs_Data_Form_DataSetKey_Description = decode(toCharBuffer(""));
    PDs_Data_Operations_GetChangesDataset = decode(toCharBuffer(""));
    PDs_Data_OperationType_OnDataset = decode(toCharBuffer(""));
    PDs_Data_Form_DataSpaceKey_Error_NoDataSet = decode(toCharBuffer(""));
    PDs_Data_Operations_OnRecords = decode(toCharBuffer(""));
    PDs_Data_Operations_Credentials = decode(toCharBuffer(""));
    PDs_Data_Form_DataSpaceKey_Description = decode(toCharBuffer(""));
    PDs_Data_Operations_DeleteRecord = decode(toCharBuffer(""));
    PDs_Data_OperationType_OnTable = decode(toCharBuffer(""));
    PDs_DataSpace_Operations_UnlockDataSpace = decode(toCharBuffer(""));
    PDs_Data_Operations_ReplicationRefreshDataset = decode(toCharBuffer(""));
    PDs_Data = decode(toCharBuffer(""));
    // Slot numbers here must match the indices the getters read. Each slot is written exactly
    // once, in ascending order from 0.
    values[0] = decode(toCharBuffer(""));
    values[1] = decode(toCharBuffer(""));
    values[2] = decode(toCharBuffer(""));
    values[3] = decode(toCharBuffer(""));
    values[4] = decode(toCharBuffer(""));
    values[5] = decode(toCharBuffer(""));
    values[6] = decode(toCharBuffer(""));
    values[7] = decode(toCharBuffer(""));
    values[8] = decode(toCharBuffer(""));
    values[9] = decode(toCharBuffer(""));
    values[10] = decode(toCharBuffer(""));
    values[11] = decode(toCharBuffer(""));
    values[12] = decode(toCharBuffer(""));
    values[13] = decode(toCharBuffer(""));
    values[14] = decode(toCharBuffer(""));
    values[15] = decode(toCharBuffer(""));
    values[16] = decode(toCharBuffer(""));
    values[17] = decode(toCharBuffer(""));
    values[18] = decode(toCharBuffer(""));
    values[19] = decode(toCharBuffer(""));
    values[20] = decode(toCharBuffer(""));
    values[21] = decode(toCharBuffer(""));
    values[22] = decode(toCharBuffer(""));
    values[23] = decode(toCharBuffer(""));
    values[24] = decode(toCharBuffer(""));
    values[25] = decode(toCharBuffer(""));
    values[26] = decode(toCharBuffer(""));
    values[27] = decode(toCharBuffer(""));
    values[28] = decode(toCharBuffer(""));
    values[29] = decode(toCharBuffer(""));
    values[30] = decode(toCharBuffer(""));
    values[31] = decode(toCharBuffer(""));
    values[32] = decode(toCharBuffer(""));
    values[33] = decode(toCharBuffer(""));
    values[34] = decode(toCharBuffer(""));
    values[35] = decode(toCharBuffer(""));
    values[36] = decode(toCharBuffer(""));
    values[37] = decode(toCharBuffer(""));
    values[38] = decode(toCharBuffer(""));
    values[39] = decode(toCharBuffer(""));
    values[40] = decode(toCharBuffer(""));
    values[41] = decode(toCharBuffer(""));
    values[42] = decode(toCharBuffer(""));
    values[43] = decode(toCharBuffer(""));
    values[44] = decode(toCharBuffer(""));
    values[45] = decode(toCharBuffer(""));
    values[46] = decode(toCharBuffer(""));
    values[47] = decode(toCharBuffer(""));
    values[48] = decode(toCharBuffer(""));
    values[49] = decode(toCharBuffer(""));
    values[50] = decode(toCharBuffer(""));
    values[51] = decode(toCharBuffer(""));
    values[52] = decode(toCharBuffer(""));
    values[53] = decode(toCharBuffer(""));
    values[54] = decode(toCharBuffer(""));
    values[55] = decode(toCharBuffer(""));
    values[56] = decode(toCharBuffer(""));
    values[57] = decode(toCharBuffer(""));
    values[58] = decode(toCharBuffer(""));
    values[59] = decode(toCharBuffer(""));
    values[60] = decode(toCharBuffer(""));
    values[61] = decode(toCharBuffer(""));
    values[62] = decode(toCharBuffer(""));
    values[63] = decode(toCharBuffer(""));
    values[64] = decode(toCharBuffer(""));
    values[65] = decode(toCharBuffer(""));
    values[66] = decode(toCharBuffer(""));
    values[67] = decode(toCharBuffer(""));
    values[68] = decode(toCharBuffer(""));
    values[69] = decode(toCharBuffer(""));
    values[70] = decode(toCharBuffer(""));
    values[71] = decode(toCharBuffer(""));
    values[72] = decode(toCharBuffer(""));
    values[73] = decode(toCharBuffer(""));
    values[74] = decode(toCharBuffer(""));
    values[75] = decode(toCharBuffer(""));
    values[76] = decode(toCharBuffer(""));
    values[77] = decode(toCharBuffer(""));
    values[78] = decode(toCharBuffer(""));
    values[79] = decode(toCharBuffer(""));
    values[80] = decode(toCharBuffer(""));
    values[81] = decode(toCharBuffer(""));
    values[82] = decode(toCharBuffer(""));
    values[83] = decode(toCharBuffer(""));
    values[84] = decode(toCharBuffer(""));
    values[85] = decode(toCharBuffer(""));
    values[86] = decode(toCharBuffer(""));
    values[87] = decode(toCharBuffer(""));
    values[88] = decode(toCharBuffer(""));
    values[89] = decode(toCharBuffer(""));
    values[90] = decode(toCharBuffer(""));
    values[91] = decode(toCharBuffer(""));
    values[92] = decode(toCharBuffer(""));
    values[93] = decode(toCharBuffer(""));
    values[94] = decode(toCharBuffer(""));
    values[95] = decode(toCharBuffer(""));
    values[96] = decode(toCharBuffer(""));
    values[97] = decode(toCharBuffer(""));
    values[98] = decode(toCharBuffer(""));
    values[99] = decode(toCharBuffer(""));
    values[100] = decode(toCharBuffer(""));
    values[101] = decode(toCharBuffer(""));
    values[102] = decode(toCharBuffer(""));
    values[103] = decode(toCharBuffer(""));
    values[104] = decode(toCharBuffer(""));
    values[105] = decode(toCharBuffer(""));
    values[106] = decode(toCharBuffer(""));
    values[107] = decode(toCharBuffer(""));
    values[108] = decode(toCharBuffer(""));
    values[109] = decode(toCharBuffer(""));
    values[110] = decode(toCharBuffer(""));
    values[111] = decode(toCharBuffer(""));
    values[112] = decode(toCharBuffer(""));
    values[113] = decode(toCharBuffer(""));
    values[114] = decode(toCharBuffer(""));
    values[115] = decode(toCharBuffer(""));
    values[116] = decode(toCharBuffer(""));
    values[117] = decode(toCharBuffer(""));
    values[118] = decode(toCharBuffer(""));
    values[119] = decode(toCharBuffer(""));
    values[120] = decode(toCharBuffer(""));
    values[121] = decode(toCharBuffer(""));
    values[122] = decode(toCharBuffer(""));
    values[123] = decode(toCharBuffer(""));
    values[124] = decode(toCharBuffer(""));
    values[125] = decode(toCharBuffer(""));
    // Assigned last, so the final field refers to the array only after all 126 slots are filled,
    // and the getters never see a partly filled table.
    strings = values;
  }
}
