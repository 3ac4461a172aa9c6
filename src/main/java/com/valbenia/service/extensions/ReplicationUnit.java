package com.valbenia.service.extensions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.cce.rm.replication.ValuesReplicationUnit;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

/**
 * Allow to perform the refresh of the replication units from the API.
 * 
 */

public abstract class ReplicationUnit {
  public static boolean limitToFirstResult = false;

  public abstract void performRefresh(ProcedureContext context) throws OperationException;

  public abstract ProcedureResult performRefresh(Session session);

  /**
   * Creates an on-demand replication unit.
   * 
   * @param key
   *          The replication unit key to target.
   * @param instance
   *          The data instance of the replication unit.
   * @return A replication unit to refresh.
   */
  public static ReplicationUnit newReplicationUnit(ReplicationUnitKey key, Adaptation instance) {
    return new ValuesReplicationUnit(RefreshPolicy.ON_DEMAND, key, instance);
  }
}
