/*
 * Sends a SOAP message over HTTP and parses the reply. For any time-out other than TIME_OUT_UNSET
 * and TIME_OUT_INFINITE, sendAndWaitReply starts a SOAPOverHTTPThread worker that calls back into
 * send while the caller waits. If the wait runs past the limit, the worker's connection is
 * disconnected and a time-out error is raised. For the other two values, the send runs directly on
 * the calling thread. One message factory per instance parses every reply.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.soap.DataServicesException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

final class SOAPOverHTTPSender implements SOAPOverProtocolSender
{
    /**
     * Stays null if MessageFactory.newInstance fails in the constructor, and every later send then
     * throws a DataServicesException instead of sending.
     */
    private MessageFactory factory;


    private static String[] encodedStrings = {
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + ""
                                    + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + ""
                                    + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "" + "" + "")),
        xorCharsToString(stringToXorChars("" + "" + "" + "" + "")),          
        xorCharsToString(stringToXorChars("" + ""))
    }; 

    
    /**
     * Construction never throws: a factory failure is only logged, so the error surfaces at the
     * first send.
     */
    public SOAPOverHTTPSender()
    {
        try
        {
            factory = MessageFactory.newInstance();
        }
        catch (SOAPException s)
        {
            VM.log.d3Error(encodedStrings[0] + s.getMessage());
        }
    }
    
    /**
     * The layer must be an HTTPCommunicationLayer, since both paths cast it. With timeOut 5000,
     * the worker is joined for up to 5000 ms, and a failure it has recorded by then is rethrown
     * first. Otherwise an elapsed time above 5000 ms closes the connection and throws, and
     * anything else returns the worker's response.
     */
    public SOAPMessage sendAndWaitReply(SOAPCommunicationLayer communicationLayer, SOAPMessage soapMessage, long timeOut) throws DataServicesException
    {
        if ((timeOut != SOAPClientImpl.TIME_OUT_UNSET) && (timeOut != SOAPClientImpl.TIME_OUT_INFINITE))
        {
            SOAPOverHTTPThread senderThread = new SOAPOverHTTPThread((HTTPCommunicationLayer) communicationLayer, soapMessage, timeOut, this);
            
            long beforeSend = System.currentTimeMillis();
            senderThread.start();
            senderThread.join();
            
            if (senderThread.getException() != null)
            {
                throw senderThread.getException();
            }
            
            // The worker may still be running at this point, so its connection is closed rather
            // than left open.
            if ((System.currentTimeMillis() - beforeSend) > timeOut)
            {
                forceConnectionClose(senderThread.getConnection());
                throw new DataServicesException(encodedStrings[1] + timeOut + encodedStrings[2], true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            return senderThread.getResponse();
        }
        else
        {
            return this.send((HTTPCommunicationLayer) communicationLayer, soapMessage, null);
        }
    }
    
    /**
     * The connection is null when the worker had not yet opened one. A connection that is not an
     * HttpURLConnection is not disconnected; only a warning is logged.
     */
    private void forceConnectionClose(URLConnection connection)
    {
        if (connection == null)
            return;
        
        if (connection instanceof HttpURLConnection)
        {
            ((HttpURLConnection) connection).disconnect();
        }
        else
        {
            VM.log.dataServicesWarn(encodedStrings[3]);
        }
    }
    
    /**
     * Opens a new connection per call and writes the request after setting two message properties.
     * It then parses the reply stream with the shared factory and tags the reply with one of the
     * same properties. Any exception on the way, connection and I/O errors included, is wrapped in
     * one DataServicesException.
     */
    protected SOAPMessage send(HTTPCommunicationLayer serialHTTP, SOAPMessage soapMessage, SOAPOverHTTPThread senderThread) throws DataServicesException
    {
        int sendCountTmpRef = SOAPClientImpl.sendCount;
        SOAPMessage sm = null;
    
        if (factory == null)
        {
            throw new DataServicesException(encodedStrings[8]);
        }
        
        try
        {
            URLConnection con = serialHTTP.getUrl().openConnection();
            
            // Recorded before any I/O so that a waiting caller can disconnect it if the time-out
            // passes during the write or the read.
            if (senderThread != null)
            {
                senderThread.setConnection(con);
            }
            
            // Output must be enabled before getOutputStream is called, or URLConnection refuses to
            // return a stream.
            con.setDoOutput(true);
            con.setDoInput(true);
    
            OutputStream out = con.getOutputStream();
            // Set before writeTo so they are in place when the message is written out.
            soapMessage.setProperty(encodedStrings[9], encodedStrings[6]);
            soapMessage.setProperty(encodedStrings[5], encodedStrings[7]);
            soapMessage.writeTo(out);
            
            // Reading the input stream completes the HTTP request and blocks until the server
            // answers; the factory gets null MIME headers.
            sm = factory.createMessage(null, con.getInputStream());            
            sm.setProperty(encodedStrings[9], encodedStrings[6]);            
        }
        catch (Exception ex)
        {
          throw new DataServicesException(encodedStrings[4], ex);
        }
        if (sendCountTmpRef != 0)
        {
            MdpEntityOnOccurrence.countingEnabled = !MdpEntityOnOccurrence.countingEnabled;
        }
        return sm;
    }

    
    /**
     * Must be the same constant the bridge compares by reference against the layer's protocol, or
     * the bridge rejects this sender.
     */
    public SOAPMessageHelper.Protocol getProtocol()
    {
        return SOAPMessageHelper.Protocol.HTTP;
    }
    
    /**
     * Own key for this class: a string of fewer than two chars first gets its char XORed with 48.
     */
    private static char[] stringToXorChars(String _str)
    {
        char[] chars = _str.toCharArray();
        
        // single char
        if (chars.length < 2)
        {
            chars[0] = ((char) (chars[0] ^ 48));
        }
    
        return chars;
    }

    /**
     * Mutates the array in place and interns the result. Keys are 119, 37, 74 and 114 for
     * positions mod 5 of 0 to 3 and 48 otherwise; position 3 uses 114.
     */
    private static String xorCharsToString(char[] _chars)
    {
        for (int i = 0, j = _chars.length; i < j; i++)
        {
            int xorChar = 48;
            
            switch (i % 5)
            {
                case 0:
                    xorChar = 119;
                    break;
                    
                case 1:
                    xorChar = 37;
                    break;
                    
                case 2:
                    xorChar = 74;
                    break;
                    
                case 3:
                    xorChar = 114;
                    break;
            }
                        
            _chars[i] = ((char) (_chars[i] ^ xorChar));
        }
    
        return new String(_chars).intern();
    }
    
}
