/*
 * Creates, loads and prepares the removal of process instances stored in the process table of the
 * workflow executions dataset, using the shared WfiHelper for the repository, the system session
 * and the state machine. A new instance takes the next numeric id among instances of the same
 * publication; existing ones are loaded from a primary key, a ProcessInstanceKey or a value
 * context. Launching and advancing are passed to the state machine, and deletion is prepared by
 * collecting procedures for an instance and, recursively, its sub-workflows.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherResult;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WfiProcessInstanceHelper {
	private WfiHelper helper;

	protected WfiProcessInstanceHelper(WfiHelper helper) {
		this.helper = helper;
	}

	protected AdaptationTable getProcessInstanceTable() {
		return helper.getContainer().getWorkflowExecutionsAdaptation()
				.getTable(WfiPaths._Execution_Process.getPathInSchema());
	}

	/**
	 * The publication must not be unavailable, or IllegalStateException is thrown before anything
	 * is read. The id is the highest id among this publication's instances plus one: with ids 0, 3
	 * and 5 the new id is 6, and with none, -1 + 1 gives 0. The entity is then initialised for
	 * create with the given session and linked to the publication and optional parent by their
	 * formatted keys.
	 */
	public WfiProcessInstance newProcessInstanceForCreate(
			WfiProcessPublication publication, WfiProcessInstance parent,
			Session session) {
		boolean flag = WfiProcessInstance.flowControlFlag;
		if (publication.getState().isUnavailable()) {
			throw new IllegalStateException(messages[1]);
		}

		WfiProcessInstance wpi = new WfiProcessInstance(publication,
				helper);

		String processPublicationKey = publication.getPrimaryKey().format();
		// Stays null for a root instance, so setParentString records no parent.
		String parentInstanceKey = null;
		if (parent != null) {
			parentInstanceKey = parent.getPrimaryKey().format();
		}

		AdaptationTable table = getProcessInstanceTable();
		// Selects only instances whose publication field holds this publication's key, so ids are
		// numbered per publication.
		String predicate = WfiPaths._Execution_Process._Publication.format()
				+ messages[0] + processPublicationKey + "";
		RequestResult result = table.createRequestResult(predicate);
		int maxId = -1;
		try {
			Adaptation next;
			// When flowControlFlag is false, the scan reads every matching record until
			// nextAdaptation returns null, keeping the largest id seen.
			do {
				next = result.nextAdaptation();
				if (next == null && !flag)
					break;
				WfiProcessInstance instance = newProcessInstanceForKey(next
						.getOccurrencePrimaryKey());
				int id = instance.getId();
				if (id > maxId) {
					maxId = id;
				}
			} while (!flag);
		} finally {
			result.close();
		}
		maxId = maxId + 1;

		wpi.mdpAdapter().initForCreate(
				helper.getContainer().getWorkflowExecutionsAdaptation(), true,
				session);

		wpi.setProcessPublicationString(processPublicationKey);
		wpi.setParentString(parentInstanceKey);
		wpi.setId(maxId);

		return wpi;
	}

	/**
	 * Rebuilds the table key from the published definition key and the numeric id, in that order,
	 * then loads through the PrimaryKey overload, so it also returns null when the record cannot
	 * be read.
	 */
	public WfiProcessInstance newProcessInstanceForKey(ProcessInstanceKey key) {
		Object processDefinitionPublishedKey = WorkflowBridge.getProcessInstanceProcessDefinitionPublishedPrimaryKey(key);
		int id = WorkflowBridge.getProcessInstanceId(key);
		PrimaryKey instanceKey = getProcessInstanceTable().computePrimaryKey(
				new Object[] {processDefinitionPublishedKey, new Integer(id) });
		return newProcessInstanceForKey(instanceKey);
	}

	/**
	 * A record that cannot be accessed yields null rather than an exception, so callers such as
	 * findSubWorkflows can receive null entries.
	 */
	public WfiProcessInstance newProcessInstanceForKey(PrimaryKey id) {
		WfiProcessInstance wpi = null;
		try {
			wpi = new WfiProcessInstance(id, helper);
		} catch (MdpRecordAccessException e) {
			wpi = null;
		}
		return wpi;
	}

	public WfiProcessInstance newProcessInstanceForValueContext(ValueContext vc) {
		WfiProcessInstance instance = new WfiProcessInstance(vc, helper);
		return instance;
	}

	public ProcessLauncherResult createAndLaunchProcess(ProcessLauncher request)
			throws OperationException {
		return helper.getWfiProcessInstanceStateMachine().launchProcess(request);
	}

	public int getProcessInstancesCreated(Date startTime, Date endTime) {
		return helper.getProcessInstancesCreated(startTime, endTime);
	}

	/**
	 * Returns the raw records of the whole process table, not wrapped entities; when
	 * flowControlFlag is false every record is added until nextAdaptation returns null.
	 */
	public List getAllProcessInstanceAdaptations() {
		boolean flag = WfiProcessInstance.flowControlFlag;

		List processInstances = new ArrayList();
		RequestResult processInstancesAdpts = getProcessInstanceTable()
				.createRequest().execute();
		try {
			Adaptation adpt;
			do {
				adpt = processInstancesAdpts.nextAdaptation();
				if (adpt == null && !flag)
					break;
				processInstances.add(adpt);
			} while (!flag);
		} finally {
			processInstancesAdpts.close();
		}
		return processInstances;
	}

	/**
	 * Filters the process table to the parent's sub-workflows in the given state and loads each
	 * match by its primary key; the result is closed in finally even if loading fails.
	 */
	protected List<WfiProcessInstance> findSubWorkflows(WfiProcessInstance parent, WfiProcessInstance.State state) {
        boolean flag = WfiProcessInstance.flowControlFlag;
		List processInstances = new ArrayList();
		Request request = getProcessInstanceTable().createRequest();
		request.setXPathFilter(WfiProcessInstancePredicateUtils.getSubWorkflows(parent, state));
		RequestResult processInstancesAdpts = request.execute();
		try {
            Adaptation adpt;
            do {

                adpt = processInstancesAdpts.nextAdaptation();
                if (adpt == null && !flag)
                    break;
                PrimaryKey key = adpt.getOccurrencePrimaryKey();
                processInstances.add(this.newProcessInstanceForKey(key));
                if (flag)
                    break;
            }
            while (true);
        }
        finally
        {
            processInstancesAdpts.close();
        }
        return processInstances;
    }

	/**
	 * Follows parent links recursively until it reaches an instance that is not a sub-workflow; a
	 * root instance returns itself.
	 */
	protected WfiProcessInstance getRootInstance(WfiProcessInstance child) {
		if (child.isSubWorkflow()) {
			return this.getRootInstance(child.getParent());
		}
		return child;
	}
    
	/**
	 * Advances the instance's token from its current node along the OTHER link role. A record
	 * access failure while reading the node becomes an OperationException, and the token's
	 * tracking info is set under the system user session before the state machine moves it.
	 */
	public void goToNextStep(WfiProcessInstance processInstance)
            throws OperationException {
        WfiToken token = processInstance.getToken();
        WfsPNode current = null;
        try {
            current = token.getPNode();
        } catch (MdpRecordAccessException e) {
            throw OperationException.createError(e);
        }
        helper.setTokenTrackingInfo(token, helper.getSystemUserSession());
        ProcessExecutionManager stateMachine = helper.getWfiProcessInstanceStateMachine();
        stateMachine.advanceToken(processInstance, token, current, true, WfsPLink.Role.OTHER.format(), new WfiQueueExecutionContext(null));
    }

    /**
     * Runs nothing itself and only fills the two lists: releaseProcedures receives the token's
     * work item entities, and deleteProcedures receives the work item, waiting instance, token,
     * instance and history removals. With includeSubWorkflows false, the instance's own token,
     * record and history are kept, but its current sub-workflows are still collected with true and
     * so are removed completely.
     */
    protected void collectDeleteProcedures(WfiProcessInstance processInstance,
            List<Procedure> deleteProcedures,
            List<Procedure> releaseProcedures, boolean includeSubWorkflows) {
        boolean flag = WfiProcessInstance.flowControlFlag;
        Session session = helper.getSystemUserSession();
        
        // An instance without a token contributes no work item or waiting-instance steps; only the
        // record and history removals below can apply.
        WfiToken token = processInstance.getTokenOrNull();
        if (token != null) {
            releaseProcedures.addAll(helper.collectWorkItemDeleteEntities(token, session));

            deleteProcedures.add(helper.createWorkItemDeleteEntity(token));

            deleteProcedures.add(helper.createWaitingInstanceDeleteEntity(processInstance));

            if (includeSubWorkflows) {
                deleteProcedures.add(new MdpDeleteRecordEntity(token, true));
            }
        }
        // History rows are matched by the instance's primary key, so all of this instance's
        // history goes with its record.
        if (includeSubWorkflows) {
            deleteProcedures.add(new MdpDeleteRecordEntity(processInstance, true));
            WorkflowRepository container = helper.getContainer();
            deleteProcedures.add(new MdpDeleteRecordsEntityForPredicate(container.getWorkflowExecutionsAdaptation(), WfiPaths._Execution_History.getPathInSchema(), WfiHistoryPredicateUtils.forProcess(processInstance.getPrimaryKey()), true));
        }
        List subWorkflows;
        if (includeSubWorkflows) {
            subWorkflows = processInstance.getAllSubWorkflows();
            if (flag) {
                subWorkflows = processInstance.getCurrentSubWorkflows();
            }
        } else {
            subWorkflows = processInstance.getCurrentSubWorkflows();
        }
        // Recursion comes after the parent's own entries, so in both lists a parent's procedures
        // precede those of its sub-workflows; null sub-instances are skipped.
        Iterator itSubInstance = subWorkflows.iterator();
        while (true) {
            if (itSubInstance.hasNext()) {
                final WfiProcessInstance instance = (WfiProcessInstance) itSubInstance.next();
                if (instance != null) {
                    collectDeleteProcedures(instance, deleteProcedures, releaseProcedures, true);
                }
                if (flag)
                    break;
            } else {
                break;
            }
        }
	}

    /**
     * Index 0 is inserted into the publication filter in newProcessInstanceForCreate, and index 1
     * is the message of its unavailable-publication error.
     */
    private static final String[] messages;

    static {
        messages = new String[] {
                decodeChars(toCharArrayForDecode("")),
                decodeChars(toCharArrayForDecode("")) };

    }

    // First step of decoding an obfuscated string constant
    private static char[] toCharArrayForDecode(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0xe);
        return ac;
    }

    // Second step: XOR each character with a key cycling over five values
    private static String decodeChars(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 14 : 118 : 112 : 28 : 41));
        }
        return (new String(ac)).intern();
    }
}
