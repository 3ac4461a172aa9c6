/*
 * Holds four flags saying whether create, overwrite, occult and delete actions are allowed on a
 * table. Each flag starts from defaultPermission, which is true. getPermissionFor maps a numeric
 * action code to one flag. copy duplicates every field into a new instance. AccessRightOnTable and
 * AccessRightOnTableSpecific each hold one of these and call copy from their own copy methods.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.ShouldNotBeCalledException;

public class AccessRightOnTableDetail {

    /**
     * No setter exists, so this stays true unless copy carries over a value from another instance.
     */
    private boolean defaultPermission = true;

    /**
     * These initializers read defaultPermission, so they must stay below it: Java rejects reading
     * a field by simple name in an initializer placed above that field's declaration.
     */
    private boolean createAllowed = defaultPermission;
    private boolean overwriteAllowed = defaultPermission;
    private boolean occultAllowed = defaultPermission;
    private boolean deleteAllowed = defaultPermission;

    /**
     * @return the createAllowed
     */
    public boolean isCreateAllowed()
    {
        return createAllowed;
    }
    /**
     * @param createAllowed the createAllowed to set
     */
    public void setCreateAllowed(boolean createAllowed)
    {
        this.createAllowed = createAllowed;
    }
    /**
     * @return the deleteAllowed
     */
    public boolean isDeleteAllowed()
    {
        return deleteAllowed;
    }
    /**
     * @param deleteAllowed the deleteAllowed to set
     */
    public void setDeleteAllowed(boolean deleteAllowed)
    {
        this.deleteAllowed = deleteAllowed;
    }

    public void setDeriveAllowed(boolean toSet)
    {

    }

    /**
     * @return the occultAllowed
     */
    public boolean isOccultAllowed()
    {
        return occultAllowed;
    }

    /**
     * @param occultAllowed the occultAllowed to set
     */
    public void setOccultAllowed(boolean occultAllowed)
    {
        this.occultAllowed = occultAllowed;
    }

    /**
     * @return the overwriteAllowed
     */
    public boolean isOverwriteAllowed()
    {
        return overwriteAllowed;
    }

    /**
     * @param overwriteAllowed the overwriteAllowed to set
     */
    public void setOverwriteAllowed(boolean overwriteAllowed)
    {
        this.overwriteAllowed = overwriteAllowed;
    }

    /**
     * Codes are 0 for create, 1 for overwrite, 2 for occult and 4 for delete; code 3 and any other
     * value throw ShouldNotBeCalledException. For example, getPermissionFor(4) on a fresh instance
     * returns true.
     */
    public boolean getPermissionFor(int action) {
        try
        {
            switch (action)
            {
                case 0 : return this.isCreateAllowed();
                case 1 : return this.isOverwriteAllowed();
                case 2 : return this.isOccultAllowed();
                case 4 : return this.isDeleteAllowed();
                default : throw new ShouldNotBeCalledException("");
            }
        }
        catch (ShouldNotBeCalledException e)
        {
            throw e;
        }
    }


    /**
     * @return the defaultPermission
     */
    public boolean isDefaultPermission()
    {
        return defaultPermission;
    }

    public AccessRightOnTableDetail copy()
    {
        // Every field is overwritten after construction, so the result matches this instance and
        // not the constructor defaults.
        AccessRightOnTableDetail copy = new AccessRightOnTableDetail();
        copy.defaultPermission = defaultPermission;
        copy.createAllowed = createAllowed;
        copy.overwriteAllowed = overwriteAllowed;
        copy.occultAllowed = occultAllowed;
        copy.deleteAllowed = deleteAllowed;
        return copy;
    }

}
