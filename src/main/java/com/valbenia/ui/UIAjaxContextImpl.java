/*
 * Gives an Ajax component the current dataset, record, schema nodes, values, module and URLs, each
 * taken from one of two sources. When a ServiceContext is present, the call comes from a UI
 * service and that context answers. Otherwise the session's AbstractManagerContext answers. Every
 * source-dependent getter first tests isCalledFromUIService, which is true only when
 * serviceContext is non-null. Request parameters and the session come from the UIBuilder handed to
 * the writer superclass. User messages are formatted in the writer's locale and added to the Ajax
 * response builder.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TSchemaAjaxSpecification;
import com.daldador.base.text.UserMessage;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Map;

final class UIAjaxContextImpl
extends UIComponentWriterImpl
implements UIAjaxContext
{

  /**
   * Read in both modes: getHierarchyNode, getCurrentHome and resolveValueContext use it even when
   * a service context is set.
   */
  private final AbstractManagerContext managerContext;
  /**
   * Null means manager mode; it is fixed at construction, so an instance never switches mode.
   */
  private final ServiceContext serviceContext;
  /**
   * Null in service mode; only getCurrentModule reads it, and only when serviceContext is null.
   */
  private final TSchemaAjaxSpecification ajaxSpecification;
  private final AjaxResponseDocumentBuilder responseBuilder;

  /**
   * Manager-mode constructor: serviceContext stays null, and the Ajax specification supplies the
   * module.
   */
  protected UIAjaxContextImpl(
      UIBuilder builder,
      AbstractManagerContext managerContext,
      AjaxResponseDocumentBuilder responseBuilder,
      TSchemaAjaxSpecification ajaxSpecification)
  {
    this(null, builder, managerContext, responseBuilder, ajaxSpecification);
  }

  /**
   * Service-mode constructor: the specification is null, so the context should be non-null for
   * getCurrentModule to have a source.
   */
  protected UIAjaxContextImpl(
      ServiceContext context,
      UIBuilder builder,
      AbstractManagerContext managerContext,
      AjaxResponseDocumentBuilder responseBuilder)
  {
    this(context, builder, managerContext, responseBuilder, null);
  }

  private UIAjaxContextImpl(
      ServiceContext context,
      UIBuilder builder,
      AbstractManagerContext managerContext,
      AjaxResponseDocumentBuilder responseBuilder,
      TSchemaAjaxSpecification ajaxSpecification)
  {
    super(builder);
    this.managerContext = managerContext;
    this.serviceContext = context;
    this.ajaxSpecification = ajaxSpecification;
    this.responseBuilder = responseBuilder;
  }

  public boolean isCalledFromUIService()
  {
    return this.serviceContext != null;
  }

  public final String getOptionalRequestParameterValue(String name)
  {
    return getBuilder().getOptionalRequestParameterValue(name);
  }

  public final String[] getOptionalRequestParameterValues(String name)
  {
    return getBuilder().getOptionalRequestParameterValues(name);
  }

  public final HierarchyNode getHierarchyNode()
  {
    return this.managerContext.getSelectedHierarchyNode();
  }

  /**
   * Order matters: the service context wins, then a selected record. While a record is being
   * created or duplicated no record exists yet, so null is returned instead of falling back to the
   * dataset.
   */
  public Adaptation getCurrentAdaptation()
  {
    if (isCalledFromUIService())
    {
      return this.serviceContext.getCurrentAdaptation();
    }
    if (this.managerContext.isRecordSelected())
    {
      return this.managerContext.getSelectedRecordAdaptation();
    }
    if (this.managerContext.isCreatingOrDuplicatingRecord())
    {
      return null;
    }
    return this.managerContext.getCurrentAdaptation();
  }

  /**
   * In service mode a record (table occurrence) is mapped to its containing dataset, so callers
   * always get a dataset or null. In manager mode the manager's current adaptation is returned as
   * is.
   */
  public Adaptation getCurrentDataSet()
  {
    if (!isCalledFromUIService())
    {
      return this.managerContext.getCurrentAdaptation();
    }
    Adaptation adaptation = this.serviceContext.getCurrentAdaptation();
    if (adaptation == null) {
      return adaptation;
    }
    if (adaptation.isTableOccurrence()) {
      return adaptation.getContainer();
    }
    return adaptation;
  }

  /**
   * In service mode a record node is replaced by its table node. In manager mode the selected node
   * path is resolved from the dataset's root schema node.
   */
  public SchemaNode getCurrentDataSetNode()
  {
    if (isCalledFromUIService())
    {
      SchemaNode node = this.serviceContext.getCurrentNode();
      if (node == null) {
        return null;
      }
      if (!node.isTableOccurrenceNode()) {
        return node;
      }
      return node.getTableNode();
    }
    Adaptation adaptation = this.managerContext.getCurrentAdaptation();
    if (adaptation == null) {
      return null;
    }
    return adaptation.
        getSchemaNode().
        getNode(
            this.managerContext.
            getSelectedNodePath(), true, true);
  }

  /**
   * In service mode the current node is returned only if it is a record node, otherwise null. In
   * manager mode the selected record path is resolved against the selected record's schema.
   */
  public SchemaNode getCurrentRecordNode()
  {
    if (isCalledFromUIService())
    {
      SchemaNode node = this.serviceContext.getCurrentNode();
      if (!node.isTableOccurrenceNode()) {
        return null;
      }
      return node;
    }
    Adaptation adaptation = this.managerContext.getSelectedRecordAdaptation();
    if (adaptation == null) {
      return null;
    }
    return adaptation.
        getSchemaNode().
        getNode(
            this.managerContext.
            getSelectedRecordNodePath(), true, true);
  }

  /**
   * Mirror of getCurrentDataSet: in service mode the adaptation is returned only when it is a
   * record, and a dataset yields null.
   */
  public Adaptation getCurrentRecord()
  {
    if (!isCalledFromUIService()) {
      return this.managerContext.getSelectedRecordAdaptation();
    }
    Adaptation adaptation = this.serviceContext.getCurrentAdaptation();
    if (adaptation == null) {
      return adaptation;
    }
    if (adaptation.isTableOccurrence()) {
      return adaptation;
    }
    return null;
  }

  public final Object getValue(Path path)
  {
    ValueContext valueContext = resolveValueContext();
    if (valueContext == null) {
      return null;
    }
    return valueContext.getValue(path);
  }

  /**
   * A value context exists only when the session selection has an instance selected, in either
   * mode. In service mode a new value context is created from the current adaptation on every
   * call.
   */
  protected ValueContext resolveValueContext()
  {
    if (!this.managerContext.getSessionSelection().isInstanceSelected()) {
      return null;
    }
    if (isCalledFromUIService()) {
      return this.serviceContext.getCurrentAdaptation().createValueContext();
    }
    return this.managerContext.getValueContext();
  }

  public final AdaptationHome getCurrentHome()
  {
    return this.managerContext.getCurrentHome();
  }

  public Session getSession()
  {
    return getBuilder().getSession();
  }

  /**
   * The service context builds the URL when present; otherwise FormComponentWriter builds it from
   * the reference, the parameters and this builder.
   */
  public final String getURLForAjaxComponent(String ajaxRef, Map params)
  {
    if (isCalledFromUIService()) {
      return this.serviceContext.getURLForAjaxComponent(ajaxRef, params);
    }
    return FormComponentWriter.buildAjaxComponentUrl(ajaxRef, params, getBuilder());
  }

  /**
   * A service resolves its module through ServiceContextBridge. In manager mode the module comes
   * from the Ajax specification given to the first constructor.
   */
  @Override
  protected Module getCurrentModule()
  {
    if (isCalledFromUIService()) {
      return ServiceContextBridge.getCurrentModule(this.serviceContext);
    }
    return this.ajaxSpecification.getModule();
  }

  @Override
  protected String getCurrentModuleAliasOrName()
  {
    if (isCalledFromUIService()) {
      return this.serviceContext.getModuleName();
    }
    return FormComponentWriter.currentWebAppAlias();
  }

  /**
   * The message text is rendered in this writer's locale before being added to the response,
   * keeping the message's own severity.
   */
  public void addUserMessage(UserMessage userMessage)
  {
    Locale locale = getLocale();
    this.responseBuilder.addMessageAndLog(userMessage.formatMessage(locale),
        userMessage.getSeverity(), false);
  }

  /**
   * Returns null in manager mode.
   */
  public final ServiceContext getServiceContext() {
    return this.serviceContext;
  }
}
