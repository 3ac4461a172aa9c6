/*
 * Answers permission and feature-activation questions for one user session. Most answers come from
 * the session's AccessControl, which getAccessControl fetches anew on each call. Global
 * activations combine VM-wide switches (cloud, feature activations, development mode) with the
 * user's administrator role, and global permissions go through getCategoryAccessPermission or the
 * reference branch's global permissions instance. Several instance-level action checks climb from
 * non-instance content to its container, recursively, until they reach an instance. Table-map node
 * checks cache per-path results in maps held by the caller's SPRTablePermissionsCacheCore, so the
 * caller decides how long those results live.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.FeatureActivation;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.UserSession;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.permissions.SPRAbstractTablePermissionsContext;
import com.valbenia.permissions.SPRGlobalPermissionsInstance;
import com.valbenia.permissions.SPRTablePermissionsCacheCore;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

import java.util.List;
import java.util.Map;

/**
 * The only state is the wrapped session, so every answer is computed again at call time apart from
 * what the caller-supplied caches keep.
 */
public final class SessionPermissionsImpl implements SessionPermissions
{

  /**
   * The cast means a Session that is not a SessionImpl fails with ClassCastException here, at
   * construction, rather than on the first permission query.
   */
  protected SessionPermissionsImpl(
      Session session)
  {
    this.sessionImpl = (SessionImpl) session;
  }

  public SessionImpl getSessionImpl()
  {
    return this.sessionImpl;
  }

  public Session getSession()
  {
    return this.sessionImpl;
  }

  /**
   * Not stored in a field, so each query uses whatever access control the session returns at that
   * moment.
   */
  private AccessControl getAccessControl()
  {
    return this.sessionImpl.getAccessControl();
  }

  /**
   * The order of the checks decides the result: a cloud VM or a repository that is not ready
   * disables the mode for everyone, administrators included. Only after that do an administrator
   * role in the directory or development mode enable it. For example, a non-administrator on a
   * ready, non-cloud repository in development mode gets Enabled, but the same user on a cloud VM
   * gets Disabled. A null directory skips the role check rather than failing.
   */
  public FeatureActivation getGlobalActivation_advancedMode()
  {
    if (VM.isCloud())
      return FeatureActivation.getDisabled();
    if (!this.sessionImpl.isRepositoryReady())
      return FeatureActivation.getDisabled();
    DirectoryHandler dh = this.sessionImpl.getDirectory();
    if (dh != null && dh.isUserInRole(this.sessionImpl.getUserReference(), Profile.ADMINISTRATOR))
      return FeatureActivation.getEnabled();
    if (VM.properties.isDevelopmentMode())
      return FeatureActivation.getEnabled();
    return FeatureActivation.getDisabled();
  }

  /**
   * There is no cloud or readiness check here, and any one of the three conditions enables the
   * feature. The repository must be an AdaptationStore, or the cast throws ClassCastException.
   */
  public FeatureActivation getGlobalActivation_documentationInAdvancedAudience()
  {
    if (((AdaptationStore) this.sessionImpl.getUserSession().getRepository()).isAdvancedDocumentationEnabled())
      return FeatureActivation.getEnabled();
    if (this.sessionImpl.isUserAdministrator())
      return FeatureActivation.getEnabled();
    if (VM.properties.isDevelopmentMode())
      return FeatureActivation.getEnabled();
    return FeatureActivation.getDisabled();
  }

  /**
   * Outside the cloud this follows isRepositoryManagementAllowed, which only a read-write
   * repository management permission satisfies; administrators always have it.
   */
  public FeatureActivation getGlobalActivation_manageModulesAndSchemas()
  {
    if (VM.isCloud())
      return FeatureActivation.getDisabled();
    if (isRepositoryManagementAllowed())
      return FeatureActivation.getEnabled();
    return FeatureActivation.getDisabled();
  }

  /**
   * Shares every rule of the advanced mode, including the cloud and readiness shutdowns.
   */
  public FeatureActivation getGlobalActivation_refreshSchemas()
  {
    return getGlobalActivation_advancedMode();
  }

  /**
   * Tied to the advanced mode, so only administrators or development mode can trigger it.
   */
  public FeatureActivation getGlobalActivation_throwJavascriptException()
  {
    return getGlobalActivation_advancedMode();
  }

  public FeatureActivation getGlobalActivation_viewSystemInformation()
  {
    if (VM.isCloud())
      return FeatureActivation.getDisabled();
    return isRepositoryManagementAllowed() ? FeatureActivation.getEnabled() : FeatureActivation.getDisabled();
  }

  /**
   * The VM-wide history switch is checked first and can only disable; if it is not disabled, the
   * advanced-mode rules decide.
   */
  public FeatureActivation getGlobalActivation_history()
  {
    if (VM.getFeaturesActivation().getHistoryActivation().isDisabled())
      return FeatureActivation.getDisabled();
    return getGlobalActivation_advancedMode();
  }

  /**
   * Unlike the advanced mode, development mode does not enable this: the VM switch must be on, the
   * repository ready and the user an administrator.
   */
  public FeatureActivation getGlobalActivation_relationalMode()
  {
    if (VM.getFeaturesActivation().getRelationalModeActivation().isDisabled())
      return FeatureActivation.getDisabled();
    if (!this.sessionImpl.isRepositoryReady())
      return FeatureActivation.getDisabled();
    if (!this.sessionImpl.isUserAdministrator())
      return FeatureActivation.getDisabled();
    return FeatureActivation.getEnabled();
  }

