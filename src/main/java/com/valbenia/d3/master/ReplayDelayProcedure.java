/*
 * Procedure that writes a replay delay of 60 into the master configuration record that the
 * migrator holds.
 */
package com.valbenia.d3.master;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

class ReplayDelayProcedure implements Procedure
{
  final D3MasterConfMigrate D3MasterConfMigrate;

  ReplayDelayProcedure(D3MasterConfMigrate D3MasterConfMigrate)
    throws OperationException
  {
    this.D3MasterConfMigrate = D3MasterConfMigrate;
  }
  public void execute(ProcedureContext pContext)
    throws Exception
  {
    final ValueContextForUpdate vc = pContext.getContext(D3MasterConfMigrate.masterAdaptation.getAdaptationName());

    // Set to default
    final Integer defaultReplayDelay = new Integer(60);
    vc.setValue(defaultReplayDelay, MasterPaths._GlobalConfiguration_ReplayDelay);

    pContext.doModifyContent(D3MasterConfMigrate.masterAdaptation, vc);
  }
}
