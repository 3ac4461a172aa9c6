/*
 * Abstract enumeration-based component with no behavior of its own: both constructors only pass
 * through to UIEnumerationBased, so each still triggers the root compilation.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.ui.form.internal.MdwWidget;

public abstract class UIEnumerationGroup extends UIEnumerationBased {
   public UIEnumerationGroup(ParameterName fieldName, MdwWidget widget, String label, Context ctx) {
      super(fieldName, ctx, widget, label);
   }

   public UIEnumerationGroup(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }
}
