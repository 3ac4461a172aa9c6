package com.valbenia.cce.icc;

/**
 * <code>ValueAdapter</code> implementation taking care of the conversion between external and internal ICC values,
 * as well as the comparison of values, and proxying of performed read/write operations from streams.
 */
abstract class AbstractIccCodec extends ValueAdapter {

  /**
   * Default constructor.
   */
  protected AbstractIccCodec()
  {
  }

}
