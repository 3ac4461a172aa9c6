/*
 * Static factories that return new objects typed by their abstractions: an RmxDescriptor as a
 * ReplicationMode, and a TableDdlScript built from the given TableSyncState.
 */
package com.valbenia.cce.rm.ddl;

import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.ReplicationMode;

public final class RmxFactory {
   public static ReplicationMode createExternalizationSpec() {
      return new RmxDescriptor();
   }

   public static AbstractTableDdlBuilder newDDLScript(TableSyncState parameters) throws Exception {
      return new TableDdlScript(parameters);
   }
}
