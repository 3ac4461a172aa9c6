/*
 * Gives code outside this package static access to MdwWidget's protected members, each method just
 * delegating to the widget passed in; this is how other packages build a widget's component, set
 * its synch mode, set-to-null flag and tip.
 */
package com.valbenia.ui.form.internal;

import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;

/**
 * BRIDGE CLASS
 * 
 */
public final class Mdw_Bridge {

    /**
     * A mode for which isAjax() is true also switches the JS form node on.
     */
    public static final void setAjaxSynchMode(MdwAjaxSynchMode mode, MdwWidget mdw) {
	mdw.setAjaxSynchMode(mode);
    }

    public static final MdwAjaxSynchMode getAjaxSynchMode(MdwWidget mdw) {
	return mdw.getAjaxSynchMode();
    }

    public static UIComponentChangingValue buildComponent(MdwWidget mdw, ValidationContext vc) {
	return mdw.createComponent(vc);
    }

    public static final void setDisableSetToNullButton(boolean b, MdwWidget mdw) {
	mdw.setDisableSetToNullButton(b);
    }

    public static final boolean isDisablingSetToNullButton(MdwWidget mdw) {
	return mdw.isDisablingSetToNullButton();
    }

    public static void setTip(UserMessage tip, MdwWidget mdw) {
	mdw.setTip(tip);
    }

    public static UserMessage getTip(MdwWidget mdw) {
	return mdw.getTip();
    }

}
