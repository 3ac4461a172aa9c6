/*
 * A final duration facet built on FacetDurationMinInclusive whose bound lies in the past, with its
 * own label and visitor entry, and which counts only FacetAgeMax instances as the same kind.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class FacetAgeMax extends FacetDurationMinInclusive {

    @Override
    protected UserMessage getLabel() {
        return UserMessages.get_Facet_FacetAgeMax();
    }

    
    public boolean isBoundInThePast() {
        return true;
    }

    
    public void accept(FacetVisitor visitor) {
        visitor.visitFacetAgeMax(this);
    }

    @Override
    protected boolean isSameKindAs(Facet other) {
        return other instanceof FacetAgeMax;
    }
}
