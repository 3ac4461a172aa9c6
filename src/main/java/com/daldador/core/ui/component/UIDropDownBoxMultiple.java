/*
 * A multiple-choice drop-down list over an enumerated value, built like the single drop-down but
 * delegating both rendering and pre-validation to the configurator's multiple-selection handler.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIDropDownBoxMultiple extends UIEnumerationBased {
   /**
    * Wraps the path in a best-matching widget and keeps the label, unlike instantiateNew, which
    * passes none.
    */
   public UIDropDownBoxMultiple(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, ctx, new MdwBestMatchingWidget(path), label);
   }

   public UIDropDownBoxMultiple(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }

   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      super.doResponse(uiHTMLDocument, uiConfigurator);
      uiConfigurator.getDropDownBoxMultiple().doResponse(this, uiHTMLDocument);
   }

   public UIComponentOnOneAspect instantiateNew(ParameterName fieldName, Path path, ValidationContext ctx) {
      return new UIDropDownBoxMultiple(fieldName, ctx, new MdwBestMatchingWidget(path));
   }

   public void preValidate(UIBuilder uiHTMLDocument, ValidationContext ctx, UIConfigurator uiConfigurator) {
      uiConfigurator.getDropDownBoxMultiple().preValidate(this, uiHTMLDocument, ctx);
   }

   /**
    * Same rule as the single drop-down: WARNING in development mode, otherwise null so no
    * missing-enumeration message is added, where the base class would report ERROR.
    */
   protected Severity getTypeEnumerationNotSpecifiedSeverity() {
      return VM.properties.isDevelopmentMode() ? Severity.WARNING : null;
   }
}
