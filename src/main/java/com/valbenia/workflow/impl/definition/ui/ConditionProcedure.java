/*
 * Unit of work for ConditionNodeService: it keeps the service, key and parent node. When the
 * context runs it, it creates the condition node and then links it after the parent. Creation must
 * come first, because createLink needs the new node.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPNode;

class ConditionProcedure implements Procedure
{
  final ConditionNodeService service;
  final ProcessDefinitionKey definitionKey;
  final WfsPNode parentNode;

  ConditionProcedure(ConditionNodeService service, ProcessDefinitionKey processDefinitionKey, WfsPNode underlyingParentNode)
      throws OperationException
  {
    this.service = service;
    this.definitionKey = processDefinitionKey;
    this.parentNode = underlyingParentNode;
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception
  {

    // Privileges are raised on this context before any record is created or linked.
    pContext.setAllPrivileges(true);

    WfsPNode underlyingPNode = this.service.createPNode(this.definitionKey,this.parentNode,pContext);
    this.service.createLink(this.definitionKey,this.parentNode,pContext,underlyingPNode);
  }
  
}
