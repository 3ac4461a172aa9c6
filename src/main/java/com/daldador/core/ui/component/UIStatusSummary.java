/*
 * A status-summary component that delegates rendering to the configurator's status-summary
 * renderer. It carries one flag, inIFrame, which is false by default and is exposed through a
 * getter and a setter.
 */
package com.daldador.core.ui.component;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;

/**
 * Component used to display the status summary.
 */
public class UIStatusSummary extends UIComponent {

  private boolean inIFrame = false;

  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    uiConfigurator.getStatusSummary().doResponse(this, uiBuilder);
  }

  public boolean isInIFrame() {
    return inIFrame;
  }

  public void setInIFrame(boolean inIFrame) {
    this.inIFrame = inIFrame;
  }

}
