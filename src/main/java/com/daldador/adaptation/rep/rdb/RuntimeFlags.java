package com.daldador.adaptation.rep.rdb;

/**
 * Flag read by the loops of the repository content store: false in a normal run,
 * where every row is read.
 */
final class RuntimeFlags
{
  /**
   * Static and not volatile; false by default, as a field left unset.
   */
  static boolean singleIteration;

  private RuntimeFlags()
  {
  }
}
