/*
 * Base for view controllers that render a UI component into a UIBuilder and pre-validate its
 * request value. Subclasses supply the two-argument doResponse and preValidate; the rich
 * doResponse and the alias suffix have defaults. The helpers append a component's extra HTML
 * attributes, replace an alias-bound local component with one built on the path its alias value
 * names, and format values through the builder's display policy.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;

/**
 * Abstract class for View Controllers.
 *
 */
public abstract class UIAbstractVC
{
    /**
     * Generates the HTML code of the component.
     */
    public abstract void doResponse(UIComponent ct, UIBuilder uib);

    /** Rich display */
    public void doResponse(UIComponent component, UIBuilder uib, UIRichComponentAppender uicra)
    {
        // By default the appender is ignored and the plain rendering is used.
        this.doResponse(component, uib);
    }

    /**
     * Pre-validates the component.
     * @param ct the component
     * @param uibuilder a builder
     * @param vc a validation context
     */
    public abstract void preValidate(UIComponent ct, UIBuilder uibuilder, ValidationContext vc);

    /**
     * Reads the request parameter under the component's web name and leaves the check to the
     * builder, using the given context.
     */
    public final void preValidateComponent(UIComponentChangingValue ct, UIBuilder uibuilder, ValidationContext vc)
    {
        String value = uibuilder.getOptionalRequestParameterValue(ct.getWebName());
        uibuilder.preValidate(ct, value, vc);
    }

    /** generates the alias suffix */
    public String getAliasSuffix(UIComponentChangingValue component, UIBuilder uib)
    {
        // Empty by default, so no suffix is added unless a subclass overrides this.
        return "";
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final String toString()
    {
        return new OToString(this).finish();
    }

    protected final void addAttributes(UIComponent component, UIBuilder uib)
    {
        uib.add(getAdditionalHTMLAttributes(component, uib));
    }

    /**
     * Each attribute gets a leading space: ["a=1", "b"] gives " a=1 b"; with singleIterationFlag
     * set only " a=1" is kept, and no attributes give an empty string.
     */
    protected final String getAdditionalHTMLAttributes(UIComponent component, UIBuilder uib)
    {
        StringBuilder strbuf = new StringBuilder();
        for (Iterator it = component.getAdditionalHTMLAttributes().iterator(); it.hasNext();)
        {
            String attr = (String)it.next();
            strbuf.append(" " + attr);
            if (singleIterationFlag) break;
        }

        return strbuf.toString();
    }

    /**
     * Only an alias that is non-null, local and value-of is resolved: its local parameter value
     * names another alias, whose path comes from the state machine's shortcuts. An unknown alias
     * records a global error and returns null, so callers must handle null. Otherwise a new
     * component on that path is returned, carrying the original's extra attributes. Any other
     * component is returned unchanged.
     */
    protected final UIComponentOnOneAspect checkComponentIsLocal(UIComponentOnOneAspect component, UIBuilder uibuilder)
    {
        ParameterName paramName = component.getAlias();
        if ((paramName != null) && paramName.isLocal() && paramName.isValueOf())
        {
            ValidationContext vc = uibuilder.getValidationContext();
            String value = vc.getLocalParam(paramName);
            ParameterName value2 = ParameterName.forName(value);
            Path valuePath = uibuilder.getFiniteStateMachine().getShortcuts().getPathForAlias(value2);
            if (valuePath == null)
            {
                vc.addGlobalError(UserMessages.get_Failure_024_Request_ParameterBadValue(null, paramName.getName(), value));
                return null;
            }
            UIComponentOnOneAspect r = component.instantiateNew(value2, valuePath, vc);
            r.setAdditionalHTMLAttributes(component.getAdditionalHTMLAttributes());
            return r;
        }
        return component;
    }

    protected static final String displayInstance(Object value, Path path, SchemaNode schemaNode, UIBuilder uib)
    {
        return uib.getDisplayPolicy().displayInstance(value, path, schemaNode, uib.getValidationContext());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////

    public static boolean singleIterationFlag = false;
}
