/*
 * Public client that sends XML to a remote service as SOAP and returns the single element of the
 * reply body. The bean and Document overloads converge on send(layer, Document, timeOut). It wraps
 * the document in a message whose header carries the layer's user name and password, and passes it
 * to the protocol sender chosen by the inherited getSOAPOverProtocolSender. It then unpacks the
 * reply. Overloads without a time-out use TIME_OUT_UNSET, and sendWithInfiniteTimeOut uses
 * TIME_OUT_INFINITE. A static sendCount records completed sends while counting is enabled.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.org.apache.axis.message.PrefixedQName;
import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.SOAPBody;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPEnvelope;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.AbstractXMLBean;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.SOAPClient;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SOAPClientImpl extends SOAPClientBridge implements SOAPClient
{
    /**
     * Both -1 (unset) and 0 (infinite) make the HTTP sender send on the calling thread with no
     * time limit. Any other value, such as 5000, starts a worker that is waited on for at most
     * that many milliseconds.
     */
    public static final long TIME_OUT_UNSET = -1l;
    public static final long TIME_OUT_INFINITE = 0l;

    /**
     * Shared by all instances and also read by the HTTP sender; only send(layer, Document,
     * timeOut) increases it.
     */
    public static int sendCount = 0;


    /**
     * Texts for the message property, header names and errors below. They are built with this
     * class's own keys, so an entry copied here from another class would come out as different
     * text.
     */
    private static String[] encodedStrings = {
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "")), 
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),            
        xorCharsToString(stringToXorChars("" + "")),    
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "")),           
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),                      
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),                  
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),               
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "")),                    
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "" + "")),                            
        xorCharsToString(stringToXorChars("")),  
        xorCharsToString(stringToXorChars(""))
    };


    /**
     * Adds one header element qualified by entries 3, 2 and 8, holding a child element (entry 7)
     * whose two children (entries 4 and 1) carry the layer's user name and password. All these
     * children use entry 8 as prefix. The caller's document becomes the body content.
     */
    private SOAPMessage buildSOAPMessage(SOAPCommunicationLayer communicationLayer, Document document) throws SOAPException
    {
        MessageFactory messageFactory = MessageFactory.newInstance();
        SOAPMessage soapMessage = messageFactory.createMessage();
        
        soapMessage.setProperty(encodedStrings[6], encodedStrings[5]);            //$NON-NLS-1$ //$NON-NLS-2$

        
        SOAPEnvelope soapEnvelope = soapMessage.getSOAPPart().getEnvelope();
        
        SOAPElement soapHeaderNode = soapEnvelope.getHeader()
            .addHeaderElement(new PrefixedQName(encodedStrings[3], encodedStrings[2], encodedStrings[8])); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        SOAPElement usernameTokenHeaderNode = soapHeaderNode.addChildElement(encodedStrings[7], encodedStrings[8]); //$NON-NLS-1$ //$NON-NLS-2$
                    
        SOAPElement usernameHeaderNode = usernameTokenHeaderNode.addChildElement(encodedStrings[4], encodedStrings[8]);   //$NON-NLS-1$ //$NON-NLS-2$
        usernameHeaderNode.setValue(communicationLayer.getUserName());
                
        SOAPElement passwordHeaderNode = usernameTokenHeaderNode.addChildElement(encodedStrings[1], encodedStrings[8]);   //$NON-NLS-1$ //$NON-NLS-2$
        passwordHeaderNode.setValue(communicationLayer.getPassword());
                
        SOAPBody soapBody = soapEnvelope.getBody();
        
        soapBody.addDocument(document);        
        
        return soapMessage;
    }   
    
    public SOAPMessage send(SOAPCommunicationLayer serialHTTP, SOAPMessage soapMessage) throws IOException, SOAPException, DataServicesException
    {
        return send(serialHTTP, soapMessage, TIME_OUT_UNSET);
    }
    /**
     * Every protocol-level send, including the message overload above, passes through here, so
     * each call gets a freshly resolved sender.
     */
    public SOAPMessage send(SOAPCommunicationLayer communicationLayer, SOAPMessage soapMessage, long timeOut) throws DataServicesException
    {
        SOAPOverProtocolSender soapOverProtocolSender = getSOAPOverProtocolSender(communicationLayer);
        
        return soapOverProtocolSender.sendAndWaitReply(communicationLayer, soapMessage, timeOut);
    }
    public Element send(SOAPCommunicationLayer serialHTTP, AbstractXMLBean xmlObject) throws DataServicesException
    {
        return send(serialHTTP, xmlObject, TIME_OUT_UNSET);        
    }
    
    /**
     * Only a ParserConfigurationException from turning the bean into a Document is wrapped here;
     * errors from the send itself propagate as they are.
     */
    public Element send(SOAPCommunicationLayer serialHTTP, AbstractXMLBean xmlObject, long timeOut) throws DataServicesException
    {
        try
        {
            return send(serialHTTP, xmlObject.toDocument(), timeOut);
        }
        catch (ParserConfigurationException pe)
        {
            throw new DataServicesException(encodedStrings[0], pe);
        }     
    }
    
    public Element send(SOAPCommunicationLayer serialHTTP, Document document) throws DataServicesException
    {
        return send(serialHTTP, document, TIME_OUT_UNSET);
    }
    
    /**
     * Returns the one child of the reply body. A null reply, a fault, or a body with zero or
     * several child nodes is an error. getChildNodes counts every node type, not just elements.
     */
    public Element send(SOAPCommunicationLayer serialHTTP, Document document, long timeOut) throws DataServicesException
    {
        Element executionResult = null;
        
        // Snapshot taken before sending. On success sendCount becomes snapshot + 1 (4 becomes 5),
        // and a failed send leaves it unchanged because the exception exits the method first.
        int sendCountTmpRef = sendCount;
        
        try
        {
            SOAPMessage msg = buildSOAPMessage(serialHTTP, document);                        
            SOAPMessage response= send(serialHTTP, msg, timeOut);
            
            if (response == null)
            {
                // Raised as an IOException so that the IOException handler below supplies the
                // reported message.
                throw new IOException(encodedStrings[14]);
            }
           
            SOAPBody bd = response.getSOAPBody();
            if (bd.getFault() != null) 
            {
                throw new DataServicesException(bd.getFault().getFaultString());
            }

            NodeList children = bd.getChildNodes();
            
            final int childrenCount = children.getLength();            
            
            // execution result should be encapsulated in one child element
            if (childrenCount == 0 )
            {
                throw new DataServicesException(encodedStrings[13]);
            }

            if (childrenCount > 1 )
            {
                throw new DataServicesException(encodedStrings[11]);
            }
            
            // A single child that is not an Element fails this cast, and the Throwable handler
            // below wraps the resulting ClassCastException.
            executionResult = (Element) children.item(0);
        }
        catch (SOAPException se)
        {
            throw new DataServicesException(encodedStrings[12], se);
        }
        catch (IOException ioe)
        {
            throw new DataServicesException(encodedStrings[10], ioe);
        }
        catch (Throwable th)
        {
            throw new DataServicesException(encodedStrings[9] + th.getMessage(), th);
        }
        
        // The flag lives outside this class; while it is off, successful sends are not counted.
        if (MdpEntityOnOccurrence.countingEnabled)
            sendCount = sendCountTmpRef + 1;
        
        return executionResult;
    }
    

    
    public Element sendWithInfiniteTimeOut(SOAPCommunicationLayer serialHTTP, AbstractXMLBean xmlObject) throws DataServicesException
    {
        return send(serialHTTP, xmlObject, TIME_OUT_INFINITE);        
    }
    
    /**
     * Same shape as the bridge's helper but with its own key: a string of fewer than two chars
     * first gets its char XORed with 47.
     */
    private static char[] stringToXorChars(String _str)
    {
        char[] chars = _str.toCharArray();
        
        // single char
        if (chars.length < 2)
        {
            chars[0] = ((char) (chars[0] ^ 47));
        }
    
        return chars;
    }

    /**
     * Mutates the array in place and interns the result. Per-position keys are 30, 22, 120 and 6
     * for positions mod 5 of 0 to 3, and 47 otherwise; position 9 (9 % 5 = 4) uses 47.
     */
    private static String xorCharsToString(char[] _chars)
    {
        for (int i = 0, j = _chars.length; i < j; i++)
        {
            int xorChar = 47;
            
            switch (i % 5)
            {
                case 0:
                    xorChar = 30;
                    break;
                    
                case 1:
                    xorChar = 22;
                    break;
                    
                case 2:
                    xorChar = 120;
                    break;
                    
                case 3:
                    xorChar = 6;
                    break;
            }
                        
            _chars[i] = ((char) (_chars[i] ^ xorChar));
        }
    
        return new String(_chars).intern();
    }

}
