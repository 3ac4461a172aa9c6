/*
 * Holds what a resuming wait task reads: the context accessors, plus the waiting process's output
 * parameters, resume id and forced-resume flag, all taken once at construction. Without a waiting
 * process record, the parameters are empty, the resume id is null and the forced flag is false.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.WaitTaskOnResumeContext;

import java.util.HashMap;
import java.util.Map;

final class WaitTaskResumeContext extends WorkflowContextImpl implements WaitTaskOnResumeContext {
    private final Session session;
    private final Repository repository;
    private final WfiProcessInstance processInstance;
    /**
     * A private map filled by putAll, so later changes to the waiting process's map are not seen
     * here.
     */
    private final Map<String, String> outputParameters = new HashMap<>();
    private final String resumeId;
    private final boolean forcedResume;

    public WaitTaskResumeContext(Repository repository, Session session, WfiProcessInstance processInstance, WfiWaitingProcessInstance waitingProcess) {
        this.repository = repository;
        this.session = session;
        this.processInstance = processInstance;
        if (waitingProcess != null) {
            this.outputParameters.putAll(waitingProcess.getOutputParameters());
            this.resumeId = waitingProcess.getResumeId();
            this.forcedResume = waitingProcess.isForcedResuming();
        } else {
            this.resumeId = null;
            this.forcedResume = false;
        }

    }

    @Override
    public WfiProcessInstance getWfiProcessInstance() {
        return this.processInstance;
    }

    @Override
    public Repository getRepository() {
        return this.repository;
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    /**
     * Returns the internal map, so changes made by a caller are visible to other readers of this
     * context.
     */
    public Map<String, String> getOutputParameters() {
        return this.outputParameters;
    }

    public String getResumeId() {
        return this.resumeId;
    }

    public boolean hasBeenForcedToResume() {
        return this.forcedResume;
    }
}
