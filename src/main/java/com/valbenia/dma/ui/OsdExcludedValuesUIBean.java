/*
 * Renders an inheritable list value, addressing the excluded-value child step below the node
 * except in list context, where the node itself is used.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public final class OsdExcludedValuesUIBean extends AbstractUIBeanHandlingInheritedValueOnList {

   @Override
   public final void addForEdit(UIResponseContext context) {
      // Overrides the parent's edit flow and always shows the child-step editor, without the
      // list-context check done in displayValueEditor.
      context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()), "");
   }

   @Override
   protected void displayReadOnlyValue(UIResponseContext context) {
      // In list context the node itself is shown; otherwise the child is reached through the last
      // step of the meta-model path.
      if (this.isListContext(context)) {
         context.addUIBestMatchingDisplay(Path.SELF, "");
         return;
      }
      context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()), "");
   }

   @Override
   protected void displayValueEditor(UIResponseContext context) {
      if (this.isListContext(context)) {
         context.addUIBestMatchingEditor(Path.SELF, "");
         return;
      }
      context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()), "");
   }

}
