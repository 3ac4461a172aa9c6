package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DmpType;

/**
 * Rules bridge: bridge between data model DNT and rules processing.
 */
public final class DntBridge
{

    /**
     * Creates the DNT of a data model type.
     * 
     * @param aType a data model type
     * @return its DNT
     */
    public static final DntEntity createNodeType(DmpType aType)
    {
        DntEntity dnt = new DntNamedTypeInternal(aType, null, true, aType.getUUID());
        return dnt;
    }

}
