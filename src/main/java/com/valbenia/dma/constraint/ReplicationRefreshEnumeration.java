/*
 * Offers a replication's refresh policy as a closed list of flags and shows each flag through its
 * localized label. getValues supplies the flags that are stored, and displayOccurrence turns a
 * stored flag back into display text. checkOccurrence and setup add no validation or dependencies.
 */
package com.valbenia.dma.constraint;

import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ReplicationRefreshEnumeration implements ConstraintEnumeration
{

    @Override
    public String displayOccurrence(final Object aValue, final ValueContext aVC, Locale aLocale)
            throws InvalidSchemaException
    {
        final String aRefreshFlag = (String) aValue;
        try
        {
            // A flag that RefreshPolicy.parse rejects with IllegalArgumentException is shown as
            // the raw string instead of failing the display.
            final RefreshPolicy aRefresh = RefreshPolicy.parse(aRefreshFlag);
            return aRefresh.getLabel().formatMessage(aLocale);
        }
        catch (final IllegalArgumentException e)
        {
            return aRefreshFlag;
        }
    }

    @Override
    public List getValues(final ValueContext aVC) throws InvalidSchemaException
    {
        // A new list is built on each call, in the order ON_COMMIT then ON_DEMAND; these flags,
        // not labels, are the stored values.
        final List<String> aValues = new ArrayList<>();
        aValues.add(RefreshPolicy.ON_COMMIT.getFlag());
        aValues.add(RefreshPolicy.ON_DEMAND.getFlag());
        return aValues;
    }

    @Override
    public void checkOccurrence(final Object aValue, final ValueContextForValidation aVC) throws InvalidSchemaException
    {
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
    }

    @Override
    public String toUserDocumentation(Locale aLocale, ValueContext aVC) throws InvalidSchemaException
    {
        return null;
    }

}
