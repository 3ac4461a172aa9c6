/*
 * Builds the repository schema's type tree in one pass: osdDefineType configures the global
 * repository element, then adds the homes table, the permissions table, the sequences table and
 * the history group with its deleted-homes table, in that order. Each table is made by creating a
 * complex child, getting a facade on it, declaring it a table over a list of row-relative paths,
 * and then adding fields. The setters that follow each createSubType configure that new field.
 * Shared helpers add enumeration-constrained right fields, and a lazily created singleton
 * separately caches the SchemaName.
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
import com.daldador.base.schema.definition.TypeInteger;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.ui.bean.UIAccessRightOnHomeService;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIReadOnlySimple;

import java.util.ArrayList;

/**
 * Root class of the Repository schema definition (version 4).
 */
final class SchemaV4Definition {

  /**
   * Returns the schema name, creating the singleton on first use.
   */
  public static SchemaName getSchemaNameFor(SchemaBuilder builder) {
    // The instance is created on the first call to this method or to getSINGLETON, whichever comes
    // first, and is reused after that.
    if (singleton == null) {
      singleton = new SchemaV4Definition();
    }
    // The name is computed once per instance, so a builder passed on any later call is ignored
    // once the name is cached.
    return singleton.getSchemaName(builder);
  }

  private SchemaName getSchemaName(SchemaBuilder builder) {
    // The first call builds and stores the name, and later calls return the stored object
    // unchanged.
    if (this.schemaName == null) {
      this.schemaName = this.createSchemaName(builder);
    }
    return this.schemaName;
  }

  private SchemaName createSchemaName(SchemaBuilder builder) {
    // The name comes from the builder together with the module root name reported by
    // VM.moduleHome.
    final SchemaName sn = SchemaName.forJavaBuilder(builder, VM.moduleHome
        .getModuleRootName());
    return sn;
  }

