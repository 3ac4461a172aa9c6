/*
 * Shows the validation message for one aspect by delegating both rendering and prevalidation to
 * the validation-message renderer from the UIConfigurator. It is built either from a local path or
 * from an alias and aspect path. instantiateNew creates a copy with no validation value.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;

public class UIValidationMessage extends UIComponentNotChangingValue {

  public UIValidationMessage(Path localPath, Context context) {
    super.initialize(
        localPath, 
        context);
  }
  
  public UIValidationMessage(ParameterName alias, Path aspectPath, String validationValue, Context context) {
    super(alias, aspectPath, validationValue, context);
  }


  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    uiConfigurator.getValidationMessage().doResponse(this, uiBuilder);
  }

  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext context) {
    return new UIValidationMessage(alias, aspectPath, null, context);
  }
  
  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext vc, UIConfigurator uiConfigurator) {
    // Prevalidation uses the same renderer object that draws the message.
    uiConfigurator.getValidationMessage().preValidate(this, uiBuilder, vc);
  }
}
