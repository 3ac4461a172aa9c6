package com.valbenia.cce.history;

import com.daldador.base.misc.OToString;

/**
 * A transaction of a child data space merged into its parent: the history
 * of the merged data space, the transaction and the time range it covers.
 */
public final class CfCache
{
  private final int mergedHomeHistoryId;
  private final int txId;
  private final long beginTime;
  private final long endTime;

  public CfCache(int txId, int mergedHomeHistoryId, long beginTime, long endTime)
  {
    this.mergedHomeHistoryId = mergedHomeHistoryId;
    this.txId = txId;
    this.beginTime = beginTime;
    this.endTime = endTime;
  }

  public int getMergedHomeHistoryId()
  {
    return this.mergedHomeHistoryId;
  }

  public int getTxId()
  {
    return this.txId;
  }

  public long getBeginTime()
  {
    return this.beginTime;
  }

  public long getEndTime()
  {
    return this.endTime;
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(String.valueOf(this.mergedHomeHistoryId));
    ots.appendItem(String.valueOf(this.txId));
    return ots.finish();
  }
}