  /**
   * Same pattern as history: a VM-wide veto, then the advanced-mode rules.
   */
  public FeatureActivation getGlobalActivation_replicatedMode()
  {
    if (VM.getFeaturesActivation().getReplicationModeActivation().isDisabled())
      return FeatureActivation.getDisabled();
    return getGlobalActivation_advancedMode();
  }

  /**
   * The checks run in a fixed order. The data category is always read-write, and the admin
   * category is read-write for administrators. With no global permissions instance on the
   * reference branch, every remaining category is read-write, including the admin category for
   * non-administrators. Modeling categories are hidden when their technical branch exists and is
   * hidden to the user; otherwise the global permissions instance decides per user.
   */
  protected AccessPermission getCategoryAccessPermission(
      FunctionalCategory category)
  {
    if (category.isData())
      return AccessPermission.getReadWrite();
    if (category.isAdmin() && this.sessionImpl.isUserAdministrator())
      return AccessPermission.getReadWrite();
    SPRGlobalPermissionsInstance spr = getSessionImpl().getReferenceBranch().getGlobalPermissionsInstance();
    if (spr == null)
      return AccessPermission.getReadWrite();
    // A hidden DMA branch overrides whatever the global permissions would grant for data-model
    // modeling; a missing branch leaves the decision to them.
    if (category.isModelingDMA()) {
      AdaptationHome dmaBranch = this.sessionImpl.getRepository().lookupHome(DmaHomeSpec.BRANCH);
      if (dmaBranch != null) {
        AccessPermission branchAccess = getHomeAccessPermission(dmaBranch);
        if (branchAccess.isHidden())
          return AccessPermission.getHidden();
      }
    }
    if (category.isModelingWorkflow()) {
      AdaptationHome workflowDefBranch = this.sessionImpl.getRepository().lookupHome(
          WorkflowDefinitionsHomeSpec.BRANCH);
      if (workflowDefBranch != null) {
        AccessPermission branchAccess = getHomeAccessPermission(workflowDefBranch);
        if (branchAccess.isHidden())
          return AccessPermission.getHidden();
      }
    }
    // Reached only when neither the category shortcuts nor a hidden modeling branch applied.
    return spr.getFunctionCategoryAccessForUser(category, this.sessionImpl);
  }

  @Override
  public AccessPermission getGlobalPermissionToAdministration()
  {
    return getCategoryAccessPermission(FunctionalCategory.getAdmin());
  }

  /**
   * Here a missing global permissions instance yields Hidden, the opposite of
   * getCategoryAccessPermission, which yields ReadWrite in that case.
   */
  public AccessPermission getGlobalPermissionToRepositoryManagement()
  {
    if (this.sessionImpl.isUserAdministrator())
      return AccessPermission.getReadWrite();
    SPRGlobalPermissionsInstance spr = getSessionImpl().getReferenceBranch().getGlobalPermissionsInstance();
    if (spr == null)
      return AccessPermission.getHidden();
    return spr.getRepositoryManagementAccessForUser(this.sessionImpl);
  }

  /**
   * Same rules as repository management: administrators read-write, no global permissions instance
   * means Hidden.
   */
  public AccessPermission getGlobalPermissionToUserSessionManagement()
  {
    if (this.sessionImpl.isUserAdministrator())
      return AccessPermission.getReadWrite();
    SPRGlobalPermissionsInstance spr = getSessionImpl().getReferenceBranch().getGlobalPermissionsInstance();
    if (spr == null)
      return AccessPermission.getHidden();
    return spr.getUserSessionManagementAccessForUser(this.sessionImpl);
  }

  public AccessPermission getGlobalPermissionToData()
  {
    return getCategoryAccessPermission(FunctionalCategory.getData());
  }

  @Override
  public AccessPermission getGlobalPermissionToDataModel()
  {
    return getCategoryAccessPermission(FunctionalCategory.getModelingDMA());
  }

  @Override
  public AccessPermission getGlobalPermissionToDataServices()
  {
    return getCategoryAccessPermission(FunctionalCategory.getDataServices());
  }

  @Override
  public AccessPermission getGlobalPermissionToDataSpace()
  {
    return getCategoryAccessPermission(FunctionalCategory.getDataSpaces());
  }

  /**
   * Maps the advanced-mode activation onto Hidden when disabled and ReadWrite when enabled.
   */
  public AccessPermission getGlobalPermissionToDMA_accessToTableAjaxComponents()
  {
    return getGlobalActivation_advancedMode().toAccessPermission_HiddenOrReadWrite();
  }

  public AccessPermission getGlobalPermissionToWorkflow()
  {
    return getCategoryAccessPermission(FunctionalCategory.getWorkflow());
  }

  @Override
  public AccessPermission getGlobalPermissionToWorkflowModel()
  {
    return getCategoryAccessPermission(FunctionalCategory.getModelingWorkflow());
  }

  @Override
  public AccessPermission getHomeAccessPermission(
      AdaptationHome home)
  {
    return getAccessControl().getHomeAccessPermission(home);
  }

  @Override
  public AccessPermission getAdaptationAccessPermission(
      Adaptation adaptation)
  {
    return getAccessControl().getContentAccessPermission(AdaptationBridge.toCfContent(adaptation));
  }

