/*
 * Works out, for one session, what it may see, change and do on homes, datasets, tables, records
 * and nodes. Home answers come from the policy that getPolicy takes from the home. Dataset answers
 * narrow these with the access rights rows that getDatasetRights reads. Node and record answers
 * narrow further with the data model's access mode and its access rules. Each stage combines with
 * min, so a later stage can only lower what an earlier one gave. The dataset's rows are queried
 * afresh on each call that needs them, and the system user skips most of the narrowing stages.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.schema.definition.AccessRightInstanceAction;
import com.daldador.base.schema.definition.AccessRightOnTable;
import com.daldador.base.schema.definition.AccessRightOnTableDetail;
import com.daldador.base.schema.definition.AccessRightOnTableSpecific;
import com.daldador.base.schema.definition.AccessRightOnValue;
import com.daldador.base.schema.definition.AccessRightOnValueSpecific;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.HomeAction;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The access rights of a session.
 * <p>
 * The rights on a home come from the permission rules of the repository (see
 * {@link RtaHomeAdapter}), that apply to the profiles the user of the session is in.
 * The rights on a dataset come from its access rights (see {@link AccessRightsSchemaDefinition}):
 * the rows of the profiles the user is in; restriction rows, when there are any, give the least of
 * their rights, the other rows the most of theirs. They never exceed the rights on the home, the
 * access mode of the data model and its access rules.
 */
final class AccessControl
{
  /**
   * The only state: every check reads the user's identity and roles from this session.
   */
  private final SessionImpl session;

  protected AccessControl(SessionImpl session)
  {
    this.session = session;
  }

  /** The session whose rights are resolved. */
  protected SessionImpl getUser()
  {
    return this.session;
  }

  // ---------------------------------------------------------------- homes

  protected AccessPermission getHomeAccessPermission(AdaptationHome home)
  {
    // Every other home check builds on this value.
    return getPolicy(home).getHomeAccessPermission(home, this.session);
  }

  /**
   * A read-only home is visible but cannot be updated; only hidden blocks viewing.
   */
  protected boolean isHomeViewAllowed(AdaptationHome home)
  {
    return !getHomeAccessPermission(home).isHidden();
  }

  /**
   * Read-only or hidden both give false.
   */
  protected boolean isUpdateAllowedOnHome(AdaptationHome home)
  {
    return getHomeAccessPermission(home).isReadWrite();
  }

  /** Whether the home is locked by another user than the one of this session. */
  protected boolean isHomeLocked(AdaptationHome home)
  {
    // An unlocked home, or one locked by this session's own user, is not locked here.
    return AdaptationHomeBridge.getLockOwner(home) != null && !this.session.isUserLockOwner(home);
  }

  // ---------------------------------------------------------------- home actions