  private static void defineHistory(TypeFacade dataRepositoryType, Schema schema) {
    // createComplexSubType adds the history group under the repository, and
    // createComplexSubTypeFacade then returns a facade scoped to that group. The nested label,
    // description and table below need that scoped facade.
    dataRepositoryType
        .createComplexSubType(RtaRepositoryAdaptationPaths._historyKey);
    final TypeFacade visitableType = dataRepositoryType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._historyKey);
    visitableType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_History_Repository_History_Label());
    visitableType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_History_Repository_History_Description());

    // set the table
    visitableType
        .createComplexSubType(RtaRepositoryAdaptationPaths._deletedHomesKey);
    final TypeFacade deletedHomesType = visitableType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._deletedHomesKey);
    // The table allows zero to unbounded rows, while each field declared below is set to exactly
    // one occurrence.
    deletedHomesType.setMinOccurs(0);
    deletedHomesType.setMaxOccursAsUnbounded();
    deletedHomesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label());
    deletedHomesType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description());

    // The list holds two row-relative paths, purge timestamp then home key, in the order
    // setTypeAsTable receives them. The JavaBeanSpecification it returns then takes four
    // name/value property pairs.
    final ArrayList fkList = new ArrayList();
    fkList.add(Path.ROOT
        .add(RtaRepositoryAdaptationPaths._deletedHomes_timestampKey));
    fkList.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    final JavaBeanSpecification js = deletedHomesType.setTypeAsTable(fkList);
    // Pairs are read by position in specStrings, so changing an index changes the bean property
    // registered, not just its order.
    js.addProperty(specStrings[9], specStrings[6]);
    js.addProperty(specStrings[5], specStrings[4]);
    js.addProperty(specStrings[8], specStrings[3]);
    js.addProperty(specStrings[2], specStrings[7]);

    // After this call the label and occurrence setters below apply to the timestamp field, not to
    // the table, which keeps its 0..unbounded setting.
    deletedHomesType.createSubType(
        RtaRepositoryAdaptationPaths._deletedHomes_timestampKey,
        new TypeDateTime());
    deletedHomesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label());
    // Each key field is required and single-valued (1..1), unlike the table it belongs to.
    deletedHomesType.setMinOccurs(1);
    deletedHomesType.setMaxOccurs(1);

    deletedHomesType.createSubType(
        RtaRepositoryAdaptationPaths._homeKeyKey, new TypeString());
    deletedHomesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label());
    deletedHomesType.setMinOccurs(1);
    deletedHomesType.setMaxOccurs(1);

    // The documentation field is typed by the LabelDescription class, which osdDefineType defines
    // before any table is built. It gets its own value-access string (index 10) and the
    // UILabelDescription UI bean.
    deletedHomesType.createSubType(
        RtaRepositoryAdaptationPaths._documentationKey,
        LabelDescription.class);
    deletedHomesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_DeletedHomesTable_Documentation_Label());
    deletedHomesType.setValueAccessSpecString(specStrings[10]);
    deletedHomesType.setUIBean(UILabelDescription.class.getName());
  }

  /** Singleton. */
  private static SchemaV4Definition singleton;

  /**
   * Method doing actually the definition of the DataRepository type.
   */
  public static void osdDefineType(Schema schema) {
    // Turns off the minOccurs check on the schema's validation spec before any type is defined.
    schema.getValidationSpec().setDisableMinOccursCheck(true);
    // Defines the LabelDescription types first, because the homes and deleted-homes tables later
    // create fields typed by LabelDescription.class.
    LabelDescription.osdDefineType(schema);
    // Every table and group below hangs off this facade for the repository's global element
    // declaration.
    final TypeFacade root = schema
        .createTypeFacadeOnGlobalElementDeclaration(RtaRepositoryAdaptationPaths._repositoryKey);

    // Root configuration: the value-access string at index 0 and the extensions class, which is
    // registered by name.
    root.setValueAccessSpecString(specStrings[0]);
    root.setSchemaExtensionsClassName(RtaSchemaExtensions_V4.class.getName());
    // The root label embeds the product name from _ProductInfo at definition time.
    root.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_Repository_Label(_ProductInfo
            .getProductName()));
    root.setDescription(CoreSchemasMessages
        .get_RtaSchemaDefinition_Repository_Description());

    // Homes come first. The permissions, sequences and history definitions each add an independent
    // sibling under the root.
    defineHomesTable(root, schema);
    definePermissionsTable(root);
    defineSequencesTable(root);
    defineHistory(root, schema);
  }

  private static void definePermissionsTable(TypeFacade root) {
    // Same two-step pattern as the other tables: create the complex element, then get a facade on
    // it.
    root.createComplexSubType(RtaRepositoryAdaptationPaths._permissionsKey);
    final TypeFacade tableType = root
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._permissionsKey);
    // The trigger class is registered by name, so it is resolved later rather than instantiated
    // here.
    tableType.addTrigger(RtaTablePermissionsTrigger.class.getName());
    tableType.setMinOccurs(0);
    tableType.setMaxOccursAsUnbounded();
    tableType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label());
    tableType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description());
    // The table is declared over the home key and profile paths. The bean specification that
    // setTypeAsTable returns is not given properties here.
    final ArrayList fkList = new ArrayList();
    fkList.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    fkList.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._profileKey));
    tableType.setTypeAsTable(fkList);

    tableType.createSubType(
        RtaRepositoryAdaptationPaths._homeKeyKey,
        new TypeString());
    tableType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_PermissionsTable_Branch_Id_Label());
    // The enumeration bean is named by class and schema module name, and the generic facet limits
    // the home key to that enumeration. The homes table builds the same kind of bean for its own
    // key.
    final JavaBeanSpecification homeKeyBean = new JavaBeanSpecification(
        AdaptationHomeConstraintEnumeration.class.getName(), root.getSchema()
            .getModuleName());
    tableType.addFacet(new FacetGenericOnEnumeration(homeKeyBean));
    tableType.setMinOccurs(1);
    tableType.setMaxOccurs(1);

    tableType.createSubType(
        RtaRepositoryAdaptationPaths._profileKey,
        new TypeString());
    tableType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Profile_Label());
    tableType.setMinOccurs(1);
    tableType.setMaxOccurs(1);
    // Profiles are limited by a different enumeration from the one the homes table uses for owner
    // and creator.
    final JavaBeanSpecification profileBean = new JavaBeanSpecification(
        ProfileForPermissionConstraintEnumeration.class.getName(), root
            .getSchema().getModuleName());
    tableType.addFacet(new FacetGenericOnEnumeration(profileBean));

    // Boolean field, required and single, defaulting to FALSE when no value is given.
    tableType
        .createSubType(
            RtaRepositoryAdaptationPaths._isRestrictionPolicyKey,
            new Type_boolean());
    tableType.setMinOccurs(1);
    tableType.setMaxOccurs(1);
    tableType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label());
    tableType.setDefaultValue(Boolean.FALSE);
    tableType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description());

    // The helper creates the field and sets its occurrences, facet and default, then leaves it
    // current. That is why this label lands on the new branch-access field and must follow the
    // call.
    defineAccessRight(tableType, RtaRepositoryAdaptationPaths._branchAccessKey);
    tableType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsTable_Branch_Access_Label());

    // Adds the eight action-right fields and the services-access group to each permission row.
    defineActions(tableType);

    // Nested group for the owner's permissions on child branches. Values are built as
    // RtaChildBranchPermission, null input is checked, and the value-access string at index 1
    // applies.
    tableType
        .createComplexSubType(RtaRepositoryAdaptationPaths._ownerPermissionsOnChildKey);
    final TypeFacade permissionsOnChildBranch = tableType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._ownerPermissionsOnChildKey);
    permissionsOnChildBranch.setCheckNullInput(true);
    permissionsOnChildBranch
        .setClassToInstantiate(RtaChildBranchPermission.class);
    permissionsOnChildBranch.setValueAccessSpecString(specStrings[1]);
    permissionsOnChildBranch
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsOnChildBranch_Label());
    permissionsOnChildBranch
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_PermissionsOnChildBranch_Description());

    // The child group gets the two owner-change rights first, then the same action set as the row
    // itself, so both places expose matching action fields.
    defineOwnerChangeActions(permissionsOnChildBranch);
    defineActions(permissionsOnChildBranch);
  }

  /**
   * Definition of the sequences table.
   */
  private static void defineSequencesTable(TypeFacade root) {
    // Sequence rows are declared over the schema and path fields, each a required single string.
    // The counter itself is an integer field.
    root
        .createComplexSubType(RtaRepositoryAdaptationPaths._sequencesKey);
    final TypeFacade sequences = root
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._sequencesKey);
    sequences.setMinOccurs(0);
    sequences.setMaxOccursAsUnbounded();
    sequences
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Auto_Increments_Label());
    sequences
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Auto_Increments_Description());

    final ArrayList fkList = new ArrayList();
    fkList.add(Path.ROOT
        .add(RtaRepositoryAdaptationPaths._sequences_schemaKey));
    fkList
        .add(Path.ROOT.add(RtaRepositoryAdaptationPaths._sequences_pathKey));
    sequences.setTypeAsTable(fkList);

    sequences.createSubType(
        RtaRepositoryAdaptationPaths._sequences_schemaKey,
        new TypeString());
    sequences
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Schema_Label());
    sequences
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Schema_Description());
    sequences.setMinOccurs(1);
    sequences.setMaxOccurs(1);

    sequences.createSubType(
        RtaRepositoryAdaptationPaths._sequences_pathKey,
        new TypeString());
    sequences.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_Sequences_Path_Label());
    sequences.setDescription(CoreSchemasMessages
        .get_RtaSchemaDefinition_Sequences_Path_Description());
    sequences.setMinOccurs(1);
    sequences.setMaxOccurs(1);

    // Integer counter field, required and single-valued like the two path fields above it.
    sequences.createSubType(
        RtaRepositoryAdaptationPaths._sequences_currentValueKey,
        new TypeInteger());
    sequences
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Current_Value_Label());
    sequences
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_Sequences_Current_Value_Description());
    sequences.setMinOccurs(1);
    sequences.setMaxOccurs(1);
  }

  private static void defineHomesTable(TypeFacade root, Schema schema) {
    // The homes table is declared over a single path, the home key, with five property pairs added
    // to the returned bean specification.
    root.createComplexSubType(RtaRepositoryAdaptationPaths._homesKey);
    final TypeFacade homesType = root
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesKey);
    homesType.setMinOccurs(0);
    homesType.setMaxOccursAsUnbounded();
    homesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_Branches_Versions_Label());
    homesType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_Branches_Versions_Description());

    final ArrayList fkList = new ArrayList();
    fkList.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._homeKeyKey));
    final JavaBeanSpecification js = homesType.setTypeAsTable(fkList);

    // Indices here (11 to 24) do not overlap those used by the deleted-homes table (2 to 10).
    js.addProperty(specStrings[20], specStrings[21]);
    js.addProperty(specStrings[15], specStrings[13]);
    js.addProperty(specStrings[23], specStrings[16]);
    js.addProperty(specStrings[18], specStrings[22]);
    js.addProperty(specStrings[17], specStrings[12]);

    homesType.createSubType(
        RtaRepositoryAdaptationPaths._homeKeyKey,
        new TypeString());
    homesType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_TableBranch_Branch_Version_Label());
    homesType.setMinOccurs(1);
    homesType.setMaxOccurs(1);
    // The home key uses the same enumeration class as the permissions table's home key.
    final JavaBeanSpecification homeKeyBean = new JavaBeanSpecification(
        AdaptationHomeConstraintEnumeration.class.getName(), root.getSchema()
            .getModuleName());
    homesType.addFacet(new FacetGenericOnEnumeration(homeKeyBean));

    // One facet instance is built here and added to both the creator and owner fields, so both
    // fields use the same profile enumeration.
    final JavaBeanSpecification permBeanCreation = new JavaBeanSpecification(
        ProfileForHomeOwnerConstraintEnumeration.class.getName(), root
            .getSchema().getModuleName());
    final FacetGenericOnEnumeration ownerCreationFacet = new FacetGenericOnEnumeration(
        permBeanCreation);
    homesType.createSubType(
        RtaRepositoryAdaptationPaths._creatorKey,
        new TypeString());
    homesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_Creator_Label());
    homesType.setMinOccurs(1);
    homesType.setMaxOccurs(1);
    // The creator field checks null input and is shown through the read-only UI bean. The owner
    // field below gets neither setting.
    homesType.setCheckNullInput(true);
    homesType.addFacet(ownerCreationFacet);
    homesType.setUIBean(UIReadOnlySimple.class.getName());

    homesType.createSubType(
        RtaRepositoryAdaptationPaths._ownerKey,
        new TypeString());
    homesType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_TableBranch_Current_Owner_Label());
    homesType.setMinOccurs(1);
    homesType.setMaxOccurs(1);
    homesType.addFacet(ownerCreationFacet);

    // The documentation field has the same setup as in the deleted-homes table, with its own
    // value-access string at index 14.
    homesType.createSubType(
        RtaRepositoryAdaptationPaths._documentationKey
            ,
        LabelDescription.class);
    homesType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_TableBranch_Documentation_Label());
    homesType
        .setValueAccessSpecString(specStrings[14]);
    homesType
        .setUIBean(UILabelDescription.class.getName());

    // This applies to the documentation field just created, making it optional while the other
    // homes fields are 1..1.
    homesType.setMinOccurs(0);

    // define the status
    homesType
        .createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusKey);
    // The status group is required and single. It is instantiated as RtaStatusBean, shown through
    // RtaStatusUIBean and read through the value-access string at index 19.
    final TypeFacade statusType = homesType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusKey);
    statusType.setValueAccessSpecString(specStrings[19]);
    statusType.setCheckNullInput(true);
    statusType.setLabel(EbxMessages.get_Home_Status_Label());
    statusType.setMinOccurs(1);
    statusType.setMaxOccurs(1);
    statusType.setClassToInstantiate(RtaStatusBean.class);
    statusType.setUIBean(RtaStatusUIBean.class.getName());

    // A new RtaStatusBean built at definition time becomes the status default.
    statusType.setDefaultValue(new RtaStatusBean());
    // Status holds a timestamp, a profile string, and two nested groups for lock and purge data.
    statusType
        .createSubType(
            RtaRepositoryAdaptationPaths._homesStatusTimestampKey,
            new TypeDateTime());
    statusType
        .createSubType(
            RtaRepositoryAdaptationPaths._homesStatusProfileKey,
            new TypeString());
    statusType
        .createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusLockKey);
    // The lock group is built as RtaLockBean and holds a LabelDescription and a string id, with
    // the value-access string at index 24.
    final TypeFacade lockType = statusType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusLockKey);
    lockType.setValueAccessSpecString(specStrings[24]);
    lockType.setClassToInstantiate(RtaLockBean.class);
    lockType
        .createSubType(
            RtaRepositoryAdaptationPaths._homesStatusLockDescriptionKey,
            LabelDescription.class);
    lockType
        .createSubType(
            RtaRepositoryAdaptationPaths._homesStatusLockId,
            new TypeString());

    statusType
        .createComplexSubType(RtaRepositoryAdaptationPaths._homesStatusPurgeKey);
    // The purge group is built as RtaPurgeDataBean and holds one boolean request flag, with the
    // value-access string at index 11.
    final TypeFacade purgeType = statusType
        .createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._homesStatusPurgeKey);
    purgeType.setValueAccessSpecString(specStrings[11]);
    purgeType.setClassToInstantiate(RtaPurgeDataBean.class);
    purgeType.createSubType(
        RtaRepositoryAdaptationPaths._homesStatusPurgeRequestKey,
        new Type_boolean());

    // Change-owner and change-permissions rights are added to each homes row, just as they are to
    // the child-branch group in the permissions table.
    defineOwnerChangeActions(homesType);

    // The two arrays are parallel: the value at position i is shown with the label at position i.
    // For example, FORCED at position 1 pairs with FORCED.getLabel(). The default must be one of
    // these three values.
    homesType.createSubType(
        RtaRepositoryAdaptationPaths._loadingStrategyKey,
        new TypeString());
    homesType.setDefaultValue(StandardLoadingStrategy.ON_DEMAND.format());
    homesType
        .addFacetOnNomenclature(new Object[] {StandardLoadingStrategy.ON_DEMAND.format(),
            StandardLoadingStrategy.FORCED.format(), StandardLoadingStrategy.FORCED_AND_VALIDATE.format()},
            new UserMessage[] {
                StandardLoadingStrategy.ON_DEMAND.getLabel(), StandardLoadingStrategy.FORCED.getLabel(),
                StandardLoadingStrategy.FORCED_AND_VALIDATE.getLabel()});
    homesType
        .setLabel(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Label());
    homesType
        .setDescription(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Description());

  }

  /**
   * Adds the action rights in a fixed sequence, each labelled right after it is created, then the
   * services-access group. Callers pass both table rows and nested groups.
   */
  private static void defineActions(TypeFacade permissionsOnChildBranch) {
    // These labels come from CompilationMessages at INFO severity. Only the instance-creation
    // right below uses a CoreSchemasMessages label.
    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._childBranchCreationKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_ChildBranchCreation(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._childVersionCreationKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_ChildVersionCreation(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._initiateMergeBranchKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_InitiateMergeBranch(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._exportKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_Export(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._importKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_Import(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._closeBranchKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_CloseBranch(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._closeVersionKey);
    permissionsOnChildBranch.setLabel(CompilationMessages
        .get_Action_Home_CloseVersion(Severity.INFO));

    defineActionRight(permissionsOnChildBranch,
        RtaRepositoryAdaptationPaths._instanceCreationKey);
    permissionsOnChildBranch.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_PermissionsTable_Instance_Creation_Label());

    // ACCESS RIGHT ON SERVICES
    permissionsOnChildBranch.createComplexSubType(RtaRepositoryAdaptationPaths._listServicesAccessKey);
    // Building the services-access group is handed to AccessRightOnAllServices, with a UI bean
    // class name and a home-service enumeration as its constraint.
    final TypeFacade listServicesAccesType = permissionsOnChildBranch.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._listServicesAccessKey);
    AccessRightOnAllServices.osdDefineType(
        listServicesAccesType,
        UIAccessRightOnHomeService.class.getName(),
        new HomeServiceConstraintEnumeration());
  }

  /**
   * Adds two action-right fields, each given a label and a description straight after creation.
   */
  private static void defineOwnerChangeActions(TypeFacade homesType) {
    defineActionRight(homesType,
        RtaRepositoryAdaptationPaths._changeOwnerKey);
    homesType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_Facade_Change_Owner_Label());
    homesType.setDescription(CoreSchemasMessages
        .get_RtaSchemaDefinition_Facade_Change_Owner_Description());

    defineActionRight(homesType,
        RtaRepositoryAdaptationPaths._changePermissionsKey);
    homesType.setLabel(CoreSchemasMessages
        .get_RtaSchemaDefinition_Facade_Change_Permissions_Label());
    homesType.setDescription(CoreSchemasMessages
        .get_RtaSchemaDefinition_Facade_Change_Permissions_Description());
  }

  /**
   * Creates a required single string field constrained by the access-right enumeration from the
   * facade's schema module. The field stays current so the caller can set its label.
   */
  private static void defineAccessRight(TypeFacade access,
      AspectKey accessRightPathInTable) {
    access.createSubType(accessRightPathInTable, new TypeString());
    access.setMinOccurs(1);
    access.setMaxOccurs(1);
    final JavaBeanSpecification js = new JavaBeanSpecification(
        AccessRightConstraintEnumeration.class.getName(), access.getSchema()
            .getModuleName());
    access.addFacet(new FacetGenericOnEnumeration(js));
    access.setDefaultValue(new String(""));
  }

  /**
   * Same shape as defineAccessRight; only the enumeration class differs, here the action-right
   * one.
   */
  private static void defineActionRight(TypeFacade access,
      AspectKey actionRightPathInTable) {
    access.createSubType(actionRightPathInTable, new TypeString());
    access.setMinOccurs(1);
    access.setMaxOccurs(1);
    final JavaBeanSpecification js = new JavaBeanSpecification(
        ActionRightConstraintEnumeration.class.getName(), access.getSchema()
            .getModuleName());
    access.addFacet(new FacetGenericOnEnumeration(js));
    access.setDefaultValue(new String(""));
  }

  /**
   * Shares the lazy creation with getSchemaNameFor, so both return the same instance.
   */
  public static SchemaV4Definition getSINGLETON() {
    if (singleton == null) {
      singleton = new SchemaV4Definition();
    }
    return singleton;
  }

  /**
   * Only arrays shorter than two chars are changed here, by XOR-ing the first char with 63. For a
   * one-char input, decodeString then XORs that same index 0 with 25.
   */
  private static char[] toXorChars(String in) {
    final char[] ca = in.toCharArray();
    if (ca.length < 2) {
      ca[0] = (char) (ca[0] ^ 63);
    }
    return ca;
  }

  /**
   * The XOR key cycles every five positions through 25, 57, 47, 123 and 63. For example, index 7
   * gives 7 % 5 = 2 and so key 47. The array is changed in place, and the result is interned.
   */
  private static String decodeString(char[] ca) {
    for (int i = 0, n = ca.length; i < n; ++i) {
      int xor;
      switch (i % 5) {
        case 0:
          xor = 25;
          break;
        case 1:
          xor = 57;
          break;
        case 2:
          xor = 47;
          break;
        case 3:
          xor = 123;
          break;
        default:
          xor = 63;
          break;
      }
      ca[i] = (char) (ca[i] ^ xor);
    }
    return new String(ca).intern();
  }

  /**
   * The table is filled during class initialization, before any static method here runs. Its 25
   * entries are each read by exactly one index above: 0 for the root, 1 for the child-branch
   * group, 2 to 10 for deleted homes and 11 to 24 for homes.
   */
  private static final String[] specStrings = {decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars(""))};

  /** The schema name. */
  private SchemaName schemaName;
}
