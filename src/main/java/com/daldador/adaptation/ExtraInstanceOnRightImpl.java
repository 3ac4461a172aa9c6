/*
 * A comparison entry for an adaptation that exists only on the right side, meaning it is added in
 * this change set. The adaptation can be given at construction or set later; while it is absent,
 * the name falls back to the stored string. reconciliateWithTargetChangeSet pairs this addition
 * with the entry a second change set holds under the same name.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;

final class ExtraInstanceOnRightImpl extends AbstractExtraInstance implements
        ExtraInstanceOnRight
{
    /**
     * The fallback name, used only while adaptation is null.
     */
    private String adaptationName;

    protected ExtraInstanceOnRightImpl(Adaptation adaptation)
    {
        super(adaptation);
    }

    protected ExtraInstanceOnRightImpl()
    {
        super();
    }

    public Adaptation getExtraAdaptationOnRight()
    {
        return adaptation;
    }

    @Override
    public boolean isOnRight()
    {
        return true;
    }

    @Override
    public Adaptation getExtraInstance()
    {
        return this.adaptation;
    }

    @Override
    public AdaptationName getExtraInstanceName()
    {
        if (this.adaptation != null)
        {
            return this.adaptation.getAdaptationName();
        }
        return AdaptationName.forName(this.adaptationName);
    }

    public Adaptation getAdaptation()
    {
        return this.adaptation;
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
     * Checks the target in order: right-side extra, then left-side extra, then a delta. The first
     * match picks the statement. A null target, or a target with no match, yields Add_Void.
     */
    @Override
    public DcsReconciliationStatement reconciliateWithTargetChangeSet(
            DifferenceBetweenHomes dcsExtra)
    {
        if (dcsExtra == null)
        {
            return new DcsReconciliation_Add_Void(this);
        }
        AdaptationName oneName = this.getExtraInstanceName();
        // The cast requires the target's right-side entry to be this implementation class.
        ExtraInstanceOnRightImpl two = (ExtraInstanceOnRightImpl) dcsExtra
                .getExtraInstanceOnRight(oneName);
        if (two != null)
        {
            return new DcsReconciliation_Add_Add(this, two);
        }
        ExtraInstanceOnLeft two2 = dcsExtra
                .getExtraInstanceOnLeft(oneName);
        if (two2 != null)
        {
            return new DcsReconciliation_Add_Remove(this, two2);
        }
        DifferenceBetweenInstances twoDelta = dcsExtra
                .getDeltaInstance(oneName);
        if (twoDelta != null)
        {
            return new DcsReconciliation_Add_Modify(this,
                    twoDelta);
        }
        return new DcsReconciliation_Add_Void(this);
    }
}
