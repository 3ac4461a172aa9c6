package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.OToString;
import com.daldador.boot.BootException;

/**
 * How this server takes the ownership of the repository in the database:
 * disabled (no ownership record), or as the active node or a standby node
 * of a failover group, with the delay between two attempts to take it.
 */
public class RepositoryMode
{
  /**
   * Used until configureScope sets another delay.
   */
  protected static final long DEFAULT_RETRY_DELAY = 10000L;

  /**
   * Shared instance with no scope, so isModeDisabled is true.
   */
  private static final RepositoryMode DISABLED = new RepositoryMode();

  /** The role of the node, null when the ownership is disabled. */
  private OwnershipState scope;
  private int nodeNumber;
  private long retryDelay = DEFAULT_RETRY_DELAY;
  private boolean statementOption;
  /** The key that an administrator gives to wake a standby node, null when none is configured. */
  private String activationKey;

  protected RepositoryMode()
  {
  }

  /** @return the mode where the repository ownership is not checked. */
  public static RepositoryMode getDisabled()
  {
    return DISABLED;
  }

  /** Sets the role of the node, as formatted in the ownership table. */
  protected final void configureScope(String scope, int nodeNumber, long retryDelay,
      boolean statementOption)
  {
    this.scope = OwnershipState.parse(scope);
    this.nodeNumber = nodeNumber;
    this.retryDelay = retryDelay;
    this.statementOption = statementOption;
  }

  protected final void configureActivationKey(String activationKey)
  {
    this.activationKey = activationKey;
  }

  /** @return the key that wakes this node from the standby mode, null if none is configured. */
  public final String getActivationKey()
  {
    return this.activationKey;
  }

  public final boolean isModeDisabled()
  {
    // Disabled means configureScope never ran.
    return this.scope == null;
  }

  public final boolean isModeFailoverStandby()
  {
    return this.scope == OwnershipState.STANDBY;
  }

  protected final OwnershipState getScope()
  {
    return this.scope;
  }

  protected final int getNodeNumber()
  {
    return this.nodeNumber;
  }

  protected final long getRetryDelay()
  {
    return this.retryDelay;
  }

  /** @return whether the statements on the ownership table are cached. */
  public final boolean getStatementOption()
  {
    return this.statementOption;
  }

  /**
   * Checks the configuration before the repository boots.
   * @throws BootException if the node number or the retry delay is invalid.
   */
  public final void checkConsistency()
  {
    // A disabled mode is not checked, since its node number and delay are not used.
    if (this.isModeDisabled())
    {
      return;
    }
    // Node 0 is valid. The delay must be positive, because the ownership retry loop sleeps this
    // long between attempts, so 0 or -1 fail.
    if (this.nodeNumber < 0 || this.retryDelay <= 0)
    {
      throw new BootException(this.toStringInfo());
    }
  }

  public final String toStringInfo()
  {
    // Disabled prints only the object. Otherwise scope, node number and delay are printed, never
    // the activation key.
    if (this.isModeDisabled())
    {
      return new OToString(this).finish();
    }
    OToString ots = new OToString(this).appendItem(this.scope.format());
    ots.appendItem(String.valueOf(this.nodeNumber));
    ots.appendItem(String.valueOf(this.retryDelay));
    return ots.finish();
  }

  @Override
  public String toString()
  {
    return this.toStringInfo();
  }
}
