package com.daldador.adaptation.rep.rdb;

/**
 * Flag read by the loops of the repository tables: false in a normal run.
 */
final class RdbFlags
{
  /**
   * Nothing here assigns it; a static boolean starts as false.
   */
  static boolean _false;

  private RdbFlags()
  {
  }
}
