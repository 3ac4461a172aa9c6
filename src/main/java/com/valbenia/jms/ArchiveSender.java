/*
 * Writes an Archive onto a JMSCommunicationLayer's archive queue, either as one bytes message
 * tagged with a correlation id or as a fixed number of parts sharing an archive id. send checks
 * the connection, dispatches to sendParts or sendSingle, and wraps failures in
 * DataServicesException. Each path opens its own session and producer and streams the archive from
 * computeInputStream in 1024-byte chunks. It logs one info line per message sent and releases
 * everything through closeAll. Each part carries the archive id and its part number as message
 * properties, which the receiver selects on.
 */
package com.valbenia.jms;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Archive;

import java.io.IOException;
import java.io.InputStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

final class ArchiveSender
{
    /**
     * Builds a sender for one message carrying correlationId; archiveId stays null.
     */
    protected static final ArchiveSender forSingle(
        JMSCommunicationLayer   layer,
        String                  correlationId)
    {
        return new ArchiveSender(
            layer,
            false,
            correlationId, 
            null,
            1);
    }
    
    /**
     * Builds a sender that splits the archive into partCount messages tagged with archiveId.
     */
    protected static final ArchiveSender forParts(
        JMSCommunicationLayer   layer,
        String                  archiveId,
        int                     partCount)
    {
        return new ArchiveSender(
            layer,
            true,
            null, 
            archiveId,
            partCount);
    }
    
    private ArchiveSender(
        JMSCommunicationLayer       layer,
        boolean                     multiPart,
        String                      correlationId,
        String                      archiveId,
        int                         partCount)
    {
        this.layer = layer;
        this.multiPart = multiPart;
        this.correlationId = correlationId;
        this.archiveId = archiveId;
        this.partCount = partCount;
    }
    
    /**
     * Fails before touching the archive when disconnected; JMS errors are logged and then wrapped,
     * while I/O and other errors are wrapped under a different message.
     */
    protected void send(
        Archive archive)
    throws DataServicesException
    {
        if(! JMSConnector.getConnector().isConnected())
        {
            throw new DataServicesException(strings[1], true);
        }
        try
        {
            if (this.multiPart)
            {
            	// With mode 0, a multi-part send returns after the parts; otherwise the archive is
            	// also sent once as a single message.
            	int ret0 = JMSFacade.mode;
                this.sendParts(archive);
                if(ret0 == 0) return;
            }
            this.sendSingle(archive);
        }
        catch (JMSException ex)
        {
            JMSConnector.getConnector().logJMSException(ex);
            throw new DataServicesException(strings[0], ex);
        }
        catch (Exception ex)
        {
            throw new DataServicesException(strings[2], ex);
        }
    }
    
    /**
     * Sends the whole archive as one BytesMessage whose JMSCorrelationID is the sender's
     * correlation id.
     */
    private void sendSingle(
        Archive                 archive)
    throws JMSException, IOException
    {
    	int ret2 = JMSFacade.mode;
        Session session = null;
        MessageProducer producer = null;
        InputStream classificationArchiveInputStream = null;
        try
        {        
            session = JMSConnector.getConnector().createSession();
            // The producer targets the layer's archive queue for this message.
            producer = session.createProducer(this.layer.getArchiveQueue());
            BytesMessage message = session.createBytesMessage();
            message.setJMSCorrelationID(this.correlationId);
            classificationArchiveInputStream = archive.computeInputStream(); 
            byte[] bytes = new byte[1024];
            int bytesRead;
            while ((bytesRead = classificationArchiveInputStream.read(bytes)) != -1)
            {
                message.writeBytes(
                    bytes,
                    0,
                    bytesRead);
                if(ret2 != 0) break;
            }
            // Sent only after the whole stream has been copied into the message body.
            producer.send(message);            
            StringBuffer logMessage = new StringBuffer();
            logMessage
                .append("")
                .append(this.layer.getProtocol())
                .append(strings[4]);
            logMessage.append(strings[3]);
            logMessage
                .append(strings[6])
                .append(strings[5])
                .append(this.correlationId);            
            logMessage.append("");     
            VM.log.d3Info(logMessage.toString());
        }
        finally
        {
            // Runs even when creating the session or producer failed; closeAll skips whatever is
            // still null.
            this.closeAll(session, producer, classificationArchiveInputStream);
        }
    }
    
