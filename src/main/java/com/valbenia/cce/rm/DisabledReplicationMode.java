package com.valbenia.cce.rm;

/**
 * Mode of a table whose relational mapping is disabled: its records are not
 * in the relational database, so no accessor can be created for it.
 */
public final class DisabledReplicationMode extends ReplicationMode
{
  @Override
  public boolean isEnabled()
  {
    return false;
  }

  @Override
  protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate)
  {
    // A disabled table never gets an accessor; the message names the delegate that asked for one.
    throw new IllegalStateException(String.valueOf(delegate));
  }
}
