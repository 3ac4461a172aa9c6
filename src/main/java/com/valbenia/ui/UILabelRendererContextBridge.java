/*
 * Static accessors hand out the UIBuilder, the UIRichComponentAppender and the DisplayPolicy
 * behind a label renderer context. They reach getters that are protected in
 * UILabelRendererContextImpl_WithUIBuilder.
 */
package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UILabelRendererContextImpl_WithDisplayPolicy;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;

public final class UILabelRendererContextBridge {

  public static UIBuilder getBuilder(UILabelRendererContextImpl_WithUIBuilder context) {
    return context.getBuilder();
  }
  
  public static UIRichComponentAppender getRichComponentAppender(UILabelRendererContextImpl_WithUIBuilder context) {
    return context.getRichComponentAppender();
  }
 
  public static DisplayPolicy getDisplayPolicy(UILabelRendererContext context) {
    if (context instanceof UILabelRendererContextImpl_WithDisplayPolicy) {
      UILabelRendererContextImpl_WithDisplayPolicy c = (UILabelRendererContextImpl_WithDisplayPolicy) context;
      return c.getDisplayPolicy();
    }else {
      // A context that is not UILabelRendererContextImpl_WithDisplayPolicy must be
      // UILabelRendererContextImpl_WithUIBuilder, whose builder then supplies the policy; any
      // other type fails with ClassCastException.
      UILabelRendererContextImpl_WithUIBuilder c = (UILabelRendererContextImpl_WithUIBuilder) context;
      UIBuilder b = UILabelRendererContextBridge.getBuilder(c);
      return b.getDisplayPolicy();
    }
  }
 
}
