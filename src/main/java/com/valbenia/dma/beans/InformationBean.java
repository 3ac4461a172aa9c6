package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;

/**
 * Bean of the additional information of a node.
 */
public final class InformationBean
{
    /**
     * The text is stored as given, without trimming; isEmpty leaves the test to StringUtils.
     */
    private String text;

    public String getText()
    {
        return this.text;
    }

    public void setText(final String text)
    {
        this.text = text;
    }

    /**
     * @return <code>true</code> if the information has no text.
     */
    public boolean isEmpty()
    {
        return StringUtils.isEmpty(this.text);
    }
}
