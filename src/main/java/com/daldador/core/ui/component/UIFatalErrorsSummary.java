/*
 * Renders the summary of fatal errors by passing itself and the builder to the configurator's
 * fatal-errors-summary handler.
 */
package com.daldador.core.ui.component;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;

public class UIFatalErrorsSummary extends UIComponent {
   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      uiConfigurator.getFatalErrorsSummary().doResponse(this, uiHTMLDocument);
   }
}
