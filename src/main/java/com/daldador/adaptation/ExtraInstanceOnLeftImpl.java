/*
 * A comparison entry for an adaptation that exists only on the left side, meaning it is removed in
 * this change set. It can be built with or without the adaptation and filled in later through
 * setters. Its name comes from the adaptation when one is set, and otherwise from the stored name
 * string. reconciliateWithTargetChangeSet pairs this removal with whatever a second change set
 * holds under the same name.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;

final class ExtraInstanceOnLeftImpl extends AbstractExtraInstance implements
        ExtraInstanceOnLeft
{
    /**
     * The fallback name, used only while no adaptation is set.
     */
    private String adaptationName;

    protected ExtraInstanceOnLeftImpl(Adaptation adaptation)
    {
        super(adaptation);
    }

    protected ExtraInstanceOnLeftImpl()
    {
        super();
    }

    public Adaptation getExtraAdaptationOnLeft()
    {
        return this.getExtraInstance();
    }

    @Override
    public boolean isOnRight()
    {
        return false;
    }

    /**
     * The adaptation takes precedence. For example, if the adaptation is set, any name given
     * through setAdaptationName is ignored.
     */
    @Override
    public AdaptationName getExtraInstanceName()
    {
        if (getAdaptation() != null)
        {
            return getAdaptation().getAdaptationName();
        }
        return AdaptationName.forName(this.adaptationName);
    }

    @Override
    public Adaptation getExtraInstance()
    {
        return adaptation;
    }

    public Adaptation getAdaptation()
    {
        return getExtraInstance();
    }

    public void setAdaptation(Adaptation adaptation)
    {
        this.adaptation = adaptation;
    }

    public void setAdaptationName(String adaptationName)
    {
        this.adaptationName = adaptationName;
    }

    /**
     * Looks up the same name in the target change set in a fixed order: an extra on the right,
     * then an extra on the left, then a delta. The first hit decides the statement. A null target,
     * or a target with no hit, gives Remove_Void.
     */
    @Override
    public DcsReconciliationStatement reconciliateWithTargetChangeSet(
            final DifferenceBetweenHomes dcsExtra)
    {
        if (dcsExtra == null)
        { // remove --> void
            return new DcsReconciliation_Remove_Void(this);
        }
        AdaptationName oneName = this.getExtraInstanceName();
        ExtraInstanceOnRight two = dcsExtra
                .getExtraInstanceOnRight(oneName);
        if (two != null)
        { // remove-->add
            return new DcsReconciliation_Remove_Add(this, two);
        }
        // The cast requires the target's left-side entry to be this same implementation class.
        ExtraInstanceOnLeftImpl two2 = (ExtraInstanceOnLeftImpl) dcsExtra
                .getExtraInstanceOnLeft(oneName);
        if (two2 != null)
        { // remove --> remove
            return new DcsReconciliation_Remove_Remove(this, two2);
        }
        DifferenceBetweenInstances twoDelta = dcsExtra
                .getDeltaInstance(oneName);
        if (twoDelta != null)
        { // remove --> modify
            return new DcsReconciliation_Remove_Modify(this, twoDelta);
        }
        return new DcsReconciliation_Remove_Void(this);
    }
}
