package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIListComboBox;
import com.valbenia.schema.Path;

/**
 * Implementation of a widget to display an input field with contextual search and contextual enumeration values, used to display
 * a relation target.
 */
public class MdwListComboBox extends MdwComboBox {
    
    /**
     * A boolean used to show or hide the enumeration list if contextual values list is empty 
     */
    private boolean listHiddenIfEmpty = false;

    /**
     * Creates a widget to display an input field with contextual search and contextual enumeration values, used to display
     * a relation target.
     * @param p the XPath expression of the described apset.
     */
    public MdwListComboBox(Path p) {
	super(p);
    }
    
    /**
     * Overrides the parent combo box component; all the inherited combo box settings still apply
     * to this descriptor.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIListComboBox(ParameterName.forPath(getPath()), vc, this);
    }
    
    /**
     * Defaults to false, so the list is shown even when the contextual values are empty unless
     * this is enabled.
     */
    public boolean isListHiddenIfEmpty() {
	return listHiddenIfEmpty;
    }

    public void setListHiddenIfEmpty(boolean listHiddenIfEmpty) {
	this.listHiddenIfEmpty = listHiddenIfEmpty;
    }
}
