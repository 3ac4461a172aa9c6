/*
 * Public static pass-throughs to ProcessLauncher's protected members, letting code outside this
 * package read a launcher's settings, set its parent and sub-workflow name, and start it as a
 * sub-workflow. Each method only forwards to the given launcher and adds no checks of its own.
 */
package com.valbenia.workflow;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.Map;

public final class ProcessLauncherBridge {

	public static UserReference getCreator(ProcessLauncher aLauncher) {
		return aLauncher.getCreator();
	}

	public static WfiProcessInstance getParent(ProcessLauncher aLauncher) {
		return aLauncher.getParentInstance();
	}

	/**
	 * Once a parent is set, the public launch methods on the launcher throw IllegalStateException,
	 * so such a launcher can only be started through launchSubWorkflow.
	 */
	public static void setParent(ProcessLauncher aLauncher, WfiProcessInstance aParentInstance) {
		aLauncher.setParentInstance(aParentInstance);
	}

	public static void setSubWorkflowName(ProcessLauncher aLauncher, String subWorkflowName) {
		aLauncher.setSubWorkflowName(subWorkflowName);
	}

	public static String getSubWorkfowName(ProcessLauncher aLauncher) {
		return aLauncher.getSubWorkflowName();
	}

	public static LabelDescription getLabelDescription(ProcessLauncher aLauncher) {
		return aLauncher.getLabelDescription();
	}

	public static WfiProcessPublication getPublication(ProcessLauncher aLauncher) {
		return aLauncher.getPublication();
	}

	/**
	 * Returns the launcher's own map rather than a copy.
	 */
	public static Map getInputParameters(ProcessLauncher aLauncher) {
		return aLauncher.getInputParameters();
	}

	public static Integer getPriority(ProcessLauncher aLauncher) {
		return aLauncher.getPriority();
	}

	public static Session getSession(ProcessLauncher aLauncher) {
		return aLauncher.getSession();
	}

	/**
	 * Passes true to launch, which is the only path allowed when a parent is set; the work item
	 * key in the result is discarded.
	 */
	public static ProcessInstanceKey launchSubWorkflow(ProcessLauncher aLauncher) throws OperationException {
		return aLauncher.launch(true).getProcessInstanceKey();
	}

}
