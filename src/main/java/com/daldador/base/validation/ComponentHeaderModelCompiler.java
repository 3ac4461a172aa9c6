/*
 * Child compilation context for a component header that holds its resource model; everything else
 * is inherited from the parent, and its string form adds no detail.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.core.ui.ComponentResourceModel;

public class ComponentHeaderModelCompiler extends ChildCompiler {
    protected final ComponentResourceModel resourceModel;

    public ComponentHeaderModelCompiler(final CompilationContext parent,
            final ComponentResourceModel model) {
        super(parent);
        this.resourceModel = model;
    }

    @Override
    public void toStringDetail(final OToString string) {
    }
}
