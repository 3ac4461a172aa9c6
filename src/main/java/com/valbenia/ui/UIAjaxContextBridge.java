package com.valbenia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * A bridge between the AJAX context and the servlet API.
 */
public final class UIAjaxContextBridge
  {
  private UIAjaxContextBridge()
    {
    }

  public static HttpServletRequest getServletRequest(UIAjaxContext context)
    {
    // Goes through UIAjaxBridge, so the same cast requirement applies.
    return UIAjaxBridge.getBuilder(context).getRequest();
    }
  }
