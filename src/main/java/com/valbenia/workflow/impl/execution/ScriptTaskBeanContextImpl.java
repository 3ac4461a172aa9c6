/*
 * Hands a bean-based script task the session, repository and process instance given at
 * construction. It also lets the script register branches that the process instance should close
 * or delete when it terminates. Both register methods only forward the branch key to the process
 * instance and store nothing in this object.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.ScriptTaskBeanContext;

final public class ScriptTaskBeanContextImpl extends WorkflowBeanContextImpl implements ScriptTaskBeanContext
{
  private final Session session;
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  
  public ScriptTaskBeanContextImpl(final Repository repository, final Session session, final WfiProcessInstance processInstance)
  {
    this.processInstance = processInstance;
    this.repository = repository;
    this.session = session;
  }
  
  @Override
  public Session getSession()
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
  
  public void registerDataSpaceToCloseOnProcessInstanceTermination(final BranchKey branchKey)
  {
    // Branch keys are forwarded as given, without any check or storage here.
    this.processInstance.registerBranchToCloseOnTermination(branchKey);
  }
  
  public void registerDataSpaceToDeleteOnProcessInstanceTermination(final BranchKey branchKey)
  {
    this.processInstance.registerBranchToDeleteOnTermination(branchKey);
  }
}
