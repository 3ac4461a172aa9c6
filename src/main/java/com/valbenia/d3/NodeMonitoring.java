package com.valbenia.d3;

/**
 * Callback pair that receives a NodeMonitoringContext when a node is up and when it is down.
 */
public interface NodeMonitoring
{
  public void handleWhenUp(NodeMonitoringContext monitoringContext);

  public void handleWhenDown(NodeMonitoringContext monitoringContext);

}
