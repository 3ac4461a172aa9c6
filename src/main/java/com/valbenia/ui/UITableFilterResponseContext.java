/*
 * Declares what a table filter can read while writing its response: the table and filter, the
 * rendering mode, values and value contexts by path, and the HTTP request.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

import javax.servlet.http.HttpServletRequest;

public interface UITableFilterResponseContext
extends UITableFilterContext, UIComponentWriter
{

  public AdaptationTable getTable();

  public AdaptationFilter getTableFilter();

  public UIRenderingMode getRenderingMode();

  public Object getValue(Path path);

  public ValueContext getValueContext();

  public ValueContext getValueContext(Path path);

  public HttpServletRequest getHttpRequest();
}
