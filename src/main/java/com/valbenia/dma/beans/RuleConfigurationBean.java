/*
 * Records a rule's class name and the names of its parameters, kept as all parameters and as
 * localized ones. feedParametersWith fills both lists from a bean spec's param entries. Depending
 * on its flag, it either replaces the current lists or merges with them.
 */
package com.valbenia.dma.beans;

import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RuleConfigurationBean
{

    private String osdClass;

    private List parameters;

    private List localizedParameters;

    public String getOsdClass()
    {
        return osdClass;
    }

    public List getParameters()
    {
        return parameters;
    }

    public void setOsdClass(String osdClass)
    {
        this.osdClass = osdClass;
    }

    public void setParameters(List parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Names are gathered in HashSets, so duplicates collapse and the order of the resulting lists
     * is not kept. A property with a non-null locale goes only to the localized set, and the
     * others go to the parameter set. When the shared FacetBean.loopBreakFlag is non-zero, a
     * localized name also goes into the parameter set and only the first property is read. A null
     * param list returns at once and leaves both fields untouched.
     */
    public void feedParametersWith(JBSJavaBeanSpec javaBeanSpec, boolean b)
    {
        int l = FacetBean.loopBreakFlag;
        List params = javaBeanSpec.getParam();
        if (params == null)
        {
            return;
        }

        Set parameters = new HashSet(params.size());
        Set localizedParameters = new HashSet(params.size());
        for (Iterator i = params.iterator(); i.hasNext();)
        {
            JBSPropertyBean propertyBean = (JBSPropertyBean) i.next();
            String paramName = propertyBean.getParamName();
            if (propertyBean.getLocale() != null)
            {
                localizedParameters.add(paramName);
                if (l != 0)
                    parameters.add(paramName);
            }
            else
            {
                parameters.add(paramName);
            }
            if (l != 0)
                break;
        }

        // When b is true, the existing lists are unioned in, each created empty first if null. For
        // example, current [x] fed [x, y] gives the two names x and y. When b is false, the old
        // lists are replaced outright.
        if (b)
        {
            if (this.parameters == null)
            {
                this.parameters = new ArrayList();
            }

            if (this.localizedParameters == null)
            {
                this.localizedParameters = new ArrayList();
            }

            parameters.addAll(this.parameters);
            localizedParameters.addAll(this.localizedParameters);
        }

        this.setParameters(new ArrayList(parameters));
        this.setLocalizedParameters(new ArrayList(localizedParameters));
    }

    public List getLocalizedParameters()
    {
        return this.localizedParameters;
    }

    public void setLocalizedParameters(List localizedParameters)
    {
        this.localizedParameters = localizedParameters;
    }
}
