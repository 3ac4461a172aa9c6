/*
 * Abstract base for components that show one item of an enumeration. The item setters act only
 * when the widget is a UIAtomicWithEnumerationItem and do nothing otherwise, and setup switches
 * pre-validation on, so isPrevalidating for a source depends on both the inherited answer and that
 * flag.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.UIComponentCompiler;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIAtomicWithEnumerationItem;

public abstract class UIEnumeration extends UIEnumerationBased {
   public UIEnumeration(ParameterName fieldName, Path path, String label, Context ctx) {
      super(fieldName, ctx, new MdwBestMatchingWidget(path), label);
   }

   public UIEnumeration(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }

   /**
    * Both the inherited check for this source and the component's own flag must hold;
    * setupInternal is what turns the flag on.
    */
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

   /** Sets the index, in the enumeration, of the item that this component shows. */
   public void setIndex(int index) {
      if (this.getWidget() instanceof UIAtomicWithEnumerationItem) {
         ((UIAtomicWithEnumerationItem)this.getWidget()).setIndex(index);
      }
   }

   /** The code of the item is always written; showing the code alone hides the label. */
   public void setCode(boolean code) {
      // setCode and setLabel write the same label setting, so the last call wins: setCode(true)
      // followed by setLabel(true) leaves the label shown, and setCode(false) alone also shows it.
      if (this.getWidget() instanceof UIAtomicWithEnumerationItem) {
         ((UIAtomicWithEnumerationItem)this.getWidget()).setLabelEnabled(!code);
      }
   }

   /** Shows or hides the label of the item beside its code. */
   public void setLabel(boolean label) {
      if (this.getWidget() instanceof UIAtomicWithEnumerationItem) {
         ((UIAtomicWithEnumerationItem)this.getWidget()).setLabelEnabled(label);
      }
   }

   protected void setupInternal(UIComponentCompiler compiler) throws OCompilationError {
      super.setupInternal(compiler);
      // Enabled only after the inherited setup succeeds; if that throws, the flag keeps its
      // earlier value.
      this.setIsPrevalidating(true);
   }
}
