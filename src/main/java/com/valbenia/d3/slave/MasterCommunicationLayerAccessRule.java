/*
 * Decides whether master communication layer fields are shown read-only or hidden. Each rule
 * instance holds the set of protocols it covers, fixed by one of two factories. getPermission
 * walks from the D3 repository to the slave repository to the layer shown in the UI. It hides the
 * field only when a layer exists and its protocol is outside that set.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.SOAPMessageHelper.Protocol;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Set;

/**
 * Access rule linked to the slave repository. Shows the master communication layer fields
 * read-only, and hides them when the current master communication layer uses another protocol.
 *
 */
public final class MasterCommunicationLayerAccessRule
    implements AccessRule
{
    /**
     * Built by a factory and stored as given by the private constructor; this class only reads it
     * afterwards.
     */
    private final Set<Protocol> protocols;

    /**
     * Covers both HTTP and HTTPS, so the HTTP fields stay visible whichever of the two the master
     * uses.
     */
    protected static MasterCommunicationLayerAccessRule createHttpRule()
    {
        Set<Protocol> protocols = new HashSet<>();
        protocols.add(Protocol.HTTP);
        protocols.add(Protocol.HTTPS);
        return new MasterCommunicationLayerAccessRule(protocols);
    }

    protected static MasterCommunicationLayerAccessRule createJmsRule()
    {
        Set<Protocol> protocols = new HashSet<>();
        protocols.add(Protocol.JMS);
        return new MasterCommunicationLayerAccessRule(protocols);
    }

    private MasterCommunicationLayerAccessRule(final Set<Protocol> protocols)
    {
        this.protocols = protocols;
    }

    @Override
    public AccessPermission getPermission(
        final Adaptation adapt,
        final Session session,
        final SchemaNode schemaNode)
    {
        AccessPermission permission;

        // Check the D3 repository
        D3Repository d3Repository = D3Repository.getD3Repository();
        // Any missing level (no D3 repository, no slave repository, no communication layer) gives
        // read-only rather than hidden, so the fields stay visible when no layer is known.
        if (d3Repository == null)
        {
            permission = AccessPermission.getReadOnly();
        }
        else
        {
            // Check the slave repository
            SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
            if (slaveRepository == null)
            {
                permission = AccessPermission.getReadOnly();
            }
            else
            {
                SOAPCommunicationLayer commLayer = slaveRepository.getMasterCommunicationLayerForIHM();
                if (commLayer == null)
                {
                    permission = AccessPermission.getReadOnly();
                }
                else
                {
                    // Check the protocol
                    if (this.protocols.contains(commLayer.getProtocol()))
                    {
                        // Example: a JMS rule facing an HTTPS layer finds HTTPS absent from its
                        // set and returns hidden, while an HTTP rule for the same layer lands here
                        // and returns read-only.
                        permission = AccessPermission.getReadOnly();
                    }
                    else
                    {
                        permission = AccessPermission.getHidden();
                    }
                }
            }
        }

        return permission;
    }
}
