/*
 * Receives an archive from a JMS queue whose name is a UUID built from the current time and this
 * repository's id. The constructor decides whether that name serves as the request queue or the
 * reply queue. createArchive then passes both names, the wait flag and the timeout to the shared
 * JMSConnector.
 */
package com.valbenia.d3.archive;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.UUID;
import com.valbenia.d3.D3Repository;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryId;
import com.valbenia.jms.JMSConnector;
import com.valbenia.service.Archive;

import java.util.Date;

final class JmsArchiveImport
    extends ArchiveImportAbstract
{
    protected JmsArchiveImport(
        final ArchiveImportListener aListener,
        final boolean isRequestReply,
        final int aTimeoutS)
    {
        super(aListener, SOAPMessageHelper.Protocol.JMS);
        final Repository aRepository =
            D3Repository.getD3Repository().getRepository();
        final RepositoryId aRepositoryId =
            aRepository.getDeclaration().getRepositoryId();
        final UUID aUUID = UUID.createFrom(new Date(), aRepositoryId);
        final String aUUIDSring = aUUID.format();
        this.waitForReply = isRequestReply;
        String replyQ = null;
        String reqQ = null;
        // Exactly one of the two names is set and the other stays null. Request-reply uses the
        // request queue unless sendCount is nonzero, in which case it uses the reply queue.
        // One-way mode always uses the reply queue.
        if (isRequestReply)
        {
            reqQ = aUUIDSring;
            if (ArchiveImportAbstract.sendCount != 0)
            {
                replyQ = aUUIDSring;
                reqQ = null;
            }
        }
        else
        {
            replyQ = aUUIDSring;
            reqQ = null;
        }
        this.replyQueueName = replyQ;
        this.requestQueueName = reqQ;
        // The timeout is stored unchanged and passed on to receiveArchive.
        this.timeout = aTimeoutS;
    }

    protected final String getReplyQueueName()
    {
        return this.replyQueueName;
    }

    protected final String getRequestQueueName()
    {
        return this.requestQueueName;
    }

    @Override
    protected final Archive createArchive()
        throws Exception
    {
        // Runs on the receiver thread started by newArchiveJMSQueue. Any exception propagates to
        // run(), which logs it and reports it to the listener.
        final JMSConnector aJMSConnector = JMSConnector.getConnector();
        return aJMSConnector.receiveArchive(
            this.waitForReply,
            this.replyQueueName,
            this.requestQueueName,
            this.timeout);
    }

    private final boolean waitForReply;

    private final String  replyQueueName;

    private final String  requestQueueName;

    private final int     timeout;

}
