/*
 * Procedure that creates a user-task node through its service and then calls relinkNodes. That
 * call links the parent to the new node, detaches the parent's first child and reattaches it
 * behind the new node.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

class DefaultRoleUserTaskProcedure implements Procedure
{
  final DefaultRoleUserTaskNodeService service;
  final ProcessDefinitionKey definitionKey;
  final WfsPNode parentNode;

  DefaultRoleUserTaskProcedure(DefaultRoleUserTaskNodeService service, ProcessDefinitionKey processDefinitionKey, WfsPNode underlyingParentNode)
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
    // The link from the new node to the moved child gets role OTHER; the link from the parent uses
    // the service's linkRole field.
    this.service.relinkNodes(this.definitionKey, underlyingPNode, this.parentNode, pContext, WfsPLink.Role.OTHER);
  }
  
}
