package com.valbenia.dataservices.tables;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ProcedureContextBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.TablePageNavigatorHelper;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationRequiresTransaction;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DsvProcedure_Abstract;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TableView;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;

import java.util.List;

/**
 * Base class of the operations on one table of one dataset: the request names the branch or the
 * version, the dataset and the table; the operation runs in a procedure on that home.
 */
public abstract class DsvTableAtomicOperationHandler extends DsvTableOperationHandler implements DsaOperationRequiresTransaction
{
  /** Name of the element disabling the redirection to the last broadcast version. */
  private static final String DISABLE_REDIRECTION_TO_LAST_BROADCAST = "disableRedirectionToLastBroadcast";

  @Override
  protected void handleSOAPBody(
    XMLStreamResponseWriterImpl soapResponse,
    SOAPElement element,
    Session session,
    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // The header must come before the operation, which writes its body on the same stream, and the
    // footer after it, so the response is one SOAP envelope.
    soapResponse.writeHeaderSOAPMessage();
    DsvProcedure_Abstract.executeOperationOnRequestedHome(this, element, soapResponse, session);
    soapResponse.writeFooterSOAPMessage();
  }

  @Override
  public void handleSOAPMessage(
    XMLStreamResponseWriterImpl soapResponse,
    SOAPElement soapOrJdbcElement,
    Session session,
    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Both entry points produce the same envelope, whatever the protocol.
    this.handleSOAPBody(soapResponse, soapOrJdbcElement, session, protocol);
  }

  /**
   * Returns the table of the given path, or of the given name, in the dataset.
   *
   * @throws IllegalArgumentException if there is no such table, or several.
   */
  protected final AdaptationTable getTable(Adaptation adaptation, String tablePathOrName)
  {
    if (adaptation == null)
      throw new IllegalArgumentException("No dataset is given to look for the table '" + tablePathOrName + "'");
    TNode root = (TNode) adaptation.getSchemaNode();
    // A name without a leading slash becomes a search at any depth: "Customer" gives "//Customer",
    // while "/root/Customer" is parsed as it is.
    Path path = Path.parse(tablePathOrName.startsWith("/") ? tablePathOrName : "//" + tablePathOrName);
    List nodes = root.selectNodes(path, TNodeFilter.TABLE_NODE);
    // An unknown name is rejected here, before any lookup on the dataset.
    if (nodes.size() == 0)
      throw new IllegalArgumentException("The table '" + tablePathOrName + "' does not exist");
    // A bare name found at two depths of the schema is ambiguous, so the full path is required.
    if (nodes.size() > 1)
      throw new IllegalArgumentException("The name '" + tablePathOrName + "' matches several tables");
    return adaptation.getTable(((TNode) nodes.get(0)).getPathInAdaptation());
  }

  protected final void writeCommonInstanceSelectionPart(DsvWSDLTableGenerator writer) throws OperationException
  {
    writeCommonInstanceSelectionPart(writer, false);
  }

  protected final void writeDisableRedirectionToLastBroadcast(WSDLStreamWriter writer) throws OperationException
  {
    // Declared as an xs:boolean whose default, as written in the WSDL, is "false".
    writeSimpleElement(
      writer,
      DISABLE_REDIRECTION_TO_LAST_BROADCAST,
      false,
      DataServicesMessages.get_Dataservices_Handler_Table_DisableRedirectionToLastBroadcast(),
      "xs:" + SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix(),
      Boolean.FALSE.toString());
  }

  /** The line written to the data services log once the operation is done. */
  protected final String createMessageLog(DsaContextForRequest context, Session session)
  {
    return getDescription() + " on table '" + context.getSOAPTableName() + "' by '" + session.getUserReference().getLabel() + "'";
  }

  /** The line written to the data services log when the operation is aborted by a constraint violation. */
  protected final String createAbortMessageLog(DsaContextForRequest context, Session session)
  {
    return getDescription() + " on table '" + context.getSOAPTableName() + "' by '" + session.getUserReference().getLabel()
      + "' aborted for a constraint violation";
  }

  /**
   * Returns the constraint violation that caused the given exception, registered for the end of
   * the procedure, or throws the exception if no constraint violation caused it.
   */
  protected final ConstraintViolationException performsConstraintViolationException(OperationException e, DsaContextForRequest context)
    throws OperationException
  {
    // Only a constraint violation somewhere in the cause chain is turned into an abort; any other
    // failure propagates unchanged.
    ConstraintViolationException violation =
      (ConstraintViolationException) ExceptionUtils.getFirstCauseInstanceOfClassOrNull(e, ConstraintViolationException.class);
    if (violation == null)
      throw e;
    // The whole exception is registered, not just the violation, so the end of the procedure still
    // sees the failure while the caller goes on writing its response.
    context.getSOAPContextForOperation().registerExceptionForEndOfProcedure(e);
    return violation;
  }

  protected final ConstraintViolationException performsConstraintViolationException(ConstraintViolationException violation, DsaContextForRequest context)
  {
    context.getSOAPContextForOperation().registerExceptionForEndOfProcedure(violation);
    return violation;
  }

