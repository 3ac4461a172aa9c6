/*
 * A child compiler holding one tagged string and adding it as the single item of its string form
 * through toStringDetail.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.core.ui.TaggedString;

public class TaggedStringCompiler extends ChildCompiler {

   protected final TaggedString taggedString;

   public TaggedStringCompiler(CompilationContext aContext, TaggedString aTaggedString) {
      super(aContext);
      this.taggedString = aTaggedString;
   }

   public void toStringDetail(OToString oToString) {
      oToString.appendItem(this.taggedString);
   }
}
