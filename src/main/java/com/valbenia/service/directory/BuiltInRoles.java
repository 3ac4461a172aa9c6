/*
 * Records which built-in roles a user holds in two flags and answers role checks from them; copies
 * are made by cloning, so a caller can change a copy's flags without touching the source.
 */
package com.valbenia.service.directory;

import com.daldador.base.misc.ShouldNotBeThrownException;
import com.valbenia.service.Role;

//
//  @purpose : Tells if the user has a built in role
//
public class BuiltInRoles implements Cloneable
{

    private boolean administrator = false;
    private boolean readOnly = false;

    /**
     * The everyone role is checked first, so it is granted whatever the flags hold; administrator
     * and read-only map to their own flags, and any other role yields false.
     */
    public boolean hasBuiltInRole(final Role role)
    {
        if(role.isBuiltInEveryone())
        {
            return true;
        }
        if(role.isBuiltInAdministrator())
        {
            return administrator;
        }
        if(role.isBuiltInReadOnly())
        {
            return readOnly;
        }
        return false;
    }

    //
    // -----------------------------------
    //
    // methods for BuiltinRoles initialization
    //
    // -----------------------------------
    public BuiltInRoles copyToBuitInRoles()
    {
        // The class implements Cloneable, so clone should not throw here; both fields are
        // primitive booleans, so the copy shares no state with the original.
        try
        {
            return (BuiltInRoles)this.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new ShouldNotBeThrownException(e);
        }
    }

    public boolean isAdministrator()
    {
        return administrator;
    }

    public void setAdministrator(boolean administrator)
    {
        this.administrator = administrator;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

}
