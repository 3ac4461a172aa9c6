/*
 * A form field bound to a date-typed value. Rendering and pre-validation are handed to the
 * date-input handler that the UIConfigurator supplies, and compile-time setup rejects any
 * associated type that is not a generic date.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIDateInputField extends UIHiddenable {
   public UIDateInputField(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, path, label, ctx);
   }

   public UIDateInputField(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }

   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      super.doResponse(uiHTMLDocument, uiConfigurator);
      // The inherited response runs first, and the date-input handler is then called on the same
      // builder.
      uiConfigurator.getDateInput().doResponse(this, uiHTMLDocument);
   }

   public UIComponentOnOneAspect instantiateNew(ParameterName fieldName, Path path, ValidationContext ctx) {
      // The copy gets a best-matching widget for the path and no label.
      return new UIDateInputField(fieldName, ctx, new MdwBestMatchingWidget(path));
   }

   public void preValidate(UIBuilder uiHTMLDocument, ValidationContext ctx, UIConfigurator uiConfigurator) {
      // Only the configurator's handler is called here; no inherited pre-validation runs.
      uiConfigurator.getDateInput().preValidate(this, uiHTMLDocument, ctx);
   }

   protected void setupInternal(UIComponentCompiler compiler) throws OCompilationError {
      try {
         super.setupInternal(compiler);
         // Checked only after super.setupInternal has completed; a type that is not a generic date
         // fails setup with an ERROR-severity compilation error naming that type.
         if (!this.getAssociatedType().isSimpleType_GenericDate()) {
            throw new OCompilationError(CompilationMessages.get_UiComponent_Type_NotDate(Severity.ERROR, this.getAssociatedType()));
         }

      } catch (OCompilationError e) {
         throw e;
      }
   }
}
