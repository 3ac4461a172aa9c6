/*
 * Condition-node service that inserts the new node before the parent's existing first child. The
 * link to that child carries a role chosen when the service is built. Node creation comes from
 * ConditionNodeService; only the procedure run differs.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

@SuppressWarnings("serial")
final class RoleConditionNodeService extends ConditionNodeService
{
  /**
   * Role given to the link from the new condition node to the moved child; RoleConditionProcedure
   * reads it.
   */
  final WfsPLink.Role role;
  
  protected RoleConditionNodeService(WfsPLink.Role targetRole,HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
    this.role = targetRole;
  }


  @Override
  @SneakyThrows
  protected void executeInProcess(final ProcessDefinitionKey processDefinitionKey, final WfsPNode parentNode)
  {
    RoleConditionProcedure job = new RoleConditionProcedure(this,processDefinitionKey, parentNode);
    this.getContext().execute(job);
  }
  
}
