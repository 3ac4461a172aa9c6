/*
 * A RecordTableMapping whose three definition hooks, for table details, constraint details and
 * index changes, are empty. Any table definition it takes part in therefore gets none of these
 * additions from it.
 */
package com.valbenia.cce.rm.purge;

import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.cce.rm.RecordTableMapping;

final class NoOpRmsTable extends RecordTableMapping
{
    protected NoOpRmsTable(TableSyncState tableSyncState)
    {
        super(tableSyncState);
    }

    @Override
    protected void addTableDetails(TableDefinition tableDefinition)
    {
    }

    @Override
    protected void addConstraintDetails(TableDefinition tableDefinition, PrimaryKeyConstraint primaryKeyConstraint)
    {
    }

    @Override
    protected void alterTableIndexes()
    {
    }
}
