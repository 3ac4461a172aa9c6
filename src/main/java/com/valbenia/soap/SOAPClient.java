package com.valbenia.soap;

import com.valbenia.d3.communication.AbstractXMLBean;
import com.valbenia.d3.communication.SOAPCommunicationLayer;

import org.w3c.dom.Element;

/**
 * <p>
 * Client to access SOAP connections in order to send XML data.
 * </p>
 * 
 */
public interface SOAPClient
{
  /**
   * <p>
   * Retrieves the XML response (as an Element) from the server to a SOAP request.
   * </p>
   * 
   * @param type_url
   *          Type of request and URL of the service.
   * @param xmlBean
   *          XML bean containing the request.
   * @return XML response.
   * @throws DataServicesException
   *           Thrown if a problem occurs.
   */
  public Element send(SOAPCommunicationLayer type_url, AbstractXMLBean xmlBean) throws DataServicesException;

  /**
   * <p>
   * Retrieves the XML response (as an Element) from the server to a SOAP request.
   * </p>
   * 
   * @param type_url
   *          Type of request and URL of the service.
   * @param xmlBean
   *          XML bean containing the request.
   * @param timeout
   *          Time-out for the response.
   * @return XML response.
   * @throws DataServicesException
   *           Thrown if a problem occurs.
   */
  public Element send(SOAPCommunicationLayer type_url, AbstractXMLBean xmlBean, long timeout) throws DataServicesException;

  /**
   * <p>
   * Retrieves the XML response (as an Element) from the server to a SOAP request. This request can waits for the response until a response comes or an
   * error occurred.
   * </p>
   * 
   * @param type_url
   *          Type of request and URL of the service.
   * @param xmlBean
   *          XML bean containing the request.
   * @return XML response.
   * @throws DataServicesException
   *           Thrown if a problem occurs.
   */
  public Element sendWithInfiniteTimeOut(SOAPCommunicationLayer type_url, AbstractXMLBean xmlBean) throws DataServicesException;
}
