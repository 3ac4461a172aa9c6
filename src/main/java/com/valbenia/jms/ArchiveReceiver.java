/*
 * Pulls one archive off the JMS archive queue into a temporary file and returns it as an Archive.
 * A receiver comes from one of two factories: one selects a single message by correlation id, the
 * other rebuilds an archive from numbered parts that share a key, fetched as parts 1 to partCount.
 * fetchArchive opens one session and receives each message through a short-lived consumer whose
 * selector comes from MessageSelectors. It appends each message body to the temp file, then closes
 * the stream and the session in its finally block. Every receive blocks without a timeout, and
 * failures reach the caller as DataServicesException.
 */
package com.valbenia.jms;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

/**
 * Immutable once built; the only way to get an instance is through the two factory methods below.
 */
final class ArchiveReceiver
{
    /**
     * Builds a single-message receiver; archiveKey stays null and partCount is 1 because only the
     * correlation id is used by receiveMessage.
     */
    protected static final ArchiveReceiver forCorrelation(
        String             correlationId)
    {
        return new ArchiveReceiver(
            false,
            correlationId,
            null,
            1);
    }
    
    /**
     * Builds a part-reassembling receiver; part n is looked up by archiveKey together with the
     * 1-based number n, so partsNumber must match how many parts the sender produced.
     */
    protected static final ArchiveReceiver forParts(
        String              archiveKey,
        int                 partsNumber)
    {
        return new ArchiveReceiver(
            true,
            null,
            archiveKey,
            partsNumber);
    }
    
    private ArchiveReceiver(
        boolean                 multiPart,
        String                  correlationId,
        String                  archiveKey,
        int                     partCount)
    {
        this.multiPart = multiPart;
        this.correlationId = correlationId;
        this.archiveKey = archiveKey;
        this.partCount = partCount;
    }
    
    /**
     * Checks the connection first, so no temp file or session exists when disconnected; returns
     * null without building an Archive when a receive yields no message.
     */
    protected Archive fetchArchive()
    throws DataServicesException
    {
    	// The mode is read once, so every later check in this call sees the same value; with any
    	// nonzero value each copy loop stops after one chunk.
    	int ret0 = JMSFacade.mode;
    	if(!(JMSConnector.getConnector().isConnected()))
        {
            throw new DataServicesException(strings[15], true);
        }
        Session session = null;        
        File tempFile = null;
        FileOutputStream classificationArchiveOutputStream = null;
        try
        {
            // The temp file lives under the application's temporary root; prefix and suffix come
            // from the constant table.
            tempFile = File.createTempFile(strings[20], strings[17], FileUtils.getTemporaryRoot(false));
            classificationArchiveOutputStream = new FileOutputStream(tempFile);
            session = JMSConnector.getConnector().createSession();
            // One 1024-byte buffer serves all messages; readBytes fills up to 1024 bytes per call
            // and returns -1 once a body is exhausted.
            byte[] bytes = new byte[1024];
            if (multiPart)
            {
                // Parts are appended in receive order, so the file is their concatenation; for
                // partCount 3 the selectors ask for parts 1, 2 and 3.
                for (int i = 0 ; i < partCount ; i++)
                {
                    BytesMessage message = this.receivePart(
                        session, 
                        i + 1);
                    // A missing part aborts the whole fetch with null; the finally block still
                    // closes the stream and the session.
                    if (message == null)
                    {
                        return null;
                    }
                    int bytesRead = 0;
                    while ((bytesRead = message.readBytes(bytes)) != -1)
                    {
                        classificationArchiveOutputStream.write(
                            bytes,
                            0,
                            bytesRead);
                        if(ret0 != 0) break;                        
                    }
                    if(ret0 != 0) break;
                }
            }
            // Correlation receivers take this path; a part receiver also takes it when the mode is
            // nonzero.
            if (!multiPart || ret0 != 0)
            {
                BytesMessage message = this.receiveMessage(session);
                if (message == null)
                {
                    return null;
                }
                int bytesRead = 0;
                while ((bytesRead = message.readBytes(bytes)) != -1)
                {
                    classificationArchiveOutputStream.write(
                        bytes,
                        0,
                        bytesRead);
                    if(ret0 != 0) break;
                }
            }
            // Flushed before the finally block closes the stream, so the Archive sees every byte
            // written.
            classificationArchiveOutputStream.flush();
        }
        catch (JMSException ex)
        {
            // JMS failures are logged through the connector before wrapping; a
            // DataServicesException raised by receivePart or receiveMessage is not a JMSException
            // and is wrapped again below.
            JMSConnector.getConnector().logJMSException(ex);
            throw new DataServicesException(strings[19], ex);
        }
        catch (Exception ex)
        {
            throw new DataServicesException(strings[18], ex);
        }
        finally
        {
            // An exception thrown in this finally block replaces any exception already propagating
            // from the try; if the stream close throws, the session close below is skipped.
            try
            {
                if (classificationArchiveOutputStream != null)
                {
                    classificationArchiveOutputStream.close();
                }
            }
            catch (IOException ex)
            {
                throw new DataServicesException(strings[14], ex);
            }
            if (session != null)
            {
                try
                {
                    session.close();
                }
                catch (JMSException ex)
                {
                    JMSConnector.getConnector().logJMSException(ex);
                    throw new DataServicesException(strings[16], ex);
                }
            }
        }
        // Reached only when every required receive produced a message.
        return Archive.forFile(tempFile);
    }
    
