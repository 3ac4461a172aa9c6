/*
 * Gets the underlying HTTP servlet request either from an Ajax UI context, through
 * UIAjaxContextBridge, or from a response context, through the builder that UIContextBridge
 * returns for it.
 */
package com.valbenia.addon;

import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIAjaxContextBridge;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import javax.servlet.http.HttpServletRequest;

public final class AddonUIContextsUtils
{
  public AddonUIContextsUtils() {}
  
  public static HttpServletRequest getServletRequest(UIAjaxContext context)
  {
    return UIAjaxContextBridge.getServletRequest(context);
  }
  
  public static HttpServletRequest getServletRequest(UIResponseContext context)
  {
    return UIContextBridge.getBuilder(context).getRequest();
  }
}
