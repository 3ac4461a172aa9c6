/*
 * Wraps one replication record, reading and writing its name and ReplicationBean properties
 * through the adapter inherited from DmpRecord, each addressed by a
 * MetaModel_All._Root_Replications path. Setters only stage values in the adapter; they are
 * persisted by DmpRecord's commitUpdates or createRecord.
 */
package com.valbenia.dma.persistence;

import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;

/**
 * Persistence of a replication.
 * 
 * @see com.valbenia.dma.persistence.DmpRecord
 */
public final class DmpReplication extends DmpRecord
{
  // ...............................................................................
  // super-ctor
  // ...............................................................................

  protected DmpReplication(Path top)
  {
    super(top);
  }

  // ..............................................................................
  // Common read fields operations
  // ..............................................................................

  public String getName()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Replications._Name);
  }

  public ReplicationBean getProperties()
  {
    // The stored Properties value is cast to ReplicationBean, and null is returned unchanged when
    // nothing is set.
    return (ReplicationBean)mdpAdapter().get(MetaModel_All._Root_Replications._Properties);
  }

  // ..............................................................................
  // Common setter operations
  // ..............................................................................

  public void setName(String value)
  {
    // Changes only the adapter's value; nothing is stored until a commit or creation runs.
    mdpAdapter().setValue(value, MetaModel_All._Root_Replications._Name);
  }

  public void setProperties(ReplicationBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Replications._Properties);
  }
}
