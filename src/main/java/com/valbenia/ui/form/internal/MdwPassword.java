/*
 * Describes a password-mode text input bound to one schema path; its Ajax, tip and change-action
 * settings come from the inherited widget classes.
 */
package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIPasswordInputField;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIPassword;

/**
 * Description of a widget displaying an editable zone of text in password mode.
 * 
 */
public final class MdwPassword extends MdwAtomicWidget implements UIPassword {
    
    public MdwPassword(Path p) {
	super(p);
    }
    

    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	// The parameter name is derived from whatever path the widget holds when this runs.
	return new UIPasswordInputField(ParameterName.forPath(getPath()), vc, this);
    }

}
