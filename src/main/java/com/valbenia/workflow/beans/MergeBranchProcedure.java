/*
 * Merges a home into its parent within a procedure context. The procedure holds the home to merge,
 * and when executed it grants all privileges and then requests the merge.
 */
package com.valbenia.workflow.beans;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class MergeBranchProcedure implements Procedure
{
  final AdaptationHome home;
  final ScriptTaskMergeBranch branch;

  MergeBranchProcedure(ScriptTaskMergeBranch _branch, AdaptationHome _home)
    throws OperationException
  {
    this.branch = _branch;
    this.home = _home;
  }

  public void execute(ProcedureContext pContext) throws Exception
  {

    // Privileges are granted before the merge call, so the merge itself runs with all of them.
    pContext.setAllPrivileges(true);
    pContext.doMergeToParent(this.home);
  }
}
