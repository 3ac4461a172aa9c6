/*
 * Renders a status summary by calling addItemsWithLevel with Severity.ERROR. The summary component
 * is cast, but nothing else in it is read.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.Severity;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIStatusSummary;

public final class UIStatusSummaryDefaultVC
  extends UIErrorsSummaryAbstractVC
{
  public final void doResponse(UIComponent comp, UIBuilder ub)
  {
    addErrorItems((UIStatusSummary)comp, ub);
  }
  
  private final void addErrorItems(UIStatusSummary summaryComp, UIBuilder ub)
  {
    addItemsWithLevel(Severity.ERROR, ub);
  }
}
