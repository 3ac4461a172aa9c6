/*
 * Context handed to a before-termination trigger. It fixes the work item view, process instance,
 * current step id, acceptance flag, repository and session in its constructor, and every getter
 * returns the stored value. Apart from the acceptance flag, it matches the start context field for
 * field.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerBeforeWorkItemTerminationContext;

final class WorkItemTerminationTriggerContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeWorkItemTerminationContext
  {
    private final Session session;
    private final Repository repository;

    private final WfiProcessInstance processInstance;
    private final UserTask.WorkItem             workItem;

    private final int     currentStepId;
    /**
     * Caller-supplied outcome and the only field the start context lacks; isAccepted returns it
     * unchanged.
     */
    private final boolean accepted;


    /**
     * @param inworkItem
     *          work item
     * @param inCurrentStepId
     *          step id
     * @param inAccepted
     *          whether the work item is accepted
     * @param inRepository
     *          current repository
     * @param inSession
     *          current session
     */
    public WorkItemTerminationTriggerContextImpl(
      final WfiWorkItem     inworkItem,
      final int             inCurrentStepId,
      final boolean         inAccepted,
      final Repository      inRepository,
      final Session         inSession)
    {
      // The process instance and the work item view are both read once from the WfiWorkItem here,
      // and the WfiWorkItem itself is not stored, so later calls never consult it again.
      processInstance = inworkItem.getProcessInstanceOrNull();
      currentStepId = inCurrentStepId;
      accepted = inAccepted;
      repository = inRepository;
      session = inSession;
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

    @Override
    public final boolean isAccepted()
    {
      return accepted;
    }

  }
