package com.valbenia.d3;

import com.daldador.base.text.UserMessage;

import java.util.List;

/**
 * The <b>API</b> interface for a Slave node in the context of the <b>API</b> D3
 */
public interface D3Slave
{

  public String getBuild();
  public List getDeliveryProfiles();
  public String getRepositoryId();
  public String getRepositoryLabel();
  public String getSlaveId();
  public State getSlaveState();

  /**
   * The <b>API</b> list of possible slave state.
   */
  public interface State
  {
    /**
     * Returns the label associated to the state.
     * 
     * @return a message which represents the state
     */
    public UserMessage getLabel();

    public boolean isAvailable();

    public boolean isInitializing();

    public boolean isUnavailable();

    public boolean isStopped();

    public boolean isOutOfService();
  }
}
