/*
 * Exposes the steps of a process instance as a raw list, plus its current step.
 */
package com.valbenia.workflow;

import java.util.List;

public abstract interface ProcessInstanceHistory {

	public abstract List getSteps();

	public abstract ProcessInstanceStep getCurrentStep();

}
