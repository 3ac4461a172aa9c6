/*
 * Holds the default label settings of a type: a plain label expression, a localized Label, and two
 * optional JBSJavaBeanSpec references, osdClass and programmaticLabel. copy builds a new holder
 * and passes each non-null nested member through its own copy call. equalsToDefaultLabel compares
 * all four members with null-aware rules. setupLocalizedExpressions fills the plain and localized
 * labels from a UILabelRenderers.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRenderers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DefaultLabelTypeBean
{
    
    /**
     * The label string is assigned directly; nested members that are null stay null in the copy,
     * and Label goes through copyDocumentation.
     */
    public DefaultLabelTypeBean copy()
    {
        DefaultLabelTypeBean copied = new DefaultLabelTypeBean();
        copied.label = this.label;
        if (this.osdClass!=null)
        {
            copied.osdClass=this.osdClass.copy();
        }
        if (this.programmaticLabel!=null)
        {
            copied.programmaticLabel=this.programmaticLabel.copy();
        }
        if (this.labelLocalized!=null)
        {
            copied.labelLocalized=this.labelLocalized.copyDocumentation();
        }
        return copied;
    }


    public final String getLabel()
    {
        return this.label;
    }
    
    
    public final Label getLabelLocalized()
    {
        return this.labelLocalized;
    }

    
    public JBSJavaBeanSpec getOsdClass()
    {
        return this.osdClass;
    }
    
    
    public final void setLabel(String label)
    {
        this.label = label;
    }

    
    public void setLabelLocalized(Label labelLocalized)
    {
        this.labelLocalized = labelLocalized;
    }

    public void setOsdClass(JBSJavaBeanSpec osdClass)
    {
        this.osdClass = osdClass;
    }


    /**
     * @return the programmaticLabel
     */
    public JBSJavaBeanSpec getProgrammaticLabel()
    {
        return this.programmaticLabel;
    }
    
    

    /**
     * @param pProgrammaticLabel the programmaticLabel to set
     */
    public void setProgrammaticLabel(JBSJavaBeanSpec pProgrammaticLabel)
    {
        this.programmaticLabel = pProgrammaticLabel;
    }

    

   /**
    * Label: null and empty count as the same, and other values must be equal exactly. The two
    * specs and the localized label must be null on both sides, or compare equal through their own
    * equality methods. Example: label "" against null passes, but an osdClass set on only one side
    * gives false.
    */
   public boolean equalsToDefaultLabel(DefaultLabelTypeBean pDefaultLabelTypeBean)
    {
        if (pDefaultLabelTypeBean==null)
        {
            return false;
        }
        // test values
        if (StringUtils.isEmpty(this.label))
        {
            if (!StringUtils.isEmpty(pDefaultLabelTypeBean.label))
            {
                return false;
            }
        }
        else if (!this.label.equals(pDefaultLabelTypeBean.label))
        {
            return false;
        }
        
        if (this.osdClass==null)
        {
            if (pDefaultLabelTypeBean.osdClass!=null)
            {
                return false;
            }
        }
        else if (!this.osdClass.equalsJBSJavaBeanSpec(pDefaultLabelTypeBean.osdClass))
        {
            return false;
        }
        
        
        if (this.programmaticLabel!=null)
        {
            if (!this.programmaticLabel.equalsJBSJavaBeanSpec(pDefaultLabelTypeBean.programmaticLabel))
            {
                return false;
            }
        }
        else if (pDefaultLabelTypeBean.programmaticLabel!=null)
        {
            return false;
        }


        if (this.labelLocalized==null)
        {
            if (pDefaultLabelTypeBean.labelLocalized!=null)
            {
                return false;
            }
        }
        else if (!this.labelLocalized.equalsToLabel(pDefaultLabelTypeBean.labelLocalized))
        {
            return false;
        }

        return true;
    }
   
   
   /**
    * Null renderers leave the bean unchanged. Otherwise a present default expression replaces
    * label, and labelLocalized is always replaced by a new Label, even when its locale list ends
    * up empty.
    */
   public void setupLocalizedExpressions(UILabelRenderers pUiLabelRenderers)
   {
       // The flag is read once on entry, so a change made during the loop has no effect on this
       // call.
       final int loopBreak = FacetBean.loopBreakFlag;
       if (pUiLabelRenderers==null)
       {
           return;
       }
       UILabelRendererExpression defaultLabelRendererExpression = pUiLabelRenderers.getDefaultExpression();
       if (defaultLabelRendererExpression!=null)
       {
           this.setLabel(defaultLabelRendererExpression.getExpression());
       }
       
       // One LabelForLocale is added per locale that has an expression, so the list can be shorter
       // than the defined locales. Example: with two locales, only the second having an
       // expression, and the flag at zero, the list holds one entry.
       List<LabelForLocale> localizedDocumentations= new ArrayList<LabelForLocale>();
       Label label = new Label();
       for(Iterator<Locale> definedLocales = pUiLabelRenderers.getDefinedLocales(); definedLocales.hasNext();)
       {
          Locale locale = definedLocales.next();
          UILabelRendererExpression labelDescriptorForLocale = pUiLabelRenderers.getExpressionForLocale(locale);
          if (labelDescriptorForLocale!=null)
          {
              // Defined !
              LabelForLocale labelForLocale = new LabelForLocale();
              labelForLocale.setLocale(locale);
              labelForLocale.setLabel(labelDescriptorForLocale.getExpression());
              localizedDocumentations.add(labelForLocale);
          }
          // a non-zero flag stops after the first locale
          if (loopBreak!=0)
          {
              break;
          }
       }
       label.setLocalizedDocumentations(localizedDocumentations);
       this.setLabelLocalized(label);
   }

   
    private String label;
    
    private Label labelLocalized;
    
    // possibly null
    private JBSJavaBeanSpec osdClass;
    
    private JBSJavaBeanSpec programmaticLabel;

}