  protected ActionPermission getActionPermissionToChangeOwner(AdaptationHome home)
  {
    // Each action getter pairs the permission field of the repository's permission rows with the
    // matching HomeAction and hands both to the policy.
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_changeOwnerPath, HomeAction.CHANGE_OWNER);
  }

  protected ActionPermission getActionPermissionToChangePermission(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_changePermissionsPath, HomeAction.CHANGE_PERMISSION);
  }

  protected ActionPermission getActionPermissionToCreateChildBranch(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_childBranchCreationPath, HomeAction.BRANCH_CREATION);
  }

  protected ActionPermission getActionPermissionToCreateChildVersion(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_childVersionCreationPath, HomeAction.VERSION_CREATION);
  }

  protected ActionPermission getActionPermissionToCloseBranch(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_closeBranchPath, HomeAction.CLOSE_BRANCH);
  }

  protected ActionPermission getActionPermissionToCloseVersion(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_closeVersionPath, HomeAction.CLOSE_VERSION);
  }

  protected ActionPermission getActionPermissionForMerge(AdaptationHome home, boolean isMergeV2)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_initiateMergeBranchPath, HomeAction.MERGE_BRANCH);
  }

  protected ActionPermission getActionPermissionToCreateRootInstance(AdaptationHome home, SchemaName schema)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_instanceCreationPath, HomeAction.CREATE_ROOT_INSTANCE);
  }

  private ActionPermission getHomeActionPermission(AdaptationHome home, Path actionPath, HomeAction action)
  {
    // The policy resolves the permission against the repository's permission field at actionPath
    // for this session.
    return getPolicy(home).getHomeActionPermissionForSession(home, this.session, actionPath, action);
  }

  protected ActionPermission getActionPermissionToExportArchive(AdaptationHome home)
  {
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_export, HomeAction.EXPORT_BRANCH);
  }

  protected ActionPermission getActionPermissionToImportArchive(AdaptationHome home)
  {
    // Import first needs the data of the home to be editable (open, not a version, not locked by
    // another user, read-write); otherwise it is disabled before the policy is consulted.
    if (!isHomeDataEditionAllowed(home))
      return ActionPermission.getDisabled();
    return getHomeActionPermission(home, RtaRepositoryAdaptationPaths._permissions_import, HomeAction.IMPORT_BRANCH);
  }

  /** An operation that changes the home itself: its owner, administrators and the system only. */
  protected ActionPermission getActionPermissionForHomeOperation(AdaptationHome home)
  {
    // The owner is a profile, so any user in that role counts as owner.
    if (this.session.isSystemUser() || this.session.isUserAdministrator() || this.session.isUserInRole(home.getOwner()))
      return ActionPermission.getEnabled();
    return ActionPermission.getDisabled();
  }

  protected ActionPermission getHomeActionPermissionForCompare(AdaptationHome home)
  {
    // Compare is never disabled: it is enabled when the home is visible and hidden otherwise.
    return isHomeViewAllowed(home) ? ActionPermission.getEnabled() : ActionPermission.getHidden();
  }

  /** A closed home may be reopened by whom may close it. */
  protected ActionPermission getActionPermissionToReopenHome(AdaptationHome home)
  {
    // An open home has nothing to reopen, so it is disabled.
    if (home.isOpen())
      return ActionPermission.getDisabled();
    return home.isBranch() ? getActionPermissionToCloseBranch(home) : getActionPermissionToCloseVersion(home);
  }

  protected ActionPermission getActionPermissionToBroadcast(AdaptationHome home)
  {
    // A read-only home disables broadcast even for its owner or an administrator, before the
    // home-operation check.
    if (!isUpdateAllowedOnHome(home))
      return ActionPermission.getDisabled();
    return getActionPermissionForHomeOperation(home);
  }

  protected boolean isHomeAccessGrantedThroughDataServices(HomeKey homeKey)
  {
    // An unknown key gives false rather than an error.
    AdaptationHome home = this.session.getRepository().lookupHome(homeKey);
    if (home == null)
      return false;
    // A hidden global permission to data services denies every home, whatever the home's own
    // rights.
    if (this.session.getPermissionsImpl().getGlobalPermissionToDataServices().isHidden())
      return false;
    return isHomeViewAllowed(home);
  }

  /** Whether the data of the home may be changed: an open home, not locked by another user, in read-write. */
  protected boolean isHomeDataEditionAllowed(AdaptationHome home)
  {
    // Versions and closed homes are never editable; these state checks come before the policy
    // lookups.
    if (!home.isOpen() || home.isVersion())
      return false;
    if (isHomeLocked(home))
      return false;
    return isUpdateAllowedOnHome(home);
  }

  protected boolean isHomeChildrenViewAllowed(AdaptationHome home)
  {
    return isHomeViewAllowed(home);
  }

  protected boolean isServiceAllowedOnHome(ServiceKey serviceKey, AdaptationHome home)
  {
    return isHomeViewAllowed(home);
  }

  /** Whether the profile of a permission row of the repository applies to the user on the home. */
  protected boolean checkProfile(String profile, AdaptationHome home)
  {
    // A row with no profile never applies.
    if (profile == null)
      return false;
    // The role is resolved for the home, so the same profile may apply on one home and not on
    // another.
    return this.session.isUserInRoleForHome(Profile.parse(profile), home);
  }

  // ---------------------------------------------------------------- datasets

  /** Whether the profile of an access rights row of a dataset applies to the user. */
  protected boolean checkAccessRightsProfile(String profile, CfHead head)
  {
    // A row with no profile never applies to anyone.
    if (profile == null)
      return false;
    Profile p = Profile.parse(profile);
    // The built-in owner profile is matched against the owner of this dataset, not against a role.
    if (p.isBuiltInOwner())
      return this.session.isUserOwner(head);
    return this.session.isUserInRole(p);
  }

  /** The access rights rows of the dataset that apply to the user, restriction rows first. */
  private DatasetRights getDatasetRights(CfHead head)
  {
    List<Adaptation> grants = new ArrayList<Adaptation>();
    List<Adaptation> restrictions = new ArrayList<Adaptation>();
    // The rows live in the access rights dataset of the head, not in the dataset itself.
    AdaptationTable table = head.getInstanceAccessRights().getTable(AccessRightsSchemaDefinition._accessRightTablePath);
    Request request = table.createRequest();
    // The filter keeps only rows whose profile applies to this session on this head.
    request.setSpecificFilter(new AccessRightsProfileFilter(this, head));
    RequestResult rows = request.execute();
    try
    {
      Adaptation row;
      // Each applying row goes into one of two lists by its restriction flag.
      while ((row = rows.nextAdaptation()) != null)
      {
        if (row.get_boolean(AccessRightsSchemaDefinition._isRestrictionPolicyPath))
          restrictions.add(row);
        else
          grants.add(row);
      }
    }
    finally
    {
      // Closed in finally so the result is released even when reading a row fails.
      rows.close();
    }
    // Any applying restriction row drops all grant rows: with a read-write grant and a read-only
    // restriction, only the restriction counts.
    if (!restrictions.isEmpty())
      return new DatasetRights(restrictions, true);
    return new DatasetRights(grants, false);
  }

  /** The rights of the dataset hold for users who are neither the system, an administrator nor its owner. */
  private boolean isAboveDatasetRights(CfHead head)
  {
    // The system user, an administrator and the dataset's owner rank above the dataset's rights.
    return this.session.isSystemUser() || this.session.isUserAdministrator() || this.session.isUserOwner(head);
  }

  /** The access given by the dataset's rights to a node (null: to the whole dataset). */
  private AccessPermission getDatasetValuesAccess(CfHead head, TNode node)
  {
    // Combines the values access of every applying row for the node.
    DatasetRights rights = getDatasetRights(head);
    // With no applying row, users above the rights get read-write and everyone else read-only.
    if (rights.rows.isEmpty())
      return isAboveDatasetRights(head) ? AccessPermission.getReadWrite() : AccessPermission.getReadOnly();
    AccessPermission result = null;
    for (Adaptation row : rights.rows)
    {
      AccessPermission rowAccess = getValuesAccess((AccessRightOnValue) row.get(AccessRightsSchemaDefinition._valuesAccessPath), node);
      // The first row sets the start value; then restriction rows keep the least and grant rows
      // the most. For example, grants read-only and hidden give read-only, while restrictions
      // read-write and hidden give hidden.
      if (result == null)
        result = rowAccess;
      else
        result = rights.restricted ? result.min(rowAccess) : result.max(rowAccess);
    }
    // Users above the rights get read-write only from grant rows; restriction rows bind them as
    // well.
    if (!rights.restricted && isAboveDatasetRights(head))
      return AccessPermission.getReadWrite();
    return result;
  }

  /** The access of a row to a node: the specific one of the node or of its nearest parent, else the default. */
  private static AccessPermission getValuesAccess(AccessRightOnValue values, TNode node)
  {
    // A row without a values access group restricts nothing.
    if (values == null)
      return AccessPermission.getReadWrite();
    // Walks from the node up to the root and returns the first matching specific entry. With a
    // hidden entry on /root/a, the node /root/a/b inherits hidden. A null node skips the walk and
    // falls to the default.
    for (TNode n = node; n != null; n = n.getParent())
    {
      String path = n.getPathInSchema().format();
      for (Iterator i = values.getValuesAccessSpecifics().iterator(); i.hasNext();)
      {
        AccessRightOnValueSpecific specific = (AccessRightOnValueSpecific) i.next();
        if (path.equals(specific.getNodePath()) && specific.getValuesAccessSpecific() != null)
          return AccessPermission.parseFlag(specific.getValuesAccessSpecific());
      }
    }
    // A row with neither a matching specific entry nor a default gives read-write.
    if (values.getValueAccessDefault() == null)
      return AccessPermission.getReadWrite();
    return AccessPermission.parseFlag(values.getValueAccessDefault());
  }

  /** The access to the content of a dataset, before the rules and nodes: the least of the home's and of the dataset's rights. */
  protected AccessPermission getDefaultAccessPermission(CfHead head)
  {
    AdaptationHome home = head.getHome().getAdaptationHome();
    AccessPermission access = getHomeAccessPermission(home);
    // A hidden home ends the computation; the dataset's rights cannot open it.
    if (access.isHidden())
      return access;
    // The system user is not narrowed by the dataset's rows.
    if (!this.session.isSystemUser())
      access = access.min(getDatasetValuesAccess(head, null));
    // A home that is closed, a version or locked by another user turns read-write into read-only
    // for non-system users; hidden and read-only pass unchanged.
    if (access.isReadWrite() && !isHomeDataEditionAllowed(home) && !this.session.isSystemUser())
      access = AccessPermission.getReadOnly();
    return access;
  }

  /** Whether the dataset is reachable by the user at all. */
  protected boolean isAccessGranted(CfHead head)
  {
    return !getDefaultAccessPermission(head).isHidden();
  }

  /** Whether the user may change the data models behind the datasets. */
  protected boolean hasSchemaAccess()
  {
    // The system user has it even when the global permission is hidden.
    return this.session.isSystemUser() || !this.session.getPermissionsImpl().getGlobalPermissionToDataModel().isHidden();
  }

  private static SchemaExtensionsHolder getExtensions(CfContent content)
  {
    return content.getHead().getSchema().getExtensions();
  }

  /** The access given by the access rules on the dataset and on the table to a record (or to the dataset). */
  protected AccessPermission getRecordLevelAccessPermission(CfContent content, Adaptation record)
  {
    // Starts from read-write so that having no rules restricts nothing.
    AccessPermission access = AccessPermission.getReadWrite();
    if (this.session.isSystemUser())
      return access;
    SchemaExtensionsHolder extensions = getExtensions(content);
    // The dataset-level rule is evaluated with the record, which may be the content itself.
    AccessRule instanceRule = extensions.getAccessRuleOnInstance();
    if (instanceRule != null)
      access = access.min(instanceRule.getPermission(record, this.session, content.getSchemaNode()));
    // Table rules apply only to records (occurrences), and are skipped once access is already
    // hidden.
    if (content.isOccurrence())
    {
      AccessRule tableRule = extensions.getAccessRuleOnTableOccurrence(content.getSchemaNode().getPathInSchema());
      if (tableRule != null && !access.isHidden())
        access = access.min(tableRule.getPermission(content, this.session, content.getSchemaNode()));
    }
    return access;
  }

  protected AccessPermission getContentAccessPermission(CfContent content)
  {
    // The content is both the container and the record, so the dataset-level rule sees the content
    // itself.
    AccessPermission access = getDefaultAccessPermission(content.getHead());
    if (access.isHidden())
      return access;
    return access.min(getRecordLevelAccessPermission(content, content));
  }

  protected boolean isContentViewAllowed(CfContent content, boolean isMainAdaptation)
  {
    // Only the main dataset goes through the access rules; any other dataset is checked at dataset
    // level.
    if (isMainAdaptation)
      return !getContentAccessPermission(content).isHidden();
    return isAccessGranted(content.getHead());
  }

  protected boolean isContentModificationAllowed(CfHead head)
  {
    // Only dataset-level rights count here, not the record rules.
    return getDefaultAccessPermission(head).isReadWrite();
  }

  protected boolean isModificationAllowed(CfHead head)
  {
    return isContentModificationAllowed(head);
  }

  protected boolean isModificationAllowed(CfContent content)
  {
    // Unlike the head overload, this one also applies the record-level rules.
    return getContentAccessPermission(content).isReadWrite();
  }

  /** The header of a dataset (its label, owner, activation) is changed by its owner and administrators. */
  protected boolean isHeadDataModificationAllowed(CfHead head)
  {
    // A non-system user first needs the home's data to be editable; then only users above the
    // rights pass.
    if (!isHomeDataEditionAllowed(head.getHome().getAdaptationHome()) && !this.session.isSystemUser())
      return false;
    return isAboveDatasetRights(head);
  }

  protected boolean isAllPrivilegesForImportTableProcedure(CfHead head)
  {
    return isAboveDatasetRights(head);
  }

  // ---------------------------------------------------------------- nodes

  /** The access that the data model itself gives to a node. */
  protected AccessPermission getStructuralPermission(TNode node)
  {
    // The access mode set on the node by the data model.
    return node.getAccessMode();
  }

  protected AccessPermission getNodeAccessPermissionWithoutAccessRules(CfContent content, TNode node)
  {
    AccessPermission access = getStructuralPermission(node);
    // A node hidden by the data model stays hidden even for the system user, who otherwise gets
    // the data model's access unchanged.
    if (access.isHidden() || this.session.isSystemUser())
      return access;
    // Dataset-level access already holds each row's default; a node-specific value can only lower
    // it. With a read-only default and a read-write entry on the node, the result is read-only.
    access = access.min(getDefaultAccessPermission(content.getHead()));
    // Users above the rights skip the per-node row values.
    if (!access.isHidden() && !isAboveDatasetRights(content.getHead()))
      access = access.min(getDatasetValuesAccess(content.getHead(), node));
    return access;
  }

  protected AccessPermission getNodeAccessPermission(CfContent content, TNode node, boolean withoutAccessRules)
  {
    AccessPermission access = getNodeAccessPermissionWithoutAccessRules(content, node);
    // With withoutAccessRules set, the record and node rules are skipped.
    if (withoutAccessRules || access.isHidden() || this.session.isSystemUser())
      return access;
    // Record-level rules come before the node's own rule, which runs only while access is not
    // hidden.
    access = access.min(getRecordLevelAccessPermission(content, content));
    AccessRule nodeRule = getExtensions(content).getAccessRuleOnNode(node.getPathInSchema());
    if (nodeRule != null && !access.isHidden())
      access = access.min(nodeRule.getPermission(content, this.session, node));
    return access;
  }

  protected AccessPermission computeNodeAccessPermission(SchemaNode node, Adaptation content)
  {
    // The schema node must be a TNode, and the adaptation is seen as its CfContent.
    return getNodeAccessPermission(AdaptationBridge.toCfContent(content), (TNode) node, false);
  }

  protected boolean isNodeAtLeastReadWithoutRecordRules(TNode node, CfInstance instance)
  {
    return !getNodeAccessPermissionWithoutAccessRules(instance, node).isHidden();
  }

  protected boolean isNodeViewAllowed(TNode node, Adaptation record)
  {
    return !computeNodeAccessPermission(node, record).isHidden();
  }

  protected boolean isNodeEditionAllowed(TNode node, Adaptation record)
  {
    return computeNodeAccessPermission(node, record).isReadWrite();
  }

  protected boolean isAccessRuleDefinedOnNode(SchemaNode node)
  {
    // The rule is looked up in the extensions of the node's own data model.
    return ((TNode) node).getSchema().getExtensions().getAccessRuleOnNode(node.getPathInSchema()) != null;
  }

  /** A mass update changes the record when each node that it changes may be edited on it. */
  protected boolean isMassUpdateAllowed(MassUpdateChangeSet changes, Adaptation record)
  {
    // The record as a whole must be editable before any node is checked.
    if (!isModificationAllowed(AdaptationBridge.toCfContent(record)))
      return false;
    // Only the last change set is checked; a change unit with no target node does not block.
    for (Iterator i = changes.getLastChangeSet().getChangesIterator(); i.hasNext();)
    {
      TNode node = ((CfnChangeUnit) i.next()).getTargetNode();
      if (node != null && !isNodeEditionAllowed(node, record))
        return false;
    }
    return true;
  }

  /** Has the request apply the access rule of its table for this session. */
  protected void setAccessRuleOnRequest(Request request)
  {
    // The session is attached to the request so that its table's access rule is applied for this
    // user.
    RequestBridge.setSessionAccessRule(request, this.session);
  }

  // ---------------------------------------------------------------- dataset actions

  private ActionPermission getInstanceAction(CfInstance instance, int action)
  {
    CfHead head = instance.getHead();
    // Dataset actions need dataset-level read-write first.
    if (!isContentModificationAllowed(head))
      return ActionPermission.getDisabled();
    // Users above the rights may do every dataset action.
    if (isAboveDatasetRights(head))
      return ActionPermission.getEnabled();
    DatasetRights rights = getDatasetRights(head);
    // With no applying row, the actions are disabled, whereas the values access falls back to
    // read-only.
    if (rights.rows.isEmpty())
      return ActionPermission.getDisabled();
    // Restriction rows start true and combine with AND, grant rows start false and combine with
    // OR. Two grant rows that allow and refuse deletion enable it; the same rows as restrictions
    // disable it. A row without an actions group allows.
    boolean allowed = rights.restricted;
    for (Adaptation row : rights.rows)
    {
      AccessRightInstanceAction actions = (AccessRightInstanceAction) row.get(AccessRightsSchemaDefinition._instanceActionsPath);
      boolean rowAllowed = actions == null || isInstanceActionAllowed(actions, action);
      allowed = rights.restricted ? allowed && rowAllowed : allowed || rowAllowed;
    }
    return allowed ? ActionPermission.getEnabled() : ActionPermission.getDisabled();
  }

  /**
   * Internal codes picked by the switch in isInstanceActionAllowed.
   */
  private static final int CREATE_CHILD = 0;
  private static final int CREATE_DUPLICATE = 1;
  private static final int DELETE_INSTANCE = 2;
  private static final int ACTIVATE_INSTANCE = 3;
  private static final int CREATE_VIEWS = 4;

  private static boolean isInstanceActionAllowed(AccessRightInstanceAction actions, int action)
  {
    switch (action)
    {
      case CREATE_CHILD:
        return actions.isCreateChild();
      case CREATE_DUPLICATE:
        return actions.isCreateDuplicate();
      case DELETE_INSTANCE:
        return actions.isDeleteInstance();
      case ACTIVATE_INSTANCE:
        return actions.isActivateInstance();
      // CREATE_VIEWS and any other code fall here.
      default:
        return actions.isCreatePerspective();
    }
  }

  protected ActionPermission getActionPermissionToCreateChild(CfInstance instance)
  {
    return getInstanceAction(instance, CREATE_CHILD);
  }

  protected ActionPermission getActionPermissionToCreateDuplicate(CfInstance instance)
  {
    return getInstanceAction(instance, CREATE_DUPLICATE);
  }

  protected ActionPermission getActionPermissionToDeleteInstance(CfInstance instance)
  {
    return getInstanceAction(instance, DELETE_INSTANCE);
  }

  protected ActionPermission getActionPermissionToActivateInstance(CfInstance instance)
  {
    return getInstanceAction(instance, ACTIVATE_INSTANCE);
  }

  protected ActionPermission getActionPermissionToCreateViews(CfInstance instance)
  {
    return getInstanceAction(instance, CREATE_VIEWS);
  }

  /** The permission to delete a dataset (see UowCfDelete). */
  protected ActionPermission getPermissionForInstance(CfInstance instance)
  {
    // The same as the permission to delete the dataset.
    return getActionPermissionToDeleteInstance(instance);
  }

  /** The permission to copy a dataset: to read all of it. */
  protected ActionPermission resolve(CfInstance instance)
  {
    // Enabled when the dataset is not hidden at dataset level, disabled otherwise; never hidden.
    return isAccessGranted(instance.getHead()) ? ActionPermission.getEnabled() : ActionPermission.getDisabled();
  }

  /** Generating the mapping of the data models to the database is for administrators. */
  protected boolean isAllowed()
  {
    // Only the system user and administrators.
    return this.session.isSystemUser() || this.session.isUserAdministrator();
  }

  protected boolean isServiceAllowedOnInstance(ServiceKey serviceKey, Adaptation instance)
  {
    // A service is allowed when the content, after its access rules, is not hidden.
    return !getContentAccessPermission(AdaptationBridge.toCfContent(instance)).isHidden();
  }

  protected ActionPermission getServiceActionPermissionForRecord(AbstractTServiceSpecification service, TNode node, Adaptation record)
  {
    // A null record skips the record check; a hidden record hides the service before its own rule
    // is asked.
    if (record != null && getContentAccessPermission(AdaptationBridge.toCfContent(record)).isHidden())
      return ActionPermission.getHidden();
    ServicePermission rule = service.getPermissionRule();
    // A service without a permission rule is enabled.
    if (rule == null)
      return ActionPermission.getEnabled();
    return rule.getPermission(node, record, this.session);
  }

  protected ActionPermission getServiceActionPermissionForHierarchy(AbstractTServiceSpecification service, TNode tableNode, HierarchyNode node)
  {
    // Checked against the record that the hierarchy node stands for.
    return getServiceActionPermissionForRecord(service, tableNode, node.getOccurrence());
  }

  // ---------------------------------------------------------------- table actions

  private static final int CREATE = 0;
  /**
   * These codes are handed as they stand to getPermissionFor of the row's table details.
   */
  private static final int OVERWRITE = 1;
  private static final int OCCULT = 2;
  private static final int DELETE = 4;

  private ActionPermission getTableAction(AdaptationTable table, int action)
  {
    // The rights of the dataset that holds the table decide.
    CfContent container = AdaptationBridge.toCfContent(table.getContainerAdaptation());
    CfHead head = container.getHead();
    if (!isContentModificationAllowed(head))
      return ActionPermission.getDisabled();
    // Non-system users need the data model to give read-write on the table node.
    if (!getStructuralPermission((TNode) table.getTableNode()).isReadWrite() && !this.session.isSystemUser())
      return ActionPermission.getDisabled();
    // Users above the rights may do every table action.
    if (isAboveDatasetRights(head))
      return ActionPermission.getEnabled();
    DatasetRights rights = getDatasetRights(head);
    if (rights.rows.isEmpty())
      return ActionPermission.getDisabled();
    // Folded as for dataset actions: AND over restriction rows, OR over grant rows.
    boolean allowed = rights.restricted;
    for (Adaptation row : rights.rows)
    {
      AccessRightOnTable actions = (AccessRightOnTable) row.get(AccessRightsSchemaDefinition._tableActionsPathInOccurrence);
      boolean rowAllowed = true;
      if (actions != null)
      {
        // A specific entry for this table path replaces the row's default table actions, and no
        // detail at all allows.
        AccessRightOnTableSpecific specific = actions.getTablePermission(table.getTablePath());
        AccessRightOnTableDetail detail = specific != null ? specific.getAccessRightTableAction() : actions.getTableDefaultActions();
        rowAllowed = detail == null || detail.getPermissionFor(action);
      }
      allowed = rights.restricted ? allowed && rowAllowed : allowed || rowAllowed;
    }
    return allowed ? ActionPermission.getEnabled() : ActionPermission.getDisabled();
  }

  protected ActionPermission getTableActionPermission(AdaptationTable table, DefinitionMode mode)
  {
    // Overwrite and occult have their own codes; any other mode, null included, counts as
    // creation.
    if (DefinitionMode.DEFINE_OVERWRITE.equals(mode))
      return getTableAction(table, OVERWRITE);
    if (DefinitionMode.DEFINE_OCCULT.equals(mode))
      return getTableAction(table, OCCULT);
    return getTableAction(table, CREATE);
  }

  protected ActionPermission getActionPermissionToDeleteOccurrence(AdaptationTable table)
  {
    // The same code decides deleting a record of the table (see getPermissionForTable).
    return getTableAction(table, DELETE);
  }

  /** The permission to delete a record of the table (see UowCfDelete). */
  protected ActionPermission getPermissionForTable(AdaptationTable table)
  {
    return getActionPermissionToDeleteOccurrence(table);
  }

  private ActionPermission getRecordAction(CfOccurrence record, AdaptationTable table, int action)
  {
    // A hidden record gives hidden rather than disabled, before the table's actions are checked.
    if (getContentAccessPermission(record).isHidden())
      return ActionPermission.getHidden();
    return getTableAction(table, action);
  }

  protected ActionPermission getActionPermissionToOverwrite(CfOccurrence record, AdaptationTable table)
  {
    return getRecordAction(record, table, OVERWRITE);
  }

  protected ActionPermission getActionPermissionToOccult(CfOccurrence record, AdaptationTable table)
  {
    return getRecordAction(record, table, OCCULT);
  }

  protected ActionPermission getActionPermissionToDuplicate(CfOccurrence record, AdaptationTable table)
  {
    // Duplicating a record is checked as creating one in the table.
    return getRecordAction(record, table, CREATE);
  }

  /** The rows of a dataset's rights that apply, and how they combine. */
  private static final class DatasetRights
  {
    /**
     * The applying rows of one kind only: restriction rows or grant rows.
     */
    final List<Adaptation> rows;
    /**
     * True when the rows are restriction rows, combined by their least; false for grant rows,
     * combined by their most.
     */
    final boolean restricted;

    DatasetRights(List<Adaptation> rows, boolean restricted)
    {
      this.rows = rows;
      this.restricted = restricted;
    }
  }

  private static RtaHomeAdapter getPolicy(AdaptationHome home)
  {
    // The policy of a home is the history policy of its CfHome.
    return home.getCfHome().getHistoryPolicy();
  }
}
