package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelElement;

/**
 * DNT element node.
 */
public interface DntElement extends DntEntity
{
    /**
     * Returns the underlying element.
     * 
     * @return see description
     */
    public DataModelElement getElement();
}
