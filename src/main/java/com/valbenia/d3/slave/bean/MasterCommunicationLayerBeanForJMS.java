/*
 * Bean variant for a JMS link to the master: reports the queue name of the shared communication
 * layer, or null when no layer exists or it is not a JMS layer.
 */
package com.valbenia.d3.slave.bean;

import com.valbenia.d3.communication.JMSCommunicationLayer;

public final class MasterCommunicationLayerBeanForJMS extends MasterCommunicationLayerBean
{
  public final String getCommunicationQueue()
  {
    if (getCommunicationLayer() == null) return null;
    if ((getCommunicationLayer() instanceof JMSCommunicationLayer))
    {
      return ((JMSCommunicationLayer)getCommunicationLayer()).getCommunicationQueueName();
    }
    return null;
  }

  public final void setCommunicationQueue(String communicationQueue)
  {
  }
}
