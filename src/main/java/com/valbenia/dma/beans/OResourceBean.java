/*
 * Describes a resource by its relative path and type, compared with String.equals in that order.
 * The module name is not stored: it is read from ModuleAlias.CurrentWebApp on every call, so
 * setModuleName has no effect. equalsToResource returns false for a null argument.
 */
package com.valbenia.dma.beans;

import com.daldador.base.repository.ModuleAlias;

public final class OResourceBean
{

    private String relativePath;

    private String resourceType;

    public String getModuleName()
    {
        return ModuleAlias.CurrentWebApp.getStringName();
    }

    public String getRelativePath()
    {
        return this.relativePath;
    }

    public String getResourceType()
    {
        return this.resourceType;
    }

    public void setModuleName(String moduleName)
    {
    }

    public void setRelativePath(String relativePath)
    {
        this.relativePath = relativePath;
    }

    public void setResourceType(String resourceType)
    {
        this.resourceType = resourceType;
    }

    public boolean equalsToResource(OResourceBean resource)
    {
        if (resource == null)
        {
            return false;
        }

        if (!this.relativePath.equals(resource.relativePath))
        {
            return false;
        }

        if (!this.resourceType.equals(resource.resourceType))
        {
            return false;
        }

        return true;
    }
}
