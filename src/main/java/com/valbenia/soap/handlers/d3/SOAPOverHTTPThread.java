/*
 * Runs one HTTP send on a separate thread so the caller can bound its wait. start launches a
 * non-daemon worker, join waits at most timeOut ms, and run stores either the reply or the
 * DataServicesException for the caller to read after join. The sender stores the open connection
 * here so the caller can disconnect it.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.soap.DataServicesException;

import java.net.URLConnection;

final class SOAPOverHTTPThread implements Runnable
{
    private final HTTPCommunicationLayer communicationLayer;
    private final SOAPOverHTTPSender soapOverHTTPImpl;
    private final SOAPMessage request;
    private final long timeOut;
    
    private URLConnection connection;
    private SOAPMessage response = null;
    private DataServicesException ex;
    
    private Thread clientThread;
    
    SOAPOverHTTPThread(HTTPCommunicationLayer serialHTTP, SOAPMessage soapMessage, long _timeOut, SOAPOverHTTPSender soapOverHTTPImpl)
    {
        this.communicationLayer = serialHTTP;
        this.request = soapMessage;
        this.timeOut = _timeOut;
        this.soapOverHTTPImpl = soapOverHTTPImpl;
    }

    protected void start()
    {
        clientThread = new Thread(this);
        
        clientThread.setPriority(Thread.NORM_PRIORITY);
        clientThread.setDaemon(false);

        clientThread.start();
    }
    
    protected void join()
    {
        try
        {
            // An interrupt ends the wait early and is swallowed. A timeOut of 0 would wait without
            // limit, but the sender only uses this class for other values.
            clientThread.join(timeOut);
        }
        catch (InterruptedException ie) {}
    }
    
    protected URLConnection getConnection()
    {
        return this.connection;
    }
    
    public void setConnection(URLConnection connection)
    {
        this.connection = connection;
    }
    
    protected SOAPMessage getResponse()
    {
        return this.response;
    }
    
    protected DataServicesException getException()
    {
        return ex;
    }
    
    public void run()
    {
        try
        {
            // Passing this lets the sender record the connection here before any I/O starts.
            this.response = soapOverHTTPImpl.send(this.communicationLayer, this.request, this);
        }
        catch (DataServicesException tpe)
        {
            this.ex = tpe;
        }
    }

}
