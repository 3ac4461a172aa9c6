/*
 * Runs the two steps that add a sub-workflows invocation node under a parent node, with all
 * privileges granted on the procedure context. The owning service does both steps: it creates the
 * node and then links it to the parent within the same procedure.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPNode;

class CreateSubWorkflowsProcedure implements Procedure {

  final ProcessDefinitionKey definitionKey;
  final WfsPNode             parentNode;
  final WfServiceCreateSubWorkflowsInvocation service;

  CreateSubWorkflowsProcedure(WfServiceCreateSubWorkflowsInvocation service, ProcessDefinitionKey definitionKey, WfsPNode parentNode)
      throws OperationException {
    this.service = service;
    this.definitionKey = definitionKey;
    this.parentNode = parentNode;
  }

  /**
   * The order is fixed: createLink needs the node that createPNode returns. Both calls reuse the
   * definition key and parent node captured at construction.
   */
  public void execute(ProcedureContext context) throws Exception {
    context.setAllPrivileges(true);
    WfsPNode newNode = this.service.createPNode(this.definitionKey, this.parentNode, context);
    this.service.createLink(this.definitionKey, this.parentNode, context, newNode);
  }
}