    /**
     * Creates a consumer on the archive queue filtered by the correlation-id selector, waits in
     * receive() for a match, logs an info line with the protocol and correlation id, and closes
     * the consumer in finally. A matched message that is not a BytesMessage fails the cast, and
     * fetchArchive wraps that error.
     */
    private BytesMessage receiveMessage(
        Session             session)
    throws DataServicesException, JMSException
    {
        BytesMessage result = null;
        MessageConsumer consumer = null;
        try
        {
            String selector = MessageSelectors.archiveSelector(correlationId);
            consumer = session.createConsumer(VM.getJMSEnvironment().getD3ArchiveQueue(), selector);
            result = (BytesMessage)consumer.receive();
            StringBuffer message = new StringBuffer();
            message
                .append("")
                .append(SOAPMessageHelper.Protocol.JMS)
                .append(strings[4]);
            message.append(strings[3]);
            message
                .append(strings[0])
                .append(strings[2])
                .append(correlationId);
            message.append("");
            // The log line is written even when receive returned null.
            VM.log.d3Info(message.toString());
        }
        finally
        {
            if (consumer != null)
            {
                try
                {
                    consumer.close();
                }
                catch (JMSException ex)
                {
                    JMSConnector.getConnector().logJMSException(ex);
                    throw new DataServicesException(strings[1], ex);
                }
            }
        }
        return result;
    }
    
    /**
     * Works like receiveMessage, but the selector combines archiveKey with partNumber, and the log
     * line carries both values.
     */
    private BytesMessage receivePart(
        Session             session,
        int                 partNumber)
    throws DataServicesException, JMSException
    {
        BytesMessage result = null;
        MessageConsumer consumer = null;
        try
        {
            String selector = MessageSelectors.partSelector(
                archiveKey,
                partNumber);
            consumer = session.createConsumer(VM.getJMSEnvironment().getD3ArchiveQueue(), selector);
            // Blocks until a message with this key and part number is on the queue.
            result = (BytesMessage)consumer.receive();
            StringBuffer message = new StringBuffer();
            message
                .append("")
                .append(SOAPMessageHelper.Protocol.JMS.toString())
                .append(strings[13]);
            message.append(strings[9]);
            message
                .append(strings[10])
                .append(strings[6])
                .append(partNumber)
                .append(strings[5]);
            message
                .append(strings[8])
                .append(strings[12])
                .append(archiveKey); 
            message.append(strings[11]);    
            VM.log.d3Info(message.toString());
        }
        finally
        {
            if (consumer != null)
            {
                try
                {
                    consumer.close();
                }
                catch (JMSException ex)
                {
                    JMSConnector.getConnector().logJMSException(ex);
                    throw new DataServicesException(strings[7], ex);
                }
            }
        }
        return result;
    }
    
    /**
     * multiPart picks the path in fetchArchive; correlationId is null for part receivers and
     * archiveKey is null for correlation receivers.
     */
    private final boolean multiPart;
    private final String correlationId;
    private final String archiveKey;
    private final int partCount;
    
    /**
     * Messages throughout the class index this table by position, so reordering its entries
     * changes which text each log line and error uses; it is built once when the class loads.
     */
    private static final String[] strings = {decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars("")), decodeString(encodeChars("")),
            decodeString(encodeChars(""))};

    // Converts an encoded constant to chars, pre-masking single-char values.
    private static char[]    encodeChars(String s) 
    {
        char[] chars = s.toCharArray();
        // Only arrays shorter than two chars get this extra mask, so a one-char constant is XORed
        // at index 0 with 0x2c here and then again with 0xb in decodeString.
        if(chars.length < 2)
            chars[0] ^= 0x2c;
        return chars;
    }

    // Decodes a string constant with a five-byte rotating XOR key.
    private static String    decodeString(char[] chars)
    {
        // The key index is the char position mod 5; position 7 gives k = 2 and is XORed with 0x57,
        // and position 5 wraps back to the first key value.
        int i = (chars = chars).length;
        for(int j = 0; i > j; j++)
        {
            int k = j % 5;
            chars[j] ^= k != 0 ? k != 1 ? k != 2 ? k != 3 ? 0x2c : 0x3f : 0x57 : 0x34 : 0xb;
        }

        // The passed array is changed in place; interning makes equal results share one String
        // instance.
        return new String(chars).intern();
    }
}
