/*
 * Plain bean carrying a single purge-request flag, which is false until it is set.
 */
package com.daldador.adaptation;

public final class RtaPurgeDataBean 
{

  // attributes ...
  private boolean purgeRequest;
  
  // serializable bean pattern ...
  public RtaPurgeDataBean()
  {
    super();
  }
  
  // accessors ...
  public boolean isPurgeRequest()
  {
    return purgeRequest;
  }

  public void setPurgeRequest(final boolean purgeRequest)
  {
    this.purgeRequest = purgeRequest;
  }
  
}
