/*
 * Maps the generic entry points onto hooks typed for UITextAreaField. doResponse renders nothing
 * when checkComponentIsLocal returns null. preValidate casts and delegates with no locality check.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UITextAreaField;

public abstract class UITextAreaAbstractVC
  extends UIAbstractVC
{
  public final void doResponse(UIComponent comp, UIBuilder ub)
  {
    UIComponentOnOneAspect localComp = checkComponentIsLocal((UIComponentOnOneAspect)comp, ub);
    if (localComp == null) {
      return;
    }
    doResponse((UITextAreaField)localComp, ub);
  }
  
  protected abstract void doResponse(UITextAreaField comp, UIBuilder ub);
  
  public final void preValidate(UIComponent comp, UIBuilder ub, ValidationContext context)
  {
    preValidate((UITextAreaField)comp, ub, context);
  }
  
  protected abstract void preValidate(UITextAreaField comp, UIBuilder ub, ValidationContext context);
}
