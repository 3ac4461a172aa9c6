package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIDropDownBoxMultiple;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIListBox;

/**
 * Implementation of a widget displaying a multi-selection listbox. 
 *
 */
public final class MdwListBox extends MdwAtomicWithEnumeration implements UIListBox {

    /**
     * The height of the component.
     */
    private Size height = null;
    /**
     * The width of the component.
     */
    private Size width = null;

    /**
     * Create a widget displaying a multi-selection listbox.
     * @param p the XPath expression of the described apset.
     */
    public MdwListBox(Path p) {
	super(p);
    }

    /**
     * A multiple-selection drop-down component is built here, not a single-selection one.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIDropDownBoxMultiple(ParameterName.forPath(getPath()), vc, this);
    }

    /**
     * Height and width are independent and each is null until set, so callers must handle either
     * one being unset.
     */
    @Override
    public final Size getHeight() {
	return this.height;
    }

    @Override
    public final void setHeight(Size height) {
	this.height = height;
    }

    @Override
    public final Size getWidth() {
	return this.width;
    }

    @Override
    public final void setWidth(Size width) {
	this.width = width;
    }

}
