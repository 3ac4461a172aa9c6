package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDropDownBox;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns a {@link com.daldador.core.ui.component.UIDropDownBox 
 * UIDropDownBox}.
 */
public abstract class UIDropDownBoxAbstractVC extends UIAbstractVC {

  /**
   * To personalize HTML rendering, overrides 
   * this rather than {@link UIAbstractVC#doResponse(UIComponent, 
   * UIBuilder)}.
   *
   * @param component the particular {@link com.daldador.core.ui.component.UIDropDownBox 
   * dropdown box}.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIDropDownBox component, final UIBuilder uiBuilder);

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder)
   */
  @Override
  public final void doResponse(final UIComponent component, final UIBuilder uiBuilder) {
    UIDropDownBox uiDropDownBox = (UIDropDownBox) checkComponentIsLocal((UIComponentOnOneAspect) component, uiBuilder);
    if (uiDropDownBox == null) return;
    doResponse(uiDropDownBox, uiBuilder);
  }

  /*
   * @see UIAbstractVC#preValidate(UIComponent, UIBuilder, 
   *      ValidationContext)
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    preValidate((UIDropDownBox)component, uiBuilder, validationContext);
  }

  /**
   * Pre validation of the {@link UIDropDownBox dropdown box} input.
   *
   * @param component the particular dropdown box which 
   * corresponds to this request.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   * @param validationContext the current web application 
   * validation context.
   */
  protected abstract void preValidate(final UIDropDownBox component, 
                                      final UIBuilder uiBuilder, 
                                      final ValidationContext validationContext);

}
