/*
 * Default date-input configuration: rendering goes through defaultResponseInParts, with the
 * returned input names discarded, and pre-validation through defaultPreValidateParts. The date is
 * therefore shown and read as one input per visible pattern field.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIDateInputField;

public class UIDateInputDefaultVC
  extends UIDateInputAbstractVC
{
  @Override
  protected void doResponse(UIDateInputField field, UIBuilder builder)
  {
    defaultResponseInParts(field, builder);
  }
  
  @Override
  protected void preValidate(UIDateInputField field, UIBuilder builder, ValidationContext context)
  {
    defaultPreValidateParts(field, builder, context);
  }
}
