/*
 * Replication mode for the ownership table: it creates RroTableMapping accessors and maps columns
 * for legacy view definitions.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RmlReplicationMode;

public final class WaitingProcessInstancePredicates extends RmlReplicationMode {
    @Override
    protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate) {
        return new RroTableMapping(delegate);
    }

    @Override
    public boolean defineSQLMappingForViewOnLegacy(MappedTable table, CfTableFunction function) {
        // Always reports that the mapping was defined, after mapping the table's columns with the
        // flag set to true.
        this.mapColumns(true, table, function);
        return true;
    }
}
