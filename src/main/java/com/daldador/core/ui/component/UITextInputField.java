/*
 * A single-line text field. The path-based constructors wrap the path in an MdwTextBox, rendering
 * runs the UIHiddenable superclass response and then the configurator's text-input renderer, and
 * prevalidation is handed to that same renderer. instantiateNew builds its copy with an
 * MdwBestMatchingWidget instead of an MdwTextBox.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;

public class UITextInputField extends UIHiddenable {

  public UITextInputField(ParameterName alias, Path path, String validationValue, Context context) {
    super(alias, context, new MdwTextBox(path), validationValue);
  }

  public UITextInputField(ParameterName alias, Context context, Path aspectPath) {
    super(alias, context, new MdwTextBox(aspectPath));
  }
  
  public UITextInputField(ParameterName alias, Context context, MdwWidget widget) {
    super(alias, context, widget);
  }
  

  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    super.doResponse(uiBuilder, uiConfigurator);
    // Called after the superclass, so the input's output follows anything the superclass has added
    // to the builder.
    uiConfigurator.getTextInput().doResponse(this, uiBuilder);
  }


  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext vc) {
    // Returns this class's own type, so a subclass such as UITextHiddenInputField must override
    // this method to get copies of its own type.
    return new UITextInputField(alias, vc, new MdwBestMatchingWidget(aspectPath));
  }

  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext vc, UIConfigurator uiConfigurator) {
    uiConfigurator.getTextInput().preValidate(this, uiBuilder, vc);
  }
}
