/*
 * Writes one captured sequence value for an auto-increment node when run as a procedure in the
 * dedicated auto-increment branch. execute grants all privileges and turns trigger activation off
 * around the write, then restores the caller's two flags.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

final class AutoIncrementProcedure implements Procedure {
  
  private final AutoIncrement autoIncrement;
  private final int value;

  protected AutoIncrementProcedure(int value, AutoIncrement autoIncrement) {
    this.value = value;
    this.autoIncrement = autoIncrement;
  }

  @Override
  public final void execute(ProcedureContext pContext) throws OperationException {
    // Only verified when assertions are enabled; the context's home must be the dedicated
    // auto-increment branch.
    assert RtaAutoIncrementHomeSpec.isDedicatedBranch(pContext.getAdaptationHome());
    boolean bIsAllPrivileges = pContext.isAllPrivileges(); 
    boolean bIsTriggerActivation = pContext.isTriggerActivation(); 
    // The finally block restores both saved flags even when the write throws OperationException,
    // so the caller's context leaves this call unchanged.
    try {
    	pContext.setAllPrivileges(true);
    	pContext.setTriggerActivation(false);
    	applySequenceValue(pContext);
    } finally {
    	pContext.setAllPrivileges(bIsAllPrivileges);
    	pContext.setTriggerActivation(bIsTriggerActivation);
    }
  }

  private void applySequenceValue(ProcedureContext pContext) throws OperationException {
    // The adaptation is fetched from the context's home on each run rather than held by this
    // procedure.
    final AutoIncrementAdaptation autoIncrementAdaptation = AdaptationHomeBridge.basicGetHome(pContext.getAdaptationHome()).getAutoIncrementAdaptation();
    autoIncrementAdaptation.writeSequenceValue(this.value, this.autoIncrement, pContext);
  }

}
