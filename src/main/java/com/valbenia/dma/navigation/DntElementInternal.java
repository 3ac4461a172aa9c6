package com.valbenia.dma.navigation;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.renderer.ElementLabelRenderer;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpElement;

import java.util.List;

public final class DntElementInternal extends DntEntityInternal implements DntElement
{

    protected DntElementInternal(DmpElement anElement ,DntNode aFather , boolean loadNamedNode, String UUID)
    {
        super(anElement ,aFather, loadNamedNode, UUID);
    }
    
    
    // Label
    //
    
    @Override
    public String getLabel(UIBuilder aBuilder)
    {
        return getLabel(aBuilder, true);
    }    
    
    /**
     * Returns a label suitable for tree browsing.
     * 
     * @param aBuilder the UI builder
     * @param addLabel <code>true</code> to add an element label
     * @return the label
     */
    public String getLabel(UIBuilder aBuilder, boolean addLabel)
    {
        return ElementLabelRenderer.getLabel(this, addLabel, aBuilder);  
    }
    
    
    // CSS
    //
    
    @Override
    public String getCSS(UIBuilder aBuilder)
    {
        return ElementLabelRenderer.getLineCSSClasses(this);
    }
    
    
    // Entity
    //

    /**
     * Returns the underlying element.
     */
    @Override
    public DataModelElement getElement()
    {
        return this.getEntity().toElement();
    }    
    
    /**
     * Returns <code>true</code> only if node has no more sibling after it.
     */
    public boolean isLastChild()
    {
        DntNode dntFather = this.getParent();
        List children = dntFather.getChildren();
                
        boolean lastChild = true;
        if(children != null) // no children list
        { 
            lastChild &= this == children.get(children.size() - 1);
        }
        
        return lastChild; 
    }
    
    /**
     * Returns <code>true</code> only if node is the first child of its parent.
     */
    public boolean isFirstChild()
    {
        DntNode dntFather = this.getParent();
        List children = dntFather.getChildren();
                
        boolean firstChild = true;
        if(children != null) // no children list
        { 
            firstChild &= this == children.get(0);
        }
        
        return firstChild; 
    }
    
    
    /**
     * Indicates if element is a list.
     */
    public boolean isList()
    {
        return this.getEntity().toElement().isList();
    }
}
