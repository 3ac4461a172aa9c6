/*
 * Runs as a procedure that refreshes a list of replication units against one adaptation home. For
 * each unit it looks up the unit's dataset in that home, wraps unit key and dataset in a
 * ValuesReplicationUnit with the D3 snapshot-only policy, and performs a snapshot refresh through
 * the procedure context.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.cce.rm.replication.ReplicationUnit2;
import com.valbenia.cce.rm.replication.ValuesReplicationUnit;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

class ReplicationUnitRefresher implements Procedure {

  final List replicationUnits;
  final AdaptationHome home;
  final SlaveFactory factory;

  ReplicationUnitRefresher(SlaveFactory factory, List replicationUnits, AdaptationHome home) throws OperationException {
    this.factory = factory;
    this.replicationUnits = replicationUnits;
    this.home = home;
  }

  @Override
  public void execute(ProcedureContext context) throws Exception {
    // The raw list is cast unchecked, so every element must be a ReplicationUnit2 or the loop
    // fails with ClassCastException.
    for (ReplicationUnit2 replicationUnit : (List<ReplicationUnit2>) this.replicationUnits) {
      // Each dataset is looked up in the home given at construction, not in the branch the units
      // were read from.
      Adaptation dataset = this.home.findAdaptationOrNull(replicationUnit.getDataSet());
      ValuesReplicationUnit valuesReplicationUnit = new ValuesReplicationUnit(
          RefreshPolicy.ON_SNAPSHOT_ONLY_FOR_D3, replicationUnit.getUnitKey(), dataset);
      valuesReplicationUnit.performRefreshOnSnapshot(context);
    }
  }
}
