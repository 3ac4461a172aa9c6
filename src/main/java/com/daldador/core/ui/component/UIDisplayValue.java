/*
 * A read-only component that shows a value, with rendering handed to the display-value handler
 * from the UIConfigurator.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;

public class UIDisplayValue extends UIComponentNotChangingValue {
   public UIDisplayValue(Path path, Context ctx) {
      super.initialize(path, ctx);
   }

   public UIDisplayValue(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, path, label, ctx);
   }

   /**
    * Built from a template tag. A token starting with "." is parsed as the aspect path, and unless
    * UIComponent.controlFlag is set the constructor stops there, leaving alias unset; any other
    * token becomes the alias. Example: ".a" sets only aspectPath, while "price" sets only alias.
    */
   public UIDisplayValue(TagParser p) {
      String sRef = p.getNextToken();
      if (sRef.startsWith(".")) {
         this.aspectPath = Path.parse(sRef);
         if (!UIComponent.controlFlag) {
            return;
         }
      }

      this.alias = ParameterName.forName(sRef);
   }

   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      uiConfigurator.getDisplayValue().doResponse(this, uiHTMLDocument);
   }

   public UIComponentOnOneAspect instantiateNew(ParameterName fieldName, Path path, ValidationContext ctx) {
      return new UIDisplayValue(fieldName, path, (String)null, ctx);
   }
}
