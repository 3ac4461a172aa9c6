/*
 * Adapts the generic entry points to typed hooks for a radio button group, building on
 * UIComponentGroupAbstractVC rather than UIAbstractVC. doResponse writes nothing when
 * checkComponentIsLocal returns null, otherwise it casts to UIRadioButtonGroup_Internal and calls
 * the typed hook. preValidate casts the original component without that check. Both entry points
 * are final.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIRadioButtonGroup_Internal;

public abstract class UIRadioButtonGroupAbstractVC extends UIComponentGroupAbstractVC {
    public UIRadioButtonGroupAbstractVC() {
    }

    @Override
    public final void doResponse(UIComponent originalComponent, UIBuilder uiBuilder) {
        UIComponentOnOneAspect localComponent = this.checkComponentIsLocal((UIComponentOnOneAspect)originalComponent, uiBuilder);
        if (localComponent == null) {
            return;
        }

        this.doResponse((UIRadioButtonGroup_Internal)localComponent, uiBuilder);
    }

    protected abstract void doResponse(UIRadioButtonGroup_Internal uiRadioButtonGroup, UIBuilder uiBuilder);

    @Override
    public final void preValidate(UIComponent originalComponent, UIBuilder uiBuilder, ValidationContext validationContext) {
        // The original component is validated as given, so a non-group component fails with
        // ClassCastException.
        this.preValidate((UIRadioButtonGroup_Internal)originalComponent, uiBuilder, validationContext);
    }

    protected abstract void preValidate(UIRadioButtonGroup_Internal uiRadioButtonGroup, UIBuilder uiBuilder, ValidationContext validationContext);
}
