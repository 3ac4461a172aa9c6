/*
 * A multi-line text field. Rendering first runs the UIHiddenable superclass response and then the
 * configurator's text-area renderer, and prevalidation goes only to that text-area renderer.
 * Copies made by instantiateNew use an MdwTextBox switched to multi-line mode for the given aspect
 * path.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;

public class UITextAreaField extends UIHiddenable {

  public UITextAreaField(ParameterName alias, Path path, String validationValue, Context context) {
    super(alias, path, validationValue, context);
  }
  
  public UITextAreaField(ParameterName alias, Context context, MdwWidget widget) {
    super(alias, context, widget);
  }

  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    super.doResponse(uiBuilder, uiConfigurator);
    // Runs after the superclass response, so whatever the superclass adds to the builder comes
    // before the text area's own output.
    uiConfigurator.getTextArea().doResponse(this, uiBuilder);
  }


  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext vc) {
    MdwTextBox widget = new MdwTextBox(aspectPath);
    // The copy's widget is switched to multi-line here; neither the widget constructor nor the
    // superclass sets this mode.
    widget.setMultiLine(true);
    return new UITextAreaField(alias, vc, widget);
  }

  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext vc, UIConfigurator uiConfigurator) {
    uiConfigurator.getTextArea().preValidate(this, uiBuilder, vc);
  }
}
