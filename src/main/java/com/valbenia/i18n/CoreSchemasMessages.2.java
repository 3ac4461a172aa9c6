package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors for one message catalog. Each accessor builds a new UserMessageRefXML on every
 * call, with severity INFO, two entries of encodedStrings and an argument array. Nothing is
 * cached, so callers that compare results by reference will not see the same instance twice. Every
 * accessor uses Severity.INFO, including the constraint message further down; changing one
 * accessor's severity does not affect the others.
 */
public class CoreSchemasMessages {
  /**
   * Only fixed integer literals index this array. The highest index read is 521, so the array must
   * hold at least 522 entries. A shorter array does not fail when the class loads; it throws
   * ArrayIndexOutOfBoundsException only when an accessor that reaches past the end is called.
   * Every accessor reads one pair of slots, 2k and 2k+1, and no two accessors share a pair.
   * Inserting or removing an entry shifts every later pair by one slot. That silently gives later
   * accessors half of one message and half of the next, with no error raised.
   */
  private static final String[] encodedStrings;

  public static UserMessageRef get_AccessRightOnAllServices_ListServices_Rights_On_Services_Label() {
    // This accessor reads the pair 146 and 147, which is k = 73. Here the lower index is passed
    // first. That is not a rule for the class: about half the accessors pass the odd slot first.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[146], encodedStrings[147], new Object[0]);
  }

  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Access_Label() {
    // The pair here is 372 and 373, but 373 is passed first. The order of the two slots is fixed
    // per accessor, not per class. When adding or editing an accessor, keep the order already used
    // for that pair. Normalising to lower-first hands the constructor the two strings in swapped
    // positions, and nothing fails at compile time or run time.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[373], encodedStrings[372], new Object[0]);
  }

  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Rights_On_Services_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[215], encodedStrings[214], new Object[0]);
  }

  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Service_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[408], encodedStrings[409], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_AccessRights_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[294], encodedStrings[295], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_AccessRights_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[237], encodedStrings[236], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[521], encodedStrings[520], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[69], encodedStrings[68], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[425], encodedStrings[424], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[188], encodedStrings[189], new Object[0]);
  }

  /**
   * The empty parentheses on the next line are only a line break in a long signature. This
   * accessor takes no arguments, like the others declared this way.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[403], encodedStrings[402], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstances_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[342], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstances_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[11], encodedStrings[10], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTableNodes_SpecificPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[286], encodedStrings[287], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_DefaultPolicy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[515], encodedStrings[514], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[501], encodedStrings[500], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[337], encodedStrings[336], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[280], encodedStrings[281], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Table_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[464], encodedStrings[465], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[34], encodedStrings[35], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[77], encodedStrings[76], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[190], encodedStrings[191], new Object[0]);
  }

  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[65], encodedStrings[64], new Object[0]);
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Activated() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[364], encodedStrings[365], new Object[0]);
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Bundle() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[400], encodedStrings[401], new Object[0]);
  }

  /**
   * The one argument is placed in the array unchanged, so a null catalog becomes a null element
   * rather than an empty array. The pair used is 82 and 83, lower first.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Catalog_Description(Object catalog) {
    // The argument array has one element, at position 0. Accessors without parameters pass new
    // Object[0] instead. Keep the array length equal to the parameter count when adding
    // parameters.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[82], encodedStrings[83], new Object[] {
      catalog
    });
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Catalog_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[108], encodedStrings[109], new Object[0]);
  }

  /**
   * Same shape as the catalog description. A single argument goes into a one-element array,
   * reading slots 308 and 309.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Description(Object addon) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[308], encodedStrings[309], new Object[] {
      addon
    });
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Id() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[414], encodedStrings[415], new Object[0]);
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[482], encodedStrings[483], new Object[0]);
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_LicenseKey() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[40], new Object[0]);
  }

  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Version() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[315], encodedStrings[314], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissions() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[26], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[217], encodedStrings[216], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[405], encodedStrings[404], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[136], encodedStrings[137], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[285], encodedStrings[284], new Object[0]);
  }

  /**
   * This accessor and the UsersessionManagement description below differ in the case of one
   * letter. They are separate methods reading separate pairs, 462/463 and 210/211. Renaming either
   * one changes which text a caller gets.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UserSessionManagement_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[463], encodedStrings[462], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UsersessionManagement_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[211], encodedStrings[210], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[371], encodedStrings[370], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[47], encodedStrings[46], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[503], encodedStrings[502], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[17], encodedStrings[16], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[363], encodedStrings[362], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[186], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[174], encodedStrings[175], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[257], encodedStrings[256], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[311], encodedStrings[310], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[320], encodedStrings[321], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[204], encodedStrings[205], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[345], encodedStrings[344], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[143], encodedStrings[142], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[325], encodedStrings[324], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[260], encodedStrings[261], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[223], encodedStrings[222], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[487], encodedStrings[486], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[326], encodedStrings[327], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[407], encodedStrings[406], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[111], new Object[0]);
  }

  /**
   * The only accessor here with two arguments. profile goes to position 0 and administrator to
   * position 1, in parameter order. Swapping the parameters, or their order in the array,
   * exchanges the two values in the result.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage(
      Object profile, Object administrator) {
    // The pair is 350 and 351, passed as 351 then 350, following the per-accessor order described
    // on the field.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[351], encodedStrings[350], new Object[] {
      profile, administrator
    });
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[3], encodedStrings[2], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[242], encodedStrings[243], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[451], encodedStrings[450], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[176], encodedStrings[177], new Object[0]);
  }

  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[94], encodedStrings[95], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Activated_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[498], encodedStrings[499], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Activated_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[335], encodedStrings[334], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Documentation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[397], encodedStrings[396], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Head_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Head_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[199], encodedStrings[198], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Owner_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[519], encodedStrings[518], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Owner_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[479], encodedStrings[478], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_ParentAdaptation_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[293], encodedStrings[292], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_ParentAdaptation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[454], encodedStrings[455], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Reference_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[138], encodedStrings[139], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Reference_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[107], encodedStrings[106], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Class_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[170], encodedStrings[171], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Class_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[259], encodedStrings[258], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[267], encodedStrings[266], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[165], encodedStrings[164], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Module_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[485], encodedStrings[484], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Module_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[516], encodedStrings[517], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_PathInModule_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[133], encodedStrings[132], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_PathInModule_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[329], encodedStrings[328], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Publication_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[341], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Publication_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[318], encodedStrings[319], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Repository_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[212], encodedStrings[213], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Repository_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[231], encodedStrings[230], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Uri_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[333], encodedStrings[332], new Object[0]);
  }

  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Uri_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[50], encodedStrings[51], new Object[0]);
  }

  public static UserMessageRef get_LabelDescription_LocalizedDocumentation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[398], encodedStrings[399], new Object[0]);
  }

  public static UserMessageRef get_LabelDescriptionForLocale_Description_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[81], encodedStrings[80], new Object[0]);
  }

  public static UserMessageRef get_LabelDescriptionForLocale_Label_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[471], encodedStrings[470], new Object[0]);
  }

  public static UserMessageRef get_LabelDescriptionForLocale_Locale_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[22], encodedStrings[23], new Object[0]);
  }

  /**
   * Reads slots 512 and 513, odd first, which is k = 256. The top pair in use is 520 and 521. A
   * new accessor should take the next unused pair, 522 and 523, which requires growing the array
   * to at least 524 entries.
   */
  public static UserMessageRef get_Mtv_Rowid_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[513], encodedStrings[512], new Object[0]);
  }

  public static UserMessageRef get_NomenclatureItemValue_Facade_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[55], encodedStrings[54], new Object[0]);
  }

  public static UserMessageRef get_NomenclatureItemValue_Value_Label() {
    // The last pair, 90 and 91, is passed lower first. Across the class the two slot orders are
    // mixed without a pattern that follows method names, so the index order cannot be inferred
    // from the name.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[90], encodedStrings[91], new Object[0]);
  }
}
