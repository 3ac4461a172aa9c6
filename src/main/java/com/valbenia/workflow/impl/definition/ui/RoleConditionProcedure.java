/*
 * Procedure that creates a condition node and inserts it between the parent and the parent's first
 * child. Unlike the DefaultRole procedures, the link to the moved child carries the service's role
 * instead of OTHER.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPNode;

class RoleConditionProcedure implements Procedure
{
  final RoleConditionNodeService service;
  final ProcessDefinitionKey definitionKey;
  final WfsPNode parentNode;

  RoleConditionProcedure(RoleConditionNodeService service, ProcessDefinitionKey processDefinitionKey, WfsPNode underlyingParentNode)
      throws OperationException
  {
    this.service = service;
    this.definitionKey = processDefinitionKey;
    this.parentNode = underlyingParentNode;
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception
  {

    // Privileges are raised on this context before the node is created and the links are
    // rewritten.
    pContext.setAllPrivileges(true);

    WfsPNode underlyingPNode = this.service.createPNode(this.definitionKey,this.parentNode,pContext);
    // Only the final link from the new node to the moved child uses this role; the parent link
    // uses the inherited linkRole field.
    this.service.relinkNodes(this.definitionKey, underlyingPNode, this.parentNode, pContext, this.service.role);
  }
  
}
