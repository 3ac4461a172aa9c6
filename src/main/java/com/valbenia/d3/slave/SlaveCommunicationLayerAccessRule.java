/*
 * Decides whether a schema node is shown read-only or hidden, based on the protocol used by the
 * slave repository's master communication layer. getPermission goes from the data set's home
 * repository to its D3Repository, then to its slave repository, then to the communication layer
 * used for the interface. A missing step yields read-only. The node is hidden only when a layer
 * exists and its protocol differs from the configured one.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.SOAPMessageHelper;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class SlaveCommunicationLayerAccessRule implements AccessRule
{
  /**
   * Protocol for which the node stays visible (read-only); hidden otherwise.
   */
  private final SOAPMessageHelper.Protocol protocol;

  /* Constructors */

  protected SlaveCommunicationLayerAccessRule(final SOAPMessageHelper.Protocol protocol)
  {
    this.protocol = protocol;
  }

  @Override
  public AccessPermission getPermission(final Adaptation adaptation, final Session session, final SchemaNode schemaNode)
  {
    D3Repository d3Repository = D3Repository.getD3Repository(adaptation.getHome().getRepository());
    // The data set's repository is not a D3 repository, so there is no slave side to check and the
    // node stays visible.
    if(d3Repository == null)
    { return AccessPermission.getReadOnly();}
    
    SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
    if(slaveRepository==null)
    { return AccessPermission.getReadOnly();}
    
    SOAPCommunicationLayer communicationLayer = slaveRepository.getMasterCommunicationLayerForIHM();
    if(communicationLayer==null)
    { return AccessPermission.getReadOnly();}
    else if(protocol.equals(communicationLayer.getProtocol())==true)
    { return AccessPermission.getReadOnly();}
    else
    { return AccessPermission.getHidden();}
  }
}
