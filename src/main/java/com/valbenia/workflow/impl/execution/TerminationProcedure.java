/*
 * Procedure that ProcessExecutionManager.terminateProcessInstance runs after setting the instance
 * to COMPLETED in memory. Within one procedure context it writes the instance record, then
 * finishes the token, and for a forced termination also runs the token's procedures. Each try
 * block rethrows unchanged, so any failure reaches the caller's ProcedureResult.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.boot.VM;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class TerminationProcedure implements Procedure {
  
  final WfiProcessInstance processInstance;
  final String processPk;
  final WfiToken token;
  final boolean forceTermination;
  final ProcessExecutionManager resolver; 
  
  TerminationProcedure(ProcessExecutionManager resolver, WfiProcessInstance processInstance, String processPk, WfiToken token, boolean forceTermination) throws OperationException {
    super();
    this.resolver = resolver;
    this.processInstance = processInstance;
    this.processPk = processPk;
    this.token = token;
    this.forceTermination = forceTermination;
  }

  @Override
  public void execute(ProcedureContext ctxt) throws Exception {
    try{
      // Goes first, so the completed state is written in this context before the token is
      // finished.
      resolver.updateInstance(processInstance, ctxt);
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[1] + processPk + stringTable[0]);
    }catch(Exception e){
      throw e;
    }

    // We close the token in the workflow.
    try{
      resolver.helper.getTokenStateMachine().finish(token, ctxt);
      // Only a forced termination runs executeTokenProcedures; a normal end just finishes the
      // token.
      if(forceTermination) resolver.helper.executeTokenProcedures(token, ctxt);
    }catch(Exception e){
      throw e;
    }
  }

  // Decoding of the string table
  private static char[] decodeChars(String s){
    char[] c = s.toCharArray();
    if(c.length < 2) c[0] = (char)(c[0] ^ 0x50);
    return c;
  }
  private static String decodeString(char[] c){
    for(int i = 0, len = c.length; i < len; i++)  c[i] ^= i %5 >= 3 ? i %5!=3 ? 80 : 96 : i %5 >= 1 ? i %5!=1 ? 7 : 40 : 56;
    return new String(c).intern();
  }
  private static final String[] stringTable = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    };	

}
