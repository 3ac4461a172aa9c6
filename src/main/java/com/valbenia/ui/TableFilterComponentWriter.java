/*
 * Adapts a UI response context for table filter rendering. Session, node, rendering mode, values
 * and value contexts are forwarded to the response context, while the HTTP request and the filter
 * are the ones given at construction. The table is the response context's current value cast to
 * AdaptationTable, and the module and module name both come from that table's containing
 * adaptation.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

final class TableFilterComponentWriter extends UIComponentWriterImpl implements UITableFilterResponseContext
{
  protected final UIResponseContext responseContext;
  private final HttpServletRequest request;
  private final AdaptationFilter tableFilter;

  protected TableFilterComponentWriter(UIResponseContext responseContext, HttpServletRequest request, AdaptationFilter tableFilter)
  {
    // The builder is taken from the response context, so writer and context share it.
    super(UIContextBridge.getBuilder(responseContext));
    this.responseContext = responseContext;
    this.request = request;
    this.tableFilter = tableFilter;
  }

  @Override
  public HttpServletRequest getHttpRequest()
  { return this.request; }

  @Override
  public Session getSession()
  { return this.responseContext.getSession(); }

  @Override
  public SchemaNode getNode()
  { return UIContextBridge.getTNode(this.responseContext); }

  @Override
  public AdaptationTable getTable()
  { return (AdaptationTable) this.responseContext.getValue(); }

  @Override
  public AdaptationFilter getTableFilter()
  { return this.tableFilter; }

  @Override
  public UIRenderingMode getRenderingMode()
  { return this.responseContext.getRenderingMode(); }

  @Override
  public Object getValue(Path pathOfValue)
  { return this.responseContext.getValue(pathOfValue); }

  @Override
  public ValueContext getValueContext()
  { return this.responseContext.getValueContext(); }

  @Override
  public ValueContext getValueContext(Path path)
  { return this.responseContext.getValueContext(path); }

  @Override
  protected Module getCurrentModule()
  {
    // The module is read from the schema of the containing adaptation's node, cast to TNode.
    final TNode tnode = (TNode) getTable().getContainerAdaptation().getSchemaNode();
    return tnode.getSchema().getModule();
  }

  @Override
  protected String getCurrentModuleAliasOrName()
  { return getTable().getContainerAdaptation().getModuleName(); }

  @Override
  public String getURLForAjaxComponent(String id, Map parameters)
  { return getBuilder().getLinkFactory().getLinkToAjaxComponent(id, parameters); }

}
