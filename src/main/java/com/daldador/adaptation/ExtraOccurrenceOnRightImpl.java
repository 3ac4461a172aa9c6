/*
 * The right-side form of an extra occurrence. It reports isOnRight as true and exposes the stored
 * occurrence as the right adaptation.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

final class ExtraOccurrenceOnRightImpl extends AbstractExtraOccurrence
        implements ExtraOccurrenceOnRight
{

    /**
     * The parameters come in the reverse order of the left variant, occulting first. The call to
     * super swaps them back.
     */
    protected ExtraOccurrenceOnRightImpl(
            final Adaptation occultingExtraOccurrence,
            final Adaptation extraOccurrence)
    {
        super(extraOccurrence, occultingExtraOccurrence);
    }

    public boolean isOnRight()
    {
        return true;
    }

    public Adaptation getExtraAdaptationOnRight()
    {
        return this.getExtraOccurrence();
    }
}
