/*
 * Runs the update operation on one table and describes it in the WSDL. executeInProcedure resolves
 * the table when the context has none, reads the updateOrInsert and byDelta header flags and the
 * raw XML data, and imports that data into the dataset through the procedure context. When the
 * import fails because of a constraint violation, the response carries an abort status instead of
 * OK; any other failure is rethrown. writeRequestType declares the two flags, the table structure
 * and, for a single-table request, the instance selection, blocking-constraint and redirection
 * elements, while writeResponseType declares a status only.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

/**
 * Generic table operation handler to update records, and to insert those that do not exist when
 * requested.
 * <p>
 * This operation has the following parameters: the common instance headers, whether the missing
 * records are inserted, whether the update is done by delta, and the data of the records.
 */
public final class DsvUpdateOperationHandler extends DsvTableAtomicOperationHandler
{
  /**
   * Name of the header that selects UPDATE_OR_INSERT instead of UPDATE; it is read in
   * executeInProcedure and declared with default false in writeRequestType.
   */
  private static final String UPDATE_OR_INSERT = "updateOrInsert";
  private static final String XS = "xs";
  private static final String XS_COMPLEX_TYPE = "complexType";
  private static final String XS_SEQUENCE = "sequence";
  /**
   * The text "xs:" followed by the unprefixed name of the boolean schema type, used as the type of
   * both flag elements.
   */
  private static final String XS_BOOLEAN = XS + ":" + SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix();

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Update_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_UpdateRecord();
  }

  @Override
  public String getOperationName()
  {
    return DsvRegistry.UPDATE;
  }

  @Override
  public boolean isModifyOperation()
  {
    return true;
  }

  public void executeInProcedure(SOAPElement element, DsaContextForRequest context, Session session) throws Exception
  {
    // The context may already hold the table; only when it does not is the table looked up by path
    // or name, and getTable throws IllegalArgumentException when no table or several tables match.
    if (context.getTableOrNull() == null)
      context.setTable(getTable(context.getAdaptationOrNull(), DsvOperationHandlerHelper.getTableOrFullTablePath(element)));
    // Boolean.valueOf gives true only for the text "true" in any case, and false for any other
    // text or null, so both flags are off unless explicitly set.
    boolean updateOrInsert = Boolean.valueOf(DsvOperationHandlerHelper.extractDataFromHeader(element, UPDATE_OR_INSERT)).booleanValue();
    boolean byDelta = Boolean.valueOf(DsvOperationHandlerHelper.extractDataFromHeader(element, BY_DELTA)).booleanValue();
    // The data element is taken as raw XML text and turned back into a byte stream below to feed
    // the import.
    String data = SOAPMessageHelper.extractRawXMLFromNode(DsvOperationHandlerHelper.getData(element));

    ImportSpec spec = new ImportSpec();
    spec.setSourceStream(EncodingUtils.stringToByteArrayInputStream(data));
    spec.setTargetAdaptation(context.getAdaptationOrNull());
    // Example: updateOrInsert "true" gives UPDATE_OR_INSERT; "false", "yes" or no value gives
    // UPDATE.
    spec.setImportMode(updateOrInsert ? ImportSpecMode.UPDATE_OR_INSERT : ImportSpecMode.UPDATE);
    spec.setByDelta(byDelta);
    spec.setDetailedResult(true);
    context.getProcedureContext().setExecutionInformation(getDescription());

    ConstraintViolationException violation = null;
    // performsConstraintViolationException finds a ConstraintViolationException among the causes
    // and registers the exception for the end of the procedure, or rethrows the exception when
    // there is none, so only constraint violations reach the response below.
    try
    {
      ((ProcedureContextImpl) context.getProcedureContext()).doImport(spec);
    }
    catch (OperationException e)
    {
      violation = performsConstraintViolationException(e, context);
    }

    XMLStreamResponseWriterImpl serializer = context.getOperationSerializer();
    // The response is written as start, status, end; the status is RC_OK when the import succeeded
    // and RC_ABORT_FOR_CONSTRAINT_VIOLATION when it was aborted.
    serializer.writeStartOperationResponse(context);
    serializer.writeStatus(violation == null ? RC_OK : RC_ABORT_FOR_CONSTRAINT_VIOLATION);
    serializer.writeEndOperationResponse(context);
    // An aborted update is always logged as a warning; a successful one is logged only when info
    // logging is enabled.
    if (violation != null)
      context.logWarn(createAbortMessageLog(context, session));
    else if (context.isLogInfo())
      context.logInfo(createMessageLog(context, session));
  }

  @Override
  public void writeRequestType(DsvWSDLTableGenerator generator, boolean isMulti, String tableName, TNode node)
    throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute("name", getRequestComplexTypeName(isMulti, getOperationName(), tableName));
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    // A multi-table request leaves out the instance selection, blocking-constraint and redirection
    // elements, so they appear only in the single-table type.
    if (!isMulti)
      writeCommonInstanceSelectionPart(generator);
    // updateOrInsert is declared with default "false" and no documentation; byDelta below has
    // documentation and no default.
    DsvOperationHandler.writeSimpleElement(writer, UPDATE_OR_INSERT, false, null, XS_BOOLEAN, Boolean.FALSE.toString());
    DsvOperationHandler.writeSimpleElement(writer, BY_DELTA, false, DataServicesMessages.get_Dataservices_Handler_Table_ByDelta(), XS_BOOLEAN, null);
    if (!isMulti)
    {
      writeBlockingConstraintActivated(writer);
      writeDisableRedirectionToLastBroadcast(writer);
    }
    // The record structure of the table follows the flags, as the last part of the sequence.
    DsvTableOperationHandler.writeXSDReferenceToTableStructure(generator, getOperationName(), node, tableName);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
  }

  @Override
  public void writeResponseType(DsvWSDLTableGenerator generator, String tableName, TNode node) throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    // The response name is always built with false for isMulti, since the response holds only a
    // status.
    writer.addAttribute("name", getResponseComplexTypeName(false, getOperationName(), tableName));
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    DsvOperationHandler.writeStatusType(writer);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadWrite();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DslContext context)
  {
    // Whether the operation is offered for a table depends on the context's update permission for
    // it.
    return context.isUpdateAllowed(table);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    return true;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }
}
