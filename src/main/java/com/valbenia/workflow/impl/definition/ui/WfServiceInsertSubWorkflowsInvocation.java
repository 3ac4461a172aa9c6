/*
 * Inserts a sub-workflows invocation node rather than appending one. It reuses the parent's
 * createPNode but runs an InsertSubWorkflowsProcedure, which relinks the new node with the parent
 * node instead of creating a plain link.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPNode;

import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("synthetic-access")
public class WfServiceInsertSubWorkflowsInvocation extends WfServiceCreateSubWorkflowsInvocation {

  public WfServiceInsertSubWorkflowsInvocation(HttpServletRequest p_request) {
    super(p_request);
  }

  @Override
  protected void executeInProcess(ProcessDefinitionKey definitionkey, WfsPNode parentNode) {
    try {
      InsertSubWorkflowsProcedure occurrenceCreationProcedure = new InsertSubWorkflowsProcedure(this, definitionkey, parentNode);
      this.getContext().execute(occurrenceCreationProcedure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without wrapping it, checked or not.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
