/*
 * Holds one filter as a bean spec plus a plain label and a localized label. It offers a deep copy
 * and a field-by-field comparison. copy duplicates the bean spec and the localized label through
 * their own copy methods, while the String label reference is shared. equalsToFilter treats a
 * field that is null on both sides as equal, and null on only one side as a mismatch.
 */
package com.valbenia.dma.beans;

import com.daldador.base.text.bean.Label;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

public final class  FilterBean
{

    private JBSJavaBeanSpec osdBean;

    private String label;

    private Label labelLocalized;

    /**
     * A nested part that is null stays null in the copy. No new Label or bean spec is created for
     * it.
     */
    public FilterBean copy()
    {
        FilterBean copyBean = new FilterBean();
        copyBean.label = this.label;
        if (this.labelLocalized != null)
        {
            copyBean.labelLocalized = this.labelLocalized.copyDocumentation();
        }
        if (this.osdBean != null)
        {
            copyBean.osdBean = this.osdBean.copy();
        }
        return copyBean;
    }

    public String getLabel()
    {
        return this.label;
    }

    public Label getLabelLocalized()
    {
        return this.labelLocalized;
    }

    public JBSJavaBeanSpec getOsdBean()
    {
        return this.osdBean;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setLabelLocalized(Label labelLocalized)
    {
        this.labelLocalized = labelLocalized;
    }

    public void setOsdBean(JBSJavaBeanSpec osdBean)
    {
        this.osdBean = osdBean;
    }

    /**
     * Returns false for a null argument. Otherwise it compares the bean spec, then the label, then
     * the localized label, and returns at the first difference. For example, both labels null but
     * only one side having a bean spec gives false.
     */
    public boolean equalsToFilter(FilterBean filter)
    {
        if (filter == null)
        {
            return false;
        }

        if (this.osdBean != null)
        {
            if (!osdBean.equalsJBSJavaBeanSpec(filter.osdBean))
            {
                return false;
            }

        }
        else if (filter.osdBean != null)
        {
            return false;
        }

        if (this.label != null)
        {
            if (!this.label.equals(filter.label))
            {
                return false;
            }

        }
        else if (filter.label != null)
        {
            return false;
        }

        if (this.labelLocalized != null)
        {
            if (!this.labelLocalized.equalsToLabel(filter.labelLocalized))
            {
                return false;
            }

        }
        else if (filter.labelLocalized != null)
        {
            return false;
        }

        return true;
    }
}
