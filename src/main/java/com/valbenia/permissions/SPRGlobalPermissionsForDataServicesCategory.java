/*
 * Data services category permissions: adds a WSDL connector flag, true at construction, whose
 * getter does not check the inherited allowed flag, unlike the sub-flag getters of the
 * administration and data workflow categories.
 */
package com.valbenia.permissions;

public final class SPRGlobalPermissionsForDataServicesCategory extends SPRGlobalPermissionsForFunctionalCategory
{

    private boolean wsdlConnectorAllowed;

    public boolean isWsdlConnectorAllowed()
    {
        return wsdlConnectorAllowed;
    }

    public void setWsdlConnectorAllowed(boolean value)
    {
        wsdlConnectorAllowed = value;
    }

    public SPRGlobalPermissionsForDataServicesCategory()
    {
        wsdlConnectorAllowed = true;
    }
}
