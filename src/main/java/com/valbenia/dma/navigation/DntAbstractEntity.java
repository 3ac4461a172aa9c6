package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.xpath.DMATreeXPathNavigator;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Abstract DNT entity. This class provides default methods for navigation.
 */
public abstract class DntAbstractEntity extends DntAbstractNode implements DntEntity
{   

    protected DntAbstractEntity(DntNode father, String nodeKey)
    {
        super(father, nodeKey);
    }

    // Name
    //
    
    /**
     * Returns the name of the entity.
     * 
     * @return see description
     */
    @Override
    public final String getName()
    {
        return getDataModelEntity().getName();
    }       
    
    // XPath
    //  
    
    /**
     * Computes the relative path in the data model tree,
     * i.e. a sequence of element names.
     * 
     * @return Returns a relative path.
     */
    @Override
    public final Path getPathInTree()
    {
        Path aRelativePath = Path.parse("/" + this.getName());
        DntNode aFather = this.getParent();
        
        // is root
        if(aFather == null)
        {
            return aRelativePath;
        }
        
        // is container
        if(!aFather.isEntity())
        {
            return aRelativePath;
        }
        
        // entity parent: prepend its path
        Path aFatherPath = ((DntEntity)aFather).getPathInTree();
        aRelativePath = aFatherPath.add(aRelativePath);
        return aRelativePath;
    }    
    
    /**
     * Navigates the DNT tree.
     * 
     * @param aPath a relative path, i.e. a sequence of element names
     * @return the matching DNT node or <code>null</code> if entity is not found.
     */
    @Override
    public final DntEntity getEntity(final Path aPath)
    {
        DMATreeXPathNavigator aNavigator = new DMATreeXPathNavigator(this);
        
        try
        {
            Object node = aNavigator.parseXPath(aPath.format()).evaluate(this);
            
            if(node instanceof DntEntity)
            {
                return (DntEntity) node ;
            }
            
            // node list: its first node if it is an entity
            else if(List.class.isInstance(node))
            {
                List nodes = (List) node;
                
                if(nodes.isEmpty())
                {
                    return null;
                }
                else if(nodes.get(0) instanceof DntEntity)
                {
                    return (DntEntity) nodes.get(0); 
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        
        // invalid path or evaluation error
        catch (Exception e)
        {
            return null;
        }        
    }
    
    /**
     * Navigates the DNT tree upwards to the nearest table entity.
     * 
     * @return Returns the matching DNT node or <code>null</code> if entity is not found.
     */
    @Override
    public final DntEntity getContainerTable()
    {
        if(this.isTable())
        {
            return this;
        }
        
        DntNode  aFather = this.getParent();
        
        if(aFather == null)
        {
            return null;
        }
        
        if(!aFather.isEntity())
        {
            return null;
        }
        
        return ((DntEntity)aFather).getContainerTable();
    }    

    // Label
    //
    
    public String getLabelOrName(Locale loc)
    {
        DataModelEntity anEntity = this.getDataModelEntity();
        
        if(anEntity == null) return null;
        
        return anEntity.getLabelOrName(loc);
    }
}
