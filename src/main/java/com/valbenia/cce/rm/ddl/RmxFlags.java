package com.valbenia.cce.rm.ddl;

/**
 * The mode that the image tables read when they are set up.
 */
final class RmxFlags
{
  /**
   * Static and mutable: one value is shared by every image table set up through this class.
   */
  static int mode;

  private RmxFlags()
  {
  }
}
