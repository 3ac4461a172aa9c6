/*
 * A final duration facet built on FacetDurationMaxInclusive whose bound lies in the past, with its
 * own label and visitor entry, and which counts only FacetAgeMin instances as the same kind.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class FacetAgeMin extends FacetDurationMaxInclusive {

    @Override
    protected UserMessage getLabel() {
        return UserMessages.get_Facet_FacetAgeMin();
    }

    
    public boolean isBoundInThePast() {
        return true;
    }

    
    public void accept(FacetVisitor visitor) {
        visitor.visitFacetAgeMin(this);
    }

    @Override
    protected boolean isSameKindAs(Facet other) {
        return other instanceof FacetAgeMin;
    }
}
