/*
 * Receives a D3 archive on a background daemon thread and hands it to an ArchiveImportListener.
 * The factory methods start either a socket receiver, returning its local port, or a JMS receiver,
 * returning a queue name, on a thread named with a fixed prefix plus the zip file prefix. run()
 * has the subclass build the archive and compares its MD5 checksum with the one the listener
 * expects. It imports the archive only on a match and reports each failure through
 * handleArchiveImportError. Finally it deletes the archive's zip file when the archive is
 * file-backed.
 */
package com.valbenia.d3.archive;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Utils;
import com.valbenia.service.Archive;
import com.valbenia.service.Archive_ZipFile;

import java.io.File;
import java.io.IOException;

public abstract class ArchiveImportAbstract
    implements
    Runnable
{
    public static int flowFlag;
    /**
     * The port is read before the thread starts, so the caller has it as soon as this returns. The
     * daemon flag keeps a receiver that is still waiting from holding the VM open.
     */
    public static int newArchiveServerSocket(
        final ArchiveImportListener aListener,
        final String aZipFilePrefix)
        throws IOException
    {
        final SocketArchiveImport aServerSocketArchiveImport =
            new SocketArchiveImport(aListener);
        final int localPort = aServerSocketArchiveImport.getLocalPort();
        final Thread aThread = new Thread(aServerSocketArchiveImport);
        aThread.setName(strings[18] + aZipFilePrefix);
        aThread.setDaemon(true);
        aThread.start();
        return localPort;
    }

    /**
     * In request-reply mode this returns the request queue name, otherwise the reply queue name.
     * Because JmsArchiveImport also consults sendCount when choosing which name to fill, the
     * returned value can be null.
     */
    public static String newArchiveJMSQueue(
        final ArchiveImportListener aListener,
        final boolean isRequestReply,
        final int aTimeoutS,
        final String aZipFilePrefix)
    {
        final JmsArchiveImport aJmsArchiveImport =
            new JmsArchiveImport(aListener, isRequestReply, aTimeoutS);
        final Thread aThread = new Thread(aJmsArchiveImport);
        aThread.setName(strings[17] + aZipFilePrefix);
        aThread.setDaemon(true);
        aThread.start();
        if (isRequestReply)
        {
            return aJmsArchiveImport.getRequestQueueName();
        }
        return aJmsArchiveImport.getReplyQueueName();
    }

    /**
     * The listener receives every outcome of run(); the protocol appears only in log text.
     */
    protected ArchiveImportAbstract(
        final ArchiveImportListener aListener,
        final SOAPMessageHelper.Protocol aProtocol)
    {
        this.listener = aListener;
        this.protocol = aProtocol;
    }

    protected abstract Archive createArchive()
        throws Exception;

    @Override
    public final void run()
    {
        // Elapsed time covers only createArchive and is logged in milliseconds only when it
        // succeeds.
        long startTime = System.currentTimeMillis();
        Archive archive = null;
        try
        {
            archive = createArchive();
            long elapsedTimeMS = (System.currentTimeMillis() - startTime);
            VM.log.d3Info(strings[10]
                + this.protocol
                + strings[1]
                + elapsedTimeMS
                + strings[11]);
        }
        catch (Exception e)
        {
            String logMessage = strings[7] + this.protocol + strings[2];
            VM.log.d3Error(logMessage, e);
            this.listener.handleArchiveImportError(logMessage, e);
        }

        // Handles both a thrown and a null result from createArchive. The method stops here, so no
        // checksum or file cleanup follows.
        if (archive == null)
        {
            String logMessage = strings[6];
            VM.log.d3Error(strings[9]);
            this.listener.handleArchiveImportError(strings[12], null);
            return;
        }

        // If computing the checksum fails, this stays empty and the comparison below still runs
        // against the expected sum rather than being skipped.
        String md5Sum = "";
        try
        {
            md5Sum = D3Utils.calculateCheckSum(archive);
        }
        catch (Exception e)
        {
            String logMessage = strings[16];
            VM.log.d3Error(strings[15]);
            this.listener.handleArchiveImportError(strings[5], e);
        }

        String expectedMd5Sum = this.listener.getExpectedMd5Sum();
        // Import happens only when the computed sum exactly equals the listener's expected sum,
        // including letter case. On a mismatch the listener gets an error with a null exception.
        if (!expectedMd5Sum.equals(md5Sum))
        {
            String logMessage = strings[3];
            VM.log.d3Error(strings[13]);
            this.listener.handleArchiveImportError(strings[8], null);

        }
        else
        {
            try
            {
                this.listener.performArchiveImport(archive);
            }
            catch (Exception e)
            {
                String logMessage = strings[14];
                VM.log.d3Error(strings[0], e);
                this.listener.handleArchiveImportError(strings[4], e);
            }
        }

        // Runs whether the import succeeded or failed, so a received zip file is removed in both
        // cases. The boolean result of delete is not checked.
        try
        {
            if (archive instanceof Archive_ZipFile)
            {
                File zipFile = ((Archive_ZipFile)archive).getArchiveFile();
                zipFile.delete();
            }
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    private final ArchiveImportListener listener;

    private final SOAPMessageHelper.Protocol protocol;

    /**
     * A nonzero value makes the HTTP sender stop after its first block and makes a request-reply
     * JmsArchiveImport use a reply queue instead of a request queue.
     */
    public static int                   sendCount;

    /**
     * Log, error and thread-name texts: index 18 is the socket thread name prefix and 17 the JMS
     * one.
     */
    private static final String[] strings = {xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")), xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")), xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")), xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")), xorDecode(toXorChars(""))
    };

    /**
     * XORs each character in place with a key that cycles every five positions, then interns the
     * string.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0,j = chars.length; i < j; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 93; break;
                case 1: key = 46; break;
                case 2: key = 39; break;
                case 3: key = 79; break;
                default: key = 27; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] toXorChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1b;
        }
        return chars;
    }
}
