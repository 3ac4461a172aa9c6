/*
 * Defines, once and in one shared place, the schema paths that the global permissions classes use
 * to reach nodes of the global permissions table. Two kinds of path are built: absolute ones
 * anchored at AspectPath.ROOT, which point at the table itself, and relative self paths produced
 * by toSelfPath, which name a field inside one table record. A self path is either appended to the
 * table path or passed to a record accessor. Classes implement this interface to use the constants
 * unqualified, or reference them through the interface name.
 */
package com.valbenia.permissions;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.valbenia.schema.Path;

interface GlobalPermissionsSchemaPaths
{
	/**
	 * Interface fields are implicitly public static final and are initialized in textual order, so
	 * each key must stay declared above any path built from it; moving a path above its key is an
	 * illegal forward reference and will not compile.
	 */
	public static final AspectKey _globalPermissionsKey                               = AspectKey.forName("globalPermissions");
	public static final Path      _globalPermissionsPath                              = AspectPath.ROOT.add(_globalPermissionsKey);
	public static final AspectKey _globalPermissionsTableKey                          = AspectKey.forName("globalPermissionsTable");
	/**
	 * Absolute table path made of ROOT, then globalPermissions, then globalPermissionsTable;
	 * schema extensions prefix it to the self paths below to reach a concrete node.
	 */
	public static final Path      _globalPermissionsTablePath                         = _globalPermissionsPath.add(_globalPermissionsTableKey);
	public static final AspectKey _profileKey                                         = AspectKey.forName("profile");
	public static final Path      _profilePath                                        = _profileKey.toSelfPath();
	public static final AspectKey _isRestrictionPolicyKey                             = AspectKey.forName("isRestrictionPolicy");
	public static final Path      _isRestrictionPolicyPath                            = _isRestrictionPolicyKey.toSelfPath();
	/**
	 * These keys have no path of their own: they name leaf flags inside a permission group and are
	 * appended to a group's self path, as done for the data services and administration groups
	 * below.
	 */
	public static final AspectKey _isAllowedKey                                       = AspectKey.forName("allowed");
	public static final AspectKey _isLauncherAllowed                                  = AspectKey.forName("launcherAllowed");
	public static final AspectKey _isMonitoringAllowed                                = AspectKey.forName("monitoringAllowed");
	public static final AspectKey _isCompletedWorkflowsAllowed                        = AspectKey.forName("completedWorkflowsAllowed");
	public static final AspectKey _isRepositoryManagementAllowedKey                   = AspectKey.forName("repositoryManagementAllowed");
	public static final AspectKey _isUserSessionManagementAllowedKey                  = AspectKey.forName("userSessionManagementAllowed");
	public static final AspectKey _isWSDLConnectorAllowedKey                          = AspectKey.forName("wsdlConnectorAllowed");
	public static final AspectKey _dataPermissionsKey                                 = AspectKey.forName("dataPermissions");
	public static final Path      _dataPermissionsPath                                = _dataPermissionsKey.toSelfPath();
	public static final AspectKey _dataSpacePermissionsKey                            = AspectKey.forName("dataSpacePermissions");
	public static final Path      _dataSpacePermissionsPath                           = _dataSpacePermissionsKey.toSelfPath();
	public static final AspectKey _modelingDMAPermissionsKey                          = AspectKey.forName("modelingDMAPermissions");
	public static final Path      _modelingDMAPermissionsPath                         = _modelingDMAPermissionsKey.toSelfPath();
	public static final AspectKey _modelingWorkflowPermissionsKey                     = AspectKey.forName("modelingWorkflowPermissions");
	public static final Path      _modelingWorkflowPermissionsPath                    = _modelingWorkflowPermissionsKey.toSelfPath();
	public static final AspectKey _workflowPermissionsKey                             = AspectKey.forName("workflowPermissions");
	public static final Path      _workflowPermissionsPath                            = _workflowPermissionsKey.toSelfPath();
	public static final AspectKey _dataServicesPermissionsKey                          = AspectKey.forName("dataSpaceServices");
	public static final Path      _dataServicesPermissionsPath                        = _dataServicesPermissionsKey.toSelfPath();
	/**
	 * Nested relative path made of a group self path followed by one flag key; the administration
	 * paths below are built the same way, and the table trigger sets two of them when a new record
	 * is created.
	 */
	public static final Path      _dataServicesPermissionsIsWsdlConnectorPath         = _dataServicesPermissionsPath.add(_isWSDLConnectorAllowedKey);
	public static final AspectKey _adminPermissionsKey                                = AspectKey.forName("administration");
	public static final Path      _adminPermissionsPath                               = _adminPermissionsKey.toSelfPath();
	public static final Path      _adminPermissionsIsAllowedPath                      = _adminPermissionsPath.add(_isAllowedKey);
	public static final Path      _adminPermissionsIsRepositoryManagementAllowedPath  = _adminPermissionsPath.add(_isRepositoryManagementAllowedKey);
	public static final Path      _adminPermissionsIsUserSessionManagementAllowedPath = _adminPermissionsPath.add(_isUserSessionManagementAllowedKey);
}
