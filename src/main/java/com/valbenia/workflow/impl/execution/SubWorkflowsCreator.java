/*
 * Collects sub-workflow launch requests for a parent process instance and then starts them.
 * registerSubWorkflow resolves a named process publication under the parent publication's home. It
 * prepares a ProcessLauncher carrying the parent link, the sub-workflow name, and the parent's
 * creator and priority, and stores it by name. launchSubWorkflows is called afterwards; it starts
 * the stored launchers in registration order and collects the new process instance keys, which
 * package code reads through getLaunchedKeys.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherBridge;
import com.valbenia.workflow.SubWorkflowsCreationContext;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SubWorkflowsCreator extends WorkflowContextImpl implements SubWorkflowsCreationContext {
    private final WfbSubWorkflowsInvocation invocation;
    private final Session session;
    private final Repository repository;
    private final WfiProcessInstance processInstance;
    /**
     * Maps sub-workflow name to ProcessLauncher. LinkedHashMap keeps registration order for
     * launching, and names stay unique because registerSubWorkflow rejects repeats.
     */
    private final Map launchers = new LinkedHashMap();
    /**
     * Filled only by launchSubWorkflows, one key per started sub-workflow in launch order; it is
     * empty until then.
     */
    private final List<ProcessInstanceKey> launchedKeys = new ArrayList<>();

    public SubWorkflowsCreator(Repository repository, Session session, WfiProcessInstance processInstance, WfbSubWorkflowsInvocation wfbInv) {
        this.processInstance = processInstance;
        this.repository = repository;
        this.session = session;
        this.invocation = wfbInv;
    }

    /**
     * The name is checked first, so a duplicate fails before any publication lookup. For example,
     * registering "review" twice throws AlreadyUsed on the second call and leaves the first
     * launcher in place.
     */
    public ProcessLauncher registerSubWorkflow(AdaptationName processPublicationName, String subWorkflowName) throws OperationException {
        if (this.launchers.containsKey(subWorkflowName)) {
            throw OperationException.createError(WorkflowErrorMessages.get_Ebx_SubWorkflowInvocation_SubWorkflowName_AlreadyUsed(subWorkflowName));
        } else {
            WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(this.repository, this.session);
            // The publication is searched under the home key of the parent's own publication, so
            // only publications in that home are found.
            WfiProcessPublication publication = WorkflowRepository.getRepository(this.repository).getProcessPublicationHelper().getProcessPublication((VersionKey)this.processInstance.getProcessPublication().getHomeKey(), processPublicationName);
            // A missing publication is reported with both the requested name and the parent
            // publication's name.
            if (publication == null) {
                throw OperationException.createError(WorkflowErrorMessages.get_Ebx_SubWorkflowInvocation_SubPublication_NotFound(processPublicationName, this.processInstance.getProcessPublication().getAdaptationName().getStringName()));
            } else {
                ProcessLauncher launcher = workflowEngine.getProcessLauncher(publication.getProcessPublishedKey());
                // The parent link and sub-workflow name go through the bridge. Creator and
                // priority are copied from the parent, so each sub-workflow starts with the
                // parent's values.
                ProcessLauncherBridge.setParent(launcher, this.processInstance);
                ProcessLauncherBridge.setSubWorkflowName(launcher, subWorkflowName);
                launcher.setCreator(this.processInstance.getCreator());
                launcher.setPriority(this.processInstance.getPriority());
                // Stored only after full setup. The caller gets the same launcher object and can
                // still adjust it before launchSubWorkflows runs.
                this.launchers.put(subWorkflowName, launcher);
                return launcher;
            }
        }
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

    /**
     * Launches in registration order and appends each returned key. If a launch throws, keys from
     * earlier launches stay in launchedKeys and later launchers are not started. With
     * WfiProcessInstance.singleIteration set, only the first launcher is started.
     */
    public void launchSubWorkflows() throws OperationException {
        boolean singleIteration = WfiProcessInstance.singleIteration;
        Iterator iterator = this.launchers.values().iterator();

        while(iterator.hasNext()) {
            ProcessLauncher launcher = (ProcessLauncher)iterator.next();
            ProcessInstanceKey newProcessKey = ProcessLauncherBridge.launchSubWorkflow(launcher);
            this.launchedKeys.add(newProcessKey);
            if (singleIteration) {
                break;
            }
        }

    }

    /**
     * Returns the internal list itself, not a copy.
     */
    protected List<ProcessInstanceKey> getLaunchedKeys() {
        return this.launchedKeys;
    }

    protected WfbSubWorkflowsInvocation getInvocation() {
        return this.invocation;
    }
}
