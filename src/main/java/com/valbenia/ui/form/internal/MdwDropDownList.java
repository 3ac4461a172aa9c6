package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIDropDownBox;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIDropDownList;

/**
 * Implementation of a widget dropping down the enumeration list. 
 */
public final class MdwDropDownList extends MdwAtomicWithEnumeration implements UIDropDownList {

    /**
     * The width of the component
     */
    private Size width = null;

    /**
     * Create a widget dropping down the enumeration list.
     * @param p the XPath expression of the described apset.
     */
    public MdwDropDownList(Path p) {
	super(p);
    }

    /**
     * Width stays null until setWidth is called.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIDropDownBox(ParameterName.forPath(getPath()), vc, this);
    }

    /**
     * Returns null when no width was set.
     */
    @Override
    public final Size getWidth() {
	return this.width;
    }

    @Override
    public final void setWidth(Size width) {
	this.width = width;
    }

}
