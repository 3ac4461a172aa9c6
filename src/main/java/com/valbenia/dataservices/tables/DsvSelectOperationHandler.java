/*
 * Handles the select operation on one table, both at run time and in the WSDL. executeInProcedure
 * resolves the table when the context lacks one and reads the predicate, flags, view and
 * pagination from the request. It then writes a data element with the matching records, an
 * optional credentials element with their access permissions and, when pagination yields one, the
 * last record predicate. writeRequestType and writeResponseType declare the matching complex
 * types, and the request type drops its instance selection and redirection parts when used inside
 * a multiple operation. It needs read access only and supports associations, whose data spaces
 * collectAccessedHomes gathers.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.Set;

/**
 * Generic table operation handler to select records.
 * <p>
 * This operation has the following parameters: the common instance headers, an optional
 * predicate, whether the technical data are exported, an optional view, whether the access
 * permissions are exported and an optional pagination.
 */
public final class DsvSelectOperationHandler extends DsvTableAtomicOperationHandler
{
  /**
   * Header name shared by the request parsing in executeInProcedure and the request type, so the
   * two stay in step.
   */
  private static final String TECHNICAL_INFORMATION = "includesTechnicalData";
  private static final String DATA = "data";
  private static final String XS = "xs";
  private static final String XS_ELEMENT = "element";
  private static final String XS_COMPLEX_TYPE = "complexType";
  private static final String XS_SEQUENCE = "sequence";
  /**
   * Qualified type names made from the schema names with the xs prefix that the declarations here
   * use.
   */
  private static final String XS_BOOLEAN = XS + ":" + SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix();
  private static final String XS_INT = XS + ":" + SchemaTypeName.XS_INT.getNameWithoutPrefix();

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Select_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_SelectRecord();
  }

  @Override
  public String getOperationName()
  {
    return DsvRegistry.SELECT;
  }

  @Override
  public boolean isModifyOperation()
  {
    return false;
  }

  public void executeInProcedure(SOAPElement element, DsaContextForRequest context, Session session) throws Exception
  {
    // The table may already be set on the context, otherwise it comes from the request's table
    // path. collectAccessedHomes does the same, so whichever of the two runs first fixes the
    // table.
    if (context.getTableOrNull() == null)
      context.setTable(getTable(context.getAdaptationOrNull(), DsvOperationHandlerHelper.getTableOrFullTablePath(element)));
    String predicate = DsvOperationHandlerHelper.getPredicate(element);
    // Boolean.valueOf gives true only for "true" in any letter case and false for null, so an
    // absent header means false. The same holds for the credentials flag.
    boolean includesTechnicalData = Boolean.valueOf(DsvOperationHandlerHelper.extractDataFromHeader(element, TECHNICAL_INFORMATION)).booleanValue();
    String viewId = DsvOperationHandlerHelper.extractDataFromHeader(element, VIEW_ID);
    String viewPublication = DsvOperationHandlerHelper.extractDataFromHeader(element, VIEW_PUBLICATION);
    boolean exportCredentials = Boolean.valueOf(DsvOperationHandlerHelper.extractDataFromHeader(element, CREDENTIALS)).booleanValue();
    Pagination pagination = null;
    SOAPElement paginationElement = DsvOperationHandlerHelper.getChildElement(element, Pagination.PAGINATION);
    if (paginationElement != null)
    {
      // Pagination is refused inside a multiple operation, where the request's pagination element
      // is present but cannot be used.
      if (context.getSOAPContextForOperation().isMulti())
        throw context.getSOAPContextForOperation().createOperationException("The pagination is not available in a multiple operation");
      pagination = new Pagination(
        DsvOperationHandlerHelper.extractDataFromHeader(paginationElement, Pagination.PAGE_SIZE),
        DsvOperationHandlerHelper.extractDataFromHeader(paginationElement, Pagination.PREVIOUS_PAGE_LAST_RECORD_PREDICATE));
    }

    XMLStreamResponseWriterImpl serializer = context.getOperationSerializer();
    XMLStreamWriter writer = serializer.getWriter();
    // The order matches the response type: data first, then credentials, then the last record
    // predicate.
    serializer.writeStartOperationResponse(context);
    writer.writeStart(DATA, null);
    writeMatchingExport(context, predicate, includesTechnicalData, viewId, viewPublication, pagination);
    writer.writeEnd(DATA, null);
    if (exportCredentials)
    {
      writer.writeStart(CREDENTIALS, null);
      // Exported with the same predicate and view, so the permissions cover the same records as
      // the data.
      writeMatchingAccessPermissionsExport(session, context, null, predicate, viewId, viewPublication, null);
      writer.writeEnd(CREDENTIALS, null);
    }
    // Read after the export, which was given the same Pagination object. Without pagination, or
    // without a last predicate, the element is left out.
    if (pagination != null && pagination.getLastRecordPredicate() != null)
      writer.writeText(Pagination.LAST_RECORD_PREDICATE, null, pagination.getLastRecordPredicate());
    serializer.writeEndOperationResponse(context);

    // Logged only when info logging is on, once the response is complete.
    if (context.isLogInfo())
      context.logInfo(createMessageLog(context, session));
  }

  @Override
  public void writeRequestType(DsvWSDLTableGenerator generator, boolean isMulti, String tableName, TNode node)
    throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    // With isMulti true this gives the name that the multiple operation's request choice refers
    // to.
    writer.addAttribute("name", getRequestComplexTypeName(isMulti, getOperationName(), tableName));
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    // Left out in a multiple operation, whose outer request type declares instance selection once.
    if (!isMulti)
      writeCommonInstanceSelectionPart(generator);
    writePredicateRequest(generator);
    DsvOperationHandler.writeSimpleElement(writer, TECHNICAL_INFORMATION, false, DataServicesMessages.get_Dataservices_Handler_Table_TechnicalInformation(), XS_BOOLEAN, null);
    DsvOperationHandler.writeSimpleElement(writer, VIEW_ID, false, DataServicesMessages.get_Dataservices_Handler_Table_ViewId(), WSDLStreamWriterImpl.XS_STRING, null);
    DsvOperationHandler.writeSimpleElement(writer, VIEW_PUBLICATION, false, DataServicesMessages.get_Dataservices_Handler_Table_ViewPublication(), WSDLStreamWriterImpl.XS_STRING, null);
    DsvOperationHandler.writeSimpleElement(writer, CREDENTIALS, false, DataServicesMessages.get_Dataservices_Handler_Table_ExportCredentials(), XS_BOOLEAN, null);
    // An optional element whose inline type holds the previous page's last record predicate and
    // the page size, the two values read by executeInProcedure.
    writer.addAttribute("name", Pagination.PAGINATION);
    writer.addAttribute("minOccurs", "0");
    writer.writeStart(XS_ELEMENT, XS);
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    DsvOperationHandler.writeSimpleElement(writer, Pagination.PREVIOUS_PAGE_LAST_RECORD_PREDICATE, false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PreviousPageLastRecord(), WSDLStreamWriterImpl.XS_STRING, null);
    DsvOperationHandler.writeSimpleElement(writer, Pagination.PAGE_SIZE, false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PageSize(), XS_INT, null);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
    writer.writeEnd(XS_ELEMENT, XS);
    // Like the instance selection part, only a standalone request declares it.
    if (!isMulti)
      writeDisableRedirectionToLastBroadcast(writer);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
  }

  @Override
  public void writeResponseType(DsvWSDLTableGenerator generator, String tableName, TNode node) throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute("name", getResponseComplexTypeName(false, getOperationName(), tableName));
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    // References to the table structure and access rights, which is why both visit methods below
    // return true.
    DsvTableOperationHandler.writeXSDReferenceToTableStructure(generator, getOperationName(), node, tableName);
    DsvTableOperationHandler.writeXSDReferenceToTableAccessRights(generator, getOperationName(), tableName);
    DsvOperationHandler.writeSimpleElement(writer, Pagination.LAST_RECORD_PREDICATE, false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_LastRecordPredicate(), WSDLStreamWriterImpl.XS_STRING, null);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
  }

  /** The selected records come with their associations. */
  @Override
  public boolean isAssociationSupported()
  {
    return true;
  }

  /** The data spaces that the associations of the selected table read are locked with the request's own. */
  @Override
  public void collectAccessedHomes(DsaContextForRequest context, SOAPElement source, Set<HomeKey> accesses)
  {
    if (context.getTableOrNull() == null)
      context.setTable(getTable(context.getAdaptationOrNull(), DsvOperationHandlerHelper.getTableOrFullTablePath(source)));
    // The cast expects the table's occurrence root node to be a TNodeRootForOccurrence. The homes
    // its associations read are added to accesses.
    DsvHomeToBeLockedHelper.collectAccessedHomes((TNodeRootForOccurrence) context.getTableOrNull().getTableOccurrenceRootNode(), accesses);
  }

  @Override
  public boolean needsContext()
  {
    return false;
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadOnly();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DslContext context)
  {
    return context.isReadAllowed(table);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    return true;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return true;
  }
}
