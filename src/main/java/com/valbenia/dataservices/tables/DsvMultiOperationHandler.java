/*
 * Runs a list of table operations that share the data space and dataset taken from the enclosing
 * element, and describes that list in the WSDL. handleSOAPBody resolves the home and dataset and
 * checks every request with checkRequests before writing anything. It then wraps the work of
 * DsvProcedure_Abstract.executeOperations between the SOAP header, the operation start and end
 * tags, and the footer. In the WSDL, writeRequestMultiType and writeResponseMultiType each declare
 * an outer type listing unbounded request or response elements, and a content type offering a
 * choice of the allowed table operations plus an id attribute.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DsvProcedure_Abstract;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table operation handler running several table operations, on the tables of one dataset, in one
 * transaction: the request holds one "request" element per operation, each with an optional
 * identifier and the element of its operation, which names neither a home nor a dataset.
 */
public final class DsvMultiOperationHandler extends DsvTableOperationHandler
{
  private static final String REQUEST = "request";
  private static final String RESPONSE = "response";
  /**
   * Optional attribute naming a request. When present, it must be unique within the body.
   */
  private static final String ID = "id";
  /**
   * Operation name passed to the type name builders for the multiple types themselves, with no
   * table name.
   */
  private static final String MULTI_ELEMENT = "multi";
  private static final String XS = "xs";
  private static final String ELEMENT = "element";
  private static final String COMPLEX_TYPE = "complexType";
  private static final String SEQUENCE = "sequence";
  private static final String CHOICE = "choice";
  private static final String ATTRIBUTE = "attribute";
  private static final String UNBOUNDED = "unbounded";

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Multi_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_Multi();
  }

  @Override
  public String getOperationName()
  {
    return DsvRegistry.MULTI;
  }

  @Override
  protected void handleSOAPBody(XMLStreamResponseWriterImpl soapResponse, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // The home and dataset come from the outer element only, and checkRequests forbids the inner
    // operations from naming them.
    AdaptationHome home = DsvProcedure_Abstract.getRequestedHome(element);
    Adaptation adaptation = DsvProcedure_Abstract.getRequestedAdaptation(home, element);
    List<SOAPElement> requests = DsvOperationHandlerHelper.extractList(element, REQUEST);
    // Validated before any output, so a bad request fails without leaving a half-written response.
    checkRequests(requests);
    soapResponse.writeHeaderSOAPMessage();
    soapResponse.writeStartOperationResponse(getOperationName(), null);
    DsvProcedure_Abstract.executeOperations(this, home, adaptation, requests, soapResponse, session);
    soapResponse.writeEndOperationResponse(getOperationName(), null);
    soapResponse.writeFooterSOAPMessage();
  }

  @Override
  public void handleSOAPMessage(XMLStreamResponseWriterImpl soapResponse, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Delegates without further wrapping, since the body handler already writes the SOAP header
    // and footer.
    this.handleSOAPBody(soapResponse, element, session, protocol);
  }

  /**
   * Checks that each request has a unique identifier, if any, and one operation element that names
   * neither a home nor a dataset.
   */
  private static void checkRequests(List<SOAPElement> requests) throws DataServicesException
  {
    // A null list is rejected just like an empty one.
    if (requests == null || requests.isEmpty())
      throw new DataServicesException("The multiple operation holds no request");
    Set<String> ids = new HashSet<String>();
    int index = 0;
    for (Iterator<SOAPElement> i = requests.iterator(); i.hasNext(); index++)
    {
      SOAPElement request = i.next();
      String id = request.getAttribute(ID);
      // Set.add returns false for an identifier already seen, which marks the duplicate. Empty
      // identifiers are never tracked.
      if (id != null && id.length() > 0 && !ids.add(id))
        throw new DataServicesException("The identifier '" + id + "' is given to several requests");
      // A request without an identifier is named in messages by its zero-based position, so the
      // third one is "2".
      String requestId = (id != null && id.length() > 0) ? id : String.valueOf(index);
      // Only the first child element is taken as the operation. Any further children are not
      // examined here.
      SOAPElement operation = SOAPMessageHelper.getFirstChildSOAPElementOrNull(request);
      if (operation == null)
        throw new DataServicesException("The request '" + requestId + "' holds no operation");
      // A branch, version or dataset name is rejected because every request runs on the ones
      // resolved from the outer element.
      if (DsvOperationHandlerHelper.getBranchName(operation) != null
        || DsvOperationHandlerHelper.getVersionName(operation) != null
        || DsvOperationHandlerHelper.getAdaptationName(operation) != null)
        throw new DataServicesException("The operation of the request '" + requestId + "' can not name a home or a dataset");
    }
  }

  /**
   * Declares the request of the multiple operation: a list of requests on the given tables.
   *
   * @param isRequestContent whether the declared type is the content of one request, rather than
   *          the whole multiple request.
   * @param actionsByTable the operations allowed on each table, by table name.
   */
  public void writeRequestMultiType(DsvWSDLTableGenerator generator, boolean isRequestContent, Map actionsByTable)
    throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    // Each addAttribute call here precedes the writeStart of the element it describes. With
    // isRequestContent false the outer type is declared, otherwise the content type of a single
    // request.
    writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), getRequestComplexTypeName(isRequestContent, MULTI_ELEMENT, null));
    writer.writeStart(COMPLEX_TYPE, XS);
    if (!isRequestContent)
    {
      writer.writeStart(SEQUENCE, XS);
      // Instance selection appears once, in the outer type. This is why the request types written
      // with isMulti true leave it out.
      writeCommonInstanceSelectionPart(generator, false);
      writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), REQUEST);
      // Each request element refers to the content type declared by the call with isRequestContent
      // true.
      writer.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getRequestComplexTypeName(true, MULTI_ELEMENT, null));
      writer.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), UNBOUNDED);
      writer.writeStartEnd(ELEMENT, XS);
      writer.writeEnd(SEQUENCE, XS);
    }
    else
    {
      // The choice comes first and the id attribute after it, because XML Schema places attribute
      // declarations after the content model of a complex type.
      writeChoice(writer, actionsByTable, true);
      writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), ID);
      writer.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), XS + ":string");
      writer.writeStartEnd(ATTRIBUTE, XS);
    }
    writer.writeEnd(COMPLEX_TYPE, XS);
  }

  /**
   * Declares the response of the multiple operation: a list of responses to the given tables.
   */
  public void writeResponseMultiType(DsvWSDLTableGenerator generator, boolean isResponseContent, Map actionsByTable)
    throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), getResponseComplexTypeName(isResponseContent, MULTI_ELEMENT, null));
    writer.writeStart(COMPLEX_TYPE, XS);
    if (!isResponseContent)
    {
      writer.writeStart(SEQUENCE, XS);
      writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), RESPONSE);
      writer.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getResponseComplexTypeName(true, MULTI_ELEMENT, null));
      writer.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), UNBOUNDED);
      writer.writeStartEnd(ELEMENT, XS);
      writer.writeEnd(SEQUENCE, XS);
    }
    else
    {
      // The response choice refers to types named with false, the same name
      // DsvSelectOperationHandler.writeResponseType gives its type for a table.
      writeChoice(writer, actionsByTable, false);
      writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), ID);
      writer.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), XS + ":string");
      writer.writeStartEnd(ATTRIBUTE, XS);
    }
    writer.writeEnd(COMPLEX_TYPE, XS);
  }

  private void writeChoice(WSDLStreamWriter writer, Map actionsByTable, boolean isRequest) throws OperationException
  {
    writer.writeStart(CHOICE, XS);
    // actionsByTable maps each table name to a List of operation names, and one element is
    // declared per pair. A table with an empty list adds nothing, while a table T with two
    // operations yields two elements, each typed by that operation's type for T.
    for (Iterator i = actionsByTable.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry) i.next();
      String tableName = (String) entry.getKey();
      for (Iterator j = ((List) entry.getValue()).iterator(); j.hasNext();)
      {
        String operationName = (String) j.next();
        writer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(),
          isRequest ? getRequestName(operationName, tableName) : getResponseName(operationName, tableName));
        writer.addAttribute(
          SchemaConstants.XSD_ATTR_TYPE.getName(),
          isRequest ? getRequestComplexTypeName(true, operationName, tableName) : getResponseComplexTypeName(false, operationName, tableName));
        writer.writeStartEnd(ELEMENT, XS);
      }
    }
    writer.writeEnd(CHOICE, XS);
  }

  /** The multiple operation has no type of its own per table: its types are those of the operations it holds. */
  @Override
  public void writeRequestType(DsvWSDLTableGenerator generator, boolean isMulti, String tableName, TNode node)
  {
  }

  @Override
  public void writeResponseType(DsvWSDLTableGenerator generator, String tableName, TNode node)
  {
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadOnly();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DslContext context)
  {
    // Offered on each table the context can read, matching the read-only permission asked above.
    return context.isReadAllowed(table);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    // Both visits return false, unlike DsvSelectOperationHandler, whose response type refers to
    // the table structure and access rights.
    return false;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }
}
