package com.valbenia.workflow.impl;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

public final class WorkflowRepositoryListener
{
  private WorkflowRepository workflowRepository;

  public WorkflowRepositoryListener()
  {
  }

  public void handleRepositoryStart(Repository repository)
  {
    if (!VM.properties.isWorkflowActivated())
      return;

    this.workflowRepository = WorkflowRepository.getRepository(repository);
  }

  public void handleRepositoryShutdown()
  {
    if (!VM.properties.isWorkflowActivated())
      return;

    if (this.workflowRepository != null)
      this.workflowRepository.stopWorkflow();
  }
}
