/*
 * Creates the data-spaces root data set for one home and fills in its first records. doExecute
 * creates the root with the administrator as owner and gives it a localized label. It then looks
 * that data set up again through the context home and writes permission rows whose shape depends
 * on whether the home is a branch reference. After those it adds a home entry and an administrator
 * access right. Every helper writes into tables of the data set returned by that lookup, so
 * createDataSpacesHome must run before any of them, and all writes go through the same
 * ProcedureContext.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AccessRightInstanceAction;
import com.daldador.base.schema.definition.AccessRightOnAllServices;
import com.daldador.base.schema.definition.AccessRightOnTable;
import com.daldador.base.schema.definition.AccessRightOnValue;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRightForRole;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

final class DataSpacesHomeCreator extends DataSpaceProcedure {
   /**
    * The home whose key is written into the home entry and each permission row; its
    * isBranchReference flag chooses which permission rows are created.
    */
   private final CfHome home;
   /**
    * Built once at class load by decryptString and returned unchanged as the execution name.
    */
   private static final String description = decryptString(toXorChars(""));

   protected DataSpacesHomeCreator(CfHome home) {
      this.home = home;
   }

   @Override
   protected String getExecutionName() {
      return description;
   }

   @Override
   protected void doExecute(ProcedureContext context) throws Exception {
      this.createDataSpacesHome(context);
      // The data set is fetched again by its instance name, and the permission, home-entry and
      // access-right helpers all write into its tables.
      Adaptation adaptation = context.getAdaptationHome().findAdaptationOrNull(RtaDataSpacesHomeSpec.INSTANCE);
      // A branch reference is writable by everyone; other homes are writable by administrators only
      boolean branchReference = this.home.isBranchReference();
      if (branchReference) {
         this.createReadWritePermission(Profile.EVERYONE, adaptation, context);
      }

      // The two ifs test the same flag, so exactly one runs. The non-branch case adds a read-only
      // row for everyone as well, so each home gets an EVERYONE row, either read-write or
      // read-only.
      if (!branchReference) {
         this.createReadWritePermission(Profile.ADMINISTRATOR, adaptation, context);
         this.createReadOnlyPermission(Profile.EVERYONE, adaptation, context);
      }

      // The home entry and the administrator access right are written in both cases, after the
      // permission rows.
      this.createHomeEntry(adaptation, context);
      this.createAdminAccessRight(adaptation, context);
   }

   private void createDataSpacesHome(ProcedureContext context) throws OperationException {
      // The root is created from the data-spaces schema under the fixed instance name, with
      // ADMINISTRATOR as its owner profile.
      Adaptation adaptation = context.doCreateRoot(RtaDataSpacesHomeSpec.SCHEMA_NAME, RtaDataSpacesHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
      LabelDescription label = new LabelDescription();
      // Only the label is set; the null second argument leaves the description empty.
      label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_DataSpaces_Label(), null);
      ((ProcedureContextImpl)context).setLocalizedDocumentation(adaptation, label);
   }

   private void createHomeEntry(Adaptation adaptation, ProcedureContext context) throws OperationException {
      AdaptationTable homeTable = adaptation.getTable(RtaRepositoryAdaptationPaths._homesPath);
      // The enabled action flag as a string, used for both the change-owner and change-permissions
      // columns of the home entry.
      String activeState = String.valueOf(ActionPermission.getEnabled().getFlag());
      ValueContextForUpdate vc = context.getContextForNewOccurrence(homeTable);
      // The home entry stores the home key, the administrator as both owner and creator, and a
      // label and description that include the product name.
      vc.setValue(this.home.getKey().format(), RtaRepositoryAdaptationPaths._homes_homeKeyPath);
      vc.setValue(Profile.ADMINISTRATOR.format(), RtaRepositoryAdaptationPaths._homes_ownerPath);
      vc.setValue(Profile.ADMINISTRATOR.format(), RtaRepositoryAdaptationPaths._homes_creatorPath);
      vc.setValue(activeState, RtaRepositoryAdaptationPaths._homes_changeOwnerPath);
      vc.setValue(activeState, RtaRepositoryAdaptationPaths._homes_changePermissionsPath);
      LabelDescription label = new LabelDescription();
      label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_Branch_Reference_Label(), CoreMessages.get_Branch_Reference_Description(_ProductInfo.getProductName()));
      vc.setValue(label, RtaRepositoryAdaptationPaths._homes_documentationPath);
      context.doCreateOccurrence(vc, homeTable);
   }

   /**
    * Adds one row to the permissions table for the given profile. The row is not a restriction
    * policy and grants read-write access. It enables instance creation, export and import, and
    * every child-branch action.
    */
   private void createReadWritePermission(Profile user, Adaptation adaptation, ProcedureContext context) throws OperationException {
      AdaptationTable permissionTable = adaptation.getTable(RtaRepositoryAdaptationPaths._permissionsPath);
      ValueContextForUpdate vc = context.getContextForNewOccurrence(permissionTable);
      vc.setValue(this.home.getKey().format(), RtaRepositoryAdaptationPaths._permissions_branchKeyPath);
      vc.setValue(user.format(), AccessRightForRole.ACCESSOR_PATH);
      vc.setValue(Boolean.FALSE, RtaRepositoryAdaptationPaths._permissions_isRestrictionPolicyPath);
      vc.setValue(String.valueOf(AccessPermission.getReadWrite().getFlag()), RtaRepositoryAdaptationPaths._permissions_branchAccessPath);
      String enabled = String.valueOf(ActionPermission.getEnabled().getFlag());
      vc.setValue(enabled, RtaRepositoryAdaptationPaths._permissions_instanceCreationPath);
      vc.setValue(enabled, RtaRepositoryAdaptationPaths._permissions_export);
      vc.setValue(enabled, RtaRepositoryAdaptationPaths._permissions_import);
      RtaChildBranchPermission childBranchPermissionsBean = new RtaChildBranchPermission();
      childBranchPermissionsBean.setChildBranchCreation(enabled);
      childBranchPermissionsBean.setChildVersionCreation(enabled);
      childBranchPermissionsBean.setCloseBranch(enabled);
      childBranchPermissionsBean.setInitiateMergeBranch(enabled);
      childBranchPermissionsBean.setExportBranch(enabled);
      childBranchPermissionsBean.setImportBranch(enabled);
      // This computes the same enabled flag a second time, so root instance creation matches the
      // other child-branch actions.
      childBranchPermissionsBean.setRootInstanceCreation(String.valueOf(ActionPermission.getEnabled().getFlag()));
      // A new AccessRightOnAllServices object is stored as the services access setting, keeping
      // whatever defaults it has.
      childBranchPermissionsBean.setListServicesAccess(new AccessRightOnAllServices());
      vc.setValue(childBranchPermissionsBean, RtaRepositoryAdaptationPaths._permissions_ownerPermissionsOnChildPath);
      context.doCreateOccurrence(vc, permissionTable);
   }

   /**
    * The read-only counterpart of createReadWritePermission: branch access is read-only and
    * instance creation is disabled, while export and import stay enabled. Every child-branch
    * action, including root instance creation, is disabled.
    */
   private void createReadOnlyPermission(Profile user, Adaptation adaptation, ProcedureContext context) throws OperationException {
      AdaptationTable permissionTable = adaptation.getTable(RtaRepositoryAdaptationPaths._permissionsPath);
      ValueContextForUpdate vc = context.getContextForNewOccurrence(permissionTable);
      vc = context.getContextForNewOccurrence(permissionTable);
      vc.setValue(this.home.getKey().format(), RtaRepositoryAdaptationPaths._permissions_branchKeyPath);
      vc.setValue(user.format(), AccessRightForRole.ACCESSOR_PATH);
      vc.setValue(Boolean.FALSE, RtaRepositoryAdaptationPaths._permissions_isRestrictionPolicyPath);
      vc.setValue(String.valueOf(AccessPermission.getReadOnly().getFlag()), RtaRepositoryAdaptationPaths._permissions_branchAccessPath);
      String disabled = String.valueOf(ActionPermission.getDisabled().getFlag());
      String enabled = String.valueOf(ActionPermission.getEnabled().getFlag());
      vc.setValue(disabled, RtaRepositoryAdaptationPaths._permissions_instanceCreationPath);
      vc.setValue(enabled, RtaRepositoryAdaptationPaths._permissions_export);
      vc.setValue(enabled, RtaRepositoryAdaptationPaths._permissions_import);
      RtaChildBranchPermission childBranchPermissionsBean = new RtaChildBranchPermission();
      childBranchPermissionsBean.setChildBranchCreation(disabled);
      childBranchPermissionsBean.setChildVersionCreation(disabled);
      childBranchPermissionsBean.setCloseBranch(disabled);
      childBranchPermissionsBean.setInitiateMergeBranch(disabled);
      childBranchPermissionsBean.setExportBranch(disabled);
      childBranchPermissionsBean.setImportBranch(disabled);
      childBranchPermissionsBean.setRootInstanceCreation(disabled);
      childBranchPermissionsBean.setListServicesAccess(new AccessRightOnAllServices());
      vc.setValue(childBranchPermissionsBean, RtaRepositoryAdaptationPaths._permissions_ownerPermissionsOnChildPath);
      context.doCreateOccurrence(vc, permissionTable);
   }

   /**
    * Adds one access-right row for the administrator profile. It allows creating child instances,
    * stores a default table-access object, and sets the default value access to read-write.
    */
   private void createAdminAccessRight(Adaptation adaptation, ProcedureContext context) throws OperationException {
      // The row goes into the instance access rights of the head of this data set, not into the
      // data set's own tables.
      Adaptation accesses = AdaptationBridge.getHead(adaptation).getInstanceAccessRights();
      AdaptationTable accessTable = accesses.getTable(AccessRightsSchemaDefinition._accessRightTablePath);
      ValueContextForUpdate vc = context.getContextForNewOccurrence(accessTable);
      vc.setValue(Profile.ADMINISTRATOR.format(), AccessRightsSchemaDefinition._profilePath);
      AccessRightInstanceAction instanceActions = new AccessRightInstanceAction();
      instanceActions.setCreateChild(true);
      vc.setValue(instanceActions, AccessRightsSchemaDefinition._instanceActionsPath);
      vc.setValue(new AccessRightOnTable(), AccessRightsSchemaDefinition._tableActionsPathInOccurrence);
      AccessRightOnValue values = new AccessRightOnValue();
      values.setValueAccessDefault(String.valueOf(AccessPermission.getReadWrite().getFlag()));
      vc.setValue(values, AccessRightsSchemaDefinition._valuesAccessPath);
      context.doCreateOccurrence(vc, accessTable);
   }

   /**
    * Returns the characters of the input; a one-character input first has that character XORed
    * with a fixed character.
    */
   private static char[] toXorChars(String d) {
      char[] c = d.toCharArray();
      if (c.length < 2) {
         c[0] = (char)(c[0] ^ 'G');
      }

      return c;
   }

   /**
    * XORs each character in place with one of five fixed keys, chosen by the character's index
    * modulo 5, and interns the resulting string.
    */
   private static String decryptString(char[] c) {
      int len = c.length;
      char[] chars = c;

      for(int i = 0; (len = len) > i; ++i) {
         char[] target = chars;
         int index = i;
         char current = chars[i];
         byte key;
         switch(i % 5) {
            case 0:
               key = 43;
               break;
            case 1:
               key = 58;
               break;
            case 2:
               key = 45;
               break;
            case 3:
               key = 37;
               break;
            default:
               key = 71;
         }

         target[index] = (char)(current ^ key);
      }

      return new String(chars).intern();
   }
}
