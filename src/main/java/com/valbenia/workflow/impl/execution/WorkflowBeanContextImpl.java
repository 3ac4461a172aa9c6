/*
 * Base for workflow contexts; it derives process information from whatever getWfiProcessInstance
 * returns, while subclasses supply that instance, the repository and the session. The read-only
 * getters return null when there is no process instance. getProfileForPermission, createMailSpec
 * and modifyProcessPriority use the instance directly, so they require one.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.MailSpec;
import com.valbenia.workflow.ProcessExecutionContext;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.WorkflowJuridictionHelper;
import com.valbenia.workflow.impl.configuration.MailSpecImpl;

import java.util.Locale;

public abstract class WorkflowBeanContextImpl {

	public abstract WfiProcessInstance getWfiProcessInstance();

	public abstract Repository getRepository();

	public abstract Session getSession();

	/**
	 * Returns null when either the process instance or the locale is missing; otherwise the label
	 * comes from the workflow display policy built for that locale.
	 */
	public final String getProcessInstanceLabel(Locale displayLocale) {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else if (displayLocale == null) {
			return null;
		} else {
			return WorkflowDisplayPolicy.getInstance( DisplayPolicyFactory.getPolicyForLocale( displayLocale )).getProcessInstanceLabel(pi);			
		}
	}

	/**
	 * Resolved the same way as the label, with the same two null cases.
	 */
	public final String getProcessInstanceDescription(Locale displayLocale) {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else if (displayLocale == null) {
			return null;
		} else {
			return WorkflowDisplayPolicy.getInstance( DisplayPolicyFactory.getPolicyForLocale( displayLocale )).getProcessInstanceDescription(pi);		
		}
	}

	public final UserReference getProcessInstanceCreator() {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else {
			return pi.getCreator();
		}
	}

	public final ProcessInstanceKey getProcessInstanceKey() {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else {
			return pi.getProcessInstanceKey();
		}
	}
	
	/**
	 * Unlike its neighbours, this getter is not final, so subclasses may override it; it also
	 * dereferences the instance's process publication without a check.
	 */
	@SuppressWarnings("deprecation")
	public PublishedProcessKey getPublishedProcessKey() {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else {
			return pi.getProcessPublication().getProcessPublishedKey();
		}
	}


	public final ProcessInstance getProcessInstance() {
		WfiProcessInstance pi = getWfiProcessInstance();
		if (pi == null) {
			return null;
		} else {
			return pi.getProcessInstanceInfos();
		}
	}

	/**
	 * Looks up the profile for the given permission from the process definition behind the
	 * instance's publication.
	 */
	public Profile getProfileForPermission(ProcessExecutionContext.WorkflowPermission permission) {
		return WorkflowJuridictionHelper.getProfileForPermission(permission, getWfiProcessInstance().getProcessPublication().getProcessDefinition());
	}

	public final MailSpec createMailSpec() {
		return new MailSpecImpl(getRepository(), getWfiProcessInstance());
	}

	/**
	 * Passes the new priority together with the session user's reference to the process instance.
	 */
	public void modifyProcessPriority(Integer newPriority)  throws OperationException {
		getWfiProcessInstance().changePriority(newPriority, getSession().getUserReference());
	}
}
