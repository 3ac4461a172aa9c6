package com.daldador.core.ui.configuration;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIDescription;

/**
 * Outputs the description of the schema node 
 * associated with the component, as given by the display policy.
 */
public class UIDescriptionDefaultVC extends UIDescriptionAbstractVC {

  /*
   * @see UIDescriptionAbstractVC#doResponse(UIDescription, 
   *      UIBuilder)
   */
  @Override
  protected void doResponse(final UIDescription uiDescription, 
                            final UIBuilder uiBuilder) {
    uiBuilder.add(uiBuilder.getDisplayPolicy().getSchemaNodeDescription(uiDescription.getAssociatedTNode()));
  }

}
