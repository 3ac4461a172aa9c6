/*
 * Adapts the generic UIComponent entry points to typed hooks for an incremental search selector.
 * doResponse first asks checkComponentIsLocal for a local instance and writes nothing when it gets
 * null; otherwise it casts that instance and calls the typed hook. preValidate casts the original
 * component directly, without that check. Both entry points are final, so subclasses only
 * implement the two typed hooks.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIIncrementalSearchSelector;

public abstract class UIIncrementalSearchSelectorAbstractVC extends UIAbstractVC {
    public UIIncrementalSearchSelectorAbstractVC() {
    }

    @Override
    public final void doResponse(UIComponent originalComponent, UIBuilder uiBuilder) {
        UIComponentOnOneAspect localComponent = this.checkComponentIsLocal((UIComponentOnOneAspect)originalComponent, uiBuilder);
        if (localComponent == null) {
            return;
        }

        this.doResponse((UIIncrementalSearchSelector)localComponent, uiBuilder);
    }

    protected abstract void doResponse(UIIncrementalSearchSelector uiIncrementalSearchSelector, UIBuilder uiBuilder);

    @Override
    public final void preValidate(UIComponent originalComponent, UIBuilder uiBuilder, ValidationContext validationContext) {
        this.preValidate((UIIncrementalSearchSelector)originalComponent, uiBuilder, validationContext);
    }

    protected abstract void preValidate(UIIncrementalSearchSelector uiIncrementalSearchSelector, UIBuilder uiBuilder, ValidationContext validationContext);
}
