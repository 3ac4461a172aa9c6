package com.valbenia.ui.form.internal;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;

/**
 * Widget descriptor for which the best matching widget is chosen.
 * 
 */
public final class MdwBestMatchingWidget extends MdwWidget {

    /**
     * Contructs a widget descriptor for which the best matching widget is chosen.
     * @param p XPath expression of the described aspet
     */
    public MdwBestMatchingWidget(Path p) {
	// The path is kept only for the descriptor; this class creates no component.
	super(p);
    }

    /**
     * Builds no component of its own.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	// Returns null on purpose, so buildComponent callers must handle null for this descriptor.
	return null;
    }

}
