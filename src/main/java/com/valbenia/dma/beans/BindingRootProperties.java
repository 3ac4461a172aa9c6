/*
 * Holds a binding's root, prefix and relative-to-root flag, and compares two holders field by
 * field. In equalsToProperty, null and empty root or prefix values count as the same, while
 * non-empty strings must be equal exactly. The flags must also match, and a null argument gives
 * false.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;

public final class BindingRootProperties
{
    
    public String getPrefix()
    {
        return prefix;
    }
    
    public String getRoot()
    {
        return root;
    }

    public boolean isRelativeToRoot() 
    {
        return relativeToRoot;
    }
    
    
    
    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public void setRelativeToRoot(boolean relative) 
    {
        this.relativeToRoot = relative;
    }
    
    public void setRoot(String root)
    {
        this.root = root;
    }

    
    
    /**
     * Example: a null root against "" passes; "a" against null fails, because equals is always
     * called on the non-empty side.
     */
    public boolean equalsToProperty(BindingRootProperties pProperties)
    {
        if (pProperties==null)
        {
            return false;
        }
        // test values
        if (!StringUtils.isEmpty(this.root))
        {
            if (!this.root.equals(pProperties.root))
            {
                return false;
            }
        }
        else if (!StringUtils.isEmpty(pProperties.root))
        {
            return false;
        }
        
        if (!StringUtils.isEmpty(this.prefix))
        {
            if (!this.prefix.equals(pProperties.prefix))
            {
                return false;
            }
        }
        else if (!StringUtils.isEmpty(pProperties.prefix))
        {
            return false;
        }

        if (this.relativeToRoot!=pProperties.isRelativeToRoot())
        {
            return false;
        }

        return true;
    }
    
    
    private String root;
    
    private String prefix;
    
    private boolean relativeToRoot;


}
