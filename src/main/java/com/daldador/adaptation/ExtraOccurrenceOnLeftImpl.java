/*
 * The left-side form of an extra occurrence. It reports isOnRight as false and exposes the stored
 * occurrence as the left adaptation.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;

final class ExtraOccurrenceOnLeftImpl extends AbstractExtraOccurrence
        implements ExtraOccurrenceOnLeft
{

    /**
     * Takes the extra occurrence first and the occulting one second, which is the order the base
     * constructor uses.
     */
    protected ExtraOccurrenceOnLeftImpl(final Adaptation extraOccurrence,
            final Adaptation occultingExtraOccurrence)
    {
        super(extraOccurrence, occultingExtraOccurrence);
    }

    public boolean isOnRight()
    {
        return false;
    }

    public Adaptation getExtraAdaptationOnLeft()
    {
        return this.getExtraOccurrence();
    }

}
