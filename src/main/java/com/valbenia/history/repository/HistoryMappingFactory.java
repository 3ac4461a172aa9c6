/*
 * Replication mode for history tables: each table gets a read-only query mapping as its accessor,
 * and legacy views are column-mapped with the first argument set to true.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RmlReplicationMode;

final class HistoryMappingFactory extends RmlReplicationMode 
{
  @Override
  protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate) 
  {
    return new HistoryQueryMapping(delegate);
  }
  
  @Override
  public boolean defineSQLMappingForViewOnLegacy(MappedTable table, CfTableFunction function)
  {
    // The method returns true whenever mapColumns returns normally.
    mapColumns(true, table, function);
    return true;
  }
}
