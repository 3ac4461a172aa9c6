package com.valbenia.d3.master;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.d3.D3Repository;

/**
 * Whether broadcasts have been recorded on the master repository of this dispatcher.
 */
final class BroadcastStatus
{
  private static final BroadcastStatus instance = new BroadcastStatus();

  private BroadcastStatus()
  {
  }

  static BroadcastStatus getInstance()
  {
    return instance;
  }

  /**
   * @return <code>true</code> if the broadcast history of the master holds at least one broadcast.
   */
  boolean hasBroadcast()
  {
    final MasterRepository master = D3Repository.getD3Repository().getMasterRepository();
    // Without a master repository, nothing can have been broadcast.
    if (master == null)
    {
      return false;
    }
    final AdaptationTable history = master.getMasterAdaptation().getTable(MasterPaths._BroadcastHistory.getPathInSchema());
    final RequestResult result = history.createRequest().execute();
    try
    {
      // The result is closed in every case, even if isEmpty throws.
      return !result.isEmpty();
    }
    finally
    {
      result.close();
    }
  }
}
