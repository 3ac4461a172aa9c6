package com.valbenia.cce.rdb.xsdeclaration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The replications declared on a mapped table.
 */
public final class TableContainer
{
  private final MappedTable container;
  /**
   * Replications are kept in insertion order, and duplicates are not checked.
   */
  private final List<TableReplicationInfo> replications = new ArrayList<TableReplicationInfo>();

  public TableContainer(MappedTable container)
  {
    this.container = container;
  }

  /** @return the table that holds the replications. */
  public MappedTable getContainer()
  {
    return this.container;
  }

  public boolean isEmpty()
  {
    return this.replications.isEmpty();
  }

  public void addReplication(TableReplicationInfo replication)
  {
    this.replications.add(replication);
  }

  public Iterator<TableReplicationInfo> getReplicationsIterator()
  {
    // The iterator runs over the internal list, so its remove() removes the replication from this
    // container.
    return this.replications.iterator();
  }

  /** @return the replication stored in the given database table, null if there is none. */
  public TableReplicationInfo getReplicationByTableNameInDB(String tableNameInDB)
  {
    // This is a linear search in which the first match wins. A null name throws
    // NullPointerException once at least one replication exists.
    for (TableReplicationInfo replication : this.replications)
    {
      if (tableNameInDB.equals(replication.getTableNameInDB()))
      {
        return replication;
      }
    }
    return null;
  }

  @Override
  public String toString()
  {
    return this.replications.toString();
  }
}