  /**
   * Rules for a form field, applied in order. Auto-increment fields are always read-only, even
   * when creating. Primary keys get their full node permission on create, but on update they are
   * combined by min with read-only, so a key cannot be edited once the record exists. Other fields
   * on update are read-only when the record inherits or is occulted; otherwise AccessControl
   * decides.
   */
  public AccessPermission getNodeAccessPermission(
      CfNodeHolder nodeHolder)
  {
    CfContentHolder contentHolder = nodeHolder.getContentHolder();
    if (nodeHolder.getTNode().isAutoIncrement())
      return AccessPermission.getReadOnly();
    if (nodeHolder.getTNode().isPrimaryKey()) {
      // A holder that is not for creation is assumed to be a CfContentHolderForUpdate; any other
      // type fails on the cast below.
      if (contentHolder.isForCreate())
        return getAccessControl().getNodeAccessPermission(
            AdaptationBridge.toCfContent(contentHolder.getAdaptationInstance()),
            nodeHolder.getTNode(),
            false);
      return AccessPermission.getReadOnly().min(
          getAccessControl().getNodeAccessPermission(
              ((CfContentHolderForUpdate) contentHolder).getContent(),
              nodeHolder.getTNode(),
              false));
    }
    if (contentHolder.isForCreate())
      return getAccessControl().getNodeAccessPermission(
          AdaptationBridge.toCfContent(contentHolder.getAdaptationInstance()),
          nodeHolder.getTNode(),
          false);

    CfContent c = ((CfContentHolderForUpdate) contentHolder).getContent();
    DefinitionMode dm = c.getOccurrenceDefinitionMode();
    // A null definition mode skips this check and falls through to the access control.
    if ((dm != null) && ((dm.isInherit()) || (dm.isOcculting())))
      return AccessPermission.getReadOnly();
    return getAccessControl().getNodeAccessPermission(c, nodeHolder.getTNode(), false);
  }

  @Override
  public AccessPermission getNodeAccessPermission(
      SchemaNode node,
      Adaptation content)
  {
    // The schema node must be a TNode, or the cast throws ClassCastException.
    return getAccessControl().getNodeAccessPermission(AdaptationBridge.toCfContent(content), (TNode) node, false);
  }

  public AccessPermission getNodeAccessPermissionWithoutAccessRules(
      SchemaNode node,
      Adaptation content)
  {
    // Same target as getNodeAccessPermission, but AccessControl is asked to leave access rules out
    // of the computation.
    return getAccessControl().getNodeAccessPermissionWithoutAccessRules(AdaptationBridge.toCfContent(content), (TNode) node);
  }

  public AccessPermission getPermissionForAccessRules_RecordLevel(
      CfContent c,
      Adaptation aOD)
  {
    return getAccessControl().getRecordLevelAccessPermission(c, aOD);
  }

  public boolean isPermissionForNodeAtLeastReadWithoutRecordRules(
      TNode node,
      CfInstance aI)
  {
    return getAccessControl().isNodeAtLeastReadWithoutRecordRules(node, aI);
  }

  protected AccessPermission computeNodeAccessPermission(
      SchemaNode node,
      Adaptation content)
  {
    return getAccessControl().computeNodeAccessPermission(node, content);
  }

  @Override
  public ActionPermission getHomeActionPermissionToCreateChildBranch(
      AdaptationHome parentHome)
  {
    return getAccessControl().getActionPermissionToCreateChildBranch(parentHome);
  }

  @Override
  public ActionPermission getHomeActionPermissionToCreateChildVersion(
      AdaptationHome originalHome)
  {
    return getAccessControl().getActionPermissionToCreateChildVersion(originalHome);
  }

  @Override
  public ActionPermission getHomeActionPermissionToInitializeMerge(
      AdaptationHome source)
  {
    // Initializing a merge always uses the non-V2 merge check.
    return getHomeActionPermissionForMerge(source, false);
  }

  protected ActionPermission getHomeActionPermissionForMerge(
      AdaptationHome source,
      boolean isMergeV2)
  {
    return getAccessControl().getActionPermissionForMerge(source, isMergeV2);
  }

  @Override
  public ActionPermission getHomeActionPermissionToExportArchive(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToExportArchive(home);
  }

  @Override
  public ActionPermission getHomeActionPermissionToImportArchive(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToImportArchive(home);
  }

  @Override
  public ActionPermission getHomeActionPermissionToCloseHome(
      AdaptationHome home)
  {
    // Branches and versions are closed under separate access-control rules.
    if (home.isBranch()) {
      return getAccessControl().getActionPermissionToCloseBranch(home);
    }
    return getAccessControl().getActionPermissionToCloseVersion(home);
  }

  protected ActionPermission getHomeActionPermissionForHomeOperation(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionForHomeOperation(home);
  }

  @Override
  public boolean isHomeOwner(
      AdaptationHome home)
  {
    // Ownership is role membership: a user counts as owner if they hold the home's owner profile.
    return getSession().isUserInRole(home.getOwner());
  }

  @Override
  public ActionPermission getHomeActionPermissionToChangeOwner(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToChangeOwner(home);
  }

  @Override
  public ActionPermission getHomeActionPermissionToChangePermission(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToChangePermission(home);
  }

  public ActionPermission getHomeActionPermissionForCompare(
      AdaptationHome home)
  {
    return getAccessControl().getHomeActionPermissionForCompare(home);
  }

