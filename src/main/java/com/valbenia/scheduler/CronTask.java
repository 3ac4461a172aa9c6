/*
 * Holds the definition of one cron-scheduled job: its name, trigger name, cron expression, class
 * to instantiate, raw parameter list and the user it runs for, all kept in plain get/set pairs
 * with no checks. getGroup derives a bracketed group label from the stored user reference, so that
 * reference should be set before getGroup is called.
 */
package com.valbenia.scheduler;

import com.daldador.adaptation.SessionImpl;
import com.daldador.boot._ProductInfo;
import com.valbenia.service.UserReference;

import java.util.List;

public final class CronTask {

	private String name;

	private String triggerName;

	private String cronSyntax;

	private Class classToInstantiate;

	private List parameters;

	private UserReference userReference;

	public UserReference getUserReference() {
		return this.userReference;
	}

	public void setUserReference(final UserReference userReference) {
		this.userReference = userReference;
	}

	public Class getClassToInstantiate() {
		return this.classToInstantiate;
	}

	public void setClassToInstantiate(final Class classToInstantiate) {
		this.classToInstantiate = classToInstantiate;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getTriggerName() {
		return this.triggerName;
	}

	public void setTriggerName(final String triggerName) {
		this.triggerName = triggerName;
	}

	public String getCronSyntax() {
		return this.cronSyntax;
	}

	public void setCronSyntax(final String cronSyntax) {
		this.cronSyntax = cronSyntax;
	}

	public List getParameters() {
		return this.parameters;
	}

	public void setParameters(final List parameters) {
		this.parameters = parameters;
	}

	/**
	 * A system user gets the product name in brackets; any other user gets its own id, so a user
	 * id of u42 gives [u42]. In the non-system branch the stored reference is dereferenced
	 * directly.
	 */
	public String getGroup() {
		String result = null;
		if (SessionImpl.isSystemUser(getUserReference())) {
			result = "[" + _ProductInfo.getProductName() + "]";
		} else {
			result = "[" + getUserReference().getUserId() + "]";
		}

		return result;
	}
}
