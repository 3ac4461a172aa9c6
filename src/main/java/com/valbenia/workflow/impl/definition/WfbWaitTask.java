/*
 * Stores a wait task's class name and resumption profile as plain strings without checks; both
 * stay null until their setters run.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbWaitTask {

	private String className;
	private String resumptionProfile;

	/**
	 * @return className
	 */
	public final String getClassName() {
		return className;
	}

	/**
	 * @param className
	 *            sets className
	 */
	public final void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return resumptionProfile
	 */
	public final String getResumptionProfile() {
		return resumptionProfile;
	}

	/**
	 * @param resumptionProfile
	 *            sets resumptionProfile
	 */
	public final void setResumptionProfile(String resumptionProfile) {
		this.resumptionProfile = resumptionProfile;
	}

}
