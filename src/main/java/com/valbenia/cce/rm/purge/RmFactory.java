/*
 * Static factories that return a new RmsFactory as the ReplicationMode and wrap a table's sync
 * state in a new NoOpRmsTable as its DDL builder.
 */
package com.valbenia.cce.rm.purge;

import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.ReplicationMode;

public final class RmFactory
{

  public static ReplicationMode createExternalizationSpec()
  {
    return new RmsFactory();
  }

  public static AbstractTableDdlBuilder newDDLScript(TableSyncState mainTable) throws Exception
  {
    return new NoOpRmsTable(mainTable);
  }

}
