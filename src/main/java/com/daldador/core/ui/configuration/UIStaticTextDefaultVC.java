/*
 * Writes the component's text, as returned for this builder, with no markup added around it.
 */
package com.daldador.core.ui.configuration;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIStaticText;

public class UIStaticTextDefaultVC extends UIStaticTextAbstractVC
{
  protected void doResponse(UIStaticText comp, UIBuilder ub)
  {
    ub.add(comp.getText(ub));
  }
}
