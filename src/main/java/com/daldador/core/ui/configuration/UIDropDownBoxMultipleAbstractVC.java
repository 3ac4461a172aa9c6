package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDropDownBoxMultiple;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns a {@link com.daldador.core.ui.component.UIDropDownBoxMultiple 
 * UIDropDownBoxMultiple} element.
 */
public abstract class UIDropDownBoxMultipleAbstractVC extends UIAbstractVC {

  /**
   * To personalize HTML rendering, overrides 
   * this rather than {@link UIAbstractVC#doResponse(UIComponent, 
   * UIBuilder)}.
   *
   * @param component the particular {@link com.daldador.core.ui.component.UIDropDownBoxMultiple 
   * multiple dropdown box}.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIDropDownBoxMultiple component, final UIBuilder uiBuilder);

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder)
   */
  @Override
  public final void doResponse(final UIComponent component, final UIBuilder uiBuilder) {
    UIDropDownBoxMultiple uiDropDownBoxMultiple = (UIDropDownBoxMultiple) checkComponentIsLocal((UIComponentOnOneAspect)component, uiBuilder);
    if (uiDropDownBoxMultiple == null) return;
    doResponse(uiDropDownBoxMultiple, uiBuilder);
  }

  /*
   * @see UIAbstractVC#preValidate(UIComponent, UIBuilder, 
   *      ValidationContext)
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    preValidate((UIDropDownBoxMultiple)component, uiBuilder, validationContext);
  }

  /**
   * Pre validation of the multiple dropdown box input.
   *
   * @param component the particular dropdown box which 
   * corresponds to this request.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   * @param validationContext the current web application 
   * validation context.
   */
  protected abstract void preValidate(final UIDropDownBoxMultiple component, 
                                      final UIBuilder uiBuilder, 
                                      final ValidationContext validationContext);

}
