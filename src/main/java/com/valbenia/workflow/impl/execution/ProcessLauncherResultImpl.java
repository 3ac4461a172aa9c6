/*
 * Immutable ProcessLauncherResult pairing a process instance key with a work item key; both are
 * fixed in the constructor, returned unchanged by their getters, and neither is checked for null.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncherResult;
import com.valbenia.workflow.WorkItemKey;

final class ProcessLauncherResultImpl implements ProcessLauncherResult
{
  private final ProcessInstanceKey processInstanceKey;
  private final WorkItemKey workItemKey;

  public ProcessLauncherResultImpl(final ProcessInstanceKey processInstanceKey, final WorkItemKey workItemKey)
  {
    super();
    this.processInstanceKey = processInstanceKey;
    this.workItemKey = workItemKey;
  }

  @Override
  public ProcessInstanceKey getProcessInstanceKey()
  {
    return this.processInstanceKey;
  }

  @Override
  public WorkItemKey getWorkItemKey()
  {
    return this.workItemKey;
  }
}
