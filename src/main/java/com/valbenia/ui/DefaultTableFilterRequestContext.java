/*
 * Gives a table filter access to one request: parameter lookups read a stored parameter map, while
 * the HTTP request, session and validation messages all come through the UI builder. A filter
 * handed to setTableFilter is only held here until getTableFilter reads it back.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The default implementation.
 */
final class DefaultTableFilterRequestContext implements UITableFilterRequestContext
{
  private final Map parameterMap;
  private final UIBuilder builder;
  private final SchemaNode node;
  private AdaptationFilter tableFilter;

  protected DefaultTableFilterRequestContext(UIBuilder builder, SchemaNode node)
  {
    // Defaults the map to the builder's request parameters; the other constructor lets a caller
    // supply a different map.
    this(builder, builder.getRequest().getParameterMap(), node);
  }

  protected DefaultTableFilterRequestContext(UIBuilder builder, Map parameterMap, SchemaNode node)
  {
    this.builder = builder;
    this.parameterMap = parameterMap;
    this.node = node;
  }

  public Map getParameterMap()
  {
    return parameterMap;
  }

  public String getParameter(String key)
  {
    String[] paramStr = getParameterValues(key);
    if (paramStr == null)
      return null;
    // Only the first value of a multi-valued parameter is returned; a key absent from the map
    // gives null.
    return paramStr[0];
  }

  public String[] getParameterValues(String key)
  {
    // The cast relies on the servlet convention that each map value is a String array.
    return (String[]) parameterMap.get(key);
  }

  public HttpServletRequest getHttpRequest()
  {
    return builder.getRequest();
  }

  public void addMessage(UserMessage userMessage)
  {
    // Messages are not kept here but go into the builder's shared validation result.
    builder.getValidationContext().getValidationResult().addMessage(userMessage);
  }

  public AdaptationFilter getTableFilter()
  {
    return tableFilter;
  }

  public void setTableFilter(AdaptationFilter filter)
  {
    tableFilter = filter;
  }

  public Session getSession()
  {
    return builder.getSession();
  }

  public SchemaNode getNode()
  {
    return node;
  }

  protected UIBuilder getBuilder()
  {
    return builder;
  }

}
