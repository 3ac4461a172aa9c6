/*
 * Chooses and defines the sender that pushes an archive to a remote node over the transport of a
 * communication layer. getArchiveServices inspects the layer and returns either an HTTP sender,
 * which streams the archive over a socket, or a JMS sender, which hands it to the JMS connector.
 * Each subclass implements sendArchive for its own transport.
 */
package com.valbenia.d3.archive;

import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Archive;

public abstract class ArchiveExportAbstract
{

    /**
     * HTTP is checked before JMS, so a layer that reports both gets the HTTP sender. Each cast
     * relies on isHTTP or isJMS matching the layer's concrete class. A null layer, or a layer that
     * is neither, throws IllegalArgumentException.
     */
    public static  ArchiveExportAbstract getArchiveServices(
        final SOAPCommunicationLayer aLayer)
    {
        if (aLayer == null)
        {
            throw new IllegalArgumentException(strings[1]);
        }
        if (aLayer.isHTTP())
        {
            return new HttpArchiveExport((HTTPCommunicationLayer)aLayer);
        }
        if (aLayer.isJMS())
        {
            return new JmsArchiveExport((JMSCommunicationLayer)aLayer);
        }
        throw new IllegalArgumentException(strings[0]);
    }

    /**
     * Only the HTTP sender uses aLocalPort, as the socket port. Only the JMS sender forwards the
     * MD5 sum, version and priority.
     */
    public abstract void sendArchive(
        final int aLocalPort,
        final String aMd5Sum,
        final String aD3Version,
        final int aD3Priority,
        final Archive anArchive)
        throws DataServicesException;

    private static final String[] strings = {xorDecode(toXorChars("")),
                                             xorDecode(toXorChars(""))};

    private static String xorDecode(char[] chars) {
        for (int i = 0,j = chars.length; i < j; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 80; break;
                case 1: key = 36; break;
                case 2: key = 36; break;
                case 3: key = 11; break;
                default: key = 98; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] toXorChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }
}
