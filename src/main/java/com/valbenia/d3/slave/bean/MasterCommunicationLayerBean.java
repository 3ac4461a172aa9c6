/*
 * Base bean that gives user-interface code the slave's link to its master; subclasses add
 * transport-specific properties. Every getter goes through getCommunicationLayer, which looks the
 * layer up lazily through the global repository, caches it, and yields null while no repository or
 * slave repository exists.
 */
package com.valbenia.d3.slave.bean;

import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.slave.SlaveRepository;

public abstract class MasterCommunicationLayerBean
{
  
  public static boolean debugFlag;

  private SOAPCommunicationLayer communicationLayer;

  /**
   * Only a non-null layer is cached, so a lookup that found no repository is tried again on the
   * next call.
   */
  protected SOAPCommunicationLayer getCommunicationLayer()
  {
    if (this.communicationLayer != null)
    {
      return this.communicationLayer;
    }
    D3Repository d3Repository = D3Repository.getD3Repository();
    if (d3Repository == null)
    {
      return null;
    }
    SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
    if (slaveRepository == null)
    {
      return null;
    }
    this.communicationLayer = slaveRepository.getMasterCommunicationLayerForIHM();
    return this.communicationLayer;
  }

  public final String getUserName()
  {
    if (getCommunicationLayer() == null) return null;
    return getCommunicationLayer().getUserName();
  }

  public final void setUserName(String userName)
  {
  }
  
}
