/*
 * Context handed to a before-start trigger. It fixes the work item view, process instance, current
 * step id, repository and session in its constructor, and every getter returns the stored value.
 * Unlike the reallocation and termination contexts, it carries no user reference and no acceptance
 * flag.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerBeforeWorkItemStartContext;

final class WorkItemStartTriggerContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeWorkItemStartContext
  {
    private final Session session;
    private final Repository repository;

    private final WfiProcessInstance processInstance;
    private final UserTask.WorkItem             workItem;

    private final int     currentStepId;

    /**
     * @param inworkItem
     *          work item
     * @param inCurrentStepId
     *          step id
     * @param inRepository
     *          current repository
     * @param inSession
     *          current session
     */
    public WorkItemStartTriggerContextImpl(
      final WfiWorkItem     inworkItem,
      final int             inCurrentStepId,
      final Repository      inRepository,
      final Session         inSession)
    {
      // Read once from the work item through getProcessInstanceOrNull and returned as read, with
      // no null check here.
      processInstance = inworkItem.getProcessInstanceOrNull();
      repository = inRepository;
      currentStepId = inCurrentStepId;
      session = inSession;
      // The getWorkItemInfos view is kept rather than the WfiWorkItem itself, so the trigger sees
      // only the public UserTask.WorkItem type.
      workItem = inworkItem.getWorkItemInfos();
    }

    @Override
    public final Session getSession()
    {
      return session;
    }

    @Override
    public final WfiProcessInstance getWfiProcessInstance()
    {
      return processInstance;
    }

    @Override
    public final Repository getRepository()
    {
      return repository;
    }

    @Override
    public final UserTask.WorkItem getWorkItem()
    {
      return workItem;
    }

    @Override
    public final int getCurrentStepId()
    {
      return currentStepId;
    }

  }
