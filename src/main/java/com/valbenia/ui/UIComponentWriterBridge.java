/*
 * Routes UIComponentWriter operations to one of two concrete types. If the writer is a
 * UIBeanEditorResponseContext, that type's own methods are called; otherwise the writer is cast to
 * UIComponentWriterImpl, so any other implementation throws ClassCastException.
 */
package com.valbenia.ui;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;

public final class UIComponentWriterBridge
{

  public static UIBuilder getBuilder(UIComponentWriter uiCompWriter)
  {
    if(uiCompWriter instanceof com.valbenia.ui.UIBeanEditorResponseContext)
    {
      return ((UIBeanEditorResponseContext)uiCompWriter).getBuilder();
    }
    else
    {
      return((UIComponentWriterImpl) uiCompWriter).getBuilder();
    }
  }

  /**
   * Bean-editor contexts take the spec through addButtonSpec, and other writers take it through
   * addButton.
   */
  public static void addButton(UIButtonSpec uiButtonSpec, UIComponentWriter uiCompWriter)
  {
          if (uiCompWriter instanceof UIBeanEditorResponseContext)
          {
            UIBeanEditorResponseContext ctx = (UIBeanEditorResponseContext) uiCompWriter;
            ctx.addButtonSpec(uiButtonSpec);
          }
          else
          {
            ((UIComponentWriterImpl) uiCompWriter).addButton(uiButtonSpec);
          }
  }

  /**
   * The cast is unconditional, so any other UIResponseContext throws ClassCastException here.
   */
  public static void addUIBestMatchingComponent(UIResponseContext uiResponseContext, final Path path, final String uiComponentClassName, final boolean createIfNeeded)
  {
    // addUIBestMatchingComponent with 3 arguments is only available from UIBeanEditorResponseContext

    UIBeanEditorResponseContext beanResponseCtx = (UIBeanEditorResponseContext) uiResponseContext;

    beanResponseCtx.addUIBestMatchingComponent(path, uiComponentClassName, createIfNeeded);
  }
  
  /**
   * Maps to isStateValid on bean-editor contexts and to checkState on other writers.
   */
  public static boolean checkState(UIComponentWriter uiCompWriter)
  {
    if (uiCompWriter instanceof UIBeanEditorResponseContext)
    {
      return ((UIBeanEditorResponseContext) uiCompWriter).isStateValid();
    }
    return ((UIComponentWriterImpl) uiCompWriter).checkState();
  }

  /**
   * Each call builds a new writer around the given context and builder.
   */
  public static UIServiceComponentWriter createUIServiceComponentWriter(final ServiceContext context, final UIBuilder builder)
  {
    return new ServiceContextComponentWriter(context, builder);
  }
}
