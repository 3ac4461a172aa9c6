/*
 * Parent extractor for a ternary link. Instead of parent records, it yields the ternary's source
 * keys for a record, narrowed by the context in slot 0 of the given ternary key. The orphan flag
 * argument is not used.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

import java.util.Iterator;
import java.util.List;

final class TernaryParentExtractor
        extends HriBuParentExtractor {
    private final HriBuTernary ternary;

    public TernaryParentExtractor(HriDimensionLevel level, HriBuTernary ternary) {
        super(level);
        this.ternary = ternary;
    }

    @Override
    public boolean isOnTernary() {
        return true;
    }

    @Override
    public HriBuTernary getTernary() {
        return this.ternary;
    }

    @Override
    public Iterator<Object> getParentIterator(Adaptation record, Object ternaryKey, boolean useOrphanParents) {
        Object contextKey = null;
        // A null key, as at the start of a walk, leaves the context null when the source keys are
        // requested.
        if (ternaryKey != null) {
            contextKey = ((Object[]) ternaryKey)[0];
        }
        List keys = this.ternary.getSourceKeysForTargetAndContext(record, contextKey);
        return new HriBuParentExtractor.ParentIterator(keys, recursive, false);
    }
}
