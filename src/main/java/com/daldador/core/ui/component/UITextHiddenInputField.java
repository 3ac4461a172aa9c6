/*
 * A text input field that both constructors mark hidden with setHidden(true); otherwise it keeps
 * UITextInputField's rendering and prevalidation. Copies from instantiateNew get an
 * MdwBestMatchingWidget for the aspect path, and they are hidden as well because they go through
 * the widget constructor.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public class UITextHiddenInputField extends UITextInputField {

  public UITextHiddenInputField(ParameterName alias, Path path, String validationValue, Context context) {
    super(alias, path, validationValue, context);
    setHidden(true);
  }
  
  public UITextHiddenInputField(ParameterName alias, Context context, MdwWidget widget) {
    super(alias, context, widget);
    setHidden(true);
  }

  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext vc) {
    return new UITextHiddenInputField(alias, vc, new MdwBestMatchingWidget(aspectPath));
  }
}
