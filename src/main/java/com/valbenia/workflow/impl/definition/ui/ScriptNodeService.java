/*
 * Creates a script-task node under the selected node and appends it with a plain link.
 * executeInProcess runs a ScriptProcedure, which calls back createPNode and then createLink.
 * createPNode stores the new record in nodeAdaptation so the inherited handleResponse can open it.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfbScriptTask;
import com.valbenia.workflow.impl.definition.WfsPNode;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

@SuppressWarnings("serial")
class ScriptNodeService extends AbstractPNodeService
{
  public ScriptNodeService(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  /**
   * SneakyThrows lets a checked exception from the context's execute leave this method undeclared.
   */
  @Override
  @SneakyThrows
  protected void executeInProcess(final ProcessDefinitionKey processDefinitionKey, final WfsPNode parentNode)
  {
    ScriptProcedure job = new ScriptProcedure(this,processDefinitionKey, parentNode);
    this.getContext().execute(job);
  }
  
  /**
   * Builds the node with an empty script task and saves it. The node is flagged first in process
   * exactly when the parent is the initial transition, which later makes createLink skip the
   * parent link.
   */
  protected WfsPNode createPNode(ProcessDefinitionKey processDefinitionKey, WfsPNode parentNode,
      ProcedureContext pContext) throws OperationException
  {
    WfsPNode underlyingPNode;

    pContext.setAllPrivileges(true);

    underlyingPNode = this.getRepository2().getPNodeHelper().newPNodeForCreate(processDefinitionKey, pContext);
    // Set first in process transition on nodes
    underlyingPNode.setFirstInProcess(parentNode.isInitialTransition());

    WfbScriptTask task = new WfbScriptTask();
    underlyingPNode.setScriptTask(task);

    Adaptation a = underlyingPNode.mdpAdapter().doCreateRoot(pContext);

    this.nodeAdaptation = a;
    return underlyingPNode;
  }
}
