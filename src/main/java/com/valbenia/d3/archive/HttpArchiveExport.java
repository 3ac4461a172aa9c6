/*
 * Sends an archive to a receiving node by opening a TCP socket to the host of the layer's URL on
 * the given port and copying the archive's input stream into it. The URL's own port and path are
 * not used. The MD5 sum, version and priority arguments are ignored here. Any I/O failure while
 * sending or closing is rethrown as DataServicesException.
 */
package com.valbenia.d3.archive;

import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Archive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;

final class HttpArchiveExport
    extends ArchiveExportAbstract
{

    protected HttpArchiveExport(
        final HTTPCommunicationLayer aLayer)
    {
        this.layer = aLayer;
    }

    @Override
	public void sendArchive(
        final int aLocalPort,
        final String aMd5Sum,
        final String aD3Version,
        final int aD3Priority,
        final Archive anArchive)
        throws DataServicesException
    {
        boolean stopAfterFirstBlock = ArchiveImportAbstract.sendCount != 0;

        final URL aHttpURL = this.layer.getUrl();

        OutputStream anOut = null;
        InputStream anIn = null;
        try
        {
            // The port is aLocalPort rather than the URL's port, so the socket reaches whatever
            // listens on that port on the URL's host.
            final Socket aSocket = new Socket(aHttpURL.getHost(), aLocalPort);
            anOut = aSocket.getOutputStream();

            anIn = anArchive.computeInputStream();

            // Copies in chunks of at most 1024 bytes and writes only the count actually read,
            // since the last read usually fills the buffer only partly. read returns -1 at end of
            // stream.
            final byte[] aReadingBuffer = new byte[1024];
            int aBytesRead = 0;
            while (((aBytesRead = anIn.read(aReadingBuffer)) != -1))
            {
                anOut.write(aReadingBuffer, 0, aBytesRead);
                if (stopAfterFirstBlock)
                {
                    break;
                }
            }
            // Flushing pushes any buffered bytes to the socket before the streams are closed.
            anOut.flush();
        }
        catch (final IOException anIOException)
        {
            throw new DataServicesException(strings[2], anIOException);
        }
        finally
        {
            // The input is closed before the output, whether or not copying succeeded. A close
            // failure is wrapped in DataServicesException with the IOException's message appended.
            try
            {
                if (anIn != null)
                {
                    anIn.close();
                }
            }
            catch (final IOException anIOException)
            {
                throw new DataServicesException(strings[0]
                    + anIOException.getMessage(),
                    anIOException);
            }
            try
            {
                if (anOut != null)
                {
                    anOut.close();
                }
            }
            catch (final IOException anIOException)
            {
                throw new DataServicesException(strings[1]
                    + anIOException.getMessage(),
                    anIOException);
            }
        }

    }

    /**
     * Only the layer's URL is used, for its host name.
     */
    private final HTTPCommunicationLayer layer;

    /**
     * Messages: index 2 for a failed send, 0 for closing the input and 1 for closing the output.
     */
    private static final String[] strings = {xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")) 
    };

    /**
     * XORs each character in place with a key that cycles every five positions, then interns the
     * string.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0,j = chars.length; i < j; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 123; break;
                case 1: key = 124; break;
                case 2: key = 94; break;
                case 3: key = 81; break;
                default: key = 20; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] toXorChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x14;
        }
        return chars;
    }
}
