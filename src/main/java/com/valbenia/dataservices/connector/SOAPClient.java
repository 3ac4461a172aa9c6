package com.valbenia.dataservices.connector;

import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.AbstractXMLBean;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interface which defines all methods available to perform send API over SOAP communication layer.
 */
public interface SOAPClient
{
	/**
	 * Transform {@link AbstractXMLBean} into a {@link org.w3c.dom.Element} which transit through the
	 * SOAP communication layer and return result as an {@link org.w3c.dom.Element}.
	 * <br>Wait for the result from the communication layer until the default timeout elapsed.
	 * 
	 * @param layer 
	 * 			communication layer, see {@link SOAPCommunicationLayer}.
	 * @param in 
	 * 			data to send, see {@link AbstractXMLBean}.
     * @return result of the data transform over communication layer, see {@link org.w3c.dom.Element}.
     * @throws DataServicesException
     * 			if an error occurs.
	 */
	public Element send(SOAPCommunicationLayer layer, AbstractXMLBean in) throws DataServicesException;
	
	/**
	 * Transform {@link AbstractXMLBean} into a {@link org.w3c.dom.Element} which transit through the
	 * SOAP communication layer and return result as an {@link org.w3c.dom.Element}.
	 * <br>Wait for the result from the communication layer until the given timeout elapsed.
	 * 
	 * @param layer 
	 * 			communication layer, see {@link SOAPCommunicationLayer}.
	 * @param in 
	 * 			data to send, see {@link AbstractXMLBean}.
	 * @param timeOut
     * 			milliseconds number to wait for result.
     * @return result of the data transform over communication layer, see {@link org.w3c.dom.Element}.
     * @throws DataServicesException
     * 			if an error occurs.
	 */
	public Element send(SOAPCommunicationLayer layer, AbstractXMLBean in, long timeOut) throws DataServicesException;
	
	/**
	 * Transform {@link AbstractXMLBean} into a {@link org.w3c.dom.Element} which transit through the
	 * SOAP communication layer and return result as an {@link org.w3c.dom.Element}.
	 * <br>Not support for time out, wait for the result from the communication layer until any result.
	 * <br><b>Do not use if unsure of the handle of time out.</b>
	 * 
	 * @param layer 
	 * 			communication layer, see {@link SOAPCommunicationLayer}.
	 * @param in 
	 * 			data to send, see {@link AbstractXMLBean}.
     * @return result of the data transform over communication layer, see {@link org.w3c.dom.Element}.
     * @throws DataServicesException
     * 			if an error occurs.
	 */
	public Element sendWithInfiniteTimeOut(SOAPCommunicationLayer layer, AbstractXMLBean in) throws DataServicesException;

	/** Sends the given SOAP message over the communication layer and returns the reply. */
	public SOAPMessage send(SOAPCommunicationLayer layer, SOAPMessage message) throws DataServicesException;

	/** Sends the given SOAP message over the communication layer and returns the reply, waiting at most the given time. */
	public SOAPMessage send(SOAPCommunicationLayer layer, SOAPMessage message, long timeOut) throws DataServicesException;

	/** Sends the given document over the communication layer and returns the reply. */
	public Element send(SOAPCommunicationLayer layer, Document xml) throws DataServicesException;

	/** Sends the given document over the communication layer and returns the reply, waiting at most the given time. */
	public Element send(SOAPCommunicationLayer layer, Document xml, long timeOut) throws DataServicesException;
}
