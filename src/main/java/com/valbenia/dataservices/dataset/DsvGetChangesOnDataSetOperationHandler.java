/*
 * Serves the get-changes operation on a dataset over SOAP and describes it in the WSDL. For a SOAP
 * message, the operation runs on the requested home between the response header and footer. The
 * run reads the pagination settings and the comparison context from the request element, then
 * writes the changes either for one page or all at once. The two WSDL methods declare the request
 * parameters and, for the response, one optional element per table followed by the pagination
 * block.
 */
package com.valbenia.dataservices.dataset;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvGetChangesContext;
import com.valbenia.dataservices.impl.DsvGetChangesHelper;
import com.valbenia.dataservices.impl.DsvGetChangesPaginationContext;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvProcedure_Abstract;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.serializer.DsvGetChangesOnDataSetResponseSerializer;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DsvWSDLDataSetGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Dataset operation handler returning the changes of all the tables of a dataset since another
 * dataset: by default the same dataset in the parent of its branch.
 */
public final class DsvGetChangesOnDataSetOperationHandler extends DsvDataSetOperationHandler
{
  private static final String XS = "xs";
  private static final String ELEMENT = "element";
  private static final String COMPLEX_TYPE = "complexType";
  private static final String SEQUENCE = "sequence";
  /**
   * Qualified name of the XML Schema boolean type under the xs prefix, used for the resolved-mode
   * parameter.
   */
  private static final String XS_BOOLEAN = XS + ":" + SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix();

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_ChangesOnInstance_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_GetChangesDataset();
  }

  @Override
  public String getOperationName()
  {
    return DsvRegistry.GET_CHANGES_ON_DATASET;
  }

  @Override
  public boolean isModifyOperation()
  {
    return false;
  }

  @Override
  public XMLStreamResponseWriterImpl getResponseSerializer(OutputStream out)
  {
    return new DsvGetChangesOnDataSetResponseSerializer(out, this);
  }

  @Override
  protected void handleSOAPBody(XMLStreamResponseWriterImpl soapResponse, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // The header is written before the operation and the footer after it, so the operation's
    // output lands between them; an exception from the operation skips the footer.
    soapResponse.writeHeaderSOAPMessage();
    DsvProcedure_Abstract.executeOperationOnRequestedHome(this, element, soapResponse, session);
    soapResponse.writeFooterSOAPMessage();
  }

  @Override
  public void handleSOAPMessage(XMLStreamResponseWriterImpl soapResponse, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    this.handleSOAPBody(soapResponse, element, session, protocol);
  }

  public void executeInProcedure(SOAPElement element, DsaContextForRequest context, Session session) throws Exception
  {
    // The pagination context is read first because the changes context is built from it and then
    // decides whether pagination is in effect.
    DsvGetChangesPaginationContext paginationContext = DsvGetChangesPaginationContext.extractFromOperation(false, element);
    DsvGetChangesContext changes = DsvGetChangesContext.getContext(element, context, paginationContext);
    // With pagination on, only the part selected by the pagination context is written; otherwise
    // the changes are written without paging.
    if (changes.isPaginationActivated())
      changes.writeChangesForPaginationContext(context, paginationContext);
    else
      changes.writeChanges(context);
    if (context.isLogInfo())
      context.logInfo(getDescription() + " on '" + context.getAdaptationOrNull().getAdaptationName().getStringName() + "' by '"
        + session.getUserReference().getLabel() + "'");
  }

  @Override
  public void writeRequestType(DsvWSDLDataSetGenerator generator, Schema schema) throws com.valbenia.service.OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    // Attributes are added before the writeStart of the element they belong to; here that is the
    // name of the request type.
    writer.addAttribute("name", getOperationRequestType(getOperationName(), schema));
    writer.writeStart(COMPLEX_TYPE, XS);
    writer.writeStart(SEQUENCE, XS);
    // Branch, version and dataset are the common parameters; of the three, only the dataset is
    // written with the flag set to true.
    writer.writeCommonParameterForBranch(false);
    writer.writeCommonParameterForVersion(false);
    writer.writeCommonParameterForInstance(true);
    // The three compare-with parameters name the other side of the comparison by branch, version
    // or dataset; all are typed as strings and passed false.
    DsvOperationHandler.writeSimpleElement(writer, DsvGetChangesHelper.COMPARE_WITH_BRANCH, false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithBranch(), WSDLStreamWriterImpl.XS_STRING, null);
    DsvOperationHandler.writeSimpleElement(writer, DsvGetChangesHelper.COMPARE_WITH_VERSION, false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithVersion(), WSDLStreamWriterImpl.XS_STRING, null);
    DsvOperationHandler.writeSimpleElement(writer, DsvGetChangesHelper.COMPARE_WITH_INSTANCE, false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithInstance(), WSDLStreamWriterImpl.XS_STRING, null);
    // The resolved-mode parameter is a boolean and is the only parameter here given a value,
    // "true", in the last argument.
    DsvOperationHandler.writeSimpleElement(writer, DsvGetChangesHelper.RESOLVED_MODE, false, DataServicesMessages.get_Dataservices_Handler_Table_ResolvedMode(), XS_BOOLEAN, Boolean.TRUE.toString());
    DsvGetChangesPaginationContext.writePaginationRequestType(generator);
    writer.writeEnd(SEQUENCE, XS);
    writer.writeEnd(COMPLEX_TYPE, XS);
  }

  @Override
  public void writeResponseType(DsvWSDLDataSetGenerator generator, Schema schema, List tableNodes) throws com.valbenia.service.OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute("name", getOperationResponseType(getOperationName(), schema));
    writer.writeStart(COMPLEX_TYPE, XS);
    writer.writeStart(SEQUENCE, XS);
    for (Iterator i = tableNodes.iterator(); i.hasNext();)
    {
      // Each table element is named by the last step of the table's path in the schema, so a table
      // at /root/Products yields an element named Products; minOccurs 0 makes the element
      // optional.
      String tableName = ((TNode) i.next()).getPathInSchema().getLastStep().format();
      writer.addAttribute("name", tableName);
      writer.addAttribute("minOccurs", "0");
      writer.writeStart(ELEMENT, XS);
      writer.writeStart(COMPLEX_TYPE, XS);
      writer.writeStart(SEQUENCE, XS);
      // The per-table change structure is written inside the element's own complex type and
      // sequence, which are closed in reverse order right after.
      DsvGetChangesHelper.getTableChanges(generator, tableName);
      writer.writeEnd(SEQUENCE, XS);
      writer.writeEnd(COMPLEX_TYPE, XS);
      writer.writeEnd(ELEMENT, XS);
    }
    // The pagination part follows all the table elements, inside the same outer sequence.
    DsvGetChangesPaginationContext.writePaginationResponseType(generator);
    writer.writeEnd(SEQUENCE, XS);
    writer.writeEnd(COMPLEX_TYPE, XS);
  }
}
