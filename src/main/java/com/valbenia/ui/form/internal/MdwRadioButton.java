package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIRadioButton_Internal;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIRadioButton;

/**
 * Implementation of a widget displaying a radio button.
 * 
 */
public final class MdwRadioButton extends MdwAtomicWithEnumerationItem implements UIRadioButton {

    /**
     * The id of the component
     */
    private String id = null;

    /**
     * If true, makes the button selected, even if widget's value is different.<br>
     * If false (default), makes the button selected only if widget value is equal to button value.
     */
    private boolean ignoreFormCheck = false;

    /**
     * Creates a radio button widget descriptor.
     * @param p the XPath expression of the described apset.
     */
    public MdwRadioButton(Path p) {
	super(p);
    }

    /**
     * Defaults to false, so the button is selected only when the widget value equals the button
     * value.
     */
    public boolean isIgnoreFormCheck() {
	return this.ignoreFormCheck;
    }

    public void setIgnoreFormCheck(boolean ignoreFormCheck) {
	this.ignoreFormCheck = ignoreFormCheck;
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
     * The id stays null until setId is called.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIRadioButton_Internal(ParameterName.forPath(getPath()), vc, this);
    }

}
