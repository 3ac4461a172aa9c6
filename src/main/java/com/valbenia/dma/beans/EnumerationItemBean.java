/*
 * Holds one enumeration item: its value, a plain label and an optional localized Label.
 * getLocalizedLabel returns the localized Label only when an entry it checks has a label with
 * non-whitespace text; in every other case it returns null.
 */
package com.valbenia.dma.beans;

import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;

import java.util.List;

public final class EnumerationItemBean
{

    /**
     * Example: entries "  " then "Yes" return the Label when loopBreakFlag is zero, since the
     * second entry gets checked; with a non-zero flag only the first entry is checked and null is
     * returned.
     */
    public final Label getLocalizedLabel()
    {
        final int loopBreak = FacetBean.loopBreakFlag;
        if (this.localizedLabel!=null)
        {
            // The list returned here is iterated directly, so it must not be null whenever
            // localizedLabel is set.
            final List<LabelForLocale> localizedLabels = this.localizedLabel.getLocalizedDocumentations();
            // only if at least one is defined
            for (LabelForLocale labelForLocale: localizedLabels)
            {
                final String label = labelForLocale.getLabel();
                if ( label!=null && label.trim().length()>0 )
                {
                    // defined !
                    return this.localizedLabel;
                }
                // a non-zero flag stops after the first locale
                if (loopBreak!=0)
                {
                    break;
                }
            }
        }
        return null;
    }
    
    
    public final String getOsdLabel()
    {
        return this.osdLabel;
    }
    
    
    public final String getValue()
    {
        return this.value;
    }

    public void setLocalizedLabel(Label localized)
    {
        this.localizedLabel = localized;
    }
    
    public final void setOsdLabel(String osdLabel)
    {
        this.osdLabel = osdLabel;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }


    private String value;
    
    private String osdLabel;
    
    private Label localizedLabel;

}
