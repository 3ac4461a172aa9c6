/*
 * Records a table occurrence that is present on only one side of a comparison. The constructor
 * stores the occurrence and, when an occulting counterpart is given, whether that counterpart is
 * in occulting mode. The XPath predicate read from the occurrence is printed as its identity in
 * toString.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.comparison.ExtraOccurrence;

abstract class AbstractExtraOccurrence implements ExtraOccurrence
{
    private final Adaptation extraOccurrence;
    /**
     * Fixed at construction time. It is false whenever no occulting occurrence was passed in.
     */
    private final boolean occulted;

    protected AbstractExtraOccurrence(Adaptation extraOccurrence,
            Adaptation occultingOccurrence)
    {
        super();
        this.extraOccurrence = extraOccurrence;
        if (occultingOccurrence != null)
        {
            // The cast requires the bridged content of the occulting adaptation to be a
            // CfOccurrence; any other content type throws ClassCastException here.
            this.occulted = ((CfOccurrence) AdaptationBridge
                    .toCfContent(occultingOccurrence)).isModeOcculting();
        }
        else
        {
            this.occulted = false;
        }
    }

    public final Adaptation getExtraOccurrence()
    {
        return extraOccurrence;
    }

    public final AdaptationName getExtraOccurrenceName()
    {
        return this.getExtraOccurrence().getAdaptationName();
    }

    public final boolean isOcculted()
    {
        return this.occulted;
    }

    public final String getXPathPredicate()
    {
        String xPathPredicate = null;
        // When no occurrence was supplied, this returns null instead of failing, and toString then
        // prints that null.
        if (this.extraOccurrence != null)
        {
            xPathPredicate = AdaptationBridge
                    .toCfContent(this.extraOccurrence)
                    .toXPathPredicate().getValue();
        }
        return xPathPredicate;
    }

    @Override
    public final String toString()
    {
        return new OToString(this).appendItem(this.getXPathPredicate())
                .finishWithHashCode();
    }
}
