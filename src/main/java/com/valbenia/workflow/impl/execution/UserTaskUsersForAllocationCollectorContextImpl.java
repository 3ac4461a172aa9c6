/*
 * Gives a user task's allocation collector the session, the repository, the work item, and a list
 * in which it gathers users for allocation. The constructor takes both the process instance and
 * the work item view from the given WfiWorkItem, so they are fixed when the object is created. The
 * collector list starts empty, and getUsersCollector hands out that live list, so callers add
 * users to it directly.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskUsersForAllocationCollectorContext;

import java.util.ArrayList;
import java.util.List;

public final class UserTaskUsersForAllocationCollectorContextImpl extends WorkflowContextImpl
  implements UserTaskUsersForAllocationCollectorContext
{
  private final Session session;
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  private final UserTask.WorkItem workItem;
  private final List<UserReference> usersCollector = new ArrayList<UserReference>();
  
  public UserTaskUsersForAllocationCollectorContextImpl(final Repository repository, final Session session, final WfiWorkItem workItem)
  {
    // The process instance is taken from the work item here, not passed in separately as in the
    // other contexts.
    this.processInstance = workItem.getProcessInstanceOrNull();
    this.repository = repository;
    this.session = session;
    // Stores the work item's infos view instead of the WfiWorkItem itself, and getWorkItem returns
    // that view.
    this.workItem = workItem.getWorkItemInfos();
  }
  
  @Override
  public final Session getSession()
  {
    return this.session;
  }
  
  @Override
  public WfiProcessInstance getWfiProcessInstance()
  {
    return this.processInstance;
  }
  
  @Override
  public Repository getRepository()
  {
    return this.repository;
  }
  
  public final UserTask.WorkItem getWorkItem()
  {
    return this.workItem;
  }
  
  public final List<UserReference> getUsersCollector()
  {
    // Returns the same mutable list on every call, so all additions build up in one collection.
    return this.usersCollector;
  }
}
