/*
 * A LegacyReplicationMode that reports itself as RMS and gives each externalized table an
 * RmsDefaultTable accessor. As a result, its writes go through RmsTable's SQL statements.
 */
package com.valbenia.cce.rm.purge;

import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.LegacyReplicationMode;

final class RmsFactory extends LegacyReplicationMode
{

    @Override
    public boolean isRMS()
    {
        return true;
    }

    @Override
    protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate externalizedTableDelegate)
    {
        return new RmsDefaultTable(externalizedTableDelegate);
    }
}
