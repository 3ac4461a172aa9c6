/*
 * Adapts the generic UIComponent entry points to typed hooks for a password input field.
 * doResponse renders only when checkComponentIsLocal returns a non-null local component, which it
 * casts to UIPasswordInputField. preValidate casts the original component without that check. Both
 * entry points are final.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIPasswordInputField;

public abstract class UIPasswordInputAbstractVC extends UIAbstractVC {
    public UIPasswordInputAbstractVC() {
    }

    @Override
    public final void doResponse(UIComponent originalComponent, UIBuilder uiBuilder) {
        UIComponentOnOneAspect localComponent = this.checkComponentIsLocal((UIComponentOnOneAspect)originalComponent, uiBuilder);
        if (localComponent == null) {
            return;
        }

        this.doResponse((UIPasswordInputField)localComponent, uiBuilder);
    }

    protected abstract void doResponse(UIPasswordInputField uiPasswordInputField, UIBuilder uiBuilder);

    @Override
    public final void preValidate(UIComponent originalComponent, UIBuilder uiBuilder, ValidationContext validationContext) {
        // A ClassCastException is raised here if a component of another type is routed to this
        // renderer.
        this.preValidate((UIPasswordInputField)originalComponent, uiBuilder, validationContext);
    }

    protected abstract void preValidate(UIPasswordInputField uiPasswordInputField, UIBuilder uiBuilder, ValidationContext validationContext);
}
