/*
 * Renders an inheritable non-nullable value as a radio button group when editing, and through the
 * best-matching display when read-only.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public final class OsdApplyLastModificationUIBean extends AbstractUIBeanHandlingInheritedValueOnNonNullableValue {

   @Override
   protected void displayValueEditor(UIResponseContext context) {
      context.addUIRadioButtonGroup(Path.SELF, "");
   }

   @Override
   protected void displayReadOnlyValue(UIResponseContext context) {
      context.addUIBestMatchingDisplay(Path.SELF, "");
   }

}
