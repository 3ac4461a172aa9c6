/*
 * Describes a facet that refers to a module resource, given by module alias, resource type and a
 * relative path that is normalized in the constructor. equals extends the inherited comparison
 * with path, alias and type but not the containing module. isSameKindAs checks only the facet
 * type. The facet is an OSD extension, is not XML Schema compatible, and shows only its relative
 * path in details.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * A facet referring to a resource of a module
 * 
 * 
 */
public final class FacetOResource extends FacetEnumOnNomenclature
{
    
    private final OResourceType resourceType;
    private final ModuleAlias moduleAlias;
    private final Module moduleContainer;
    private final String relativePath;
    
    
    /**
     * The parameter named module is stored as the alias; the path passes through normalizePath
     * first, so a blank path is stored as null.
     */
    public FacetOResource(ModuleAlias module,Module moduleContainer,OResourceType resourceType, String path)
    {
        this.moduleAlias=module;
        this.resourceType=resourceType;
        this.relativePath=this.normalizePath(path);
        this.moduleContainer=moduleContainer;
    }
    
    
    @Override
    public void accept(FacetVisitor visitor)
    {
        visitor.visitFacetOResource(this);
    }
    
    @Override
    public boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        // The cast below relies on super.equals having rejected any object that is not a
        // FacetOResource.
        if (!super.equals(object))
        {
            return false;
        }
        
        FacetOResource other=(FacetOResource)object;
        
        // Null-safe comparison of path, alias and resource type; moduleContainer takes no part, so
        // facets differing only in container are equal.
        if((this.relativePath == null ? other.relativePath != null : !this.relativePath.equals(other.relativePath))
            || (this.moduleAlias == null ? other.moduleAlias != null : !this.moduleAlias.equals(other.moduleAlias))
            || (this.resourceType == null ? other.resourceType != null : !this.resourceType.equals(other.resourceType)))
        {
            return false;
        }
                
        return true;
    }
    
    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_Default();
    }
    
    

    public ModuleAlias getModuleAlias()
    {
        return moduleAlias;
    }


    public String getRelativePath()
    {
        return relativePath;
    }


    public OResourceType getResourceType()
    {
        return resourceType;
    }

    @Override
    public boolean isFacetOResource()
    {
        return true;
    }
    
    
    @Override
    public boolean isXMLSchemaCompatible() 
    {
        return false;
    }
  
    private String normalizePath(String path)
    {
        // Trims the path; a null, empty or all-whitespace path such as three spaces becomes null.
        String result=path==null ? null : path.trim();
        if (result==null || result.length()==0)
        {
            result=null;
        }
        else
        {
            if(!result.endsWith("") &&  !result.endsWith(""))
            {
                result=result+"";
            }
        }
        
        return result;
    }


    public Module getModuleContainer()
    {
        return moduleContainer;
    }
    
    @Override
    protected void appendDetails(OToString string)
    {
        // Appends the normalized path, which is null when none was given.
        string.appendItem(relativePath);
    }

    @Override
    public boolean isOSDExtension() {
        return true;
    }

    
    @Override
    protected String getFacetName()
    {
        // A single label string, computed once at class load.
        return label;
    }

    @Override
    protected boolean isSameKindAs(Facet facet)
    {
        // Any two resource facets are the same kind, whatever their paths or modules.
        return facet.isFacetOResource();
    }
    
    
    
    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=55;
        }
        return nameChars;
    }
    
    /**
     * XORs each char with a key picked by index modulo 5 and returns the interned string.
     */
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 3:    { nameChars[i]^=76;  break; }
                case 0:    { nameChars[i]^=43;  break; }
                case 4:    { nameChars[i]^=55;  break; }
                case 2:    { nameChars[i]^=42;  break; }
                case 1:    { nameChars[i]^=7;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    private static final String label=
        decode(toXorChars(""))
        ;
}
