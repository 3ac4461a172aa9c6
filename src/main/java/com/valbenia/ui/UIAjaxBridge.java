package com.valbenia.ui;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.instance.ValueContext;

/**
 * A bridge between the AJAX context and the internal classes.
 */
public final class UIAjaxBridge
  {
  private UIAjaxBridge()
    {
    }

  public static UIBuilder getBuilder(UIAjaxContext context)
    {
    // Throws ClassCastException unless the context is also a UIComponentWriterImpl.
    return ((UIComponentWriterImpl) context).getBuilder();
    }

  /**
   * Returns the value context of the current data set or record, <code>null</code> if none is selected.
   */
  public static ValueContext getValueContext(UIAjaxContext context)
    {
    // Throws ClassCastException unless the context is a UIAjaxContextImpl.
    return ((UIAjaxContextImpl) context).resolveValueContext();
    }
  }
