package com.valbenia.cce.rm;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;

/**
 * How the records of a table are kept in the relational database: the mode
 * creates the accessor that reads and writes them, and tells which kind of
 * mapping it is (relational table, view on legacy storage, replica).
 */
public abstract class ReplicationMode
{
  /** Creates the object that builds and runs the statements of the table. */
  protected abstract AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate);

  /** @return true if the records of the table are kept in the relational database. */
  public boolean isEnabled()
  {
    // Every mode keeps its records in the database unless it overrides this, as the disabled mode
    // does.
    return true;
  }

  /** @return true if the table is mapped on a table of the legacy storage (RMS). */
  public boolean isRMS()
  {
    return false;
  }

  /** @return true if the table is an extension mapped table (RMX). */
  public boolean isRMX()
  {
    return false;
  }

  /** @return true if the table is a view on data held elsewhere (RML). */
  public boolean isRML()
  {
    return false;
  }

  public final boolean isRMSOrRMX()
  {
    // True for either kind of legacy-table mode; both answers come from overridable methods.
    return this.isRMS() || this.isRMX();
  }

  /** @return true if the table is a replica of another table. */
  public final boolean isRp()
  {
    // Final and derived from getReplication: a subclass becomes a replica only by returning a
    // non-null replication.
    return this.getReplication() != null;
  }

  /** @return the replication that the mode feeds, null if it is no replica. */
  public TableReplicationInfo getReplication()
  {
    return null;
  }

  /**
   * Defines the SQL names of the table and its columns when the mode reads a
   * view on the legacy storage.
   * @return true if the mode defined the mapping.
   */
  public boolean defineSQLMappingForViewOnLegacy(MappedTable table, CfTableFunction function)
  {
    // False tells the caller that the mode left the SQL names undefined.
    return false;
  }
}
