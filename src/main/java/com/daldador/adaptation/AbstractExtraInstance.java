/*
 * Records an adaptation that is present on only one side of a comparison. Subclasses decide the
 * side, how the name is resolved and how the entry reconciles with a second change set.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.ExtraInstance;

abstract class AbstractExtraInstance implements ExtraInstance
{
    /**
     * This field is protected and not final, so subclass setters can fill it after the no-argument
     * constructor has run.
     */
    protected Adaptation adaptation;

    protected AbstractExtraInstance(Adaptation instance)
    {
        super();
        this.adaptation = instance;
    }

    protected AbstractExtraInstance()
    {
        super();
    }

    @Override
    public String toString()
    {
        // This dereferences adaptation directly, so the adaptation must be set before toString is
        // called.
        return new OToString(this).appendItem(this.adaptation.getAdaptationName().getStringName()).finishWithHashCode();
    }

    public abstract Adaptation getExtraInstance();

    public abstract boolean isOnRight();

    public abstract AdaptationName getExtraInstanceName();

    public abstract DcsReconciliationStatement reconciliateWithTargetChangeSet(
            DifferenceBetweenHomes changeSet);
}
