/*
 * Holds the administration category's permissions: two extra flags on top of the inherited allowed
 * flag, both false at construction.
 */
package com.valbenia.permissions;

public final class SPRGlobalPermissionsForAdministrationCategory extends SPRGlobalPermissionsForFunctionalCategory
{

    private boolean repositoryManagementAllowed;
    private boolean userSessionManagementAllowed;

    public boolean isRepositoryManagementAllowed()
    {
        // The inherited allowed flag gates both getters: when it is false they report false
        // whatever was stored, so setting a sub-flag alone never grants it.
        if(!isAllowed())
            return false;
        return repositoryManagementAllowed;
    }

    public void setRepositoryManagementAllowed(boolean value)
    {
        repositoryManagementAllowed = value;
    }

    public boolean isUserSessionManagementAllowed()
    {
        if(!isAllowed())
            return false;
        return userSessionManagementAllowed;
    }

    public void setUserSessionManagementAllowed(boolean value)
    {
        userSessionManagementAllowed = value;
    }

    public SPRGlobalPermissionsForAdministrationCategory()
    {
        repositoryManagementAllowed = false;
        userSessionManagementAllowed = false;
    }
}
