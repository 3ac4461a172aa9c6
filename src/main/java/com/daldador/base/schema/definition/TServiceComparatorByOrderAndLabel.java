/*
 * Sorts services by menu order number first, and uses the parent's case-insensitive label ordering
 * only when the two numbers are equal.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.DisplayPolicyImpl;

public final class TServiceComparatorByOrderAndLabel extends TServiceComparatorByLabel {

    public TServiceComparatorByOrderAndLabel(DisplayPolicyImpl displayPolicy) {
        super(displayPolicy);
    }

    @Override
    public int compare(Object o1, Object o2) {
        AbstractTServiceSpecification s1 = (AbstractTServiceSpecification) o1;
        AbstractTServiceSpecification s2 = (AbstractTServiceSpecification) o2;
        int s1SortLabel = s1.getOrderInMenu();
        int s2SortLabel = s2.getOrderInMenu();
        if(s1SortLabel != s2SortLabel){
            // Lower order numbers come first; for example, orders 1 and 5 give -4, so the first
            // service sorts ahead.
            return s1SortLabel-s2SortLabel;
        }
        return super.compare(o1, o2);
    }

}
