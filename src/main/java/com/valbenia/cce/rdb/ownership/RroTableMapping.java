/*
 * Read-only table accessor, through UnsupportedWriteTable, that points queries at the ownership
 * table. It takes the table name from the ownership DAO cache of the store that owns the table
 * definition. The name is looked up again on every call rather than stored, so it follows the
 * cache.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.cce.rm.UnsupportedWriteTable;

import java.sql.SQLException;

final class RroTableMapping extends UnsupportedWriteTable {
    protected RroTableMapping(ExternalizedTableDelegate delegate) {
        super(delegate);
    }

    @Override
    protected Query createQuery(RdbRequestResult result) throws SQLException {
        // Reuses the query builder already held by the request result instead of building a new
        // query.
        return result.getQueryBuilder();
    }

    @Override
    protected Query createQueryForTable(TableImpl table) {
        return new Query(this.tableName());
    }

    private String tableName() {
        return this.getTableDefinition().getDatabase().getStore().getOwnershipDao().getCache().getTableName();
    }

    /**
     * Returns the existing reference if the query already has the ownership table, otherwise
     * registers it, so repeated calls share one reference.
     */
    public TableRef getQueryTable(TNode node, Query query) {
        return query.getOrRegisterTableByName(this.tableName());
    }
}
