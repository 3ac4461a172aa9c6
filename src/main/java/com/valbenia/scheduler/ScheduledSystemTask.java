/*
 * Base for tasks that run with system credentials and are configured by a list of named string
 * parameters. Subclasses supply the parameter names, and may supply labels and descriptions.
 * renderForEdit and renderForView both draw one form row per name, looking up each current value
 * in the ScheduledTaskParameter list held as the render context's value. readParameters turns the
 * request fields back into such a list, or into null when every field is blank.
 */
package com.valbenia.scheduler;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.UserMessage;
import com.valbenia.scheduler.repository.ScheduledTaskParameter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A special <i>Task</i> that is executed with the system credentials.
 * <p>
 * This kind of <i>Task</i> has some parameters associated with it that are defined at the moment of
 * configuring the <i>Task</i>.
 * </p>
 */
public abstract class ScheduledSystemTask extends ScheduledTask {

    /**
     * Wraps every parameter row in a single table form row. Unlike hasParameters, this iterates
     * the name list directly, so getParameterNames must not return null here. When forceBreak is
     * set, only the first name is rendered.
     */
    @SuppressWarnings("all")
	private final void renderParameters(
        final UIResponseContext renderContext)
    {
        final boolean break$ = forceBreak;
        
        renderContext.startTableFormRow();
        
        final Iterator it = this.getParameterNames().iterator();
        while(it.hasNext())
        {
            this.renderParameter((String) it.next(),renderContext);
            if(break$) break;
        }
        
        renderContext.endTableFormRow();
    }
    
    
    /**
     * Every parameter is marked mandatory. When a description exists, the label carries a
     * documentation pane holding it; otherwise a plain label is used. In edit mode the key is
     * placed between fragments from the strings table, and the value is escaped for a
     * double-quoted attribute. In view mode the value is added as inner HTML without that escaping
     * step.
     */
    private void renderParameter(
        final String key,
        final UIResponseContext renderContext)
    {
        final UserMessage labelMsg = this.getParameterLabel(key);
        final UserMessage descMsg = this.getParameterDescription(key);
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(labelMsg);
        if(descMsg != null)
        {
            final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(labelMsg);
            pane.addBlock(descMsg);
            labelSpec = new UIFormLabelSpec(pane,labelMsg);
        }
        
        labelSpec.setMandatoryIndicator();
        
        renderContext.startFormRow(labelSpec);
        if(renderContext.getRenderingMode().isEdit())
        {
            renderContext.add(
                strings[1]
                + key 
                + strings[4]
                + strings[3]
                + key
                + strings[2]
                + ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(this.getParameterValue(key,renderContext))
                + strings[0]);
            
            if(forceBreak)
            {
                renderContext.addSafeInnerHTML(this.getParameterValue(key,renderContext));
            }
        }
        else
        {
            renderContext.addSafeInnerHTML(this.getParameterValue(key,renderContext));
        }
        
        renderContext.endFormRow();
    }
    
    
    
    
    /**
     * Edit and view share one renderer; renderParameter picks between an input and plain display
     * from the context's rendering mode.
     */
    protected final void renderForEdit(
        final UIResponseContext renderContext)
    {
        this.renderParameters(renderContext);
    }
    
    
    protected final void renderForView(
        final UIResponseContext renderContext)
    {
        this.renderParameters(renderContext);
    }
    
    
    /**
     * Scans the List stored as the render context's value and returns the value of the first
     * ScheduledTaskParameter whose key equals the name. It returns an empty string when the list
     * is null or nothing matches. For example, entries (days,7) and (path,/tmp) with key path give
     * /tmp. Every element must be a ScheduledTaskParameter, or the cast throws.
     */
    @SuppressWarnings("all")
	private String getParameterValue(
        final String key,
        final UIResponseContext renderContext)
    {
        final boolean break$ = forceBreak;
        
        final List value = (List) renderContext.getValue();
        if(value == null)
        {
            return "";
        }
        
        final Iterator it = value.iterator();
        while(it.hasNext())
        {
            final ScheduledTaskParameter param = (ScheduledTaskParameter) it.next();
            if(key.equals(param.getKey()))
            {
                return param.getValue();
            }
            if(break$) break;
        }
        return "";
    }
    
    
    /**
     * Gets the names of the parameters defined for this <i>Task</i>
     */
    public abstract List<String> getParameterNames();
    

    /**
     * Gets the label that must be shown for the given parameter name.
     * 
     */
    public UserMessage getParameterLabel(String key) {
    
        // By default the label is just the raw parameter name, wrapped as an info message.
        return UserMessage.createInfo(key);
    }

	/**
	 * Gets the description that must be shown for the given parameter name.
	 * The returned <code>UserMessage</code> may be a <i>blocks list</i>.
	 */
    public UserMessage getParameterDescription(String key) {
    
        // A null description makes renderParameter build a plain label with no documentation pane.
        return null;
    }
    
    
    /**
     * A null name list and an empty one both count as having no parameters.
     */
    protected final boolean hasParameters()
    {
        final List names = this.getParameterNames();
        return !(names == null || names.isEmpty());
    }
    
    
    /**
     * Reads each named parameter from the request under its name prefixed with strings[5], keeping
     * only non-empty values in name order. For example, names days and path with only days filled
     * give a one-entry list. When nothing is kept, the new value becomes null rather than an empty
     * list, so a task whose fields are all blank stores no parameter list.
     */
    @SuppressWarnings("all")
	protected final void readParameters(
        final UIRequestContext requestContext)
    {
        final boolean break$ = forceBreak;
        
        final List parameters = new ArrayList();
        final Iterator it = this.getParameterNames().iterator();
        while(it.hasNext())
        {
            final String parameterName = (String) it.next();
            final String parameter = requestContext.getOptionalRequestParameterValue(strings[5] + parameterName);
            if (!StringUtils.isEmpty(parameter))
            {
                parameters.add(new ScheduledTaskParameter(parameterName, parameter));
            }
            if(break$) break;
        }
        
        if(parameters.isEmpty())
        {
            requestContext.getValueContext().setNewValue(null);
            if(!break$) return;
        }
        
        requestContext.getValueContext().setNewValue(parameters);
    }

    private static char[] toXorChars(final String $)
    {
        final char[] value = $.toCharArray();
        if(value.length < 2) value[0] ^= 'a';
        return value;
    }

    private static String decryptString(final char[] $)
    {
        final char[] value = $;
        for(int i = 0, l = value.length; i < l; i++)
        {
            final int key;
            switch(i % 5)
            {
                case 0: key = 109; break;
                case 1: key = 59; break;
                case 2: key = 118; break;
                case 3: key = 50; break;
                default: key = 97; break;
            }
            value[i] ^= key;
        }
        return new String(value).intern();
    }

    static
    {
        label = decryptString(toXorChars(""));
        
        strings = new String [] { 
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
            ,
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
        };
    }

    static private final String label;    
    static private final String [] strings;
    
}
