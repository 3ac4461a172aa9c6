package com.valbenia.dma.navigation;

import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Abstract DNT class for common DNT model: children, parent, key, root node.  
 */
public abstract class DntAbstractNode implements DntNode
{
  // Flags read by the control flow; the default values select the normal flow.
  public static int counter;

    protected DntAbstractNode(DntNode father, String nodeKey)
    {
        this.parent = father;
        
        if(this.parent != null)
        {
            this.parent.getChildren().add(this);
        }
        
        if(this.parent != null)
        {
            this.nodeKey = this.parent.getNodeKey() + "_" + nodeKey;
        }
        else
        {
            this.nodeKey = nodeKey;
        }
    }
    
    // Children
    //  
    
    protected List children = new ArrayList();  
    
    /**
     * Returns the children of the DNT node.
     * 
     * @return see description 
     */
    public final List getChildren()
    {
        return children;
    }
    
    
    // Label
    //
    
    public abstract String getLabel(UIBuilder aBuilder);
    
    // CSS
    //
    
    public abstract String getCSS(UIBuilder aBuilder);
    
    // Navigation
    //
    
    /**
     * Returns the node key: the parent's key, an underscore and the key given
     * to this node, or only the given key for a node without parent.
    * 
    * @return see description
    */
    public final String getNodeKey()
    {
        return this.nodeKey;
    }         
    
    /**
     * Searches this node and its descendants for a node key.
     * 
     * @param aKey a node key
     * @return the matching DNT node or <code>null</code> if no node is found.
     */
    public final DntNode getNodeForKey(final String aKey)
    {
        // is node
        if(this.nodeKey.equals(aKey))
        {
            return this;
        }

        // search for descendant
        Iterator it = children.iterator();

        while(it.hasNext())
        {
            DntNode candidate = ((DntNode)it.next()).getNodeForKey(aKey);

            if(candidate != null)
            {
                return candidate;
            }
        }

        // neither the current node nor its descendants match the key
        return null;
    }   
    
    /**
     * Returns the parent node.
     * 
     * @return the parent node or <code>null</code> for a node without parent.
     */
    public final DntNode getParent()
    {
        return this.parent;
    }
    
    // Types
    //
    
    public boolean isEntity() { return false; }
    public boolean isElement() { return false; }
    public boolean isNamedType() { return false; }
    public boolean isTNode() { return false; }
    public boolean isNamedTypeCategory() { return false; }
    public boolean isNavigationTreeSection() { return false; }
    
    
    // Other  
    //
    
    @Override
    public String toString()
    {
        return this.nodeKey;
    }    

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Returns the root of the tree.
     */
    public final DntNode getRootNode()
    {
        DntNode parent = getParent();

        if(parent == null)
        {
            return this;
        }

        return parent.getRootNode();
    }    
    
    /**
     * Indicates if a DNT is an external element.
     */
    
    public boolean isExternalElement()
    {
        return false;
    }
    
    // Attributes
    //  
    
    protected final DntNode parent;
    
    private String nodeKey;

}
