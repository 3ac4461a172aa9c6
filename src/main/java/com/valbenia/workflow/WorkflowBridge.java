/*
 * Static factory methods that construct the execution-context objects handed to workflow
 * conditions, script tasks and user-task creation and completion, each simply forwarding its
 * arguments to a matching implementation constructor. Three further helpers build a process
 * instance key from an id and a published definition primary key and read those two parts back.
 * The class holds no state, so the methods can be called in any order.
 */
package com.valbenia.workflow;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.execution.ConditionBeanContextImpl;
import com.valbenia.workflow.impl.execution.ConditionContextImpl;
import com.valbenia.workflow.impl.execution.ScriptTaskBeanContextImpl;
import com.valbenia.workflow.impl.execution.ScriptTaskContextImpl;
import com.valbenia.workflow.impl.execution.UserTaskCreationContextImpl;
import com.valbenia.workflow.impl.execution.UserTaskWorkItemCompletionContextImpl;
import com.valbenia.workflow.impl.execution.WfiHelper;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

public final class WorkflowBridge
{
  //============================================================================
  //============================================================================
  public static final ConditionContext newConditionContext(
    Repository       repository,
    WfiProcessInstance processInstance,
    WfiToken         token)
  {
    return new ConditionContextImpl(repository, processInstance,token);
  }
  
  /**
   * Takes the same three arguments as newConditionContext; only the implementation class that is
   * built differs.
   */
  public static final ConditionBeanContext newConditionBeanContext(
    Repository       repository,
    WfiProcessInstance processInstance,
    WfiToken         token)
  {
    return new ConditionBeanContextImpl(repository, processInstance,token);
  }
  
  /**
   * The return type is the concrete implementation rather than an interface, so callers can reach
   * members beyond a shared context contract.
   */
  public static final UserTaskCreationContextImpl newUserTaskCreationContext(
    WfbUserTask        wfActivity,
    WfiHelper          wfHelper,
    Repository         repository,
    Session            session,
    WfiProcessInstance wfProcessInstance,
    ProcessDefinitionKey wfProcessDefinitionKey,
    String             wfProcessDefinitionPublishedPrimaryKey,
    WfiToken           wfToken,
    WfiQueueExecutionContext context
  )
  {
    // Every argument is forwarded unchanged and in declaration order, so any change to the
    // constructor's parameter order must be mirrored here.
    return new UserTaskCreationContextImpl
    (
      wfActivity,
      wfHelper,
      repository,
      session,
      wfProcessInstance,
      wfProcessDefinitionKey,
      wfProcessDefinitionPublishedPrimaryKey,
      wfToken,
      context
    );
  }
  
  public static final UserTaskWorkItemCompletionContext newUserTaskWorkItemCompletionContext
  ( WfbUserTask          wfActivity
  , WfiHelper            wfHelper
  , Repository           repository
  , Session              session
  , WfiProcessInstance   wfProcessInstance
  , WfiWorkItem          workItem
  , WfiQueueExecutionContext context
  )
  {
    return new UserTaskWorkItemCompletionContextImpl
    (wfActivity, wfHelper, repository, session, wfProcessInstance,workItem,
      context);
  }
  
  /**
   * Despite the get prefix, this builds a new context object on every call instead of returning a
   * shared one.
   */
  public static final ScriptTaskContext getScriptTaskContext(
    Repository        repository,
    Session           session,
    WfiProcessInstance processInstance)
  {
    return new ScriptTaskContextImpl(repository, session, processInstance);
  }
  
  public static final ScriptTaskBeanContext getScriptTaskBeanContext(
    Repository        repository,
    Session           session,
    WfiProcessInstance processInstance)
  {
    return new ScriptTaskBeanContextImpl(repository, session, processInstance);
  }
  
  /**
   * Pairs with the two accessors below: the published primary key given here is what
   * getProcessInstanceProcessDefinitionPublishedPrimaryKey later returns.
   */
  public static ProcessInstanceKey forIdAndProcessDefinitionPublishedPrimaryKey
  ( final int id
  , final String processDefinitionPublishedPrimaryKey
  ) 
  {
    return ProcessInstanceKey.create(id,processDefinitionPublishedPrimaryKey);
  }
  
  public static int getProcessInstanceId
  ( final ProcessInstanceKey pik)
  {
    // Dereferences pik directly, so a null key throws NullPointerException.
    return pik.getId();
  }
  
  public static String getProcessInstanceProcessDefinitionPublishedPrimaryKey
  (final ProcessInstanceKey pik)
  {
    // The published primary key is read back through getSuffix, since the key keeps it as its
    // suffix part.
    return pik.getSuffix();
  }
}
