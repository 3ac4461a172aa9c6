/*
 * Serves the refresh of a named replication unit of a dataset over SOAP and describes it in the
 * WSDL. The unit name is read from the request element, and the unit is refreshed within the
 * procedure context of the request. A response holding only an OK status is then written. The WSDL
 * request declares branch, dataset and the unit name, and the response declares only the status.
 */
package com.valbenia.dataservices.dataset;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DsvProcedure_Abstract;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DsvWSDLDataSetGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.ReplicationUnit;
import com.valbenia.service.extensions.ReplicationUnitKey;

import java.util.List;

/**
 * Dataset operation handler refreshing a replication unit of a dataset, named by the request.
 */
public final class DsvReplicationRefreshOperationHandler extends DsvDataSetOperationHandler
{
  /**
   * Name of the request element that carries the unit name; it is used both to read the request
   * and to declare the element in the WSDL.
   */
  private static final String UNIT_NAME = "replicationUnit";
  private static final String XS = "xs";
  private static final String COMPLEX_TYPE = "complexType";
  private static final String SEQUENCE = "sequence";

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_ReplicationRefresh_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_ReplicationRefreshDataset();
  }

  @Override
  public String getOperationName()
  {
    return DsvRegistry.REPLICATION_REFRESH;
  }

  @Override
  public boolean isModifyOperation()
  {
    return false;
  }

  @Override
  protected void handleSOAPBody(XMLStreamResponseWriterImpl soapResponse, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Header and footer enclose the operation run on the requested home; an exception from the
    // operation leaves the footer unwritten.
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
    // A null, empty or blank unit name is rejected before any unit is built.
    String unitName = DsvOperationHandlerHelper.extractDataFromHeader(element, UNIT_NAME);
    if (unitName == null || unitName.trim().length() == 0)
      throw new DataServicesException("The request names no replication unit");
    // The trimmed name is used for the key, so " sales " and "sales" name the same unit; the log
    // line below still shows the name as received.
    ReplicationUnit unit = ReplicationUnit.newReplicationUnit(ReplicationUnitKey.forName(unitName.trim()), context.getAdaptationOrNull());
    // The refresh runs in the procedure context of the request; if it throws, no response is
    // written.
    unit.performRefresh(context.getProcedureContext());

    // The schema of the dataset gives the schema name, as used in the WSDL, for the operation
    // response element.
    Schema schema = AdaptationBridge.getSchema(context.getAdaptationOrNull());
    String schemaName = getSchemaNameForWSDL(schema);
    XMLStreamResponseWriterImpl serializer = context.getOperationSerializer();
    serializer.writeStartOperationResponse(getOperationName(), schemaName);
    // This line is only reached after the refresh has returned, so RC_OK reports a completed
    // refresh.
    serializer.writeStatus(RC_OK);
    serializer.writeEndOperationResponse(getOperationName(), schemaName);
    if (context.isLogInfo())
      context.logInfo(getDescription() + " of '" + unitName + "' on '" + context.getAdaptationOrNull().getAdaptationName().getStringName()
        + "' by '" + session.getUserReference().getLabel() + "'");
  }

  @Override
  public void writeRequestType(DsvWSDLDataSetGenerator generator, Schema schema) throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute("name", getOperationRequestType(getOperationName(), schema));
    writer.writeStart(COMPLEX_TYPE, XS);
    writer.writeStart(SEQUENCE, XS);
    // Unlike the get-changes request, no version parameter is declared; branch and dataset are
    // both written with the flag set to true.
    writer.writeCommonParameterForBranch(true);
    writer.writeCommonParameterForInstance(true);
    // The unit name is declared as a string, with false passed and no value given.
    DsvOperationHandler.writeSimpleElement(writer, UNIT_NAME, false, DataServicesMessages.get_Dataservices_Handler_ReplicationRefresh_UnitName(), WSDLStreamWriterImpl.XS_STRING, null);
    writer.writeEnd(SEQUENCE, XS);
    writer.writeEnd(COMPLEX_TYPE, XS);
  }

  @Override
  public void writeResponseType(DsvWSDLDataSetGenerator generator, Schema schema, List tableNodes) throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();
    writer.addAttribute("name", getOperationResponseType(getOperationName(), schema));
    writer.writeStart(COMPLEX_TYPE, XS);
    writer.writeStart(SEQUENCE, XS);
    // The response carries only the status element written by the shared helper.
    DsvOperationHandler.writeStatusType(writer);
    writer.writeEnd(SEQUENCE, XS);
    writer.writeEnd(COMPLEX_TYPE, XS);
  }
}
