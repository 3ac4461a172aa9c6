package com.valbenia.cce.history;

/**
 * The loop guard that the history records share.
 */
final class HistoryFlags
{
  /**
   * Static: one value for every thread and every history record.
   */
  static int loopGuard;

  private HistoryFlags()
  {
  }
}
