/*
 * Context handed to a before-reallocation trigger. It fixes the work item view, process instance,
 * user reference, current step id, repository and session in its constructor, and every getter
 * returns the stored value unchanged.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerBeforeWorkItemReallocationContext;

final class WorkItemReallocationTriggerContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeWorkItemReallocationContext
  {
    private final Session session;
    private final Repository repository;

    private final WfiProcessInstance processInstance;
    private final UserTask.WorkItem             workItem;
    /**
     * Passed in by the caller as it is; this class makes no check against the work item's current
     * allocation.
     */
    private final UserReference userReference;

    private final int     currentStepId;

    /**
     * @param inworkItem
     *          work item
     * @param inuserReference
     *          user reference
     * @param inCurrentStepId
     *          step id
     * @param inRepository
     *          current repository
     * @param inSession
     *          current session
     */
    public WorkItemReallocationTriggerContextImpl(
      final WfiWorkItem     inworkItem,
      final UserReference   inuserReference,
      final int             inCurrentStepId,
      final Repository      inRepository,
      final Session         inSession)
    {
      // Read once from the work item through getProcessInstanceOrNull and returned as read, with
      // no null check here.
      processInstance = inworkItem.getProcessInstanceOrNull();
      userReference = inuserReference;
      currentStepId = inCurrentStepId;
      repository = inRepository;
      session = inSession;
      // Keeps the getWorkItemInfos view rather than the WfiWorkItem, so triggers see the public
      // UserTask.WorkItem type.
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
    public final UserReference getUserReference()
    {
      return userReference;
    }

    @Override
    public final int getCurrentStepId()
    {
      return currentStepId;
    }

  }
