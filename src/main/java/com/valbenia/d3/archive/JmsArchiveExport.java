/*
 * Sends an archive over JMS by handing the layer, MD5 sum, version, priority and archive to the
 * shared JMSConnector. The local port argument is ignored because no socket is opened.
 */
package com.valbenia.d3.archive;

import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.jms.JMSConnector;
import com.valbenia.service.Archive;

final class JmsArchiveExport
    extends ArchiveExportAbstract
{

    protected JmsArchiveExport(
        final JMSCommunicationLayer aLayer)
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
        JMSConnector.getConnector().sendArchive(
            this.layer,
            aMd5Sum,
            aD3Version,
            aD3Priority,
            anArchive);

    }

    private final JMSCommunicationLayer layer;
}
