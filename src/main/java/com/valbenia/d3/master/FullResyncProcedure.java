/*
 * Procedure that clears the full-resync flag on every broadcast history record it is given, all
 * within the single procedure context it runs in.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

class FullResyncProcedure implements Procedure
{
  /**
   * A single-use cursor, because execute consumes it with nextAdaptation.
   */
  final RequestResult result;
  final D3MasterConfMigrate D3MasterConfMigrate;
  FullResyncProcedure(D3MasterConfMigrate D3MasterConfMigrate, RequestResult result)
    throws OperationException
  {
    this.D3MasterConfMigrate = D3MasterConfMigrate;
    this.result = result;
  }
  public void execute(ProcedureContext pContext)
    throws Exception
  {
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    Adaptation historyAdaptation;
    ValueContextForUpdate vc;
    // Each record gets its own update context, which is then written back with doModifyContent.
    // The loop stops early when stopAfterFirst is set.
    while((historyAdaptation = result.nextAdaptation()) != null) {
      vc = pContext.getContext(historyAdaptation.getAdaptationName());
      vc.setValue(Boolean.FALSE, MasterPaths._BroadcastHistory._IsFullResync);
      pContext.doModifyContent(historyAdaptation, vc);
      if(stopAfterFirst)
        break;
    }
  }
}
