package com.valbenia.dataservices.impl;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.WSDLConstants;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.OutputStream;
import java.net.URI;

/**
 * Root of the handlers of the built-in data services operations (tables, datasets and repository),
 * in the data services namespace.
 */
public abstract class DsvOperationHandler extends DsaOperationHandler
{
  /** Prefix of the built-in data services namespace in the responses. */
  private static final String NAMESPACE_PREFIX = "dsv";

  public DsvOperationHandler()
  {
    super();
  }

  /**
   * Writes the declaration of the status element of a response.
   */
  public static void writeStatusType(WSDLStreamWriter writer) throws OperationException
  {
    // The status element is declared as an xs:string.
    writeSimpleElement(writer, XMLStreamResponseWriterImpl.STATUS_ELEMENT, false, null, WSDLStreamWriterImpl.XS_STRING, null);
  }

  /**
   * Handles the body of the request, writing the operation response on the given writer.
   */
  protected abstract void handleSOAPBody(
    XMLStreamResponseWriterImpl soapResponse,
    SOAPElement soapBody,
    Session session,
    SOAPMessageHelper.Protocol protocol)
    throws Exception;

  /**
   * Writes the SOAP header, then the body, then the footer, so subclasses only implement
   * handleSOAPBody.
   */
  @Override
  public void handleSOAPMessage(
    XMLStreamResponseWriterImpl soapResponse,
    SOAPElement soapOrJdbcElement,
    Session session,
    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    soapResponse.writeHeaderSOAPMessage();
    handleSOAPBody(soapResponse, soapOrJdbcElement, session, protocol);
    soapResponse.writeFooterSOAPMessage();
  }

  @Override
  public XMLStreamResponseWriterImpl getResponseSerializer(OutputStream out)
  {
    return new XMLStreamResponseWriterImpl(out, this);
  }

  @Override
  public boolean needsContext()
  {
    return true;
  }

  @Override
  public String getNamespacePrefix()
  {
    return NAMESPACE_PREFIX;
  }

  @Override
  public URI getNamespaceNameURI()
  {
    // A new URI is built on each call.
    return URI.create(WSDLConstants.URN_EBX_DATASERVICES.format());
  }

  @Override
  protected String getLabelForLog()
  {
    return getOperationName();
  }

  /** Tells whether the operation works on a table. */
  public boolean isTableOperation()
  {
    // Defaults to false; table handlers override it.
    return false;
  }

  /** Tells whether the operation modifies data. */
  public boolean isModifyOperation()
  {
    // Defaults to false; handlers that change data override it.
    return false;
  }
}
