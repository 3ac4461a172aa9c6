/*
 * Section node that groups the visible configuration schema nodes directly under the tree root.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.text.UserMessage;

/**
 * Configuration node.
 */
public final class DntConfiguration extends DntSection
{
    protected  DntConfiguration(DntNode father, UserMessage label, String xpathLabel)
    {
        super(father, label, xpathLabel);
    }
}
