/*
 * Marks this replication mode as RMX and supplies an RmxHandler built around the given delegate as
 * its table accessor.
 */
package com.valbenia.cce.rm.ddl;

import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.LegacyReplicationMode;

final class RmxDescriptor extends LegacyReplicationMode {

  @Override
  public boolean isRMX() {
    return true;
  }

  @Override
  protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate other) {
    return new RmxHandler(other);
  }
}
