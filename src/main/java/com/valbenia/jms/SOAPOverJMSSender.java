/*
 * Sends a SOAP request as a JMS text message and blocks for the matching reply, then parses the
 * reply text back into a SOAPMessage. Each call opens its own session from JMSConnector and sends
 * to the queue and message type given by the JMS communication layer, naming the shared reply
 * queue as reply-to. It then waits on that queue with a selector built from the sent message id. A
 * missing connection, a timeout, a JMS failure and any other failure are all reported as
 * DataServicesException.
 */
package com.valbenia.jms;

import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.d3.SOAPOverProtocolSender;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Implements the SOAP Over JMS Sender.
 */
public final class SOAPOverJMSSender implements SOAPOverProtocolSender
{

    /**
     * Resolved once, when the sender is constructed; every request names it as reply-to and every
     * reply is read from it.
     */
    private final Queue              replyQueue =
                                                  VM.getJMSEnvironment().getD3ReplyQueue();
    private final static String      selectorKey = decodeString(xorChars(""));
    private final static String communicationKey = decodeString(xorChars(""));
    private final static String errorKey = decodeString(xorChars(""));
    /**
     * Exception texts read by fixed index in sendAndWaitReply.
     */
    private final static String[] messageTable;

    static
    {
        String[] table = new String[5];
        table[0] = decodeString(xorChars(""));
        table[1] = decodeString(xorChars(""));
        table[2] = decodeString(xorChars(""));
        table[3] = decodeString(xorChars(""));
        table[4] = decodeString(xorChars(""));
        messageTable = table;
    }

    /**
     * {@inheritDoc}
     */
    public SOAPMessage sendAndWaitReply( SOAPCommunicationLayer layer,
                                         SOAPMessage requestMessage,
                                         long replyTimeOut )
            throws DataServicesException
    {
        // -1 means use the environment's default reply timeout; in modes other than 0 the counter
        // is bumped and the timeout is set back to -1, which is then the value passed to receive.
        if(replyTimeOut==-1)
        {	replyTimeOut=VM.getJMSEnvironment().getReplyTimeOut();
	        if(JMSFacade.mode!=0)
	        {	MdpEntityOnOccurrence.counter=MdpEntityOnOccurrence.counter+1;
	            replyTimeOut=-1;
	        }
        } 
        try
        {
            // Fails fast, before any session is opened.
            if(!JMSConnector.getConnector().isConnected())
                throw new DataServicesException(messageTable[0],true);
            Session producerSession = JMSConnector.getConnector().createSession();
            MessageProducer prod = null;
            MessageConsumer cons = null;
            try
            {
                // The layer must be a JMSCommunicationLayer; a cast failure is reported through
                // the generic catch below.
                Queue targetQueue = ((JMSCommunicationLayer) layer).getCommunicationQueue();
                String jmsType = ((JMSCommunicationLayer) layer).getMessageType();
                prod = producerSession.createProducer( targetQueue );
                TextMessage textMessage = JMSConnector.getConnector().getTextMessage(producerSession, requestMessage);
                textMessage.setJMSReplyTo( replyQueue );
                textMessage.setJMSType( jmsType );
                prod.send( textMessage );

                // Read after send, because the provider assigns the message id during send; this
                // id is the only link between request and reply.
                String messageId = textMessage.getJMSMessageID();
                // Created after sending; the selector restricts this consumer to the reply for
                // this one message among all replies on the shared queue.
                cons = producerSession.createConsumer( replyQueue,
                                                       MessageSelectors.archiveSelector( messageId ) );
                Message ans = cons.receive( replyTimeOut );

                // A null result means no matching reply arrived within replyTimeOut; the exception
                // text embeds that timeout value.
                if(ans==null)
                    throw new DataServicesException(messageTable[4]+replyTimeOut+messageTable[3], true);
                // Replies must be TextMessages; their text is turned into bytes and parsed as
                // SOAP.
                return SOAPMessageHelper.fromInputStreamToSoap(EncodingUtils.stringToByteArrayInputStream( ( (TextMessage) ans ).getText() ) );
            }
            finally
            {
                // Producer and consumer stay null if the failure came before they were created;
                // the session is closed on every path.
                if( prod != null ) prod.close();
                if( cons != null) cons.close();
                producerSession.close();
            }
        }
        catch(DataServicesException ex)
        {	throw ex;
        }
        catch(JMSException ex)
        {   JMSConnector.getConnector().logJMSException(ex);
            throw new DataServicesException(messageTable[2],ex);
        }
        catch(Exception ex)
        {   throw new DataServicesException(messageTable[1],ex);
        }
    }

    // strings are stored xor-masked
    private static char[] xorChars( String text )
    {
        char[] chars = text.toCharArray();
        if( chars.length < 2 )
            chars[0] ^= 0x63;
        return chars;
    }

    private static String decodeString( char[] chars )
    {
        for( int i = 0; i < chars.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
