/*
 * Collects the settings for starting one instance of a published process: label and description,
 * creator, priority, string input parameters, and an optional parent and sub-workflow name. launch
 * then passes the launcher itself to the repository's process instance helper, which creates and
 * starts the instance. The publication is loaded for reading in the constructor, so
 * getInputParameterDefaultString can query the process definition before launch. The parent and
 * sub-workflow name are reached through ProcessLauncherBridge. Launches run one at a time across
 * all launchers because they share a static lock.
 */
package com.valbenia.workflow;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.HashMap;
import java.util.Map;

public final class ProcessLauncher {
	/**
	 * Static, so it serializes creation across every launcher loaded by this class, not only
	 * within one instance.
	 */
	private static final Object launchLock = new Object();

	private final WfiProcessPublication publication;

	private LabelDescription label;

	private UserReference creator;

	/**
	 * Raw map holding the String values stored by setInputParameter; the launch path receives this
	 * same map object.
	 */
	private Map inputParameters = new HashMap();

	private final WorkflowRepository repository;

	private Integer priority;

	private WfiProcessInstance parentInstance;

	private String subWorkflowName;

	private Session session;

	protected ProcessLauncher(PublishedProcessKey publishedProcessKey, WorkflowRepository repository, Session session) {
		this.publication = repository.getProcessPublicationHelper().newProcessPublicationForRead(publishedProcessKey);
		this.repository = repository;
		this.session = session;
	}

	/**
	 * Rebuilds the LabelDescription on each call and carries over any description set earlier, so
	 * setLabel and setDescription can be called in either order without losing the other.
	 */
	public void setLabel(UserMessage label) {
		if (this.label == null) {
			this.label = new LabelDescription();
			this.label.setLocalizedDocumentationsForEBXLocales(label, null);
			return;
		}
		UserMessage initialDescription = this.label.getDescriptionAsUserMessage();
		this.label = new LabelDescription();
		this.label.setLocalizedDocumentationsForEBXLocales(label, initialDescription);
	}

	/**
	 * Mirror of setLabel: keeps an earlier label and replaces only the description.
	 */
	public void setDescription(UserMessage description) {
		if (this.label == null) {
			this.label = new LabelDescription();
			this.label.setLocalizedDocumentationsForEBXLocales(null, description);
			return;
		}
		UserMessage initialLabel = this.label.getLabelAsUserMessage();
		this.label = new LabelDescription();
		this.label.setLocalizedDocumentationsForEBXLocales(initialLabel, description);
	}

	public void setCreator(UserReference creator) {
		this.creator = creator;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * A repeated name replaces the earlier value.
	 */
	public void setInputParameter(String parameterName, String parameterValue) {
		this.inputParameters.put(parameterName, parameterValue);
	}

	public String getInputParameterString(String parameterName) {
		return (String) this.inputParameters.get(parameterName);
	}

	/**
	 * Returns the default declared on the process definition's data context variable, regardless
	 * of any value set with setInputParameter.
	 */
	public String getInputParameterDefaultString(String parameterName) {
		return this.publication.getProcessDefinition().getDataContextVariable(parameterName).getDefaultValue();
	}

	/**
	 * Keeps only the instance key; the work item key in the full result is dropped.
	 */
	public ProcessInstanceKey launchProcess() throws OperationException {
		return launchProcessWithResult().getProcessInstanceKey();
	}

	public ProcessLauncherResult launchProcessWithResult() throws OperationException {
		return launch(false);
	}

	/**
	 * subWorkflow is true only when called from ProcessLauncherBridge.launchSubWorkflow. A
	 * launcher with a parent set must come through that path, otherwise it throws
	 * IllegalStateException before anything is created.
	 */
	protected ProcessLauncherResult launch(boolean subWorkflow) throws OperationException

	{
		ProcessLauncherResult launchResult;
		if ((this.parentInstance != null) && (!subWorkflow)) {
			throw new IllegalStateException(illegalStateMessage);
		}

		// With the class-wide lock held, createAndLaunchProcess runs for one launcher at a time,
		// so a slow launch delays every other launch.
		synchronized (launchLock) {
			launchResult = this.repository.getProcessInstanceHelper().createAndLaunchProcess(this);
		}
		return launchResult;
	}

	protected LabelDescription getLabelDescription() {
		return this.label;
	}

	/**
	 * Returns the live map, so later changes by either side are visible to the other.
	 */
	protected Map getInputParameters() {
		return this.inputParameters;
	}

	protected WfiProcessPublication getPublication() {
		return this.publication;
	}

	protected UserReference getCreator() {
		return this.creator;
	}

	protected Integer getPriority() {
		return this.priority;
	}

	protected WfiProcessInstance getParentInstance() {
		return this.parentInstance;
	}

	protected void setParentInstance(WfiProcessInstance parentInstance) {
		this.parentInstance = parentInstance;
	}

	protected String getSubWorkflowName() {
		return this.subWorkflowName;
	}

	protected void setSubWorkflowName(String subWorkflowName) {
		this.subWorkflowName = subWorkflowName;
	}

	protected Session getSession() {
		return this.session;
	}

	/**
	 * Message for the IllegalStateException thrown by launch.
	 */
	private static final String illegalStateMessage = decodeString(toCharBuffer(""));

	/**
	 * A one-character input has its only char XORed here; longer input is returned unchanged.
	 */
	private static char[] toCharBuffer(String param) {
		char[] cs = param.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x1E);
		}
		return cs;
	}

	/**
	 * XORs each char in place with a value chosen by its index modulo 5 and returns the interned
	 * result.
	 */
	private static String decodeString(char[] param) {
		int j;
		for (int i = 0, test = j = param.length; test > i; ++i) {
			char[] cs = param;
			int i2 = i;
			char c = cs[i2];
			int i3 = i % 5;
			switch (i3) {
			case 0:
				j = 112;
				break;
			case 1:
				j = 62;
				break;
			case 2:
				j = 91;
				break;
			case 3:
				j = 73;
				break;
			default:
				j = 30;
			}

			param[i2] = (char) (c ^ j);
		}
		return new String(param).intern();
	}

}
