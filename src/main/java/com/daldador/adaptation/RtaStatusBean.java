package com.daldador.adaptation;

/**
 * Bean mapping for the Status column as found in the Homes table.
 */
public final class RtaStatusBean
  extends RtaProfileAndTimestampBean
{
  private RtaLockBean lock;
  private RtaPurgeDataBean purge;
  private RtaPurgeHistoryBean historyPurge;
  private boolean childBranchCreationAllowed;

  /**
   * Return the active Lock, if any, associated with the home. Otherwise, return
   * null.
   * 
   * @return See return.
   */
  public RtaLockBean getLock()
  {
    return lock;
  }

  public void setLock(RtaLockBean lock)
  {
    this.lock = lock;
  }

  public RtaPurgeDataBean getPurge()
  {
    return purge;
  }
  public void setPurge(RtaPurgeDataBean purge)
  {
    this.purge = purge;
  }
  
  public RtaPurgeHistoryBean getHistoryPurge()
  {
    return historyPurge;
  }
  public void setHistoryPurge(RtaPurgeHistoryBean historyPurge)
  {
    this.historyPurge = historyPurge;
  }

  /**
   * Return true if the home is currently locked.
   * 
   * @return See return.
   */
  public boolean isLocked()
  {
    return this.lock != null;
  }

  /**
   * Checks if this home is allowed to create child branches.
   */
  public boolean isChildBranchCreationAllowed()
  {
    return this.childBranchCreationAllowed;
  }

  public void setChildBranchCreationAllowed(boolean ischildBranchCreationAllowed)
  {
    this.childBranchCreationAllowed = ischildBranchCreationAllowed;
  }
}
