/*
 * Routes the generic view-configuration calls to checkbox-specific hooks. doResponse casts the
 * component to a one-aspect component and passes it through checkComponentIsLocal. Only a non-null
 * result reaches the subclass's protected doResponse, as a UICheckBox_Internal. preValidate casts
 * directly and never does the locality check, so a subclass's preValidate runs even for components
 * that would render nothing.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBox_Internal;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

public abstract class UICheckBoxAbstractVC
  extends UIAbstractVC
{
  @Override
  public final void doResponse(UIComponent component, UIBuilder builder)
  {
    UIComponentOnOneAspect aspect = (UIComponentOnOneAspect)component;
    
    aspect = checkComponentIsLocal(aspect, builder);
    // A null result from checkComponentIsLocal ends the response, so the subclass hook never sees
    // the component.
    if (aspect == null) {
      return;
    }
    doResponse((UICheckBox_Internal)aspect, builder);
  }
  
  protected abstract void doResponse(UICheckBox_Internal checkBox, UIBuilder builder);
  
  @Override
  public final void preValidate(UIComponent component, UIBuilder builder, ValidationContext context)
  {
    preValidate((UICheckBox_Internal)component, builder, context);
  }
  
  protected abstract void preValidate(UICheckBox_Internal checkBox, UIBuilder builder, ValidationContext context);
}
