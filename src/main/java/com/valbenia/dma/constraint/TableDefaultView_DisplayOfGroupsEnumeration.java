/*
 * Offers the two group display flags tab and link, and maps a stored flag to localized text, using
 * dedicated messages for tab and link mode instead of the mode's generic label. Like the
 * default-view enumeration, it depends on the local node and adds no check of its own on
 * occurrences.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.view.NodeDisplayMode;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of values for the display of groups: tab or link mode.
 */
public final class TableDefaultView_DisplayOfGroupsEnumeration implements ConstraintEnumeration
{
    public TableDefaultView_DisplayOfGroupsEnumeration()
    {
        // nothing to do
    }

    @Override
    public void setup(ConstraintContext context)
    {
        // Declares the local node as the dependency, while the values below are fixed and read
        // nothing from the context.
        context.setDependencyToLocalNode();
    }

    @SuppressWarnings("rawtypes")
    public List getValues(ValueContext context) throws InvalidSchemaException
    {
        // Only tab and link are offered here; expanded and collapsed, listed by the default-view
        // enumeration, are left out.
        List<String> listOfValue = new ArrayList<>();

        listOfValue.add(NodeDisplayMode.TAB_MODE.getFlagString());
        listOfValue.add(NodeDisplayMode.LINK_MODE.getFlagString());

        return listOfValue;
    }

    public String displayOccurrence(Object flag, ValueContext context, Locale locale)
            throws InvalidSchemaException
    {
        // The flag is cast to String and parsed once; the mode's own predicates then choose which
        // message to format.
        final NodeDisplayMode displayMode = NodeDisplayMode.parseString((String) flag);

        final String value;
        // Tab mode is tested first, then link mode; any other mode the parsed flag yields falls
        // back to that mode's own label.
        if (displayMode.isTabMode()) 
        {
            value = DMAMessages.get_Dma_DisplayMode_Tab_Enable().formatMessage(locale);
        } 
        else if(displayMode.isLinkMode()) 
        {
            value = DMAMessages.get_Dma_DisplayMode_Link_Enable().formatMessage(locale);
        }
        else 
        {
            value = displayMode.getLabel().formatMessage(locale);
        }
        return value;
    }

    public void checkOccurrence(Object flag, ValueContextForValidation context)
            throws InvalidSchemaException
    {
        // nothing to do
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext context)
            throws InvalidSchemaException
    {
        // An empty string stands for no documentation text.
        return "";
    }

}
