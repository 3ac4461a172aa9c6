package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UICheckBox_Internal;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UICheckBox;

/**
 * Implementation of a widget displaying a checkbox.
 */
public final class MdwCheckBox extends MdwAtomicWithEnumerationItem implements UICheckBox {

    /**
     * Identifier of the UI component
     */
    private String id = null;

    /**
     * Creates a widget descriptor which displays a CheckBox.
     * @param p the XPath expression of the described apset.
     */
    public MdwCheckBox(Path p) {
	// The id stays null until setId is called.
	super(p);
    }

    @Override
    public String getId() {
	return this.id;
    }

    @Override
    public void setId(String id) {
	this.id = id;
    }

    /**
     * The component parameter name comes from the path, so a widget built with a null path has no
     * path to name it by.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UICheckBox_Internal(ParameterName.forPath(getPath()), vc, this);
    }

}
