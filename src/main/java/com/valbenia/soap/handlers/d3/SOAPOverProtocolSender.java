/*
 * Contract for a protocol-specific sender: send a SOAP message over the layer, return the reply
 * within timeOut, and report which protocol it handles.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.soap.DataServicesException;

public interface SOAPOverProtocolSender
{
    public SOAPMessage sendAndWaitReply(SOAPCommunicationLayer communicationLayer, SOAPMessage soapMessage, long timeOut) throws DataServicesException;

    public SOAPMessageHelper.Protocol getProtocol();
}
