package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.UIComponentCompiler;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public abstract class UIEnumeration extends UIEnumerationBased {
   public UIEnumeration(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, ctx, new MdwBestMatchingWidget(path), label);
   }

   public UIEnumeration(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }

   public boolean isPrevalidating(ParameterName prevalidationSource) {
      try {
         if (!super.isPrevalidating(prevalidationSource)) {
            return false;
         }

         if (!this.isPrevalidating()) {
            return false;
         }

         return true;
      } catch (OCompilationError e) {
         throw e;
      }
   }

   protected void setupInternal(UIComponentCompiler compiler) throws OCompilationError {
      super.setupInternal(compiler);
      this.setIsPrevalidating(true);
   }
}
