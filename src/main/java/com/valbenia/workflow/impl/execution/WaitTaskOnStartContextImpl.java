/*
 * Holds the repository, session, process instance and resume identifier given to the constructor
 * for a wait task that is starting, and returns each one through a getter. All four fields are
 * final and set once, so the context does not change after it is built. Nothing here checks for
 * null.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.WaitTaskOnStartContext;

final class WaitTaskOnStartContextImpl extends WorkflowContextImpl implements WaitTaskOnStartContext
{

    private final Session session;
    private final Repository repository;


    public WaitTaskOnStartContextImpl(Repository repository, Session session, WfiProcessInstance wfiProcessInstance, String resumeId)
    {
        super();
        this.repository=repository;
        this.session=session;
        this.wfiProcessInstance = wfiProcessInstance;
        this.resumeId=resumeId;
    }

    private final WfiProcessInstance wfiProcessInstance;
    private final String resumeId;
    public WfiProcessInstance getWfiProcessInstance() {
        return wfiProcessInstance;
    }

    public Repository getRepository()
    {
      return this.repository;
    }

    public Session getSession()
    {
      return this.session;
    }

    public String getResumeId() {
        return this.resumeId;
    }

}
