/*
 * Consumes request messages from a JMS queue on its own session, hands each one to a
 * SoapJmsConnectorLayer for processing and, when the processed message asks for it, sends a reply
 * or a fault through that same layer. The supervising JMSManagerThread drives the loop: the loop
 * ends when the manager reports shutdown, asks the manager to reset the connection after a null
 * receive or a fatal failure, and unregisters the current thread on exit. JMSFacade.mode selects
 * between a continuous loop in mode 0 and at most one pass otherwise.
 */
package com.valbenia.jms;

import com.daldador.boot.VM;
import com.valbenia.service.UserReference;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;

public final class SOAPMessageListenerThread implements Runnable
{
    protected static final String         traceLabel = decodeString(xorChars(""));
    private final MessageConsumer         consumer;
    private final SoapJmsConnectorLayer   dispatcher;
    private final JMSManagerThread        manager;
    /**
     * Passed to manager.resetConnection on each reset this listener triggers.
     */
    private final long                    connectionTimeout;
    /**
     * Log texts read by fixed index in run, handleMessage and retryAfterFailure; filled once by
     * the static initializer.
     */
    private static final String[]         messageTable;

    static
    {
        String[] table = new String[6];
        table[0] = decodeString(xorChars(""));
        table[1] = decodeString(xorChars(""));
        table[2] = decodeString(xorChars(""));
        table[3] = decodeString(xorChars(""));
        table[4] = decodeString(xorChars(""));
        table[5] = decodeString(xorChars(""));
        messageTable = table;
    }

    protected SOAPMessageListenerThread( JMSManagerThread supervisor,
                                         Queue sourceQueue,
                                         Connection source,
                                         long timeOut,
                                         boolean requiresReceiverFiltering )
            throws JMSException
    {
        manager = supervisor;
        Session listenerSession;
        connectionTimeout = timeOut;
        // Non-transacted with automatic acknowledgement, so a message counts as consumed once
        // receive returns it, whether or not processing later succeeds. The consumer and the
        // dispatcher share this session.
        listenerSession = source.createSession( false,
                                                Session.AUTO_ACKNOWLEDGE );
        // With filtering, only messages matching the selector built from the current repository id
        // are delivered to this listener.
        if( requiresReceiverFiltering )
            consumer = listenerSession.createConsumer( sourceQueue,
                                                       MessageSelectors.receiverSelector( VM.getJMSEnvironment().getCurrentRepositoryId() ) );
        else
            consumer = listenerSession.createConsumer( sourceQueue );
        dispatcher = new SoapJmsConnectorLayer(listenerSession);
    }

    public void run()
    {
        // Counts consecutive receive failures; each successful receive clears it, and
        // retryAfterFailure uses it to lengthen the back-off and decide when to give up.
        int attempts=0;
        JMSHandleMessage message;
        Message textMessage;
        boolean fromResetConnection;
        while(!manager.isShutdown())
        {
            textMessage = null;
            try
            {
                // Blocks with no timeout; under JMS it returns null only when the consumer is
                // closed.
                textMessage = consumer.receive();
                attempts=0;
            }
            catch (Throwable ex)
            {   attempts++;
                fromResetConnection = retryAfterFailure(attempts, ex);
                // In mode 0 a fatal failure ends the listener and any other failure retries the
                // receive; in other modes control falls through with textMessage still null.
                if(fromResetConnection && JMSFacade.mode==0)
                    break;
                if(JMSFacade.mode==0)
                    continue;
            }
            
            if(textMessage==null)
            {	// no message received: reset the connection and stop this listener
                VM.log.dataServicesWarn(messageTable[0]);
                manager.resetConnection(this.connectionTimeout);
                if(JMSFacade.mode==0)
                    break;
            }
            message=new JMSHandleMessage(textMessage);
            handleMessage(message);
            if(message.doReply())
            {   try
                {   dispatcher.replyToJms(message);
                }
                catch(Exception ex1)
                {   // a failed reply is answered with a fault
                    dispatcher.sendFault(message,ex1);
                }
                if(VM.log.dataServicesIsDebug())
                {	UserReference userRef = null;
                    // userRef stays null when the message carries no session.
                    if (message.getSession()!=null)
                        userRef = message.getSession().getUserReference();
                    try
                    {	VM.log.dataServicesDebug(message.getSOAPResponseContent(),null,userRef);
                    }
                    catch(Exception ex1)
                    {	VM.log.dataServicesError(messageTable[1],ex1);
                    }
                }
            }
            // Runs after both the reply and the debug log, so the temporary file is still there
            // for them.
            message.deleteTempFileIfExists();
            if(JMSFacade.mode!=0)
                break;
        }
        // Reached on shutdown or on any break; it relies on run executing on the thread that the
        // manager registered.
        this.manager.removeListener(Thread.currentThread());
    }


    private void handleMessage(JMSHandleMessage message)
    {	// runtime failures are only logged, so that the reply can still be sent
        try
        {   dispatcher.processRequest(message);
        }
        catch(RuntimeException ex)
        {   VM.log.dataServicesError(messageTable[2],ex);
        }
    }

    /**
     * IllegalStateException resets the connection and asks to stop at once, with no sleep. Other
     * failures are logged and followed by a back-off of 100 + 1000 × attempts ms, e.g. 1100 ms
     * after the first failure and 4100 ms after the fourth, and stopping is requested once
     * attempts exceeds 3, i.e. on the fourth consecutive failure.
     */
    private boolean retryAfterFailure(int attempts, Throwable ex)
    {
    	// return true if we should break out of the run loop.
        if(ex instanceof javax.jms.IllegalStateException)
        {   VM.log.dataServicesError(messageTable[3]);
            this.manager.resetConnection(this.connectionTimeout);
            return true;
        }
        else if(ex instanceof JMSException)
        {   VM.log.dataServicesError(messageTable[4],ex);
            // In modes other than 0 a JMSException is also logged a second time with the generic
            // message.
            if(JMSFacade.mode!=0)
                VM.log.dataServicesError(messageTable[5],ex);
        }
        else
            VM.log.dataServicesError(messageTable[5],ex);
        
        // An interrupt during the back-off is rethrown unchecked and so leaves run.
        try
        {   Thread.currentThread().sleep(100+(1000*attempts));
        }
        catch(InterruptedException e)
        {   throw new RuntimeException(e);
        }
        
        return attempts > 3;
    }

    // strings are stored xor-masked
    private static char[] xorChars( String text )
    {
        char[] chars = text.toCharArray();
        if( chars.length < 2 )
            chars[0] ^= 0xf;
        return chars;
    }

    private static String decodeString( char[] chars )
    {
        // Each char is xored with a key chosen by its index modulo 5, so the five keys repeat
        // along the string; interning makes equal texts share one instance.
        for( int i = 0; i < chars.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
