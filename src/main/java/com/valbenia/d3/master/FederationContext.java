package com.valbenia.d3.master;

/**
 * Context for a federation
 * 
 */
final class FederationContext
{
  /**
   * The notificator of the slave we need to connect to
   */
  private FederationStatusHandler notificator;
  
  /**
   * The broadcast context
   */
  private BroadcastContext broadcastContext;
  
  /**
   * The queue listener
   */
  private FederationSyncThread listener;
  
  /**
   * The current action
   */
  private Action action;
  
  /**
   * Ctor
   * 
   * @param pBroadcastContext the context of the broadcast
   * @param pNotificator the connection information to the slave
   */
  FederationContext(
    BroadcastContext pBroadcastContext, 
    FederationStatusHandler pNotificator
  )
  {
    this.broadcastContext = pBroadcastContext;
    this.notificator = pNotificator;
    
    this.action = Action.DEFAULT;
  }
  
  // -------------------------------------------------------------------------
  // Action-related methods
  // -------------------------------------------------------------------------
  
  /**
   * Mark the context as suspended
   */
  protected void markSuspended()
  {
    this.action = Action.SUSPENDED;
  }
  
  /**
   * @return the current action
   */
  protected Action getAction()
  {
    return this.action;
  }
  
  /**
   * Accessor for instance attribute {@link #action}
   * @param pAction the new current action
   */
  protected void setAction(Action pAction)
  {
    this.action = pAction;
  }

  // -------------------------------------------------------------------------
  // Misc. methods
  // -------------------------------------------------------------------------
  
  /**
   * @return The broadcast context
   */
  protected BroadcastContext getBroadcastContext()
  {
    return this.broadcastContext;
  }
  
  /**
   * @return The notificator for the slave we need to connect to
   */
  protected FederationStatusHandler getNotificator()
  {
    return this.notificator;
  }

  /**
   * Store the underlying queue listener
   * 
   * @param pListener The queue listener
   */
  protected void setListener(FederationSyncThread pListener)
  {
    this.listener = pListener;
  }
   /**
   * @return The queue listener
   */
  protected FederationSyncThread getListener()
  {
    return this.listener;
  }

  // -------------------------------------------------------------------------
  // Inner class
  // -------------------------------------------------------------------------
  
  /**
   * Class handling all possible actions by replicators
   * 
   */
  protected static class Action
  {
    /**
     * The default action
     */
    final protected static Action DEFAULT = new Action();
    
    /**
     * The action when suspended
     */
    final protected static Action SUSPENDED = new Action();
    
    /**
     * Shutdown action
     */
    final protected static Action ABORTED = new Action();
    
    /**
     * Private Ctor
     */
    private Action()
    {
      // Nothing to do
    }
  }
}