  @Override
  public ActionPermission getHomeActionPermissionForService(
      ServiceKey serviceKey,
      AdaptationHome h)
  {
    // Validation has its own per-dataset check; every other service key is decided by
    // AccessControl for the whole home.
    if (ServiceKey.VALIDATION.equals(serviceKey))
      return getHomeActionPermissionForValidation(h);
    if (getAccessControl().isServiceAllowedOnHome(serviceKey, h))
      return ActionPermission.getEnabled();
    return ActionPermission.getDisabled();
  }

  /**
   * Only open branches and versions can be validated. Each root dataset, and then each of its
   * descendants, must allow validation, and the first refusal disables the action. When the
   * control flag is 0, technical roots outside the reference branch are skipped. For example, with
   * roots A (technical) and B in a non-reference branch, A is skipped and B plus its descendants
   * are checked. When the flag is non-zero, only the first root and at most its first descendant
   * are examined.
   */
  public ActionPermission getHomeActionPermissionForValidation(
      AdaptationHome h)
  {
    // Read once, so the whole walk uses one consistent value of the flag.
    int flag = ValueContextInternal.controlFlag;
    if ((!h.isOpenBranch()) && (!h.isVersion()))
      return ActionPermission.getDisabled();
    try {
      // The raw list from findAllRoots is cast unchecked to a list of Adaptation.
      for (Adaptation r : (List<Adaptation>) h.findAllRoots()) {
        if ((!h.isBranchReference()) && (AdaptationBridge.getHead(r).isTechnical())
            && (flag == 0))
          continue;
        if (!getInstanceActionPermissionForService(ServiceKey.VALIDATION, r).isEnabled())
          return ActionPermission.getDisabled();
        for (Adaptation d : (List<Adaptation>) h.findAllDescendants(r)) {
          if (!getInstanceActionPermissionForService(ServiceKey.VALIDATION, d).isEnabled())
            return ActionPermission.getDisabled();
          if (flag != 0)
            break;
        }
        if (flag != 0)
          break;
      }
      // Reached only when every examined dataset allowed validation.
      return ActionPermission.getEnabled();
    } catch (Throwable t) {
      // Any failure while walking the datasets, including errors, is logged and then turns into
      // Disabled below instead of propagating.
      VM.log.kernelError(messages[4], t);
    }
    return ActionPermission.getDisabled();
  }

  @Override
  public ActionPermission getInstanceActionPermissionToCreateChild(
      Adaptation parent)
  {
    // Content that is not a dataset instance is replaced by its container, and the method recurses
    // until it reaches an instance, whose permission AccessControl then gives.
    CfContent c = AdaptationBridge.toCfContent(parent);
    if (c.isInstance()) {
      CfInstance aI = c.getInstance();
      return getAccessControl().getActionPermissionToCreateChild(aI);
    }
    return getInstanceActionPermissionToCreateChild(parent.getContainer());
  }

