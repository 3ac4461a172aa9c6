package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.HomeAction;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

/**
 * The access rights of a session.
 * <p>
 * The rights on a home come from the permission rules of the repository (see
 * {@link RtaHomeAdapter}), that apply to the profiles the user of the session is in.
 */
final class AccessControl
{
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
    return getPolicy(home).getHomeAccessPermission(home, this.session);
  }

  protected boolean isHomeViewAllowed(AdaptationHome home)
  {
    return !getHomeAccessPermission(home).isHidden();
  }

  protected boolean isUpdateAllowedOnHome(AdaptationHome home)
  {
    return getHomeAccessPermission(home).isReadWrite();
  }

  /** Whether the home is locked by another user than the one of this session. */
  protected boolean isHomeLocked(AdaptationHome home)
  {
    return AdaptationHomeBridge.getLockOwner(home) != null && !this.session.isUserLockOwner(home);
  }

  // ---------------------------------------------------------------- home actions

  protected ActionPermission getActionPermissionToChangeOwner(AdaptationHome home)
  {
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
    return getPolicy(home).getHomeActionPermissionForSession(home, this.session, actionPath, action);
  }

  private static RtaHomeAdapter getPolicy(AdaptationHome home)
  {
    return home.getCfHome().getHistoryPolicy();
  }
}
