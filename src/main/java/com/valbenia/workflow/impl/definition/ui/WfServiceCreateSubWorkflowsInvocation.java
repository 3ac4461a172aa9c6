/*
 * Service that adds a sub-workflows invocation node to a process definition. executeInProcess
 * wraps the work in a CreateSubWorkflowsProcedure and runs it through the service context. That
 * procedure calls back into createPNode and then into the link step. Any failure is rethrown
 * without being wrapped.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfsPNode;

import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("synthetic-access")
public class WfServiceCreateSubWorkflowsInvocation extends AbstractPNodeService {

  public WfServiceCreateSubWorkflowsInvocation(HttpServletRequest p_request) {
    super(p_request);
  }

  @Override
  protected void executeInProcess(ProcessDefinitionKey definitionkey, WfsPNode parentNode) {
    try {
      CreateSubWorkflowsProcedure occurrenceCreationProcedure = new CreateSubWorkflowsProcedure(this, definitionkey, parentNode);
      this.getContext().execute(occurrenceCreationProcedure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The new node is first in the process only when the reference node is the initial transition.
   * It always receives a fresh, empty sub-workflows invocation payload.
   */
  protected WfsPNode createPNode(ProcessDefinitionKey processDefinitionKey, WfsPNode refPNode, ProcedureContext context)
      throws OperationException {
    context.setAllPrivileges(true);
    WfsPNode pNode = this.getRepository2().getPNodeHelper().newPNodeForCreate(processDefinitionKey, context);
    pNode.setFirstInProcess(refPNode.isInitialTransition());
    pNode.setSubWorkflowsInvocation(new WfbSubWorkflowsInvocation());
    // The created root record is stored in the inherited nodeAdaptation field as well as returned.
    // Later steps of the service can read it there.
    this.nodeAdaptation = pNode.mdpAdapter().doCreateRoot(context);
    return pNode;
  }

  // Rethrows any throwable without wrapping it, checked or not.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
