/*
 * Holds, as strings, a permission flag for each action on a child branch, plus an access right
 * covering all services. Every action flag starts at the enabled flag of ActionPermission,
 * rendered as a string, and setters replace the values one at a time. getPermissionFor maps a
 * HomeAction key from 0 to 9 to the matching field, so the switch and the set of fields must be
 * kept in step whenever an action is added.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.AccessRightOnAllServices;
import com.valbenia.instance.HomeAction;
import com.valbenia.service.ActionPermission;

/** A class to describe all actions possible on a child branch */
public final class RtaChildBranchPermission {

    /**
     * Computed once at class load from the enabled permission's flag; every string field starts
     * with this value and getDefaultPermission exposes it.
     */
    private static final String defaultPermissionValue = String.valueOf(ActionPermission.getEnabled().getFlag());

    private String changeOwner = defaultPermissionValue;
    private String changePermissions = defaultPermissionValue;
    private String childBranchCreation = defaultPermissionValue;
    private String childVersionCreation = defaultPermissionValue;
    private String initiateMergeBranch = defaultPermissionValue;
    private String closeBranch = defaultPermissionValue;
    private String closeVersion = defaultPermissionValue;
    private String exportBranch = defaultPermissionValue;
    private String importBranch = defaultPermissionValue;
    private String rootInstanceCreation = defaultPermissionValue;
    /**
     * Each instance creates its own AccessRightOnAllServices, so two permission objects share one
     * only if a setter passes the same object to both.
     */
    private AccessRightOnAllServices listServicesAccess = new AccessRightOnAllServices();

    public RtaChildBranchPermission() {
        super();
    }

    public String getChangeOwner() {
        return changeOwner;
    }

    /**
     * Setters store any string, null included, without checking that it is a known flag.
     */
    public void setChangeOwner(String changeOwner) {
        this.changeOwner = changeOwner;
    }

    public String getChangePermissions() {
        return changePermissions;
    }

    public void setChangePermissions(String changePermissions) {
        this.changePermissions = changePermissions;
    }

    public String getChildBranchCreation() {
        return childBranchCreation;
    }

    public void setChildBranchCreation(String childBranchCreation) {
        this.childBranchCreation = childBranchCreation;
    }

    public String getChildVersionCreation() {
        return childVersionCreation;
    }

    public void setChildVersionCreation(String childVersionCreation) {
        this.childVersionCreation = childVersionCreation;
    }

    public String getCloseBranch() {
        return closeBranch;
    }

    public void setCloseBranch(String closeBranch) {
        this.closeBranch = closeBranch;
    }

    public String getInitiateMergeBranch() {
        return initiateMergeBranch;
    }

    public void setInitiateMergeBranch(String initiateMergeBranch) {
        this.initiateMergeBranch = initiateMergeBranch;
    }

    /**
     * Dispatches on the action key: for example, key 6 returns initiateMergeBranch and key 9
     * returns rootInstanceCreation. The keys do not follow the field order, so the mapping has to
     * be read from the cases.
     */
    public String getPermissionFor(HomeAction homeAction) {
        switch (homeAction.getKey())
        {
            case 3:     return getChildVersionCreation();
            case 2:     return getChildBranchCreation();
            case 4:     return getCloseBranch();
            case 6:     return getInitiateMergeBranch();
            case 0:     return getChangeOwner();
            case 1:     return getChangePermissions();
            case 9:     return getRootInstanceCreation();
            case 8:     return getImportBranch();
            case 7:     return getExportBranch();
            case 5:     return getCloseVersion();
            // A key outside 0 to 9 is treated as a programming error rather than as a denied
            // permission.
            default: throw new ShouldNotBeCalledException("");
        }
    }

    public String getExportBranch() {
        return exportBranch;
    }

    public void setExportBranch(String exportBranch) {
        this.exportBranch = exportBranch;
    }

    public String getImportBranch() {
        return importBranch;
    }

    public void setImportBranch(String importBranch) {
        this.importBranch = importBranch;
    }

    public AccessRightOnAllServices getListServicesAccess() {
        return listServicesAccess;
    }

    /**
     * The reference is stored as given; passing null makes getListServicesAccess return null.
     */
    public void setListServicesAccess(AccessRightOnAllServices listServicesAccess) {
        this.listServicesAccess = listServicesAccess;
    }

    public String getCloseVersion() {
        return closeVersion;
    }

    public void setCloseVersion(String closeVersion) {
        this.closeVersion = closeVersion;
    }

    public String getRootInstanceCreation() {
        return rootInstanceCreation;
    }

    public void setRootInstanceCreation(String rootInstanceCreation) {
        this.rootInstanceCreation = rootInstanceCreation;
    }

    /**
     * Lets callers test whether a field still holds the default flag by comparing the strings.
     */
    public static String getDefaultPermission() {
    	return defaultPermissionValue;
    }
}
