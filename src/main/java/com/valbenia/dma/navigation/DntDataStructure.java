/*
 * Section node holding the model's root element nodes, built only when permissions leave it
 * visible.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.text.UserMessage;

/**
 * Data model structure section.
 */
public final class DntDataStructure extends DntSection
{
    protected  DntDataStructure(DntNode father, UserMessage label, String xpathLabel)
    {
        super(father, label, xpathLabel);
    }
}
