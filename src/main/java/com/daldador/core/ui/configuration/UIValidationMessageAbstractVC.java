/*
 * Adapts the generic UIComponent entry points to UIValidationMessage components: each public final
 * method casts its argument and passes it to an abstract typed counterpart that subclasses
 * implement. doResponse first asks checkComponentIsLocal for a local component, while preValidate
 * casts straight away without that check.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIValidationMessage;

public abstract class UIValidationMessageAbstractVC extends UIAbstractVC
{
   public final void doResponse(UIComponent component, UIBuilder ui_builder)
   {
      UIComponentOnOneAspect local_component = checkComponentIsLocal( (UIComponentOnOneAspect) component, ui_builder);
      // A null from checkComponentIsLocal ends the response phase with nothing passed to the
      // subclass.
      if (local_component == null)
      {
         return;
      }
      doResponse( (UIValidationMessage) local_component, ui_builder);
   } // end doResponse

   protected abstract void doResponse(UIValidationMessage component, UIBuilder ui_builder);

   public final void preValidate(UIComponent component, UIBuilder ui_builder, ValidationContext context)
   {
      preValidate( (UIValidationMessage) component, ui_builder, context);
   }

   protected abstract void preValidate(UIValidationMessage component, UIBuilder ui_builder, ValidationContext context);

}
