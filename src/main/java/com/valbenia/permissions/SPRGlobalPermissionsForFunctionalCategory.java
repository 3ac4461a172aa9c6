/*
 * Base category permissions: one allowed flag, true at construction, plus a public static int
 * shared by all instances, which the data workflow editor reads.
 */
package com.valbenia.permissions;

public class SPRGlobalPermissionsForFunctionalCategory
{
    public static int sharedFlag;
    private boolean allowed;

    public boolean isAllowed()
    {
        return allowed;
    }

    public void setAllowed(boolean value)
    {
        allowed = value;
    }

    public SPRGlobalPermissionsForFunctionalCategory()
    {
        allowed = true;
    }
}
