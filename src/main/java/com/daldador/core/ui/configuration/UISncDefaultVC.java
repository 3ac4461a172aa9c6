/*
 * Renders nothing: with an empty hook, only the parent's locality check and cast run.
 */
package com.daldador.core.ui.configuration;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;

public class UISncDefaultVC extends UISncAbstractVC
{
  protected void doResponse(UIComponentChangingValue comp, UIBuilder ub) {}
}