  @Override
  public ActionPermission getInstanceActionPermissionToCreateDuplicate(
      Adaptation instance)
  {
    // Same upward walk as creating a child: non-instance content is judged by its containing
    // instance.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      CfInstance aI = c.getInstance();
      return getAccessControl().getActionPermissionToCreateDuplicate(aI);
    }
    return getInstanceActionPermissionToCreateDuplicate(instance.getContainer());
  }

  @Override
  public ActionPermission getInstanceActionPermissionToActivateInstance(
      Adaptation instance)
  {
    // Activation is decided on the instance; records and other content inherit the answer of their
    // container.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      CfInstance aI = c.getInstance();
      return getAccessControl().getActionPermissionToActivateInstance(aI);
    }
    return getInstanceActionPermissionToActivateInstance(instance.getContainer());
  }

  public ActionPermission getInstanceActionPermissionToCreateViews(
      Adaptation instance)
  {
    // Views are granted per instance; non-instance content climbs to its container first.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      CfInstance aI = c.getInstance();
      return getAccessControl().getActionPermissionToCreateViews(aI);
    }
    return getInstanceActionPermissionToCreateViews(instance.getContainer());
  }

  public ActionPermission getInstanceActionPermissionToManageViews(
      Adaptation instance)
  {
    // No access control is consulted: view management is hidden for workflow definition branches
    // and enabled for every other instance.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      if (RepositoryConstants.isWorkflowDefinitionBranch(c.getCfHome().getAdaptationHome().getKey())) {
        return ActionPermission.getHidden();
      }
      return ActionPermission.getEnabled();
    }
    return getInstanceActionPermissionToManageViews(instance.getContainer());
  }

  public AccessPermission getInstanceDefaultAccessPermission(
      Adaptation instance)
  {
    // For non-instance content, the default permission comes from the head of its parent content.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      return getAccessControl().getDefaultAccessPermission(c.getHead());
    }
    return getAccessControl().getDefaultAccessPermission(c.getParentContent().getHead());
  }

  @Override
  public ActionPermission getInstanceActionPermissionToDeleteInstance(
      Adaptation instance)
  {
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      CfInstance aI = c.getInstance();
      return getAccessControl().getActionPermissionToDeleteInstance(aI);
    }
    return getInstanceActionPermissionToDeleteInstance(instance.getContainer());
  }

  @Override
  public ActionPermission getInstanceActionPermissionForService(
      ServiceKey serviceKey,
      Adaptation instance)
  {
    // Unlike the create, duplicate, activate and delete checks, this does not climb to the
    // container: non-instance content throws IllegalArgumentException.
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isInstance()) {
      if (getAccessControl().isServiceAllowedOnInstance(serviceKey, instance))
        return ActionPermission.getEnabled();

      return ActionPermission.getDisabled();
    }

    throw new IllegalArgumentException(messages[3]);
  }

  @Override
  public ActionPermission getTableActionPermissionToCreateRootOccurrence(
      AdaptationTable table)
  {
    // Creating a root record is a table-level check using the DEFINE_ROOT definition mode.
    return getAccessControl().getTableActionPermission(table, DefinitionMode.DEFINE_ROOT);
  }

  public ActionPermission getTableActionPermissionToDeleteOccurrence(
      AdaptationTable table)
  {
    return getAccessControl().getActionPermissionToDeleteOccurrence(table);
  }

  @Override
  public ActionPermission getOccurrenceActionPermissionToOverwrite(
      Adaptation record,
      AdaptationTable table)
  {
    // A null record asks whether overwriting is allowed on the table in general. A non-null record
    // must be an occurrence, or IllegalArgumentException is thrown.
    AccessControl ac = getAccessControl();
    if (record == null)
      return ac.getTableActionPermission(table, DefinitionMode.DEFINE_OVERWRITE);
    CfContent c = AdaptationBridge.toCfContent(record);
    if (c.isOccurrence()) {
      CfOccurrence cfo = (CfOccurrence) c;
      return ac.getActionPermissionToOverwrite(cfo, table);
    }

    throw new IllegalArgumentException(messages[1]);
  }

  @Override
  public ActionPermission getOccurrenceActionPermissionToOccult(
      Adaptation record,
      AdaptationTable table)
  {
    // Same contract as overwrite, using the occult definition mode for the table-level case.
    AccessControl ac = getAccessControl();
    if (record == null)
      return ac.getTableActionPermission(table, DefinitionMode.DEFINE_OCCULT);
    CfContent c = AdaptationBridge.toCfContent(record);
    if (c.isOccurrence()) {
      CfOccurrence cfo = (CfOccurrence) c;
      return ac.getActionPermissionToOccult(cfo, table);
    }

    throw new IllegalArgumentException(messages[1]);
  }

  /**
   * Always Disabled; neither argument is read.
   */
  public ActionPermission getOccurrenceActionPermissionToDerive(
      Adaptation record,
      AdaptationTable table)
  {
    return ActionPermission.getDisabled();
  }

  @Override
  public ActionPermission getOccurrenceActionPermissionToDelete(
      Adaptation record,
      AdaptationTable table)
  {
    // The record, when given, is only checked for being an occurrence; the answer itself depends
    // on the table alone.
    AccessControl ac = getAccessControl();
    if ((record != null) && (!AdaptationBridge.toCfContent(record).isOccurrence()))
      throw new IllegalArgumentException(messages[1]);

    return ac.getActionPermissionToDeleteOccurrence(table);
  }

  @Override
  public ActionPermission getHomeActionPermissionToLockHome(
      LockSpec lock,
      AdaptationHome home)
  {
    // Passes this object to the shared checker so it can query the other permissions of the same
    // session.
    return LockPermissionChecker.SINGLETON.checkLockPermission(lock, home, this, this.sessionImpl);
  }

  public ActionPermission getHomeActionPermissionToReopenHome(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToReopenHome(home);
  }

  @Override
  public ActionPermission getHomeActionPermissionToUnlockHome(
      LockSpec lock,
      AdaptationHome home)
  {
    return LockPermissionChecker.SINGLETON.checkUnlockPermission(lock, home, this, this.sessionImpl);
  }

  public ActionPermission getHomeActionPermissionToCreateRootInstance(
      AdaptationHome home,
      SchemaName occurrenceSchemaToCheckForAutoIncrementCompliance)
  {
    // The schema argument is passed through for the auto-increment compliance check; the
    // one-argument overload passes null.
    return getAccessControl().getActionPermissionToCreateRootInstance(home, occurrenceSchemaToCheckForAutoIncrementCompliance);
  }

  @Override
  public ActionPermission getHomeActionPermissionToCreateRootInstance(
      AdaptationHome home)
  {
    return getAccessControl().getActionPermissionToCreateRootInstance(home, null);
  }

  public boolean isUpdateAllowedOnHome(
      AdaptationHome home)
  {
    return getAccessControl().isUpdateAllowedOnHome(home);
  }

  public boolean isHomeViewAllowed(
      AdaptationHome home)
  {
    return getAccessControl().isHomeViewAllowed(home);
  }

  public boolean isViewModificationAllowed(
      AdaptationHome home,
      TableViewDefinition view)
  {
    // Administrators may change any view; other users may change only views they own.
    if (this.sessionImpl.isUserAdministrator())
      return true;
    return view.isViewOwner(getSession());
  }

  public boolean isNodeViewAllowed(
      TNode node,
      Adaptation arecord)
  {
    return getAccessControl().isNodeViewAllowed(node, arecord);
  }

  public boolean isNodeEditionAllowed(
      TNode node,
      Adaptation arecord)
  {
    return getAccessControl().isNodeEditionAllowed(node, arecord);
  }

  public boolean isHomeDataEditionAllowed(
      AdaptationHome home)
  {
    return getAccessControl().isHomeDataEditionAllowed(home);
  }

  public boolean isHomeChildrenViewAllowed(
      AdaptationHome home)
  {
    return getAccessControl().isHomeChildrenViewAllowed(home);
  }

  public boolean isHeadDataModificationAllowed(
      CfHead cfHead)
  {
    return getAccessControl().isHeadDataModificationAllowed(cfHead);
  }

  public boolean isContentViewAllowed(
      CfContent c)
  {
    // Treats the content as the main adaptation.
    return getAccessControl().isContentViewAllowed(c, true);
  }

  public boolean isContentViewAllowed(
      CfContent c,
      boolean isMainAdaptation)
  {
    return getAccessControl().isContentViewAllowed(c, isMainAdaptation);
  }

  public boolean isMassUpdateAllowed(
      MassUpdateChangeSet ms,
      Adaptation occurrence)
  {
    return getAccessControl().isMassUpdateAllowed(ms, occurrence);
  }

  public boolean isContentModificationAllowed(
      CfHead h)
  {
    return getAccessControl().isContentModificationAllowed(h);
  }

  public ActionPermission getOccurrenceActionPermissionToDuplicate(
      Adaptation instance,
      AdaptationTable originTable)
  {
    // The instance must be an occurrence, or IllegalArgumentException is thrown; the origin table
    // is passed on with it.
    AccessControl ac = getAccessControl();
    CfContent c = AdaptationBridge.toCfContent(instance);
    if (c.isOccurrence()) {
      CfOccurrence cfo = (CfOccurrence) c;
      return ac.getActionPermissionToDuplicate(cfo, originTable);
    }

    throw new IllegalArgumentException(messages[1]);
  }

  public ActionPermission getActionPermissionViewContent(
      AdaptationHome parent)
  {
    // Viewing content is enabled for any access level other than Hidden on the home.
    return getHomeAccessPermission(parent).isHidden() ? ActionPermission.getDisabled() : ActionPermission.getEnabled();
  }

  public boolean isImportAllowedArchivesUI(
      AdaptationHome reference)
  {
    // The import permission is computed before the update check, so both are evaluated every time.
    ActionPermission importActionPermission = getHomeActionPermissionToImportArchive(reference);
    return (isUpdateAllowedOnHome(reference)) && (importActionPermission.isEnabled());
  }

  public ActionPermission getActionPermissionForArchivesUI(
      AdaptationHome reference)
  {
    // Export is consulted only when import is not allowed; either one is enough to enable the
    // archives screen.
    return ((isImportAllowedArchivesUI(reference)) ? ActionPermission.getEnabled()
  : getHomeActionPermissionToExportArchive(reference).isEnabled() ? ActionPermission.getEnabled()
  : ActionPermission.getDisabled());
  }

  public boolean isAllPrivilegesForImportTableProcedure(CfHead h)
  {
    return getAccessControl().isAllPrivilegesForImportTableProcedure(h);
  }

  public ActionPermission getActionPermissionHomePermissions(AdaptationHome reference) {
    // Yields Hidden rather than Disabled, so the permissions action disappears instead of showing
    // as unavailable.
    return (getHomeActionPermissionToChangePermission(reference).isEnabled()) ? ActionPermission.getEnabled()
  : ActionPermission.getHidden();
  }

  public ActionPermission getInstanceActionPermissionForServiceHierarchy(
      AbstractTServiceSpecification hs,
      TNode tableNode,
      HierarchyNode node)
  {
    return getAccessControl().getServiceActionPermissionForHierarchy(hs, tableNode, node);
  }

  public ActionPermission getInstanceActionPermissionForServiceUI(
      AbstractTServiceSpecification hs,
      TNode node,
      Adaptation targetRecord)
  {
    return getAccessControl().getServiceActionPermissionForRecord(hs, node, targetRecord);
  }

  public boolean isAccessRuleDefinedOnNode(
      SchemaNode node)
  {
    return getAccessControl().isAccessRuleDefinedOnNode(node);
  }

  public void setAccessRuleOnRequest(
      Request req)
  {
    getAccessControl().setAccessRuleOnRequest(req);
  }

  public boolean isServiceKeyCreateForbidden(
      CfHead head,
      AdaptationTable table)
  {
    // Forbidden if the head cannot be modified or the table refuses root record creation; the
    // second check runs only when the first passes.
    return (!isContentModificationAllowed(head)) || (!getTableActionPermissionToCreateRootOccurrence(table).isEnabled());
  }

  public boolean isServiceKeyDuplicateForbidden(
      CfHead head,
      Adaptation originRecord,
      AdaptationTable originTable)
  {
    // Mirrors the creation check, but the second condition is the duplicate permission on the
    // origin record.
    return (!isContentModificationAllowed(head)) || (!getOccurrenceActionPermissionToDuplicate(originRecord, originTable).isEnabled());
  }

  public boolean isLinkToAdaptationChangeActivationForbidden(
      CfHead head)
  {
    // A null head counts as forbidden instead of raising an error.
    if ((head == null) || (!getInstanceActionPermissionToActivateInstance(head.getAdaptation()).isEnabled())) {
      return true;
    }
    return false;
  }

  public boolean isLinkToAdaptationDeactivationForbidden(
      CfHead linkingHeadToDeactivate)
  {
    // Deactivation is forbidden for heads that are already inactive, for workflow-definition and
    // DMA schema heads, and wherever changing activation is forbidden.
    if (!linkingHeadToDeactivate.isActivated()) {
      return true;
    }

    if (RepositoryConstants.isWorkflowDefinitionSchema(linkingHeadToDeactivate.getSchema().getSchemaName())) {
      return true;
    }
    if (RepositoryConstants.isDMASchema(linkingHeadToDeactivate.getSchema().getSchemaName())) {
      return true;
    }

    if (isLinkToAdaptationChangeActivationForbidden(linkingHeadToDeactivate)) {
      return true;
    }
    return false;
  }

  public boolean isHeadDataModificationForbidden(
      CfHead head)
  {
    return (head == null) || (!isHeadDataModificationAllowed(head));
  }

  public boolean isLevelActionPermissionToCreateNodeHriForbidden(
      CfContent aodToEdit,
      HriDimensionLevel level)
  {
    // Creating a hierarchy node needs three things: modifiable content, permission to create root
    // records in the level's table, and read-write access to that table's root node.
    if ((!isContentModificationAllowed(aodToEdit.getHead())) || (!getTableActionPermissionToCreateRootOccurrence(level.getTable()).isEnabled()) || (!getNodeAccessPermission(level.getTable().getTableOccurrenceRootNode(), aodToEdit).isReadWrite())) {
      return true;
    }
    return false;
  }

  public ActionPermission getHomeActionPermissionToBroadcast(
      AdaptationHome referenceHome)
  {
    return getAccessControl().getActionPermissionToBroadcast(referenceHome);
  }

  public boolean isHomeAccessGrantedThroughDataServices(
      HomeKey referenceHomeKey)
  {
    return getAccessControl().isHomeAccessGrantedThroughDataServices(referenceHomeKey);
  }

  /**
   * Checks for the table map, in order. Select nodes, nodes neither readable nor writable, and
   * encrypted nodes are always hidden. For key nodes under a selected category, a
   * specific-filtered selection hides every categorized node, and any other selection hides nodes
   * whose category differs. For example, an uncategorized key node with the selection "X" gets
   * Hidden, because "X" does not equal null. Everything that survives gets the cached table
   * permission.
   */
  public AccessPermission getMapTableNodePermission(
      TNode node,
      SPRTablePermissionsCacheCore cache)
  {
    if (node.isSelectNode()) {
      return AccessPermission.getHidden();
    }
    if (!node.isAdaptationRead()
        && !node.isAdaptationWrite()) {
      return AccessPermission.getHidden();
    }
    if (node.getType().isEncrypted()) {
      return AccessPermission.getHidden();
    }

    String nodeCategory = node.getCategory();
    boolean isIndexed = cache.getTablePermissionContext().isKeyNode(
        node.getPathInAdaptation());
    String selectedCategory = cache.getTablePermissionContext().getSelectedNodeCategory();
    if ((isIndexed) && (selectedCategory != null)) {
      if (cache.getTablePermissionContext().isSpecificFiltered(selectedCategory))
      {
        if (nodeCategory != null) {
          return AccessPermission.getHidden();
        }
      } else if (!selectedCategory.equals(nodeCategory))
        return AccessPermission.getHidden();
    }
    else if (messages[2].equals(nodeCategory)) {
      return AccessPermission.getHidden();
    }

    return getTableNodePermission(node, cache);
  }

  public AccessPermission getTableNodePermission(
      TNode node,
      SPRTablePermissionsCacheCore cache)
  {
    // The cache is keyed by the node's path in the adaptation; a null entry means the path has not
    // been resolved yet.
    Path nodePath = node.getPathInAdaptation();
    AccessPermission permission = (AccessPermission) cache.getColumnsAccessRightsByPath().get(
        nodePath);

    if (permission == null) {
      permission = resolveTableNodePermission(node, cache.getTablePermissionContext());
      // Stores the resolved permission, so later lookups of the same path in this cache skip
      // resolution.
      cache.getColumnsAccessRightsByPath().put(nodePath, permission);
    }
    return permission;
  }

  public AccessPermission resolveTableNodePermission(
      TNode node,
      SPRAbstractTablePermissionsContext context)
  {
    // Resolved against the dataset that contains the table, not against any particular record.
    Adaptation adaptationContext = context.getTable().getContainerAdaptation();
    return getNodeAccessPermission(node, adaptationContext);
  }

  public AccessPermission getOccurrenceNodePermission(
      TNode node,
      Adaptation record,
      SPRTablePermissionsCacheCore cache)
  {
    // The record must be a table occurrence; anything else, null included, fails with
    // PreconditionFailure.
    if ((record == null)
        || (!record.isTableOccurrence()))
    {
      throw new PreconditionFailure(messages[0]);
    }
    UserSession userSession = ((SessionImpl) getSession()).getUserSession();

    // Without a user session there is no manager context, and both form-state rules below are
    // skipped.
    AbstractManagerContext managerContext = userSession == null
    ? 
        null : (AbstractManagerContext) userSession.getSessionContext();
    if (managerContext != null) {
      // While a record is selected, inherited or occulted records are read-only whatever the map
      // permission says.
      if ((managerContext.isRecordSelected())
          && ((record.getOccurrenceDefinitionMode().isInherit()) || (record.getOccurrenceDefinitionMode().isOcculting()))) {
        return AccessPermission.getReadOnly();
      }

      // The primary key of a selected record is read-only unless that record is being created or
      // duplicated.
      if ((node != null) && (node.isPrimaryKey())
          && (managerContext.isRecordSelected()) && (!managerContext.isCreatingOrDuplicatingRecord()))
      {
        return AccessPermission.getReadOnly();
      }
    }
    AccessPermission mapPermission = getMapTableNodePermission(node, cache);
    if (mapPermission.isHidden()) {
      return AccessPermission.getHidden();
    }
    // Without an access rule on the node, the table-level map permission is final. With one, the
    // permission is computed for this particular record.
    if (!isMapAccessRuleDefinedOnNode(node, cache.getColumnsIsAccessRuleByPath())) {
      return mapPermission;
    }
    return getNodeAccessPermission(node, record);
  }

  /**
   * Caches whether a node has an access rule, keyed by its path in the schema. This key differs
   * from the adaptation path used by the permission cache.
   */
  public boolean isMapAccessRuleDefinedOnNode(TNode node, Map isArdb) {
    Boolean isARuleDefined = (Boolean) isArdb.get(node.getPathInSchema());
    if (isARuleDefined != null)
      return isARuleDefined.booleanValue();

    isARuleDefined = new Boolean(isAccessRuleDefinedOnNode(node));
    isArdb.put(node.getPathInSchema(), isARuleDefined);
    return isARuleDefined.booleanValue();
  }

  public AccessPermission getStructuralPermission(TNode node)
  {
    return getAccessControl().getStructuralPermission(node);
  }

  /**
   * The service key is not consulted: the action is hidden when the dataset or the table node is
   * hidden, and enabled otherwise.
   */
  @Override
  public ActionPermission getTableActionPermissionForService(
      ServiceKey serviceKey,
      AdaptationTable table)
  {
    if (getAdaptationAccessPermission(table.getContainerAdaptation()).isHidden())
      return ActionPermission.getHidden();
    if (getNodeAccessPermission(table.getTableNode(), table.getContainerAdaptation()).isHidden())
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

  @Override
  public ActionPermission getNodeActionPermissionForService(
      ServiceKey serviceKey,
      SchemaNode node,
      Adaptation content)
  {
    // After the node check, the answer comes from the content's container, which must be an
    // instance or getInstanceActionPermissionForService throws.
    if (getNodeAccessPermission(node, content).isHidden())
      return ActionPermission.getHidden();
    return getInstanceActionPermissionForService(serviceKey, content.getContainer());
  }

  /** The permission on a node once its access rule is known to apply (see AccessRuleChecker). */
  public AccessPermission getPermissionForNode(
      SchemaNode node,
      Adaptation content)
  {
    return getNodeAccessPermission(node, content);
  }

  /** The permission on a node of a dataset to describe it in a WSDL: no record is concerned. */
  public AccessPermission getNodeAccessPermissionForWSDL(
      TNode node,
      Adaptation dataSet)
  {
    return getAccessControl().getNodeAccessPermissionWithoutAccessRules(AdaptationBridge.toCfContent(dataSet), node);
  }

  public ActionPermission getPermissionToDeleteHome(
      AdaptationHome home)
  {
    // Deleting a home uses the generic home-operation permission.
    return getHomeActionPermissionForHomeOperation(home);
  }

  /** Whether the user may change the data of the home, the home being open when asked. */
  public ActionPermission getHomeActionPermissionToModify(
      AdaptationHome home,
      boolean openHomeOnly)
  {
    // With openHomeOnly false, closed homes are judged by the update check alone.
    if (openHomeOnly && !home.isOpen())
      return ActionPermission.getDisabled();
    return isUpdateAllowedOnHome(home) ? ActionPermission.getEnabled() : ActionPermission.getDisabled();
  }

  /** The permission to run a service on a dataset, whatever rule the service itself states. */
  public ActionPermission getInstanceActionPermissionForServiceIgnoreRule(
      ServiceKey serviceKey,
      Adaptation instance)
  {
    // Delegates straight to the regular instance service check.
    return getInstanceActionPermissionForService(serviceKey, instance);
  }

  public AccessPermission getGlobalPermissionToUserInterfaceStatusManagement()
  {
    // Administrators get read-write directly; other users get the admin category permission.
    if (this.sessionImpl.isUserAdministrator())
      return AccessPermission.getReadWrite();
    return getGlobalPermissionToAdministration();
  }

  public boolean isRepositoryManagementAllowed() {
    // Only ReadWrite counts; ReadOnly access to repository management does not allow it.
    return getGlobalPermissionToRepositoryManagement().isReadWrite();
  }

  /**
   * As with repository management, only ReadWrite grants the right.
   */
  public boolean isUserSessionManagementAllowed() {
    return getGlobalPermissionToUserSessionManagement().isReadWrite();
  }
  /**
   * The only instance state, set once by the constructor and shared by every query.
   */
  private final SessionImpl sessionImpl;
  private static final String[] messages = { decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")) };

  private static char[] prepare(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x39;
    }
    return cs;
  }

  // Reverses the XOR scrambling of the stored messages with a 5-character key.
  private static String decode(char[] cs)
  {
    int length = cs.length;
    for (int i = 0; i < length; i++) {
      char c = cs[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 5;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 57;
          break;
      }
      cs[i] = (char) (c ^ key);
    }
    // Interning makes equal decoded texts share one String instance.
    return new String(cs).intern();
  }

}
