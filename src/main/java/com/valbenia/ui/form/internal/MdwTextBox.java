package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UITextAreaField;
import com.daldador.core.ui.component.UITextInputField;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UITextBox;

/**
 * Information to display input fields.<br>
 * 
 */
public final class MdwTextBox extends MdwAtomicWidget implements UITextBox {

    /**
     * Width of the input field to display.
     */
    private Size width = null;
    /**
     * Height of the input field to display.
     */
    private Size height = null;
    /**
     * If true, display a textarea field, otherwise display an input text field.
     */
    private boolean multiLine = false;

    /**
     * Creates an information to display an input field.
     * @param p the XPath expression of the described apset.
     */
    public MdwTextBox(Path p) {
	super(p);
    }

    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	// The multiLine flag is read only at creation time, so changing it afterwards does not affect
	// a component that was already built.
	if (this.multiLine) {
	    return new UITextAreaField(ParameterName.forPath(getPath()), vc, this);
	} else {
	    return new UITextInputField(ParameterName.forPath(getPath()), vc, this);
	}
    }

    /**
     * getHeight and setHeight are not final, unlike getWidth and setWidth.
     */
    @Override
    public Size getHeight() {
	return this.height;
    }

    @Override
    public final Size getWidth() {
	return this.width;
    }

    @Override
    public boolean isMultiLine() {
	return this.multiLine;
    }

    @Override
    public void setHeight(Size height) {
	this.height = height;
    }

    @Override
    public void setMultiLine(boolean mult) {
	this.multiLine = mult;
    }

    @Override
    public final void setWidth(Size width) {
	this.width = width;
    }

}
