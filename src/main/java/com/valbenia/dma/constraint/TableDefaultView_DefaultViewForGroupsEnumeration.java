/*
 * Offers a fixed list of three group display flags (expanded, collapsed and link) taken from
 * NodeDisplayMode, and turns a stored flag back into its localized label for display. setup
 * declares a dependency on the local node, and checkOccurrence adds no rule beyond membership in
 * the list.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.view.NodeDisplayMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * List of values for the default view of groups: expanded, collapsed or link mode.
 * </p>
 */
public final class TableDefaultView_DefaultViewForGroupsEnumeration implements ConstraintEnumeration
{

    public TableDefaultView_DefaultViewForGroupsEnumeration()
    {
        // nothing to do
    }

    @Override
    public void setup(ConstraintContext context)
    {
        // The value list is declared as depending on the local node, though getValues itself never
        // reads the context.
        context.setDependencyToLocalNode();
    }

    @SuppressWarnings("rawtypes")
    public List getValues(ValueContext context) throws InvalidSchemaException
    {
        // A new list is built on every call in this fixed order, which is the order the choices
        // are offered in.
        List<String> listOfValue = new ArrayList<>();

        listOfValue.add(NodeDisplayMode.EXPANDED_MODE.getFlagString());
        listOfValue.add(NodeDisplayMode.COLLAPSED_MODE.getFlagString());
        listOfValue.add(NodeDisplayMode.LINK_MODE.getFlagString());

        return listOfValue;
    }

    public String displayOccurrence(Object flag, ValueContext context, Locale locale)
            throws InvalidSchemaException
    {
        // The flag is cast to String and parsed back to a display mode, whose label is formatted
        // for the given locale; a flag that is not a String fails the cast with
        // ClassCastException.
        String value = NodeDisplayMode.parseString((String) flag).getLabel().formatMessage(locale);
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
