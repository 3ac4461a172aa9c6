/*
 * Bean for a history purge request: a flag saying whether one was made, plus the requesting
 * profile and the timestamp inherited from RtaProfileAndTimestampBean, which the purge-history UI
 * bean reads.
 */
package com.daldador.adaptation;

public final class RtaPurgeHistoryBean extends RtaProfileAndTimestampBean 
{

  // attributes ...
  private boolean historyPurgeRequest;

  // serializable bean pattern ...
  public RtaPurgeHistoryBean()
  {
    super();
  }
  
  // accessors ...
  public boolean isHistoryPurgeRequest()
  {
    return historyPurgeRequest;
  }

  public void setHistoryPurgeRequest(final boolean historyPurgeRequest)
  {
    this.historyPurgeRequest = historyPurgeRequest;
  }
  
}
