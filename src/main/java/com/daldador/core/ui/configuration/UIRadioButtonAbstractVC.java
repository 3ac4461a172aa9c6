/*
 * Adapts the generic UIComponent entry points to typed hooks for a single radio button. doResponse
 * skips rendering when checkComponentIsLocal returns null and otherwise casts the local component
 * to UIRadioButton_Internal. preValidate casts the original component directly. The final entry
 * points leave subclasses only the two typed hooks to implement.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIRadioButton_Internal;

public abstract class UIRadioButtonAbstractVC extends UIAbstractVC {
    public UIRadioButtonAbstractVC() {
    }

    @Override
    public final void doResponse(UIComponent originalComponent, UIBuilder uiBuilder) {
        UIComponentOnOneAspect localComponent = this.checkComponentIsLocal((UIComponentOnOneAspect)originalComponent, uiBuilder);
        if (localComponent == null) {
            return;
        }

        this.doResponse((UIRadioButton_Internal)localComponent, uiBuilder);
    }

    protected abstract void doResponse(UIRadioButton_Internal uiRadioButton, UIBuilder uiBuilder);

    @Override
    public final void preValidate(UIComponent originalComponent, UIBuilder uiBuilder, ValidationContext validationContext) {
        // Unlike doResponse, no locality check happens before validation.
        this.preValidate((UIRadioButton_Internal)originalComponent, uiBuilder, validationContext);
    }

    protected abstract void preValidate(UIRadioButton_Internal uiRadioButton, UIBuilder uiBuilder, ValidationContext validationContext);
}