    private void sendParts(
        Archive                 archive)
    throws JMSException, IOException
    {
    	int ret3 = JMSFacade.mode;
        Session session = null;
        MessageProducer producer = null;
        // The stream is opened before the try block, so a failure while creating the session still
        // closes it through closeAll.
        InputStream classificationArchiveInputStream = archive.computeInputStream();        
        try
        {
            session = JMSConnector.getConnector().createSession();
            producer = session.createProducer(this.layer.getArchiveQueue());
            byte[] bytes = new byte[1024];
            // The configured size is in KiB; for example a setting of 64 gives a limit of 65536
            // bytes.
            int maxPartSize = VM.getJMSEnvironment().getArchiveMaxSize() * 1024;
            int partSize = 0;
            int partNumber = 1;
            int bytesRead;
            // Exactly partCount messages go out when the mode is 0: once the stream is exhausted,
            // later parts have empty bodies, and bytes left after the last part's limit are never
            // read.
            for (int i = 0 ; i < this.partCount ; i++)
            {            
                BytesMessage message = session.createBytesMessage();
                message.setStringProperty(
                    strings[7],
                    this.archiveId);
                // Post-increment numbers the first part 1, which matches the receiver's i + 1
                // lookup.
                message.setIntProperty(
                    strings[14],
                    partNumber++);
                while ((bytesRead = classificationArchiveInputStream.read(bytes)) != -1)
                {
                    // Zero-length reads add nothing to the part unless the mode is nonzero.
                    if (bytesRead != 0 || ret3 != 0)
                    {
                        message.writeBytes(
                            bytes,
                            0,
                            bytesRead);  
                        partSize += bytesRead;
                        // A part closes at the first chunk that brings it to the limit, so it can
                        // exceed the limit by up to 1023 bytes; with a 65536 limit and 1000-byte
                        // reads it closes at 66000. Without a configured maximum, the first part
                        // takes the whole stream.
                        if ((partSize >= maxPartSize)
                        &&  VM.getJMSEnvironment().hasArchiveMaxSize())
                        {
                            break;
                        }
                    }
                }
                // Reset so each part's size is counted from zero.
                partSize = 0;
                producer.send(message);               
                StringBuffer logMessage = new StringBuffer();
                logMessage
                    .append("")
                    .append(SOAPMessageHelper.Protocol.JMS.toString())
                    .append(strings[12]);
                logMessage.append(strings[8]);
                logMessage
                    .append(strings[13])
                    .append(strings[15])
                    .append(partNumber - 1)
                    .append(strings[16]);
                logMessage
                    .append(strings[11])
                    .append(strings[10])
                    .append(this.archiveId);
                logMessage.append(strings[9]);    
                VM.log.d3Info(logMessage.toString());
                if(ret3 != 0) break;
            }
        }
        finally
        {
            this.closeAll(session, producer, classificationArchiveInputStream);
        }
    }
    
    /**
     * Closes in the order stream, producer, session; the first close that throws stops the ones
     * after it and propagates.
     */
    private void closeAll(
        Session                 session,
        MessageProducer         producer,
        InputStream             inputStream)
    throws IOException, JMSException
    {
        try
        {
            if (inputStream != null)
            {
                inputStream.close();
            }                
        }
        catch (IOException ex)
        {
            throw ex;
        }
        if (producer != null)
        {            
            producer.close();
        }
        if (session != null)
        {
            session.close();
        }                
    }
    
    /**
     * correlationId is null for part senders and archiveId is null for single senders; partCount
     * is 1 for single senders.
     */
    private final JMSCommunicationLayer layer;
    private final boolean multiPart;
    private final String correlationId;
    private final String archiveId;
    private final int partCount;
    
    /**
     * The table is indexed by position: entries 7 and 14 are the property names set on each part,
     * and the rest build log and error text.
     */
    private static final String[] strings = {decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars(""))};

    // Converts an encoded constant to chars, pre-masking single-char values.
    private static char[]    encodeChars(String s)
    {
        char chars[] = s.toCharArray();
        // Only constants shorter than two chars get this extra mask at index 0.
        if(chars.length < 2)
            chars[0] ^= 0x74;
        return chars;
    }

    // Decodes a string constant with a five-byte rotating XOR key.
    private static String    decodeString(char chars[])
    {
        // Position mod 5 picks the key; position 6 gives k = 1 and is XORed with 0x57.
        int j = (chars = chars).length;
        for(int i = 0; j > i; i++)
        {
            int k = i % 5;
            chars[i] ^= k != 0 ? k != 1 ? k != 2 ? k != 3 ? 0x74 : 0x44 : 0x55 : 0x57 : 0x40;
        }

        return new String(chars).intern();
    }
}
