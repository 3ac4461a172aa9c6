/*
 * Carries the repository, session and process instance passed in at construction to code that runs
 * after a process instance has started, and exposes each through a getter. The fields are final,
 * assigned once, and never checked for null.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.WorkflowTriggerAfterProcessInstanceStartContext;

final class WorkflowTriggerAfterProcessInstanceStartContextImpl extends WorkflowContextImpl  implements WorkflowTriggerAfterProcessInstanceStartContext  {

    final private Session session;
    final private Repository repository;
    final private WfiProcessInstance wfiProcessInstance;

    public WorkflowTriggerAfterProcessInstanceStartContextImpl(Repository repository, Session session, WfiProcessInstance wfiProcessInstance)
    {
      super();
      this.wfiProcessInstance=wfiProcessInstance;
      this.repository=repository;
      this.session=session;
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


}
