/*
 * Procedure that ProcessExecutionManager.launchProcess runs to persist a new process instance. It
 * inserts the instance record without kernel-log history, creates and registers the first token on
 * the start node, then fires the after-start trigger, so a trigger exception makes the whole
 * procedure fail.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.impl.definition.WfsPNode;

class CreationProcedure implements Procedure{

  final WfiProcessInstance processInstance;
  final WfsPNode firstNode;
  final ProcessExecutionManager resolver;
  
  CreationProcedure (ProcessExecutionManager resolver, WfiProcessInstance processInstance, WfsPNode firstNode) throws OperationException{
    super();
    this.resolver = resolver;
    this.processInstance = processInstance;
    this.firstNode = firstNode;
  }
    
  @Override
  public void execute(ProcedureContext ctxt) throws Exception {
    MdpCreateRecordEntity pi = new MdpCreateRecordEntity(processInstance, true);
    pi.setHistoryActivatedToKernelLog(false);
    pi.execute(ctxt);

    // Runs after the insert, so the token is created against an instance key already written in
    // this procedure context.
    PrimaryKey primaryKey = resolver.helper.getTokenStateMachine().createToken(processInstance.getPrimaryKey(), this.firstNode, ctxt);
    resolver.helper.getTokenHelper().newTokenForKey(primaryKey);
    
    // OperationException passes through unchanged; any other throwable from the trigger is
    // wrapped, so the procedure only raises OperationException from this step.
    try{
      resolver.fireAfterStartTrigger(processInstance);
    }catch(OperationException e){
      throw e;
    }
    catch(Throwable t){
      throw OperationException.createError(t); 
    }
  }
}
