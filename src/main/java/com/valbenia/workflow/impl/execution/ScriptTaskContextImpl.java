/*
 * Holds the repository, session and process instance that a script task runs against. They are set
 * once in the constructor and returned by the three getters. Unlike the bean variant, it offers no
 * way to register branches for closing or deleting on termination.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.ScriptTaskContext;

final public class ScriptTaskContextImpl extends WorkflowContextImpl implements ScriptTaskContext
{
  private final Session session;
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  
  public ScriptTaskContextImpl(final Repository repository, final Session session, final WfiProcessInstance processInstance)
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
}
