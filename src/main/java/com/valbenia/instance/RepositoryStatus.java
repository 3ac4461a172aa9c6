package com.valbenia.instance;

import com.daldador.base.text.UserMessage;

/**
 * Status of the repository
 *
 */
public interface RepositoryStatus
{
  /**
   * Current state of the repository.
   *
   */
  public interface State
  {
    /**
     * Format the current state.
     */
    public String format();

    /**
     * Returns a label of the state.
     */
    public UserMessage getLabel();

    public boolean isNoOwnership();
    public boolean isHoldingOwnership();
    public boolean isStandby();
    public boolean isDead();
  }

  /**
   * Wake up a repository in Standby state.
   *
   *@param userInformation
   *  the reason of the wake up request.
   */
  public void wakeFromStandby(String userInformation);

  /**
   * Returns the Repository's current state.
   *
   * @see State
   */
  public State getState();

  public int getHeartBeatCount();

  /**
   * Return the information the user provided for the wake up of the repository.
   */
  public String getUserInformation();
}
