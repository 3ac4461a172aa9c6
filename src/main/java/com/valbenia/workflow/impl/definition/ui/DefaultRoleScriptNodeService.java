/*
 * Variant of ScriptNodeService that runs DefaultRoleScriptProcedure. The new script node is
 * therefore inserted before the parent's existing first child instead of only appended. Node
 * creation is inherited unchanged.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPNode;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

@SuppressWarnings("serial")
final class DefaultRoleScriptNodeService extends ScriptNodeService
{
  public DefaultRoleScriptNodeService(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  @SneakyThrows
  protected void executeInProcess(final ProcessDefinitionKey processDefinitionKey, final WfsPNode parentNode)
  {
    // SneakyThrows lets a checked exception from the context's execute leave this method
    // undeclared.
    DefaultRoleScriptProcedure job = new DefaultRoleScriptProcedure(this,processDefinitionKey, parentNode);
    this.getContext().execute(job);
  }
}
