/*
 * Declares the keys and paths of an access-rights schema and builds its type tree. Static
 * initialization turns each name into an AspectKey, then composes Paths from those keys: absolute
 * paths from Path.ROOT for the root element and its table, and self paths relative to a table
 * record for the fields inside it. getSchemaNameFor lazily creates the shared SINGLETON and caches
 * one SchemaName on it, while getSchemaName only reads that cache and fails until getSchemaNameFor
 * has run once. osdDefineType lays out the tree on a Schema: a root element holding a repeatable
 * table keyed by profile, whose records carry a restriction flag, instance actions, table actions,
 * value access and service permissions.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;
import com.daldador.core.ui.bean.UIAccessRightOnAdaptationService;
import com.daldador.core.ui.bean.UIAccessRightOnTable;
import com.daldador.core.ui.bean.UIAccessRightOnTableSpecificSelector;
import com.daldador.core.ui.bean.UIAccessRightOnValue;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;

public class AccessRightsSchemaDefinition {
   /**
    * Cached result of getOrCreateSchemaNameFor; stays null until the first builder is seen, and
    * getSchemaName reads it directly.
    */
   private SchemaName schemaName = null;
   public static final AspectKey _accessRightRootKey;
   public static final AspectKey _accessRightTableKey;
   /**
    * Absolute path Path.ROOT + root key; the table path below extends it, so both change if the
    * root key changes.
    */
   public static final Path _accessRightRootPath;
   public static final Path _accessRightTablePath;
   public static final AspectKey _profileKey;
   public static final AspectKey _isRestrictionPolicyKey;
   /**
    * These and the other toSelfPath results are relative to one table record, not to the schema
    * root.
    */
   public static final Path _profilePath;
   public static final Path _isRestrictionPolicyPath;
   public static final AspectKey _instanceActionsKey;
   public static final AspectKey _instanceCreateChildKey;
   public static final AspectKey _instanceCreateDuplicateKey;
   public static final AspectKey _instanceDeleteKey;
   public static final AspectKey _instanceActivateKey;
   public static final AspectKey _instanceCreatePerspectiveKey;
   public static final Path _instanceActionsPath;
   public static final Path _instanceCreateChildPath;
   public static final Path _instanceCreateDuplicatePath;
   public static final Path _instanceDeletePath;
   public static final Path _instanceActivatePath;
   public static final Path _instanceCreatePerspectivePath;
   public static final AspectKey _tableActionsKey;
   public static final AspectKey _tableDefaultActionsKey;
   public static final AspectKey _createKey;
   public static final AspectKey _overwriteKey;
   public static final AspectKey _occultKey;
   public static final AspectKey _deleteKey;
   public static final AspectKey _tableSpecificsActionsKey;
   public static final AspectKey _tableSpecificsActionsNodeKey;
   public static final AspectKey _tableSpecificsAccessRightKey;
   /**
    * Same key as _tableActionsPathInSchema: this one is relative to a record, while the InSchema
    * path is anchored under _accessRightTablePath.
    */
   public static final Path _tableActionsPathInOccurrence;
   public static final Path _tableActionsPathInSchema;
   /**
    * The UI paths are self paths of the default and specific children, relative to the
    * table-actions node that holds them.
    */
   public static final Path _UItableDefaultActionsPath;
   public static final Path _UItableSpecificsActionsPath;
   public static final AspectKey _valuesAccessKey;
   public static final AspectKey _valuesAccessDefaultKey;
   public static final AspectKey _valuesAccessSpecificsKey;
   public static final AspectKey _valuesAccessSpecificsNodeKey;
   public static final AspectKey _valuesAccessSpecificsAccessRightKey;
   public static final Path _valuesAccessPath;
   public static final Path _UIvaluesAccessDefaultPath;
   public static final Path _UIvaluesAccessSpecificsPath;
   public static final Path _UIvaluesAccessSpecificsNodePath;
   public static final AspectKey _listServicesAccessKey;
   public static final Path _listServicesPermissionsPath;
   /**
    * Public and mutable; getSchemaNameFor assigns it on first call and getSchemaName throws while
    * it is null.
    */
   public static AccessRightsSchemaDefinition SINGLETON;
   /**
    * Index use in this class: [0] is appended to the class name in the PreconditionFailure
    * message; [1] to [6] are value access spec strings for table actions, restriction policy,
    * value access, default table actions, instance actions and the root element respectively.
    */
   private static final String[] strings = new String[]{
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars(""))
   };

   static {
      // Runs after the strings initializer above because static initializers run in textual order;
      // each path below uses keys already assigned earlier in this block, so reordering these
      // lines would read a null field.
      _accessRightRootKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _accessRightTableKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _accessRightRootPath = Path.ROOT.add(_accessRightRootKey);
      // Yields root key followed by table key; _tableActionsPathInSchema is built on this path.
      _accessRightTablePath = _accessRightRootPath.add(_accessRightTableKey);
      _profileKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _isRestrictionPolicyKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _profilePath = _profileKey.toSelfPath();
      _isRestrictionPolicyPath = _isRestrictionPolicyKey.toSelfPath();
      _instanceActionsKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceCreateChildKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceCreateDuplicateKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceDeleteKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceActivateKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceCreatePerspectiveKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _instanceActionsPath = _instanceActionsKey.toSelfPath();
      _instanceCreateChildPath = _instanceActionsPath.add(_instanceCreateChildKey);
      _instanceCreateDuplicatePath = _instanceActionsPath.add(_instanceCreateDuplicateKey);
      _instanceDeletePath = _instanceActionsPath.add(_instanceDeleteKey);
      _instanceActivatePath = _instanceActionsPath.add(_instanceActivateKey);
      _instanceCreatePerspectivePath = _instanceActionsPath.add(_instanceCreatePerspectiveKey);
      _tableActionsKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _tableDefaultActionsKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _createKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _overwriteKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _occultKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _deleteKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _tableSpecificsActionsKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _tableSpecificsActionsNodeKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _tableSpecificsAccessRightKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _tableActionsPathInOccurrence = _tableActionsKey.toSelfPath();
      // Three levels from the root: root key, table key, table-actions key.
      _tableActionsPathInSchema = _accessRightTablePath.add(_tableActionsKey);
      _UItableDefaultActionsPath = _tableDefaultActionsKey.toSelfPath();
      _UItableSpecificsActionsPath = _tableSpecificsActionsKey.toSelfPath();
      _valuesAccessKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _valuesAccessDefaultKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _valuesAccessSpecificsKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _valuesAccessSpecificsNodeKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _valuesAccessSpecificsAccessRightKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _valuesAccessPath = _valuesAccessKey.toSelfPath();
      _UIvaluesAccessDefaultPath = _valuesAccessDefaultKey.toSelfPath();
      _UIvaluesAccessSpecificsPath = _valuesAccessSpecificsKey.toSelfPath();
      _UIvaluesAccessSpecificsNodePath = _valuesAccessSpecificsNodeKey.toSelfPath();
      _listServicesAccessKey = AspectKey.forName(decodeString(toObfuscatedChars("")));
      _listServicesPermissionsPath = _listServicesAccessKey.toSelfPath();
   }

   /**
    * Creates the singleton on first use, then delegates, so the first builder passed here decides
    * the name for the whole run.
    */
   public static SchemaName getSchemaNameFor(SchemaBuilder builder) {
      if (SINGLETON == null) {
         SINGLETON = new AccessRightsSchemaDefinition();
      }

      return SINGLETON.getOrCreateSchemaNameFor(builder);
   }

   /**
    * Never creates anything: returns the name cached by an earlier getSchemaNameFor call, or
    * throws PreconditionFailure when the singleton is absent.
    */
   public static SchemaName getSchemaName() {
      if (SINGLETON == null) {
         throw new PreconditionFailure(AccessRightsSchemaDefinition.class.getName() + strings[0]);
      } else {
         return SINGLETON.schemaName;
      }
   }

   /**
    * Only the first builder is used; later calls return the cached name and ignore their builder
    * argument.
    */
   public SchemaName getOrCreateSchemaNameFor(SchemaBuilder builder) {
      if (this.schemaName == null) {
         this.schemaName = this.createSchemaName(builder);
      }

      return this.schemaName;
   }

   private SchemaName createSchemaName(SchemaBuilder builder) {
      // The name combines the builder with the module root name taken from VM.moduleHome.
      return SchemaName.forJavaBuilder(builder, VM.moduleHome.getModuleRootName());
   }

   /**
    * Each createSubType or createComplexSubType call is followed by the setters for that child
    * (label, occurrences, default, facets), so a setter moved across a create call ends up on a
    * different element.
    */
   public static void osdDefineType(Schema schema) {
      // Read once at entry; the counter update at the end uses this copy rather than the current
      // flag.
      int flowFlag = TNode.flowFlag;
      // One facet instance is shared by the default value-access field and by the right field of
      // every specific node entry.
      FacetGenericOnEnumeration accessRightFacet = new FacetGenericOnEnumeration(new AccessRightConstraintEnumeration());
      schema.getValidationSpec().setDisableMinOccursCheck(true);
      TypeFacade typeFacade = schema.createTypeFacadeOnGlobalElementDeclaration(_accessRightRootKey);
      typeFacade.setSchemaExtensionsClassName(AccessRightSchemaExtensions.class.getName());
      typeFacade.setValueAccessSpecString(strings[6]);
      typeFacade.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_AccessRights_Label());
      typeFacade.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_AccessRights_Description());
      // The child is added first and a facade onto it is then obtained with the same key; the
      // later setters on typeFacade2 describe the table and its columns.
      typeFacade.createComplexSubType(_accessRightTableKey);
      TypeFacade typeFacade2 = typeFacade.createComplexSubTypeFacade(_accessRightTableKey);
      // Zero to unbounded records, one per profile.
      typeFacade2.setMinOccurs(0);
      typeFacade2.setMaxOccursAsUnbounded();
      typeFacade2.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Label());
      // The single key column is the profile field, relative to the record, so two records with
      // the same profile share one key.
      ArrayList<Path> primaryKeys = new ArrayList<>();
      primaryKeys.add(Path.ROOT.add(_profileKey));
      typeFacade2.setTypeAsTable(primaryKeys);
      // Exactly one profile string per record, restricted to the values offered by
      // ProfileForPermissionConstraintEnumeration.
      typeFacade2.createSubType(_profileKey, new TypeString());
      typeFacade2.setLabel(EbxMessages.get_AccessRight_GrantedTo());
      typeFacade2.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Description());
      typeFacade2.setMinOccurs(1);
      typeFacade2.setMaxOccurs(1);
      typeFacade2.addFacet(new FacetGenericOnEnumeration(new ProfileForPermissionConstraintEnumeration()));
      // Required boolean defaulting to FALSE, with null input checked.
      typeFacade2.createSubType(_isRestrictionPolicyKey, new Type_boolean());
      typeFacade2.setValueAccessSpecString(strings[2]);
      typeFacade2.setDefaultValue(Boolean.FALSE);
      typeFacade2.setMinOccurs(1);
      typeFacade2.setMaxOccurs(1);
      typeFacade2.setCheckNullInput(true);
      typeFacade2.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Label());
      typeFacade2.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Description());
      // Instance-action group: created as AccessRightInstanceAction, required, defaulting to a
      // fresh AccessRightInstanceAction.
      typeFacade2.createComplexSubType(_instanceActionsKey);
      TypeFacade typeFacade3 = typeFacade2.createComplexSubTypeFacade(_instanceActionsKey);
      typeFacade3.setClassToInstantiate(AccessRightInstanceAction.class);
      typeFacade3.setValueAccessSpecString(strings[5]);
      typeFacade3.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstances_Label());
      typeFacade3.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstances_Description());
      typeFacade3.setMinOccurs(1);
      typeFacade3.setCheckNullInput(true);
      typeFacade3.setDefaultValue(new AccessRightInstanceAction());
      // Five boolean permissions follow; each is created by defineBooleanPermission with minOccurs
      // 0 and is then labelled and marked non-optional.
      defineBooleanPermission(typeFacade3, _instanceCreateChildKey);
      typeFacade3.setLabel(EbxMessages.get_ActionPermission_Global_CreateChild());
      typeFacade3.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade3, _instanceCreateDuplicateKey);
      typeFacade3.setLabel(EbxMessages.get_ActionPermission_Global_CreateDuplicate());
      typeFacade3.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade3, _instanceDeleteKey);
      typeFacade3.setLabel(EbxMessages.get_ActionPermission_Global_DeleteInstance());
      typeFacade3.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade3, _instanceActivateKey);
      typeFacade3.setLabel(EbxMessages.get_ActionPermission_Global_ActivateInstance());
      typeFacade3.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade3, _instanceCreatePerspectiveKey);
      typeFacade3.setLabel(EbxMessages.get_ActionPermission_Global_CreateView());
      typeFacade3.setIsOptionalValue(false);
      // Table-action group, exactly one per record, shown through UIAccessRightOnTable and
      // defaulting to a new AccessRightOnTable.
      typeFacade2.createComplexSubType(_tableActionsKey);
      TypeFacade typeFacade4 = typeFacade2.createComplexSubTypeFacade(_tableActionsKey);
      typeFacade4.setClassToInstantiate(AccessRightOnTable.class);
      typeFacade4.setValueAccessSpecString(strings[1]);
      typeFacade4.setUIBean(UIAccessRightOnTable.class.getName());
      typeFacade4.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Label());
      typeFacade4.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Description());
      typeFacade4.setMinOccurs(1);
      typeFacade4.setMaxOccurs(1);
      typeFacade4.setCheckNullInput(true);
      typeFacade4.setDefaultValue(new AccessRightOnTable());
      // Default table policy: an AccessRightOnTableDetail holding the four record permissions.
      typeFacade4.createComplexSubType(_tableDefaultActionsKey);
      TypeFacade typeFacade5 = typeFacade4.createComplexSubTypeFacade(_tableDefaultActionsKey);
      typeFacade5.setClassToInstantiate(AccessRightOnTableDetail.class);
      typeFacade5.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTables_DefaultPolicy_Label());
      typeFacade5.setMinOccurs(1);
      typeFacade5.setMinOccurs(1);
      typeFacade5.setValueAccessSpecString(strings[4]);
      defineRecordPermissions(typeFacade5);
      // Per-table overrides, zero or more entries, each keyed by a required table node string.
      typeFacade4.createComplexSubType(_tableSpecificsActionsKey);
      TypeFacade typeFacade6 = typeFacade4.createComplexSubTypeFacade(_tableSpecificsActionsKey);
      typeFacade6.setClassToInstantiate(AccessRightOnTableSpecific.class);
      typeFacade6.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Label());
      typeFacade6.setMinOccurs(0);
      typeFacade6.setMaxOccursAsUnbounded();
      typeFacade6.createSubType(_tableSpecificsActionsNodeKey, new TypeString());
      typeFacade6.setMinOccurs(1);
      typeFacade6.setMaxOccurs(1);
      typeFacade6.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Table_Label());
      typeFacade6.setUIBean(UIAccessRightOnTableSpecificSelector.class.getName());
      // Restricts the node string to TableNodePathConstraintEnumeration values; the selector UI
      // bean set above is used to pick it.
      FacetGenericOnEnumeration tableNodeFacet = new FacetGenericOnEnumeration(new TableNodePathConstraintEnumeration());
      typeFacade6.setCheckNullInput(true);
      typeFacade6.addFacet(tableNodeFacet);
      // Each override holds exactly one AccessRightOnTableDetail with the same four record
      // permissions as the default policy, since both go through defineRecordPermissions.
      typeFacade6.createComplexSubType(_tableSpecificsAccessRightKey);
      TypeFacade typeFacade7 = typeFacade6.createComplexSubTypeFacade(_tableSpecificsAccessRightKey);
      typeFacade7.setClassToInstantiate(AccessRightOnTableDetail.class);
      typeFacade7.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnTableNodes_SpecificPolicy_Label());
      typeFacade7.setMinOccurs(1);
      typeFacade7.setMaxOccurs(1);
      defineRecordPermissions(typeFacade7);
      // Value-access group, exactly one per record, shown through UIAccessRightOnValue and
      // defaulting to a new AccessRightOnValue.
      typeFacade2.createComplexSubType(_valuesAccessKey);
      TypeFacade typeFacade8 = typeFacade2.createComplexSubTypeFacade(_valuesAccessKey);
      typeFacade8.setClassToInstantiate(AccessRightOnValue.class);
      typeFacade8.setValueAccessSpecString(strings[3]);
      typeFacade8.setUIBean(UIAccessRightOnValue.class.getName());
      typeFacade8.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label());
      typeFacade8.setDescription(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description());
      typeFacade8.setMinOccurs(1);
      typeFacade8.setMaxOccurs(1);
      typeFacade8.setCheckNullInput(true);
      typeFacade8.setDefaultValue(new AccessRightOnValue());
      // Default right for values: a required string limited by the shared access-right facet.
      typeFacade8.createSubType(_valuesAccessDefaultKey, new TypeString());
      typeFacade8.setMinOccurs(1);
      typeFacade8.setMaxOccurs(1);
      typeFacade8.addFacet(accessRightFacet);
      typeFacade8.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label());
      // Per-node overrides, zero or more entries, each pairing a node path string (limited by
      // NodesPathConstraintEnumeration) with a right string (limited by the shared facet).
      typeFacade8.createComplexSubType(_valuesAccessSpecificsKey);
      TypeFacade typeFacade9 = typeFacade8.createComplexSubTypeFacade(_valuesAccessSpecificsKey);
      typeFacade9.setClassToInstantiate(AccessRightOnValueSpecific.class);
      typeFacade9.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label());
      typeFacade9.setMinOccurs(0);
      typeFacade9.setMaxOccursAsUnbounded();
      typeFacade9.createSubType(_valuesAccessSpecificsNodeKey, new TypeString());
      typeFacade9.setMinOccurs(1);
      typeFacade9.setMaxOccurs(1);
      typeFacade9.setLabel(CoreSchemasMessages.get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label());
      typeFacade9.addFacet(new FacetGenericOnEnumeration(new NodesPathConstraintEnumeration()));
      typeFacade9.createSubType(_valuesAccessSpecificsAccessRightKey, new TypeString());
      typeFacade9.setMinOccurs(1);
      typeFacade9.setMaxOccurs(1);
      typeFacade9.addFacet(accessRightFacet);
      typeFacade9.setLabel(EbxMessages.get_AccessRight_Label());
      // The service-permission subtree is defined by AccessRightOnAllServices.osdDefineType, given
      // the UI bean class name and the enumeration of services.
      typeFacade2.createComplexSubType(_listServicesAccessKey);
      TypeFacade typeFacade10 = typeFacade2.createComplexSubTypeFacade(_listServicesAccessKey);
      AccessRightOnAllServices.osdDefineType(typeFacade10, UIAccessRightOnAdaptationService.class.getName(), new AdaptationServiceConstraintEnumeration());
      // shared flow marker: bumps the counter whenever the flag is set
      if (flowFlag != 0) {
         // Read, increment, write of the static counter: each call made with a nonzero flag raises
         // it by one.
         int flowCounter = MdpEntityOnOccurrence.flowCounter;
         flowCounter++;
         MdpEntityOnOccurrence.flowCounter = flowCounter;
      }
   }

   /**
    * Adds create, overwrite, occult and delete in that order, each labelled and non-optional, so
    * the default and per-table detail nodes share one shape.
    */
   private static void defineRecordPermissions(TypeFacade typeFacade) {
      defineBooleanPermission(typeFacade, _createKey);
      typeFacade.setLabel(EbxMessages.get_ActionPermission_Record_Create());
      typeFacade.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade, _overwriteKey);
      typeFacade.setLabel(EbxMessages.get_ActionPermission_Record_Overwrite());
      typeFacade.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade, _occultKey);
      typeFacade.setLabel(EbxMessages.get_ActionPermission_Record_Occult());
      typeFacade.setIsOptionalValue(false);
      defineBooleanPermission(typeFacade, _deleteKey);
      typeFacade.setLabel(EbxMessages.get_ActionPermission_Record_Delete());
      typeFacade.setIsOptionalValue(false);
   }

   /**
    * Adds a boolean child defaulting to FALSE with 0 to 1 occurrences; callers set its label and
    * optional flag afterwards.
    */
   private static void defineBooleanPermission(TypeFacade typeFacade, AspectKey key) {
      typeFacade.createSubType(key, new Type_boolean());
      typeFacade.setDefaultValue(Boolean.FALSE);
      typeFacade.setMinOccurs(0);
      typeFacade.setMaxOccurs(1);
   }

   /**
    * Only arrays shorter than two chars are altered, with their first char XORed with 'u'; longer
    * ones pass through unchanged to decodeString.
    */
   private static char[] toObfuscatedChars(String targetString) {
      char[] arr = targetString.toCharArray();
      if (arr.length < 2) {
         arr[0] = (char)(arr[0] ^ 'u');
      }

      return arr;
   }

   // XORs each char with a five-value key cycling on its position
   private static String decodeString(char[] encodedString) {
      // Works on the caller's array in place, then interns the result so equal strings share one
      // instance.
      int length = encodedString.length;
      char[] chars = encodedString;

      for (int index = 0; length > index; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 74;
               break;
            case 1:
               key = 84;
               break;
            case 2:
               key = 60;
               break;
            case 3:
               key = 118;
               break;
            default:
               key = 117;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }
}
