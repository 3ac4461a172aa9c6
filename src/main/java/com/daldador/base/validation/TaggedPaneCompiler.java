/*
 * A child compiler holding one tagged pane, which it adds as the only item in its string form.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.core.ui.TaggedPane;

public class TaggedPaneCompiler extends ChildCompiler {

   protected final TaggedPane pane;

   public TaggedPaneCompiler(CompilationContext aContext, TaggedPane aPane) {
      super(aContext);
      this.pane = aPane;
   }

   public void toStringDetail(OToString oToString) {
      oToString.appendItem(this.pane);
   }
}
