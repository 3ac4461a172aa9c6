package com.valbenia.persistence;

import com.daldador.adaptation.ProcedureContextImpl;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

 /**
 * Model Driven Persistence database access. This base class provides the Procedure
 * harness and its security setting.
  */
 public abstract class MdpAbstractRecordEntityProcedure implements Procedure {
  /**
  * The entity the procedure acts on.
  */
 private final MdpEntityOnOccurrence entity;
 
 /**
  * Turn off all security. The one-argument constructor sets it to <code>true</code>.
  */
 private boolean allPrivileges;
 
 private boolean historyActivatedToKernelLog = true;
 
 
  /**
  * Turns off security by default.
  */ 
 public MdpAbstractRecordEntityProcedure(MdpEntityOnOccurrence entity) {
   this(entity, true);
 }
 
 /**
  * Specify if this procedure should turn off security for procedure execution.
  * @param allPrivileges <code>true</code> if and only if security should be off for
 * this procedure; otherwise <code>false</code>.
  */
 public MdpAbstractRecordEntityProcedure(MdpEntityOnOccurrence entity, boolean allPrivileges) {
   this.entity = entity;
   this.allPrivileges = allPrivileges;
 }
 
 /**
  * Return TRUE if security is turned off during execution of this procedure.
  */
 public final boolean isAllPrivileges() {
    return allPrivileges;
 }
 
 /**
  * Apply the privilege and history settings, then run the action.
  */
 public final void execute(ProcedureContext pContext) throws Exception {
   pContext.setAllPrivileges(allPrivileges);
   ((ProcedureContextImpl)pContext).setHistoryActivatedToKernelLog(historyActivatedToKernelLog);
   action(pContext);
 }
 
 protected final MdpEntityOnOccurrence getOccurrence() {
   return entity;
 }
 
 protected abstract void action(ProcedureContext pContext) throws Exception;


public void setHistoryActivatedToKernelLog(boolean historyActivatedToKernelLog) {
	this.historyActivatedToKernelLog = historyActivatedToKernelLog;
}

}
