/*
 * Request-side view handed to a filter: it exposes the HTTP request and its parameters, collects
 * messages for the filter, and lets the filter read and replace the AdaptationFilter for the
 * table.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.base.text.UserMessage;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface UITableFilterRequestContext extends UITableFilterContext
{

  

  public String getParameter(String parameterName);

  public String[] getParameterValues(String parameterName);
  
  public Map getParameterMap();
  
  /**
   * Returns the underlying HTTP request.
   */
  public HttpServletRequest getHttpRequest();

  /**
   * Adds a message associated to the current UITableFilter.
   */
  public void addMessage(UserMessage message);
 
  public AdaptationFilter getTableFilter();
  public void setTableFilter(AdaptationFilter filter);

}
