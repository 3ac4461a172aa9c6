/*
 * Lets a subclass write its HTML and JavaScript into a fresh UIRichComponentAppender, then copies
 * what was collected into the UIBuilder. HTML goes through add and JavaScript through addJS_cr.
 * Subclasses implement only the three-argument doResponse, and the two-argument forms supply
 * either a new appender or the builder's own configurator.
 */
package com.daldador.core.ui.component;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.UIRichComponentAppender;

/**
 * A component that builds the HTML and the javascript during its response.
 *
 */
public abstract class UIRichComponent extends UIComponent {

  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    // A new appender is made per call, so output from an earlier response never carries over. HTML
    // is added before JavaScript, and each only when the appender reports it has some.
    UIRichComponentAppender appender = new UIRichComponentAppender();
    this.doResponse(uiBuilder, uiConfigurator, appender);
    if (appender.hasHTML()) {
      uiBuilder.add(appender.getHTML());
    }
    if (appender.hasJS()) {
      uiBuilder.addJS_cr(appender.getJS());
    }
  }

  /**
   * Lets a caller that already owns an appender collect this component's output into it. Nothing
   * is flushed to the builder here; the caller decides when to copy it out.
   */
  public void doResponse(UIBuilder uiBuilder, UIRichComponentAppender appender) {
    UIConfigurator uiConfigurator = uiBuilder.getUIConfigurator();
    this.doResponse(uiBuilder, uiConfigurator, appender);
  }

  public abstract void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator, UIRichComponentAppender appender);
}
