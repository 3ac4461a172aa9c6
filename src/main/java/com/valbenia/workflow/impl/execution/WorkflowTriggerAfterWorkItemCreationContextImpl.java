/*
 * Builds the context for code that runs after a work item is created. It derives the process
 * instance and the work item details from the given work item, and stores them with the step id,
 * repository and session. Everything is read once in the constructor and kept in final fields.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerAfterWorkItemCreationContext;

final class WorkflowTriggerAfterWorkItemCreationContextImpl extends WorkflowContextImpl  implements WorkflowTriggerAfterWorkItemCreationContext
{

  final private Session session;
  final private Repository repository;
  final private WfiProcessInstance wfiProcessInstance;
  final private UserTask.WorkItem workItem;
  final private int currentStepId;

    public WorkflowTriggerAfterWorkItemCreationContextImpl(WfiWorkItem wiWorkItem,int currentStepId, Repository repository, Session session)
    {
        super();
        // The lookup may give null, and that value is stored as it is, so getWfiProcessInstance
        // can return null. A null work item argument fails here with a NullPointerException.
        WfiProcessInstance wfiProcessInstance=wiWorkItem.getProcessInstanceOrNull();
        this.wfiProcessInstance=wfiProcessInstance;
        this.currentStepId=currentStepId;
        this.repository=repository;
        this.session=session;
        // Only the result of getWorkItemInfos is kept, not the work item itself, so later getters
        // never go back to wiWorkItem.
        this.workItem=wiWorkItem.getWorkItemInfos();
    }

    public Session getSession() {
       return this.session;
    }
    public WfiProcessInstance getWfiProcessInstance() {
      return this.wfiProcessInstance;
    }
    public Repository getRepository() {
    return this.repository;
    }
    /**
     * Returns the workitem.
     * @return the workitem. */
    public final UserTask.WorkItem getWorkItem()
    {    
      return this.workItem;
    }
    /**
     * Returns the current step id.
     * @return the current step id.
     */
    public final int getCurrentStepId()
    {
      return this.currentStepId;
    }
}
