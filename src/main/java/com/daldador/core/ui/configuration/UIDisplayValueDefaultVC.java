/*
 * Renders a component's current value as display text. It fetches the component's value wrapper
 * from the builder, passes the wrapper's tolerant context value, path and schema node to
 * displayInstance, and appends the result to the builder's output.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

/**
 * Outputs the display form of the component's context value.
 */
public class UIDisplayValueDefaultVC extends UIDisplayValueAbstractVC {

  /*
   * @see UIDisplayValueAbstractVC#doResponse(UIComponentOnOneAspect, 
   *      UIBuilder)
   */
  @Override
  protected void doResponse(final UIComponentOnOneAspect component, final UIBuilder uiBuilder) {
    // The wrapper is fetched from the builder on each call, so the value shown is the one held for
    // the current request.
    ValueWrapper contextWrapper = uiBuilder.getValueWrapper(component);
    uiBuilder.add(displayInstance(contextWrapper.getContextValueTolerant(), 
                                  contextWrapper.getPath(), 
                                  contextWrapper.getTNode(), 
                                  uiBuilder));
  }

}
