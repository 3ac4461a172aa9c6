package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Factory methods that build the UI's user message references, and the helpers
// that decode the class's XOR-encoded strings.
public class UiMessages
{
	/**
	 * Every factory reads two entries of this array by fixed index, so entries must never be
	 * reordered, inserted or removed. An index past its length makes that factory throw
	 * ArrayIndexOutOfBoundsException when it is called.
	 */
	private static final String[] strings;

  /**
   * Each factory builds a new reference on every call. Severity is always INFO, and the loader
   * passed is always this class's own loader. The two string arguments are always an adjacent
   * pair, such as 202 and 203.
   */
  public static UserMessageRef get_Instance_Node_NotFound()
  {
      // Factories without placeholders pass an empty array rather than null, so the argument list
      // is always a non-null array.
      return new UserMessageRefXML(Severity.INFO, strings[202], strings[203], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Json_Error()
  {
      // The pair is passed higher index first here (1189 then 1188), while some factories pass it
      // lower first. Keep each call's order exactly as written; swapping the two arguments changes
      // which string goes into which parameter.
      return new UserMessageRefXML(Severity.INFO, strings[1189], strings[1188], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Label_ObjectNotFound()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1110], strings[1111], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Label_ShowDetails()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1452], strings[1453], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_CategoryFiltering()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1628], strings[1629], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_SelectPerspective()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1607], strings[1606], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_SwitchLocale()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1802], strings[1803], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * Arguments go into the array in parameter order, so pLangPack is position 0 and pUrl is
   * position 1. Reordering the parameters or the array entries changes which value fills which
   * position. Null values are put into the array as given.
   */
  public static UserMessageRef get_Noscript_DocLink(Object pLangPack, Object pUrl)
  {
      return new UserMessageRefXML(Severity.INFO, strings[637], strings[636], new Object[]
      {
          pLangPack,
          pUrl
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Noscript_Message()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1524], strings[1525], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputeSize()
  {
      return new UserMessageRefXML(Severity.INFO, strings[760], strings[761], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputingSize_Text()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1605], strings[1604], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputingSize_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[765], strings[764], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_EmptyView()
  {
      return new UserMessageRefXML(Severity.INFO, strings[86], strings[87], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * pPosition fills position 0 and pPositionRange fills position 1.
   */
  public static UserMessageRef get_Pagination_PositionUnknown(Object pPosition, Object pPositionRange)
  {
      return new UserMessageRefXML(Severity.INFO, strings[590], strings[591], new Object[]
      {
          pPosition,
          pPositionRange
      }, UiMessages.class.getClassLoader());
  }

  /**
   * Three positions in this order: minimum, maximum, total size. For example (1, 20, 135) puts 1
   * at position 0, 20 at position 1 and 135 at position 2.
   */
  public static UserMessageRef get_Pagination_PositionsAndSize(Object pPositionMin, Object pPositionMax, Object pTotalSize)
  {
      return new UserMessageRefXML(Severity.INFO, strings[995], strings[994], new Object[]
      {
          pPositionMin,
          pPositionMax,
          pTotalSize
      }, UiMessages.class.getClassLoader());
  }

  /**
   * Same first two positions as get_Pagination_PositionsAndSize, but with no total, so a message
   * that expects a third value gets none.
   */
  public static UserMessageRef get_Pagination_PositionsOnly(Object pPositionMin, Object pPositionMax)
  {
      return new UserMessageRefXML(Severity.INFO, strings[734], strings[735], new Object[]
      {
          pPositionMin,
          pPositionMax
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[33], strings[32], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Perspectives_Action_Error_WebComponent(Object pLocalURI)
  {
      return new UserMessageRefXML(Severity.INFO, strings[125], strings[124], new Object[]
      {
          pLocalURI
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Record_Unavailable()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1309], strings[1308], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * The Text and Title rescue mode messages each take the instance id as their only position.
   */
  public static UserMessageRef get_RescueMode_Text(Object pInstanceId)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1397], strings[1396], new Object[]
      {
          pInstanceId
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_RescueMode_Title(Object pInstanceId)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1118], strings[1119], new Object[]
      {
          pInstanceId
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_Common()
  {
      return new UserMessageRefXML(Severity.INFO, strings[306], strings[307], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools()
  {
      return new UserMessageRefXML(Severity.INFO, strings[200], strings[201], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaAll()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1112], strings[1113], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1071], strings[1070], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnSelectedRecord()
  {
      return new UserMessageRefXML(Severity.INFO, strings[347], strings[346], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnTable()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1258], strings[1259], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[573], strings[572], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_DeleteRecord_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1549], strings[1548], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_DeleteRecord_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[64], strings[65], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Empty()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1432], strings[1433], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1172], strings[1173], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error_TableNameParameterMissing()
  {
      return new UserMessageRefXML(Severity.INFO, strings[333], strings[332], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error_TableNotFound()
  {
      return new UserMessageRefXML(Severity.INFO, strings[785], strings[784], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_HiddenCellValue_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1389], strings[1388], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[426], strings[427], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[450], strings[451], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1241], strings[1240], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Occult_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1349], strings[1348], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[210], strings[211], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1214], strings[1215], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[719], strings[718], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_ToInherit()
  {
      return new UserMessageRefXML(Severity.INFO, strings[875], strings[874], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_ToOverwrite()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1198], strings[1199], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_InheritedCellValue_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1180], strings[1181], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Loading()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1079], strings[1078], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Logout()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1683], strings[1682], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_NoDisplayableColumns()
  {
      return new UserMessageRefXML(Severity.INFO, strings[954], strings[955], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Sortasc()
  {
      return new UserMessageRefXML(Severity.INFO, strings[70], strings[71], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Sortdesc()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1267], strings[1266], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Warning_Select_PageChanged()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1737], strings[1736], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ReportReseted()
  {
      return new UserMessageRefXML(Severity.INFO, strings[937], strings[936], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ResetReport_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1238], strings[1239], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ResetReport_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1559], strings[1558], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_Revalidate_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[189], strings[188], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_Validate_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1552], strings[1553], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ViewReport_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[531], strings[530], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Group_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1086], strings[1087], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasError()
  {
      return new UserMessageRefXML(Severity.INFO, strings[137], strings[136], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasFatal()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1564], strings[1565], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasInfo()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1091], strings[1090], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasWarning()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1695], strings[1694], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_DataSet_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1664], strings[1665], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_DataSpace_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[170], strings[171], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataModel_Title(Object pDataModelLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[221], strings[220], new Object[]
      {
          pDataModelLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSet_Title(Object pDataSetLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1399], strings[1398], new Object[]
      {
          pDataSetLabel
      }, UiMessages.class.getClassLoader());
  }

  /**
   * The Error, Fatal and Warning data space variants all take the data space label first and the
   * data set label second. NoError takes only the data space label.
   */
  public static UserMessageRef get_Validation_Report_DataSpace_Error(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[723], strings[722], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_Fatal(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1744], strings[1745], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_NoError(Object pDataSpaceLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1003], strings[1002], new Object[]
      {
          pDataSpaceLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_Warning(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[131], strings[130], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Module_Subtitle(Object pModuleLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1310], strings[1311], new Object[]
      {
          pModuleLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Module_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1747], strings[1746], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_NoMessage()
  {
      return new UserMessageRefXML(Severity.INFO, strings[484], strings[485], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Schema_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[147], strings[146], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * The snapshot Error, Fatal and Warning variants all put the snapshot label at position 0 and
   * the table label at position 1.
   */
  public static UserMessageRef get_Validation_Report_Snapshot_Error(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1497], strings[1496], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Snapshot_Fatal(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1227], strings[1226], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  /**
   * This takes a single label, unlike the two-label snapshot variants above it.
   */
  public static UserMessageRef get_Validation_Report_Snapshot_NoError(Object pLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[795], strings[794], new Object[]
      {
          pLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Snapshot_Warning(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[829], strings[828], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Table_Title(Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1498], strings[1499], new Object[]
      {
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1417], strings[1416], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_WorkflowModel_Title(Object pWorkflowModelLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[225], strings[224], new Object[]
      {
          pWorkflowModelLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Snapshot_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1502], strings[1503], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Table_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1163], strings[1162], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * This returns the same characters as the input. Input of length 1 is first XORed with 0xc, and
   * decode then XORs it again.
   */
  private static char[] toChars(String encoded)
  {
      char[] chars = encoded.toCharArray();
      // single-character strings get an extra XOR with 0xc
      if (chars.length < 2)
      {
          // A single character therefore gets 0xc here and then 68 from decode's index-0 key. The
          // net mask is 68 ^ 12 = 72 (0x48).
          chars[0] ^= 0xc;
      }
      return chars;
  }

  // XORs each character with a five-value repeating key and interns the result
  private static String decode(char[] chars)
  {
      for (int i = 0; i < chars.length; i++)
      {
          int key;
          // The key depends only on the position modulo 5, so it repeats every five characters.
          // For example, index 7 gives 7 % 5 = 2 and key 41, and index 10 gives key 68 again.
          // Changing any key value or the modulus changes the decoding of every string that uses
          // it.
          switch (i % 5)
          {
              case 0:
                  key = 68;
                  break;
              case 1:
                  key = 62;
                  break;
              case 2:
                  key = 41;
                  break;
              case 3:
                  key = 79;
                  break;
              // This branch covers only remainder 4, because remainders 0 to 3 are handled above
              // and i is never negative.
              default:
                  key = 12;
                  break;
          }
          // The cast keeps the result in char range. Every key is below 128, so XOR changes only
          // the low seven bits and leaves the high bits of each character as they were.
          chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal decoded strings share one canonical instance. Comparing results with
      // == then holds for equal contents, and repeated decodes add no duplicate copies.
      return new String(chars).intern();
  }
}
