/*
 * Typed accessor over one record of the global permissions table. The constructor binds the entity
 * to the absolute table path, and each setter and getter pair reads or writes a single field of
 * that record through mdpAdapter. These accessors use the relative self paths declared in
 * GlobalPermissionsSchemaPaths. The scalar fields are the profile and the restriction policy flag,
 * and each permission group is stored and returned as one object at its group path.
 */
package com.valbenia.permissions;

import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Profile;

public final class SPRMdpGlobalPermissions extends MdpEntityOnOccurrence
{
	public SPRMdpGlobalPermissions()
	{
		super(GlobalPermissionsSchemaPaths._globalPermissionsTablePath);
	}

  public void setProfile(Profile profile)
  {
    // The profile is stored as its formatted string, the same form the schema extension compares
    // against the administrator profile; a null argument throws NullPointerException at format().
    mdpAdapter().setValue(profile.format(), GlobalPermissionsSchemaPaths._profilePath);
  }

  public Profile getProfile()
  {
    // Reads back the string written by setProfile and hands it to Profile.parse.
    return Profile.parse(mdpAdapter().getString(GlobalPermissionsSchemaPaths._profilePath));
  }

	public void setRestrictionPolicy(boolean isRestrictionPolicy)
	{
		// The primitive is mapped to the shared Boolean constants before being stored, so the
		// adapter always receives a Boolean object.
		this.mdpAdapter().setValue(isRestrictionPolicy ? Boolean.TRUE : Boolean.FALSE, GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
	}

	public boolean isRestrictionPolicy()
	{
		return this.mdpAdapter().get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
	}

	public void setDataSpacePermissions(SPRGlobalPermissionsForFunctionalCategory globalPermissionsForFunctionalCategory)
	{
		this.mdpAdapter().setValue(globalPermissionsForFunctionalCategory, GlobalPermissionsSchemaPaths._dataSpacePermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getDataSpacePermissions()
	{
		// The stored value is cast back to the category type, so a non-null value of any other
		// type at this path throws ClassCastException; the other group getters follow the same
		// pattern.
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._dataSpacePermissionsPath);
	}

	public void setDataModelingPermissions(SPRGlobalPermissionsForFunctionalCategory globalPermissionsForFunctionalCategory)
	{
		this.mdpAdapter().setValue(globalPermissionsForFunctionalCategory, GlobalPermissionsSchemaPaths._modelingDMAPermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getDataModelingPermissions()
	{
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._modelingDMAPermissionsPath);
	}

	public void setWorkflowModelingPermissions(SPRGlobalPermissionsForFunctionalCategory globalPermissionsForFunctionalCategory)
	{
		this.mdpAdapter().setValue(globalPermissionsForFunctionalCategory, GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getWorkflowModelingPermissions()
	{
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsPath);
	}

	public void setWorkflowExecutionPermissions(SPRGlobalPermissionsForDataWorkflowCategory globalPermissionsForDataWorkflowCategory)
	{
		this.mdpAdapter().setValue(globalPermissionsForDataWorkflowCategory, GlobalPermissionsSchemaPaths._workflowPermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getWorkflowExecutionPermissions()
	{
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._workflowPermissionsPath);
	}

	public void setDataServicesPermissions(SPRGlobalPermissionsForFunctionalCategory globalPermissionsForFunctionalCategory)
	{
		this.mdpAdapter().setValue(globalPermissionsForFunctionalCategory, GlobalPermissionsSchemaPaths._dataServicesPermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getDataServicePermissions()
	{
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._dataServicesPermissionsPath);
	}

	public void setAdministrationPermissions(SPRGlobalPermissionsForAdministrationCategory globalPermissionsForAdminCategory)
	{
		// The administration group written here is the subtree on which the schema extension
		// places its profile-dependent read-only rule.
		this.mdpAdapter().setValue(globalPermissionsForAdminCategory, GlobalPermissionsSchemaPaths._adminPermissionsPath);
	}

	public SPRGlobalPermissionsForFunctionalCategory getAdministrationPermissions()
	{
		return (SPRGlobalPermissionsForFunctionalCategory) this.mdpAdapter().get(GlobalPermissionsSchemaPaths._adminPermissionsPath);
	}
}
