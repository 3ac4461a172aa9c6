/*
 * Maps the generic entry points onto hooks typed for UITextInputField. doResponse renders nothing
 * when checkComponentIsLocal returns null. preValidate casts and delegates with no locality check.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UITextInputField;

public abstract class UITextInputAbstractVC
  extends UIAbstractVC
{
  public final void doResponse(UIComponent comp, UIBuilder ub)
  {
    UIComponentOnOneAspect localComp = checkComponentIsLocal((UIComponentOnOneAspect)comp, ub);
    if (localComp == null) {
      return;
    }
    doResponse((UITextInputField)localComp, ub);
  }
  
  protected abstract void doResponse(UITextInputField comp, UIBuilder ub);
  
  public final void preValidate(UIComponent comp, UIBuilder ub, ValidationContext context)
  {
    preValidate((UITextInputField)comp, ub, context);
  }
  
  protected abstract void preValidate(UITextInputField comp, UIBuilder ub, ValidationContext context);
}
