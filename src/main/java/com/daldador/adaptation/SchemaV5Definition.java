/*
 * Builds the repository adaptation schema. osdDefineType sets the schema's
 * disable-min-occurs-check flag and registers the LabelDescription type, then creates the
 * repository root and fills in three sections in a fixed order: the homes table, the permissions
 * table and the history group. Each section method works on a TypeFacade by creating a field or
 * nested group and then calling setters on that same facade, so the setters that follow a
 * createSubType call configure the new field, and their order matters. Small helpers add
 * access-right and action-right fields that are limited to enumeration values and have defaults. A
 * lazily created shared instance caches the SchemaName derived from the first SchemaBuilder it
 * receives, and a static string table, built from character arrays at class initialization,
 * supplies bean property names and value access specs.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.AccessRightConstraintEnumeration;
import com.daldador.base.schema.definition.AccessRightOnAllServices;
import com.daldador.base.schema.definition.ActionRightConstraintEnumeration;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.HomeServiceConstraintEnumeration;
import com.daldador.base.schema.definition.ProfileForHomeOwnerConstraintEnumeration;
import com.daldador.base.schema.definition.ProfileForPermissionConstraintEnumeration;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UIHomeLabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.ui.bean.UIAccessRightOnHomeService;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UIReadOnlySimple;

import java.util.ArrayList;

final class SchemaV5Definition
{
  /**
   * Cached result of buildSchemaName. It stays null until resolveSchemaName first runs and is not
   * changed after a non-null value is stored.
   */
  private SchemaName schemaName = null;
  /**
   * Shared instance used by both getSchemaNameFor and getSINGLETON. Either method creates it on
   * its first call while it is still null.
   */
  private static SchemaV5Definition singleton = null;
  /**
   * Filled once at class initialization by passing each literal through toScrambledChars and then
   * unscrambleString, so the entries are interned strings. Callers reach them only by index. There
   * are 26 entries: indices 0 to 9 feed the history section, 10 the repository root, 11 the
   * child-branch permissions group and 12 to 25 the homes table. Each entry is read exactly once.
   */
  private static final String[] scrambledStrings = { unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), 
    unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")) };
  
  /**
   * Returns the schema name through the shared instance, creating that instance first if needed.
   * Because the instance caches its name, only the builder passed on the first successful call is
   * used, and builders passed on later calls are ignored.
   */
  public static SchemaName getSchemaNameFor(SchemaBuilder builder)
  {
    if (singleton == null) {
      singleton = new SchemaV5Definition();
    }
    return singleton.resolveSchemaName(builder);
  }
  
  /**
   * Computes the name at most once per instance. If buildSchemaName returned null, the cache would
   * stay empty and the name would be rebuilt on the next call.
   */
  private SchemaName resolveSchemaName(SchemaBuilder builder)
  {
    if (schemaName == null) {
      schemaName = buildSchemaName(builder);
    }
    return schemaName;
  }
  
  /**
   * Derives the name from the given builder together with the module root name of VM.moduleHome.
   * Caching is handled by resolveSchemaName, not here.
   */
  private SchemaName buildSchemaName(SchemaBuilder builder)
  {
    return SchemaName.forJavaBuilder(builder, VM.moduleHome.getModuleRootName());
  }
  

  /**
   * Adds the history group under the repository root, and inside it the deleted-homes table. Each
   * row of that table holds a purge date, a purge profile, a home key, a history-purge request
   * group and a documentation field.
   */
  private static void defineHistoryType(TypeFacade aRepositories, Schema aSchema)
  {
    // createComplexSubType adds the group to the parent, and createComplexSubTypeFacade with the
    // same key returns the facade used to configure inside it. Every nested group in this class is
    // made with this same pair of calls, in this order.
    aRepositories.createComplexSubType(RtaRepositoryAdaptationPaths._historyKey);
    
    TypeFacade rita0 = aRepositories.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._historyKey);
    
    rita0.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_History_Repository_History_Label());
    rita0.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_History_Repository_History_Description());
    

    rita0.createComplexSubType(RtaRepositoryAdaptationPaths._deletedHomesKey);
    TypeFacade rita = rita0.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._deletedHomesKey);
    // The deleted-homes table may have zero rows and has no upper limit on rows.
    rita.setMinOccurs(0);
    rita.setMaxOccursAsUnbounded();
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description());
    
    // The primary key is the pair (purge timestamp, home key), in this order. Both paths are
    // relative to the row root, so the same home key can appear once for each distinct purge
    // timestamp.
    ArrayList<Path> keyPaths = new ArrayList();
    keyPaths.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._deletedHomes_timestampKey));
    keyPaths.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    // setTypeAsTable returns the row bean specification. Each addProperty call registers one
    // property from a pair of table entries, for example entries 1 and 0 for the first call.
    JavaBeanSpecification rtaDeletedHomesTableBeanSpecification = rita.setTypeAsTable(keyPaths);
    
    rtaDeletedHomesTableBeanSpecification.addProperty(scrambledStrings[1], scrambledStrings[0]);
    rtaDeletedHomesTableBeanSpecification.addProperty(scrambledStrings[2], scrambledStrings[7]);
    rtaDeletedHomesTableBeanSpecification.addProperty(scrambledStrings[8], scrambledStrings[3]);
    rtaDeletedHomesTableBeanSpecification.addProperty(scrambledStrings[4], scrambledStrings[9]);
    

    // From here on, each createSubType is followed by setters on rita that configure the field
    // just created, not the table. The table's own label was set before any field existed, and
    // moving a setter past another createSubType would attach it to a different field.
    rita.createSubType(RtaRepositoryAdaptationPaths._deletedHomes_timestampKey, new TypeDateTime());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    

    rita.createSubType(RtaRepositoryAdaptationPaths._deletedHomes_profileKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Purge_Profile_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    
    // This UI bean attaches to the purge profile field, which is the last one created before it.
    rita.setUIBean(RtaProfileUIBean.class.getName());
    

    rita.createSubType(RtaRepositoryAdaptationPaths._homeKeyKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    
    // Attaches to the home key field, which was created just above.
    rita.setUIBean(RtaHomeKeyUIBean.class.getName());
    

    rita.createComplexSubType(RtaRepositoryAdaptationPaths._deletedHomesHistoryPurgeKey);
    TypeFacade rita1 = rita.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._deletedHomesHistoryPurgeKey);
    // The label is set through rita rather than rita1. Under the last-created rule, it therefore
    // labels the purge group that was just added on rita.
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_HistoryPurgeRequest());
    // Values of this group are built as RtaPurgeHistoryBean objects and read through access spec
    // entry 6. The three leaf fields below are created on rita1 and have no occurrence settings of
    // their own.
    rita1.setValueAccessSpecString(scrambledStrings[6]);
    rita1.setClassToInstantiate(RtaPurgeHistoryBean.class);
    rita1.setUIBean(RtaPurgeHistoryUIBean.class.getName());
    

    rita1.createSubType(RtaRepositoryAdaptationPaths._deletedHomesHistoryPurgeTimestampKey, new TypeDateTime());
    rita1.createSubType(RtaRepositoryAdaptationPaths._deletedHomesHistoryPurgeProfileKey, new TypeString());
    rita1.createSubType(RtaRepositoryAdaptationPaths._deletedHomesHistoryPurgeRequestKey, new Type_boolean());
    

    // This documentation field is typed by the LabelDescription class that osdDefineType registers
    // first. It is accessed through entry 5 and edited with UILabelDescription.
    rita.createSubType(RtaRepositoryAdaptationPaths._documentationKey, LabelDescription.class);
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_DeletedHomesTable_Documentation_Label());
    rita.setValueAccessSpecString(scrambledStrings[5]);
    rita.setUIBean(UILabelDescription.class.getName());
  }
  
  /**
   * Entry point that builds the whole schema. The validation flag is set before any type is
   * defined, and LabelDescription is defined before any field refers to LabelDescription.class.
   */
  public static void osdDefineType(Schema aSchema)
  {
    aSchema.getValidationSpec().setDisableMinOccursCheck(true);
    LabelDescription.osdDefineType(aSchema);
    
    // The root facade is created on the global element declaration for the repository key. It
    // carries the V5 schema extensions class, access spec entry 10, and a label that includes the
    // product name.
    TypeFacade rita = aSchema.createTypeFacadeOnGlobalElementDeclaration(RtaRepositoryAdaptationPaths._repositoryKey);
    rita.setSchemaExtensionsClassName(RtaSchemaExtensions_V5.class.getName());
    rita.setValueAccessSpecString(scrambledStrings[10]);
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Repository_Label(_ProductInfo.getProductName()));
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Repository_Description());
    


    // The three sections are added as children of the root in this order: homes, then permissions,
    // then history. The homes and history methods also receive the schema.
    defineHomesType(rita, aSchema);
    definePermissionsType(rita);
    defineHistoryType(rita, aSchema);
  }
  
  /**
   * Adds the permissions table, with a trigger class attached. It is keyed by home key plus
   * profile, so each profile has at most one row per home. Each row holds a restriction policy, a
   * branch access right, action rights, and a nested group of rights that apply to the owner of
   * child branches.
   */
  private static void definePermissionsType(TypeFacade aRepositories)
  {
    aRepositories.createComplexSubType(RtaRepositoryAdaptationPaths._permissionsKey);
    TypeFacade rita = aRepositories.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._permissionsKey);
    rita.addTrigger(RtaTablePermissionsTrigger.class.getName());
    rita.setMinOccurs(0);
    rita.setMaxOccursAsUnbounded();
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description());
    

    // The composite key (home key, profile) has the home key first. This mirrors the deleted-homes
    // table, where the home key comes second.
    ArrayList<Path> keyPaths = new ArrayList();
    keyPaths.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    keyPaths.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._profileKey));
    rita.setTypeAsTable(keyPaths);
    

    rita.createSubType(RtaRepositoryAdaptationPaths._homeKeyKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Branch_Id_Label());
    
    // The home key is limited to values from AdaptationHomeConstraintEnumeration, resolved with
    // the module name of the facade's schema. This facet object is created here and is not shared
    // with the homes table.
    JavaBeanSpecification beanSpecification1 = new JavaBeanSpecification(AdaptationHomeConstraintEnumeration.class.getName(), aRepositories.getSchema().getModuleName());
    FacetGenericOnEnumeration enumFacet1 = new FacetGenericOnEnumeration(beanSpecification1);
    rita.addFacet(enumFacet1);
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    

    rita.createSubType(RtaRepositoryAdaptationPaths._profileKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Profile_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    

    // The profile enumeration facet is added after the occurrence settings. It still lands on the
    // profile field, because no other field has been created in between.
    JavaBeanSpecification beanSpecification2 = new JavaBeanSpecification(ProfileForPermissionConstraintEnumeration.class.getName(), aRepositories.getSchema().getModuleName());
    FacetGenericOnEnumeration enumFacet2 = new FacetGenericOnEnumeration(beanSpecification2);
    rita.addFacet(enumFacet2);
    
    // The restriction policy is a required boolean with input null-checked and a default of false,
    // so a new permission row starts without the restriction flag.
    rita.createSubType(RtaRepositoryAdaptationPaths._isRestrictionPolicyKey, new Type_boolean());
    rita.setCheckNullInput(true);
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label());
    rita.setDefaultValue(Boolean.FALSE);
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description());
    

    // addAccessRightField creates the branch access field with its own occurrence limits,
    // enumeration facet and default. The null check and label that follow are then added to that
    // same field.
    addAccessRightField(rita, RtaRepositoryAdaptationPaths._branchAccessKey);
    rita.setCheckNullInput(true);
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Branch_Access_Label());
    

    // Action rights are added twice: once directly on the permission row, and again inside the
    // child-branch group below.
    defineActionRights(rita);
    

    // The child-branch group is null-checked, instantiated as RtaChildBranchPermission, and read
    // through access spec entry 11.
    rita.createComplexSubType(RtaRepositoryAdaptationPaths._ownerPermissionsOnChildKey);
    TypeFacade rita1 = rita.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._ownerPermissionsOnChildKey);
    rita1.setCheckNullInput(true);
    rita1.setClassToInstantiate(RtaChildBranchPermission.class);
    rita1.setValueAccessSpecString(scrambledStrings[11]);
    rita1.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsOnChildBranch_Label());
    rita1.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsOnChildBranch_Description());
    

    // This group receives both change rights and action rights. The homes table receives only
    // change rights.
    defineChangeRights(rita1);
    

    defineActionRights(rita1);
  }
  
  /**
   * Adds the homes table, with a trigger, keyed by home key alone. Each row describes one home:
   * documentation, computed closed, close-date, parent and locked values, relational mode, loading
   * strategy, child merge policy, a safe-merge target, a status group with lock and purge
   * sub-groups, owner, creator, child sort policy and change rights.
   */
  private static void defineHomesType(TypeFacade aRepositories, Schema aSchema)
  {
    aRepositories.createComplexSubType(RtaRepositoryAdaptationPaths._homesKey);
    TypeFacade rita = aRepositories.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesKey);
    rita.addTrigger(RtaHomesTableTrigger.class.getName());
    rita.setMinOccurs(0);
    rita.setMaxOccursAsUnbounded();
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Branches_Versions_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Branches_Versions_Description());
    

    // The single key field means each home key identifies exactly one row.
    ArrayList<Path> keyPaths = new ArrayList();
    keyPaths.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    JavaBeanSpecification homesBeanSpecification = rita.setTypeAsTable(keyPaths);
    

    // Registers five bean properties, each taken from a pair of entries in the range 12 to 25.
    homesBeanSpecification.addProperty(scrambledStrings[12], scrambledStrings[15]);
    homesBeanSpecification.addProperty(scrambledStrings[17], scrambledStrings[21]);
    homesBeanSpecification.addProperty(scrambledStrings[18], scrambledStrings[14]);
    homesBeanSpecification.addProperty(scrambledStrings[25], scrambledStrings[22]);
    homesBeanSpecification.addProperty(scrambledStrings[20], scrambledStrings[13]);
    
    // The index on the for-safe-merge field is declared by key before that field is created
    // further down. It is named by the formatted key and points at the key's absolute path.
    rita.addIndex(RtaRepositoryAdaptationPaths._forSafeMergeKey.format(), RtaRepositoryAdaptationPaths._forSafeMergeKey.toAbsolutePath());
    
    rita.createSubType(RtaRepositoryAdaptationPaths._homeKeyKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Branch_Version_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    

    // enumFacet is kept in a local variable because the same facet object is added again to the
    // for-safe-merge field, so both fields accept the same set of home values.
    JavaBeanSpecification beanSpecification1 = new JavaBeanSpecification(AdaptationHomeConstraintEnumeration.class.getName(), aRepositories.getSchema().getModuleName());
    FacetGenericOnEnumeration enumFacet = new FacetGenericOnEnumeration(beanSpecification1);
    rita.addFacet(enumFacet);
    
    // The documentation field is optional (min 0), read through entry 24, and edited with
    // UIHomeLabelDescription.
    rita.createSubType(RtaRepositoryAdaptationPaths._documentationKey, LabelDescription.class);
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Documentation_Label());
    rita.setValueAccessSpecString(scrambledStrings[24]);
    rita.setUIBean(UIHomeLabelDescription.class.getName());
    rita.setMinOccurs(0);
    

    // Closed and close date each have exactly one occurrence, and their values come from value
    // function classes rather than from input.
    rita.createSubType(RtaRepositoryAdaptationPaths._closedKey, new Type_boolean());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setLabel(EbxMessages.get_Home_Function_Closed_Label());
    rita.setValueFunction(RtaHomeClosedFunction.class.getName());
    
    rita.createSubType(RtaRepositoryAdaptationPaths._closeDateKey, new TypeDateTime());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setLabel(EbxMessages.get_Home_Function_CloseDate_Label());
    rita.setValueFunction(RtaHomeCloseDateFunction.class.getName());
    
    // The parent field is optional and references rows of this same homes table through
    // _homesPath, so a parent value names another home. Its value is also supplied by a function.
    rita.createSubType(RtaRepositoryAdaptationPaths._parentKey, new TypeString());
    rita.setMinOccurs(0);
    rita.setMaxOccurs(1);
    rita.setLabel(EbxMessages.get_Home_Function_Parent_Label());
    
    Path path = RtaRepositoryAdaptationPaths._homesPath;
    rita.addFacetOnTableReference(path);
    rita.setValueFunction(RtaHomeParentFunction.class.getName());
    
    rita.createSubType(RtaRepositoryAdaptationPaths._lockedKey, new Type_boolean());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setLabel(EbxMessages.get_Home_Function_Locked_Label());
    rita.setValueFunction(RtaHomeLockedFunction.class.getName());
    

    // Relational mode is a required boolean that defaults to false and has its own UI bean.
    rita.createSubType(RtaRepositoryAdaptationPaths._relationalModeKey, new Type_boolean());
    rita.setDefaultValue(Boolean.FALSE);
    rita.setUIBean(RtaRelationalModeUIBean.class.getName());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setLabel(EbxMessages.get_Home_RelationalMode_Label());
    rita.setDescription(EbxMessages.get_Home_RelationalMode_Description());
    

    // The loading strategy is null-checked, has a default, and takes its allowed values from
    // RtaLoadingStrategyEnumeration. No occurrence limits are set on it.
    rita.createSubType(RtaRepositoryAdaptationPaths._loadingStrategyKey, new TypeString());
    rita.setCheckNullInput(true);
    rita.setDefaultValue("");
    rita.addFacetGenericOnEnumeration(RtaLoadingStrategyEnumeration.class.getName());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Description());
    
    rita.createSubType(RtaRepositoryAdaptationPaths._childMergePolicyKey, new TypeString());
    rita.setIsOptionalValue(true);
    rita.setDefaultValue(ChildMergePolicy.NONE.format());
    // The value array and the label array are parallel: index 0 pairs NONE with its label, and
    // index 1 pairs ENSURE_VALIDATION with its label. Reordering only one of the two arrays would
    // mislabel the choices.
    rita.addFacetOnNomenclature(new Object[] { ChildMergePolicy.NONE.format(), ChildMergePolicy.ENSURE_VALIDATION.format() }, new UserMessage[] { ChildMergePolicy.NONE.getLabel(), ChildMergePolicy.ENSURE_VALIDATION.getLabel() });
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description());
    
    // The for-safe-merge field is optional and single. It reuses the same home enumeration facet
    // as the home key field.
    rita.createSubType(RtaRepositoryAdaptationPaths._forSafeMergeKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ForMerge_Label());
    rita.setMinOccurs(0);
    rita.setMaxOccurs(1);
    rita.addFacet(enumFacet);
    

    // The status group is required and null-checked, built as RtaStatusBean, and read through
    // entry 19. Its default is a newly created RtaStatusBean.
    rita.createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusKey);
    TypeFacade homesTypeRita1 = rita.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusKey);
    homesTypeRita1.setValueAccessSpecString(scrambledStrings[19]);
    homesTypeRita1.setCheckNullInput(true);
    homesTypeRita1.setLabel(EbxMessages.get_Home_Status_Label());
    homesTypeRita1.setMinOccurs(1);
    homesTypeRita1.setMaxOccurs(1);
    
    homesTypeRita1.setClassToInstantiate(RtaStatusBean.class);
    homesTypeRita1.setUIBean(RtaStatusUIBean.class.getName());
    homesTypeRita1.setDefaultValue(new RtaStatusBean());
    
    // Leaf fields of the status group: a timestamp, a profile, and a flag for whether child-branch
    // creation is allowed.
    homesTypeRita1.createSubType(RtaRepositoryAdaptationPaths._homesStatusTimestampKey, new TypeDateTime());
    homesTypeRita1.createSubType(RtaRepositoryAdaptationPaths._homesStatusProfileKey, new TypeString());
    homesTypeRita1.createSubType(RtaRepositoryAdaptationPaths._homesStatusChildBranchCreationAllowedKey, new Type_boolean());
    
    // The lock sub-group inside status is built as RtaLockBean and read through entry 23. Its
    // description field uses the registered LabelDescription type.
    homesTypeRita1.createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusLockKey);
    TypeFacade rita2 = homesTypeRita1.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusLockKey);
    rita2.setValueAccessSpecString(scrambledStrings[23]);
    rita2.setClassToInstantiate(RtaLockBean.class);
    rita2.createSubType(RtaRepositoryAdaptationPaths._homesStatusLockTimestampKey, new TypeDateTime());
    rita2.createSubType(RtaRepositoryAdaptationPaths._homesStatusLockProfileKey, new TypeString());
    rita2.createSubType(RtaRepositoryAdaptationPaths._homesStatusLockDescriptionKey, LabelDescription.class);
    rita2.createSubType(RtaRepositoryAdaptationPaths._homesStatusLockId, new TypeString());
    
    // The purge sub-group uses the same bean and UI classes as the deleted-homes purge group, but
    // reads through entry 16.
    homesTypeRita1.createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeKey);
    TypeFacade rita3 = homesTypeRita1.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeKey);
    rita3.setClassToInstantiate(RtaPurgeHistoryBean.class);
    rita3.setUIBean(RtaPurgeHistoryUIBean.class.getName());
    rita3.setValueAccessSpecString(scrambledStrings[16]);
    rita3.createSubType(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeTimestampKey, new TypeDateTime());
    rita3.createSubType(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeProfileKey, new TypeString());
    rita3.createSubType(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeRequestKey, new Type_boolean());
    

    // One facet based on ProfileForHomeOwnerConstraintEnumeration is built once and added to both
    // the owner and creator fields, so the two fields share the same allowed profiles.
    JavaBeanSpecification beanSpecification7 = new JavaBeanSpecification(ProfileForHomeOwnerConstraintEnumeration.class.getName(), aRepositories.getSchema().getModuleName());
    FacetGenericOnEnumeration enumFacet7 = new FacetGenericOnEnumeration(beanSpecification7);
    rita.createSubType(RtaRepositoryAdaptationPaths._ownerKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Current_Owner_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.addFacet(enumFacet7);
    rita.setCheckNullInput(true);
    
    rita.createSubType(RtaRepositoryAdaptationPaths._creatorKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_Creator_Label());
    rita.setMinOccurs(1);
    rita.setMaxOccurs(1);
    rita.setCheckNullInput(true);
    rita.addFacet(enumFacet7);
    // The creator field is required and null-checked, and is shown through UIReadOnlySimple.
    rita.setUIBean(UIReadOnlySimple.class.getName());
    

    // The child sort policy is optional and single, with allowed values from
    // AdaptationHomeSortPolicyEnumeration.
    rita.createSubType(RtaRepositoryAdaptationPaths._childSortPolicyKey, new TypeString());
    rita.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label());
    rita.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description());
    rita.setMinOccurs(0);
    rita.setMaxOccurs(1);
    rita.addFacetGenericOnEnumeration(AdaptationHomeSortPolicyEnumeration.class.getName());
    

    // Declares the child sort policy as an inherited attribute that is resolved through the parent
    // field. The first argument is the formatted path of the parent field in the homes table, and
    // the second is the sort policy's self path.
    rita.setAsInheritedAttribute(RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._parentKey).format(), RtaRepositoryAdaptationPaths._childSortPolicyKey.toSelfPath());
    
    // Adds the change-owner and change-permissions fields to every home row.
    defineChangeRights(rita);
  }
  
  /**
   * Adds eight required action-right fields, all enabled by default: child branch creation, child
   * version creation, initiate merge, export, import, close branch, close version and instance
   * creation. It then adds a group for service access. Every label comes from CompilationMessages
   * at INFO severity, except the instance-creation label.
   */
  private static void defineActionRights(TypeFacade anActionRightFacade)
  {
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._childBranchCreationKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_ChildBranchCreation(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._childVersionCreationKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_ChildVersionCreation(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._initiateMergeBranchKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_InitiateMergeBranch(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._exportKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_Export(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._importKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_Import(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._closeBranchKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_CloseBranch(Severity.INFO));
    
    addEnabledActionField(anActionRightFacade, RtaRepositoryAdaptationPaths._closeVersionKey);
    anActionRightFacade.setLabel(CompilationMessages.get_Action_Home_CloseVersion(Severity.INFO));
    

    // Gives the same enabled default as the fields above, but calls addActionRightField directly.
    // Only the label source is different.
    addActionRightField(anActionRightFacade, RtaRepositoryAdaptationPaths._instanceCreationKey, ActionPermission.getEnabled());
    anActionRightFacade.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_PermissionsTable_Instance_Creation_Label());
    

    // The service-access group is defined by AccessRightOnAllServices, using
    // UIAccessRightOnHomeService and a new HomeServiceConstraintEnumeration.
    anActionRightFacade.createComplexSubType(RtaRepositoryAdaptationPaths._listServicesAccessKey);
    TypeFacade actionRightRita1 = anActionRightFacade.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._listServicesAccessKey);
    AccessRightOnAllServices.osdDefineType(actionRightRita1, UIAccessRightOnHomeService.class.getName(), new HomeServiceConstraintEnumeration());
  }
  
  /**
   * Adds two enabled action-right fields, change owner and change permissions, each with a label
   * and description. It is called for home rows and for the child-branch permissions group.
   */
  private static void defineChangeRights(TypeFacade changeRightFacade)
  {
    addEnabledActionField(changeRightFacade, RtaRepositoryAdaptationPaths._changeOwnerKey);
    changeRightFacade.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Facade_Change_Owner_Label());
    changeRightFacade.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Facade_Change_Owner_Description());
    
    addEnabledActionField(changeRightFacade, RtaRepositoryAdaptationPaths._changePermissionsKey);
    changeRightFacade.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Facade_Change_Permissions_Label());
    changeRightFacade.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Facade_Change_Permissions_Description());
  }
  
  /**
   * Creates a required, single string field whose values come from
   * AccessRightConstraintEnumeration and whose default is a new String. The caller's following
   * setters, such as the null check and label, then apply to this field.
   */
  private static void addAccessRightField(TypeFacade aFacade, AspectKey anAspectKey)
  {
    aFacade.createSubType(anAspectKey, new TypeString());
    aFacade.setMinOccurs(1);
    aFacade.setMaxOccurs(1);
    
    JavaBeanSpecification beanSpecification = new JavaBeanSpecification(AccessRightConstraintEnumeration.class.getName(), aFacade.getSchema().getModuleName());
    
    FacetGenericOnEnumeration enumFacet = new FacetGenericOnEnumeration(beanSpecification);
    aFacade.addFacet(enumFacet);
    aFacade.setDefaultValue(new String(""));
  }
  
  /**
   * Creates a required, single, null-checked string field limited to
   * ActionRightConstraintEnumeration values, with the permission's flag string as its default. The
   * label is left to the caller.
   */
  private static void addActionRightField(TypeFacade anActionRightFacade, AspectKey anAspectKey, ActionPermission anActionPermission)
  {
    anActionRightFacade.createSubType(anAspectKey, new TypeString());
    anActionRightFacade.setMinOccurs(1);
    anActionRightFacade.setMaxOccurs(1);
    anActionRightFacade.setCheckNullInput(true);
    
    JavaBeanSpecification beanSpecification = new JavaBeanSpecification(ActionRightConstraintEnumeration.class.getName(), anActionRightFacade.getSchema().getModuleName());
    anActionRightFacade.addFacet(new FacetGenericOnEnumeration(beanSpecification));
    anActionRightFacade.setDefaultValue(anActionPermission.getFlagString());
  }
  
  /**
   * Shorthand for an action-right field whose default is ActionPermission.getEnabled().
   */
  private static void addEnabledActionField(TypeFacade anActionRightFacade, AspectKey anAspectKey)
  {
    addActionRightField(anActionRightFacade, anAspectKey, ActionPermission.getEnabled());
  }
  
  /**
   * Returns the shared instance, creating it if absent. It does not compute the schema name, so
   * the instance's name cache may still be empty afterwards.
   */
  public static SchemaV5Definition getSINGLETON()
  {
    if (singleton == null) {
      singleton = new SchemaV5Definition();
    }
    return singleton;
  }
  
  /**
   * toCharArray gives a new array for each literal. Only when that array has fewer than two chars
   * is its first char XORed with a fixed mask; longer arrays pass through unchanged.
   */
  private static char[] toScrambledChars(String aString)
  {
    char[] clearChars = aString.toCharArray();
    if (clearChars.length < 2) {
      clearChars[0] = ((char)(clearChars[0] ^ 0x51));
    }
    return clearChars;
  }
  
  /**
   * XORs each char in place with a key chosen by its position modulo 5, so the five keys repeat in
   * a cycle. For example, positions 0, 5 and 10 share the first key, and position 7 uses the third
   * key (7 % 5 = 2). The argument array itself is overwritten, so callers pass a fresh array, as
   * toScrambledChars provides.
   */
  private static String unscrambleString(char[] src)
  {
      char[] dest = src;
      
      for (int i = 0; i < dest.length; i++)      {
          char c = dest[i];
            
          byte key;
          switch (i % 5)
          {
              case 0:  key = 31;break;
              case 1:  key = 100;break;
              case 2:  key = 88;break;
              case 3:  key = 1;break;
              default: key = 81;break; 
              
          }
          dest[i] = ((char)(c ^ key));
      }
        
      // Interning makes equal results share one String instance.
      return new String(dest).intern();
  }
}
