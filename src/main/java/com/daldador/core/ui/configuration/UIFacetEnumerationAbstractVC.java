package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIFacetEnumeration;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns a {@link com.daldador.core.ui.component.UIFacetEnumeration 
 * UIFacetEnumeration}.
 */
public abstract class UIFacetEnumerationAbstractVC extends UIAbstractVC {

  /**
   * To personalize HTML rendering, overrides 
   * this rather than {@link UIAbstractVC#doResponse(UIComponent, 
   * UIBuilder)}.
   *
   * @param component the particular enumeration facet component.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIFacetEnumeration component, final UIBuilder uiBuilder);

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder)
   */
  @Override
  public final void doResponse(final UIComponent component, final UIBuilder uiBuilder) {
    UIFacetEnumeration uiFacetEnumeration = (UIFacetEnumeration) checkComponentIsLocal((UIComponentOnOneAspect)component, uiBuilder);
    if (uiFacetEnumeration == null) return;
    doResponse(uiFacetEnumeration, uiBuilder);
  }

  /*
   * @see UIAbstractVC#preValidate(UIComponent, UIBuilder, 
   *      ValidationContext)
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    preValidate((UIFacetEnumeration)component, uiBuilder, validationContext);
  }

  /**
   * Pre validation of the enumeration facet input.
   *
   * @param component the particular enumeration which 
   * corresponds to this request.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   * @param validationContext the current web application 
   * validation context.
   */
  protected abstract void preValidate(final UIFacetEnumeration component, 
                                      final UIBuilder uiBuilder, 
                                      final ValidationContext validationContext);

}
