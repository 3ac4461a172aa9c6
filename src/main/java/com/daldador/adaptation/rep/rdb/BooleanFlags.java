/*
 * Converts a record's modified state to and from a one-character text flag, "1" when modified and
 * "0" otherwise.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationInstance;

final class BooleanFlags {
  public static final String TRUE_VALUE = "1";
  public static final String FALSE_VALUE = "0";
  public static final long ZERO_VALUE = 0L;

  public static String toFlag(AdaptationInstance record) {
    return record.isModified() ? "1" : "0";
  }

  /**
   * Only ever sets the modified mark and never clears it, so any value other than "1", null
   * included, leaves the record unchanged.
   */
  public static void applyFlag(AdaptationInstance record, String value) {
    if ("1".equals(value)) {
      record.markModified();
    }
  }
}