  /**
   * Writes, on the response, the records of the table of the request that match the given
   * predicate, as seen through the given view, a page of them when a pagination is given.
   *
   * @param predicate an XPath predicate on the records, empty for all.
   * @param viewId the identifier of the view, <code>null</code> for the default one.
   * @param viewPublication the publication name of the view, <code>null</code> for none.
   * @param pagination the requested page, <code>null</code> for all the records; it receives
   *          the predicate of the last record written.
   */
  protected final void writeMatchingExport(
    DsaContextForRequest context,
    String predicate,
    boolean includesTechnicalData,
    String viewId,
    String viewPublication,
    Pagination pagination)
    throws OperationException
  {
    AdaptationTable table = context.getTable();
    ExportSpec spec = new ExportSpec();
    spec.setDestinationStream(context.getOperationSerializer().getOutputStream());
    // The stream belongs to the response serializer; the export must leave it open because the
    // operation response and the SOAP footer are written after it.
    spec.setCloseStreamWhenFinished(false);
    // The records are embedded in the SOAP body, where a second XML declaration would not be
    // allowed.
    spec.setOmitXMLDeclaration(true);
    spec.setSourceAdaptation(context.getAdaptationOrNull());
    spec.setContentIndented(true);
    spec.setIncludesTechnicalData(includesTechnicalData);
    spec.setSelection(table.getTableOccurrenceRootNode());
    if (viewPublication != null)
      spec.setViewPublication(viewPublication);
    Request request = table.createRequest();
    // Both null and an empty predicate mean all the records.
    if (predicate != null && predicate.length() > 0)
      request.setXPathFilter(predicate);
    if (viewPublication == null && viewId != null)
      applyView(spec, request, table, viewId);
    if (pagination != null)
    {
      // The first page needs no anchor record.
      if (pagination.isFirstPage())
      {
        request = TablePageNavigatorHelper.SINGLETON.getRequestForFirstPage(pagination.getPageSize(), request);
      }
      else
      {
        // The next page starts after the last record of the previous one, found again from the
        // predicate the client sent back.
        Adaptation lastRecord = table.lookupFirstRecordMatchingPredicate(pagination.getFirstRecordPredicate());
        if (lastRecord == null)
          throw OperationException.createError("The last record of the previous page is not found: " + pagination.getFirstRecordPredicate());
        request = TablePageNavigatorHelper.SINGLETON.getRequestForNextPage((CfOccurrence) lastRecord, pagination.getPageSize(), request);
      }
    }
    spec.setRequest(request);
    context.getProcedureContext().setExecutionInformation(getDescription());
    // With a pagination, the export returns the predicate of the last record written, which the
    // client sends back to get the next page.
    String lastRecordPredicate = ProcedureContextBridge.doExport(spec, pagination != null, 0, context.getProcedureContext());
    if (pagination != null)
      pagination.setLastRecordPredicate(lastRecordPredicate);
  }

  /**
   * Writes, on the response, the access permissions of the records of the table of the request
   * that match the given filter and predicate, as seen through the given view.
   *
   * @param foreignKey a filter of the records, <code>null</code> for none.
   * @param predicate an XPath predicate on the records, empty for all.
   * @param viewId the identifier of the view, <code>null</code> for the default one.
   * @param viewPublication the publication name of the view, <code>null</code> for none.
   * @param pagination the pagination of the request; the access permissions are exported unpaginated.
   */
  protected final void writeMatchingAccessPermissionsExport(
    Session session,
    DsaContextForRequest context,
    AdaptationFilter foreignKey,
    String predicate,
    String viewId,
    String viewPublication,
    Pagination pagination)
    throws OperationException
  {
    AdaptationTable table = context.getTable();
    ExportSpec spec = new ExportSpec();
    spec.setDestinationStream(context.getOperationSerializer().getOutputStream());
    spec.setCloseStreamWhenFinished(false);
    spec.setOmitXMLDeclaration(true);
    spec.setSourceAdaptation(context.getAdaptationOrNull());
    spec.setSelection(table.getTableOccurrenceRootNode());
    // Technical data are never part of an access permissions export.
    spec.setIncludesTechnicalData(false);
    if (viewPublication != null)
      spec.setViewPublication(viewPublication);
    Request request = table.createRequest();
    // A non-empty predicate takes precedence: the foreign key filter is used only when there is no
    // predicate.
    if (predicate != null && predicate.length() > 0)
      request.setXPathFilter(predicate);
    else if (foreignKey != null)
      request.setSpecificFilter(foreignKey);
    if (viewPublication == null && viewId != null)
      applyView(spec, request, table, viewId);
    spec.setRequest(request);
    context.getProcedureContext().setExecutionInformation(getDescription());
    ProcedureContextBridge.doExportAccessRights(spec, context.getProcedureContext(), 0);
  }

  /**
   * Applies to the export the columns, the sort and the filter of the tabular view of the given
   * identifier; a view that is not found is not applied.
   *
   * @throws OperationException if the view is a hierarchy, which cannot be applied to an export.
   */
  private static void applyView(ExportSpec spec, Request request, AdaptationTable table, String viewId) throws OperationException
  {
    // Views are looked up in the repository of the home that holds the table.
    TableViewFactory views = new TableViewFactory(table.getContainerAdaptation().getHome().getRepository());
    TableView record = views.findCustomViewFromId(viewId);
    // Either a missing view record or a missing definition leaves the export unchanged, without an
    // error.
    TableViewDefinition view = record == null ? null : views.findTableViewDefinition(record.mdpAdapter().getAdaptation());
    if (view == null)
      return;
    if (!(view instanceof TabularViewOnSingleTableDefinition))
      throw OperationException.createError("The view '" + viewId + "' is a hierarchy, which cannot be applied to an export");
    TabularViewOnSingleTableDefinition tabular = (TabularViewOnSingleTableDefinition) view;
    SchemaNode tableNode = table.getTableOccurrenceRootNode();
    // Only the columns of the view are exported.
    spec.setRequestSchemaNodes(tabular.getViewedSchemaNodes(tableNode));
    // The sort of the view replaces any sort already set on the request.
    request.setSortCriteria(tabular.getRequestSortCriteria());
    XPsPredicateSpec filter = tabular.getPredicateSpec(table.getContainerAdaptation());
    if (filter != null)
      request.setSpecificFilter(PipeFilter.createFilter(request.getSpecificFilter(), XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny(filter, (TNode) tableNode)));
  }
}
