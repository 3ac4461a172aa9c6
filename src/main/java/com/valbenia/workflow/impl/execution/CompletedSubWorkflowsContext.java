/*
 * Captures the parent process instance's current sub-workflows when it is built, as a map from
 * sub-workflow name to instance info, and serves them to completion code as a list or by name.
 * Before reading the sub-workflows, the constructor switches the parent's persistence adapter to
 * update mode under the given session. The session, repository and parent instance are exposed
 * through the WorkflowContextImpl accessors, and the invocation definition is kept for package
 * code.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.SubWorkflowsCompletionContext;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CompletedSubWorkflowsContext extends WorkflowContextImpl implements SubWorkflowsCompletionContext {
    private final Session session;
    private final Repository repository;
    private final WfiProcessInstance processInstance;
    /**
     * Keyed by sub-workflow name. LinkedHashMap keeps the order that getCurrentSubWorkflows
     * returns, so getCompletedSubWorkflows lists them in that order. A repeated name overwrites
     * the earlier value but keeps its first position.
     */
    private final Map completedSubWorkflows = new LinkedHashMap();
    private final WfbSubWorkflowsInvocation invocation;

    public CompletedSubWorkflowsContext(Repository repository, Session session, WfiProcessInstance processInstance, WfbSubWorkflowsInvocation invocation) {
        boolean singleIteration = WfiProcessInstance.singleIteration;
        this.processInstance = processInstance;
        this.repository = repository;
        this.session = session;
        this.invocation = invocation;
        this.processInstance.mdpAdapter().switchToUpdate(this.session);
        List subWorkflows = this.processInstance.getCurrentSubWorkflows();
        Iterator iterator = subWorkflows.iterator();

        while(iterator.hasNext()) {
            WfiProcessInstance subWorkflow = (WfiProcessInstance)iterator.next();
            this.completedSubWorkflows.put(subWorkflow.getSubWorkflowName(), subWorkflow.getProcessInstanceInfos());
            // When the global WfiProcessInstance.singleIteration flag is set, only the first
            // sub-workflow is recorded.
            if (singleIteration) {
                break;
            }
        }

    }

    /**
     * Builds a new ArrayList from the map values, so callers can change the list without touching
     * this context. A parent with no sub-workflows yields an empty list.
     */
    public List getCompletedSubWorkflows() {
        List list = new ArrayList();
        list.addAll(this.completedSubWorkflows.values());
        return list;
    }

    /**
     * An unknown name raises an OperationException carrying the not-found message rather than
     * returning null.
     */
    public ProcessInstance getCompletedSubWorkflow(String subWorkflowName) throws OperationException {
        if (!this.completedSubWorkflows.containsKey(subWorkflowName)) {
            throw OperationException.createError(WorkflowErrorMessages.get_Ebx_SubWorkflowInvocation_SubWorkflowName_NotFound(subWorkflowName));
        }

        return (ProcessInstance)this.completedSubWorkflows.get(subWorkflowName);
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    @Override
    public WfiProcessInstance getWfiProcessInstance() {
        return this.processInstance;
    }

    @Override
    public Repository getRepository() {
        return this.repository;
    }

    protected WfbSubWorkflowsInvocation getInvocation() {
        return this.invocation;
    }
}
