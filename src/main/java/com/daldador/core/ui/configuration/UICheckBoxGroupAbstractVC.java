/*
 * Routes generic view-configuration calls to checkbox-group hooks, mirroring the single-checkbox
 * base but under the component-group base. doResponse casts to a one-aspect component and filters
 * it through checkComponentIsLocal. It then passes a UICheckBoxGroup_Internal to the subclass
 * hook. preValidate casts and delegates without any locality check.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBoxGroup_Internal;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

public abstract class UICheckBoxGroupAbstractVC
  extends UIComponentGroupAbstractVC
{
  @Override
  public final void doResponse(UIComponent component, UIBuilder builder)
  {
    UIComponentOnOneAspect aspect = (UIComponentOnOneAspect)component;
    
    aspect = checkComponentIsLocal(aspect, builder);
    // A null aspect means the group is not rendered here, so the subclass response is skipped
    // entirely.
    if (aspect == null) {
      return;
    }
    doResponse((UICheckBoxGroup_Internal)aspect, builder);
  }
  
  protected abstract void doResponse(UICheckBoxGroup_Internal checkBoxGroup, UIBuilder builder);
  
  @Override
  public final void preValidate(UIComponent component, UIBuilder builder, ValidationContext context)
  {
    preValidate((UICheckBoxGroup_Internal)component, builder, context);
  }
  
  protected abstract void preValidate(UICheckBoxGroup_Internal checkBoxGroup, UIBuilder builder, ValidationContext context);
}
