/*
 * Declares the global permissions schema into a supplied Schema and provides a lazily built,
 * cached SchemaName. osdDefineType sets up the root element, then defineTableType adds a table
 * keyed on a profile string column, a restriction-policy boolean and seven complex permission
 * groups. Each group is tied to a bean class, a UI bean, a default bean, a value-access string
 * from encodedStrings and an isAllowed boolean. The workflow, data-services and administration
 * groups add more booleans. Setters written after each createSubType carry that new element's own
 * label and settings, so keep every block of setters with its createSubType call.
 */
package com.valbenia.permissions;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.ProfileForGlobalPermissionConstraintEnumeration;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class SPRGlobalPermissionsSchemaDefinition
{
  /**
   * xorDecode cycles through this key by position: char i uses XOR_KEY[i % 5], so char 6 uses
   * XOR_KEY[1], which is 120.
   */
  private static final int XOR_KEY[] = {85, 120, 121, 47, 4};

  // static constants
  private static final String[] encodedStrings = {
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars(""))
  };

  // accessor
  public static SchemaName getSchemaNameFor(SchemaBuilder schemaBuider)
  {
    // The first call creates the shared instance. The SchemaName is then built from the first
    // builder passed in and returned to every later caller, whatever builder they pass.
    if(singleton == null)
    {
      singleton = new SPRGlobalPermissionsSchemaDefinition();
    }
    return singleton.getSchemaName(schemaBuider);
  }

  private SchemaName getSchemaName(SchemaBuilder schemaBuider)
  {
    if(schemaName == null)
    {
      schemaName = buildSchemaName(schemaBuider);
    }
    return schemaName;
  }

  /**
   * Combines the given builder with the module root name taken from VM.moduleHome.
   */
  private SchemaName buildSchemaName(SchemaBuilder schemaBuider)
  {
    return SchemaName.forJavaBuilder(schemaBuider, VM.moduleHome.getModuleRootName());
  }

  /*
   * Declaration and definition
   */
  public static void osdDefineType(Schema schemaToPopulate)
  {
    // This is set on the schema's validation spec before any element is declared.
    schemaToPopulate.getValidationSpec().setDisableMinOccursCheck(true);
    // LabelDescription declares its own types into the same schema before the global permissions
    // element is created.
    LabelDescription.osdDefineType(schemaToPopulate);
    // Every table, column and group below hangs off this facade for the root element.
    final TypeFacade globalPermissionFacade = schemaToPopulate.createTypeFacadeOnGlobalElementDeclaration(GlobalPermissionsSchemaPaths._globalPermissionsKey);
    globalPermissionFacade.setSchemaExtensionsClassName(SPRGlobalPermissionsSchemaDefinitionExtensions.class.getName());
    // The root uses encodedStrings[0]. The groups below use indexes 1 to 7, but not in declaration
    // order: data 1, dataspace 3, modeling DMA 4, modeling workflow 2, workflow 6, data services
    // 5, administration 7. Check the index whenever either list is reordered.
    globalPermissionFacade.setValueAccessSpecString(encodedStrings[0]);
    globalPermissionFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissions());
    defineTableType(globalPermissionFacade);
  }

  /**
   * Adds the table under the root. On the table facade it then declares the profile and
   * restriction-policy columns, followed by the seven permission groups in a fixed order.
   */
  private static void defineTableType(TypeFacade globalPermissionFacade)
  {
    // createComplexSubType declares the element, and createComplexSubTypeFacade with the same key
    // returns the facade used to configure it. The same two-step pattern opens every group below.
    globalPermissionFacade.createComplexSubType(GlobalPermissionsSchemaPaths._globalPermissionsTableKey);
    final TypeFacade permissionTableFacade = globalPermissionFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._globalPermissionsTableKey);
    // With zero to unbounded occurrences, the table may hold any number of rows, including none.
    permissionTableFacade.setMinOccurs(0);
    permissionTableFacade.setMaxOccursAsUnbounded();
    permissionTableFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Label());
    // The key list holds the single path /profile, so rows are identified by profile. The
    // installation procedure's one default row is the row for EVERYONE.
    final List p = new ArrayList();
    p.add(Path.ROOT.add(GlobalPermissionsSchemaPaths._profileKey));
    permissionTableFacade.setTypeAsTable(p);

    // The trigger is registered on the table by class name.
    permissionTableFacade.addTrigger(SPRGlobalPermissionsTableTrigger.class.getName());

    // Profile Column
    permissionTableFacade.createSubType(GlobalPermissionsSchemaPaths._profileKey, new TypeString());
    // These calls come right after createSubType for the profile column, so they use that column's
    // label and its exactly-one occurrence.
    permissionTableFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label());
    permissionTableFacade.setMinOccurs(1);
    permissionTableFacade.setMaxOccurs(1);
    // Allowed profile values come from an enumeration facet. Its bean,
    // ProfileForGlobalPermissionConstraintEnumeration, is named by class name together with the
    // schema's module name.
    JavaBeanSpecification jbs = new JavaBeanSpecification(ProfileForGlobalPermissionConstraintEnumeration.class.getName(), globalPermissionFacade.getSchema().getModuleName());
    permissionTableFacade.addFacet(new FacetGenericOnEnumeration(jbs));
    // A second, generic constraint on the profile column is given by class name.
    permissionTableFacade.addFacetGeneric(SPRGlobalPermissionsForAdministrationConstraint.class.getName());
    
    // Restriction policy column
    permissionTableFacade.createSubType(GlobalPermissionsSchemaPaths._isRestrictionPolicyKey, new Type_boolean());
    // Exactly one restriction-policy value per row.
    permissionTableFacade.setMinOccurs(1);
    permissionTableFacade.setMaxOccurs(1);
    permissionTableFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label());
    permissionTableFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description());
    // The default is FALSE, the same value the installation writes for its EVERYONE row.
    permissionTableFacade.setDefaultValue(Boolean.FALSE);
    permissionTableFacade.setCheckNullInput(true);

    // FUNCTIONAL CATEGORY
    // Data Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._dataPermissionsKey);
    // This is the first of four groups that share SPRGlobalPermissionsForFunctionalCategory and
    // its UI bean. Data, dataspace, modeling DMA and modeling workflow differ only in labels and
    // value-access index.
    final TypeFacade dataPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._dataPermissionsKey);

    dataPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Label());
    dataPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Description());
    // This group's values are instances of this bean class, the same type the installation stores
    // at _dataPermissionsPath.
    dataPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForFunctionalCategory.class);
    dataPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForFunctionalCategoryUI.class.getName());
    // Exactly one data group per row.
    dataPermissionTypeFacade.setMinOccurs(1);
    dataPermissionTypeFacade.setMaxOccurs(1);
    dataPermissionTypeFacade.setCheckNullInput(true);
    dataPermissionTypeFacade.setValueAccessSpecString(encodedStrings[1]);
    // Every group gets its own new default bean, so no two groups share one default object.
    dataPermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForFunctionalCategory());
    // _isAllowedKey is reused in every group; each copy lives under a different parent group.
    dataPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    dataPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    dataPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    dataPermissionTypeFacade.setCheckNullInput(true);

    // Data Space Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._dataSpacePermissionsKey);
    final TypeFacade dataSpacePermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._dataSpacePermissionsKey);

    dataSpacePermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Label());
    dataSpacePermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Description());
    dataSpacePermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForFunctionalCategory.class);
    dataSpacePermissionTypeFacade.setUIBean(SPRGlobalPermissionsForFunctionalCategoryUI.class.getName());
    dataSpacePermissionTypeFacade.setMinOccurs(1);
    dataSpacePermissionTypeFacade.setMaxOccurs(1);
    dataSpacePermissionTypeFacade.setCheckNullInput(true);
    
    // The dataspace group uses index 3, not the next index in sequence.
    dataSpacePermissionTypeFacade.setValueAccessSpecString(encodedStrings[3]);
    
    dataSpacePermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForFunctionalCategory());
    dataSpacePermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    dataSpacePermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    dataSpacePermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    dataSpacePermissionTypeFacade.setCheckNullInput(true);
    
    // Modeling DMA Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._modelingDMAPermissionsKey);
    final TypeFacade modelingDmaPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._modelingDMAPermissionsKey);
    modelingDmaPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Label());
    modelingDmaPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Description());
    modelingDmaPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForFunctionalCategory.class);
    modelingDmaPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForFunctionalCategoryUI.class.getName());
    modelingDmaPermissionTypeFacade.setMinOccurs(1);
    modelingDmaPermissionTypeFacade.setMaxOccurs(1);
    modelingDmaPermissionTypeFacade.setCheckNullInput(true);

    // The modeling DMA group uses index 4.
    modelingDmaPermissionTypeFacade.setValueAccessSpecString(encodedStrings[4]);
    modelingDmaPermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForFunctionalCategory());
    modelingDmaPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    modelingDmaPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    modelingDmaPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    modelingDmaPermissionTypeFacade.setCheckNullInput(true);

    // Modeling Permissions Workflow
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsKey);
    final TypeFacade modelingWorkflowPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsKey);
    modelingWorkflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Label());
    modelingWorkflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Description());
    modelingWorkflowPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForFunctionalCategory.class);
    modelingWorkflowPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForFunctionalCategoryUI.class.getName());
    modelingWorkflowPermissionTypeFacade.setMinOccurs(1);
    modelingWorkflowPermissionTypeFacade.setMaxOccurs(1);
    modelingWorkflowPermissionTypeFacade.setCheckNullInput(true);
    // The modeling workflow group uses index 2, which comes earlier than the indexes of the two
    // groups declared before it.
    modelingWorkflowPermissionTypeFacade.setValueAccessSpecString(encodedStrings[2]);
    modelingWorkflowPermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForFunctionalCategory());
    modelingWorkflowPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    modelingWorkflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    modelingWorkflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    modelingWorkflowPermissionTypeFacade.setCheckNullInput(true);

    // Workflow Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._workflowPermissionsKey);
    // The workflow group is held as SPRGlobalPermissionsForDataWorkflowCategory. Its allowed,
    // launcher, monitoring and completed-workflows flags are all set to true by the installation.
    final TypeFacade workflowPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._workflowPermissionsKey);
    workflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label());
    workflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description());
    workflowPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForDataWorkflowCategory.class);
    workflowPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForDataWorkflowCategoryUI.class.getName());
    workflowPermissionTypeFacade.setMinOccurs(1);
    workflowPermissionTypeFacade.setMaxOccurs(1);
    workflowPermissionTypeFacade.setCheckNullInput(true);
    workflowPermissionTypeFacade.setValueAccessSpecString(encodedStrings[6]);
    workflowPermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForDataWorkflowCategory());
    workflowPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    workflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    workflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    workflowPermissionTypeFacade.setCheckNullInput(true);
    // launcher permission
    workflowPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isLauncherAllowed, new Type_boolean());
    // This label and description belong to the _isLauncherAllowed boolean created just above.
    workflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Label());
    workflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Description());
    workflowPermissionTypeFacade.setCheckNullInput(true);
    // monitoring permission
    workflowPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isMonitoringAllowed, new Type_boolean());
    workflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Label());
    workflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Description());
    workflowPermissionTypeFacade.setCheckNullInput(true);
    // completed workflows permission
    workflowPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isCompletedWorkflowsAllowed, new Type_boolean());
    workflowPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Label());
    workflowPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Description());
    workflowPermissionTypeFacade.setCheckNullInput(true);
    
    // DataServices Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._dataServicesPermissionsKey);
    // The data-services group has isAllowed plus a WSDL connector boolean, both set to true by the
    // installation.
    final TypeFacade dataServicesPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._dataServicesPermissionsKey);

    dataServicesPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Label());
    dataServicesPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Description());
    dataServicesPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForDataServicesCategory.class);
    dataServicesPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForDataServicesCategoryUI.class.getName());
    dataServicesPermissionTypeFacade.setMinOccurs(1);
    dataServicesPermissionTypeFacade.setMaxOccurs(1);
    dataServicesPermissionTypeFacade.setCheckNullInput(true);
    dataServicesPermissionTypeFacade.setValueAccessSpecString(encodedStrings[5]);
    dataServicesPermissionTypeFacade.setDefaultValue(new SPRGlobalPermissionsForDataServicesCategory());
    dataServicesPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    dataServicesPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    dataServicesPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    dataServicesPermissionTypeFacade.setCheckNullInput(true);
    // WSDL connector permission
    dataServicesPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isWSDLConnectorAllowedKey, new Type_boolean());
    dataServicesPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Label());
    dataServicesPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Description());
    dataServicesPermissionTypeFacade.setCheckNullInput(true);

    // Administration Permissions
    permissionTableFacade.createComplexSubType(GlobalPermissionsSchemaPaths._adminPermissionsKey);
    // This is the only group whose booleans get explicit FALSE defaults.
    final TypeFacade adminPermissionTypeFacade = permissionTableFacade.createComplexSubTypeFacade(GlobalPermissionsSchemaPaths._adminPermissionsKey);

    adminPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Label());
    adminPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Description());
    adminPermissionTypeFacade.setClassToInstantiate(SPRGlobalPermissionsForAdministrationCategory.class);
    adminPermissionTypeFacade.setUIBean(SPRGlobalPermissionsForAdministrationCategoryUI.class.getName());
    adminPermissionTypeFacade.setMinOccurs(1);
    adminPermissionTypeFacade.setMaxOccurs(1);
    adminPermissionTypeFacade.setCheckNullInput(true);
    adminPermissionTypeFacade.setValueAccessSpecString(encodedStrings[7]);
    // The group-level default is a bean with allowed set to false, matching the row the
    // installation writes, where administration is denied.
    final SPRGlobalPermissionsForAdministrationCategory menuCategoryForMasterProfile = new SPRGlobalPermissionsForAdministrationCategory();
    menuCategoryForMasterProfile.setAllowed(false);
    adminPermissionTypeFacade.setDefaultValue(menuCategoryForMasterProfile);

    adminPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isAllowedKey, new Type_boolean());
    adminPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label());
    adminPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description());
    adminPermissionTypeFacade.setCheckNullInput(true);
    // This comes after createSubType for _isAllowedKey, so this FALSE is that boolean's default.
    // It does not replace the group's bean default set above.
    adminPermissionTypeFacade.setDefaultValue(Boolean.FALSE);
    
    // The repository management flag defaults to FALSE.
    adminPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isRepositoryManagementAllowedKey, new Type_boolean());
    adminPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Label());
    adminPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Description());
    adminPermissionTypeFacade.setCheckNullInput(true);
    adminPermissionTypeFacade.setDefaultValue(Boolean.FALSE);
    
    // The user session management flag defaults to FALSE.
    adminPermissionTypeFacade.createSubType(GlobalPermissionsSchemaPaths._isUserSessionManagementAllowedKey, new Type_boolean());
    adminPermissionTypeFacade.setLabel(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UserSessionManagement_Label());
    adminPermissionTypeFacade.setDescription(CoreSchemasMessages.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UsersessionManagement_Description());
    adminPermissionTypeFacade.setCheckNullInput(true);
    adminPermissionTypeFacade.setDefaultValue(Boolean.FALSE);
  }

  // singleton, also created lazily by getSchemaNameFor
  public static SPRGlobalPermissionsSchemaDefinition getSINGLETON()
  {
    // This uses the same lazy creation as getSchemaNameFor and shares the static singleton, so
    // whichever method runs first creates it.
    if(singleton == null)
    {
      singleton = new SPRGlobalPermissionsSchemaDefinition();
    }
    return singleton;
  }

  /**
   * This stays null until the first getSchemaName call, then holds the cached name for the life of
   * the instance.
   */
  private SchemaName                                  schemaName;
  private static SPRGlobalPermissionsSchemaDefinition singleton;

  private static char[] toXorChars(String encodedString)
  {
    char[] encodedChars = encodedString.toCharArray();
    // A one-char array has its first char XORed with 4 here, and xorDecode XORs it again with the
    // key.
    if(encodedChars.length < 2)
    {
      encodedChars[0] ^= 4;
    }
    return encodedChars;
  }

  private static String xorDecode(char[] encodedChars)
  {
    for(int i = 0, len = encodedChars.length; i < len; i++)
    {
      // i % length wraps the five-entry key, so index 5 reuses XOR_KEY[0], which is 85.
      encodedChars[i] = (char)(encodedChars[i] ^ XOR_KEY[i % XOR_KEY.length]);
    }
    // intern returns the pooled instance, so equal decoded texts share one String.
    return new String(encodedChars).intern();
  }
}
