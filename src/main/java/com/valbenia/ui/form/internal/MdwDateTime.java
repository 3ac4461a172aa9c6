package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIDateInputField;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIDateTime;

/**
 * Widget descriptor to display a calendar input field.
 */
public final class MdwDateTime extends MdwAtomicWidget implements UIDateTime {

    /**
     * Activates (Default) or desactivates the display of the default date picker button.
     */
    private boolean datePickerButtonDisplayable = true;
    
    /**
     * Activates (Default) or desactivates the display of the default 'Now' to set the current date into this field.
     */
    private boolean nowButtonDisplayed = true;
    
    /**
     * Constructs a widget descriptor to display a date picker.
     * @param p the XPath expression of the described apset.
     */
    public MdwDateTime(Path p) {
	super(p);
    }

    /**
     * The date picker and Now button flags both default to true; the component built here is given
     * this descriptor, so it has access to both flags.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIDateInputField(ParameterName.forPath(getPath()), vc, this);
    }
    
    public boolean isDatePickerButtonDisplayable() {
	return this.datePickerButtonDisplayable;
    }

    public boolean isNowButtonDisplayed() {
	return this.nowButtonDisplayed;
    }

    /**
     * Stored as given; both flags are independent of each other.
     */
    public void setDatePickerButtonDisplayable(boolean displayable) {
	this.datePickerButtonDisplayable = displayable;
    }

    public void setNowButtonDisplayed(boolean display) {
	this.nowButtonDisplayed = display;
    }

}
