package com.valbenia.cce.rdb.rdbms;

/**
 * Flag read by the loops of the dialects; 0 in normal runs.
 */
final class RdbmsFlags
{
  /**
   * Static and not final: one value shared by every dialect in the VM, and any class of the
   * package can change it.
   */
  static int skipFlag = 0;

  /**
   * Holds only the static flag; never instantiated.
   */
  private RdbmsFlags()
  {
  }
}
