/*
 * Defines the transport contract: deliver a SOAP message through a communication layer, wait for
 * the reply and return it, or throw DataServicesException.
 */
package com.valbenia.dataservices.d3;

import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;

public interface SOAPOverProtocolSender
{
	public SOAPMessage sendAndWaitReply(SOAPCommunicationLayer communicationLayer, SOAPMessage soapMessageToSend, long timeout)
		throws DataServicesException;
}
