/*
 * A final child compiler holding one UI configurator, which toStringDetail adds as the only item
 * in its string form.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.core.ui.UIConfigurator;

public final class UIConfiguratorCompiler extends ChildCompiler {

   protected final UIConfigurator configurator;

   public UIConfiguratorCompiler(CompilationContext aContext, UIConfigurator aConfigurator) {
      super(aContext);
      this.configurator = aConfigurator;
   }

   public void toStringDetail(OToString oToString) {
      oToString.appendItem(this.configurator);
   }
}
