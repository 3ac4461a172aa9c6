package com.valbenia.addon;

import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIAjaxContextBridge;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import javax.servlet.http.HttpServletRequest;

public final class AddonUIContextsUtils
{
  public AddonUIContextsUtils() {}
  
  public static HttpServletRequest getServletRequest(UIAjaxContext paramUIAjaxContext)
  {
    return UIAjaxContextBridge.getServletRequest(paramUIAjaxContext);
  }
  
  public static HttpServletRequest getServletRequest(UIResponseContext paramUIResponseContext)
  {
    return UIContextBridge.getBuilder(paramUIResponseContext).getRequest();
  }
}
