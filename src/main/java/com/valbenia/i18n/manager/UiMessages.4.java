package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Factory methods that build user message references for the delivery status and the
// adaptation tree creation screens.
public class UiMessages
{
  /**
   * Holds the two keys per message that each factory reads at fixed indices; the table is filled
   * where this field is initialized, so reordering or shrinking it silently changes which text
   * every method returns, or throws ArrayIndexOutOfBoundsException at call time.
   */
  private static final String[] strings;

  /**
   * The two table entries are not always passed in ascending index order; here it is 600 then 601,
   * while other factories pass the higher index first, so each pair must be copied exactly as
   * written when adding or editing a factory.
   */
  public static UserMessageRef get_D3_Delivery_Mode_Cluster()
  {
    Object[] params = new Object[0];
    // Every no-argument factory builds a fresh empty params array and passes the class loader of
    // UiMessages, so the message is resolved against resources visible to this class rather than
    // to the caller.
    return new UserMessageRefXML(
      Severity.INFO,
      strings[600],
      strings[601],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Mode_Federation()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[508],
      strings[509],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * The lookup order here is 1659 then 1658, the higher index first; the pairs are not uniformly
   * ordered, so no factory can be derived from its neighbour's indices.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Aborted()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1659],
      strings[1658],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Failed()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1556],
      strings[1557],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_In_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1404],
      strings[1405],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[578],
      strings[579],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Waiting()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[309],
      strings[308],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Unlike the other factories this one passes no Severity and takes a Throwable, so it uses the
   * constructor that carries a cause; the cause reaches the message as given, including null.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_failure(Throwable cause)
  {
    Object[] params = new Object[0];
    // The first two arguments are both strings looked up from the table, with the cause between
    // them; keeping this argument order is required because it selects a different constructor
    // from the Severity-first form used elsewhere.
    return new UserMessageRefXML(
      strings[1177],
      cause,
      strings[1176],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_in_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[961],
      strings[960],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[240],
      strings[241],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_aborted()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[61],
      strings[60],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Same cause-carrying form as the P1 failure factory: no Severity argument, the Throwable sits
   * between the two looked-up strings, and it is forwarded unchanged.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_failure(Throwable cause)
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      strings[1707],
      cause,
      strings[1706],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1067],
      strings[1066],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Global and detailed delivery statuses use separate index pairs, so a global P1 message and a
   * detailed P1 message never resolve to the same entries.
   */
  public static UserMessageRef get_D3_Delivery_Status_Global_P1_in_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[313],
      strings[312],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P1_not_initialized()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[847],
      strings[846],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P2_commit()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[209],
      strings[208],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P2_rollback()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1675],
      strings[1674],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Takes one substitution argument, stored as the only element of the params array; whatever is
   * passed, null included, is forwarded as that single parameter.
   */
  public static UserMessageRef get_UIAccessDenied_Reason(Object argument)
  {
    // The array length is the number of placeholders the message expects; a size-one array here
    // versus the empty arrays in the other factories is what lets the text receive the argument.
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[120],
      strings[121],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAccessDenied_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[318],
      strings[319],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditHistory()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[702],
      strings[703],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditInformations()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[632],
      strings[633],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditPermissions()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1041],
      strings[1040],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditValues()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1169],
      strings[1168],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads 372 then 373 with no parameters; the method name is kept as it stands because callers
   * bind to it.
   */
  public static UserMessageRef get_UIAdaptationInformation_Ower()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[372],
      strings[373],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Data()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[255],
      strings[254],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Infos()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1401],
      strings[1400],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Permissions()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1519],
      strings[1518],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Each tree-creation source (publication, repository, path in module, URI) has its own
   * Processing_Text, Subtitle and Title factories with distinct index pairs; they are separate
   * entries in the table and are not shared between sources.
   */
  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[882],
      strings[883],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[152],
      strings[153],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[705],
      strings[704],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1264],
      strings[1265],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[856],
      strings[857],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1394],
      strings[1395],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params; the two keys are read as
   * 59 then 58.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Description(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[59],
      strings[58],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1330],
      strings[1331],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Description()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[126],
      strings[127],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1533],
      strings[1532],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[411],
      strings[410],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params; the keys are read as
   * 1787 then 1786, the highest indices used in this class, so the table must hold at least 1788
   * entries.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Description(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1787],
      strings[1786],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[267],
      strings[266],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[40],
      strings[41],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1287],
      strings[1286],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1092],
      strings[1093],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[167],
      strings[166],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1547],
      strings[1546],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Built with Severity.INFO like every Severity-first factory in this class; the severity is
   * fixed here and is not taken from the caller.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Bottom()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1765],
      strings[1764],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[9],
      strings[8],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Code()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[382],
      strings[383],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[536],
      strings[537],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads indices 6 then 7; every message is always built with Severity.INFO here, including this
   * one, despite its place among the error screens.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[6],
      strings[7],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1407],
      strings[1406],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[862],
      strings[863],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Wait_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1486],
      strings[1487],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads 1592 then 1593 and takes no argument, unlike the NoSchemaDefined message for the same
   * screen, which carries one parameter.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1592],
      strings[1593],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1375],
      strings[1374],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[690],
      strings[691],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Intro()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1269],
      strings[1268],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1372],
      strings[1373],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[471],
      strings[470],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1467],
      strings[1466],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1109],
      strings[1108],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[932],
      strings[933],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1380],
      strings[1381],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[192],
      strings[193],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1065],
      strings[1064],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[242],
      strings[243],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1045],
      strings[1044],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[782],
      strings[783],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[720],
      strings[721],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params, with the keys read as
   * 1529 then 1528.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1529],
      strings[1528],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Instruction()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1660],
      strings[1661],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1491],
      strings[1490],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[13],
      strings[12],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail1()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[947],
      strings[946],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail2()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1725],
      strings[1724],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail3()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1535],
      strings[1534],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Only the fourth of the schema URI comment details takes an argument; it is forwarded as the
   * single element of params, so callers of the other three details pass nothing.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail4(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[216],
      strings[217],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[90],
      strings[91],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[654],
      strings[655],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1507],
      strings[1506],
      params,
      UiMessages.class.getClassLoader());
  }
}
