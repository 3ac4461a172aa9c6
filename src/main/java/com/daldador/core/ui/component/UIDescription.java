/*
 * A component that renders a description for one aspect by passing itself to the description
 * handler from the UIConfigurator; it calls no inherited response.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;

public class UIDescription extends UIComponentNotDisplayValue {
   public UIDescription(Path path, Context ctx) {
      super.initialize(path, ctx);
   }

   public UIDescription(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, path, label, ctx);
   }

   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      uiConfigurator.getDescription().doResponse(this, uiHTMLDocument);
   }

   public UIComponentOnOneAspect instantiateNew(ParameterName fieldName, Path path, ValidationContext ctx) {
      // Copies carry no label: the new instance gets only the given name, path and context.
      return new UIDescription(fieldName, path, (String)null, ctx);
   }
}
