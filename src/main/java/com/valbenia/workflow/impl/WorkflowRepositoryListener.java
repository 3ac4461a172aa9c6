/*
 * Ties the workflow engine to repository startup and shutdown. On start it obtains the workflow
 * repository for the given repository, and on shutdown it stops that workflow, in both cases only
 * when workflow support is activated.
 */
package com.valbenia.workflow.impl;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;

public final class WorkflowRepositoryListener implements RepositoryListener
{
  private WorkflowRepository workflowRepository;

  public WorkflowRepositoryListener()
  {
  }

  public RepositoryListenerDependencies handleRepositoryStart(Repository repository)
  {
    if (!VM.properties.isWorkflowActivated())
      return null;

    this.workflowRepository = WorkflowRepository.getRepository(repository);
    return null;
  }

  public void handleRepositoryShutdown()
  {
    if (!VM.properties.isWorkflowActivated())
      return;

    // The field is still null if start returned early, so shutdown then stops nothing.
    if (this.workflowRepository != null)
      this.workflowRepository.stopWorkflow();
  }

  public ModuleName getModuleName()
  {
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
