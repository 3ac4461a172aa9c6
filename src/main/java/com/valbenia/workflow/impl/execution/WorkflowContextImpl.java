package com.valbenia.workflow.impl.execution;

import java.util.Iterator;

public abstract class WorkflowContextImpl extends WorkflowBeanContextImpl {
	
	/**
	 * 
	 * @return Returns an iterator over the collection of variable names
	 */
	public final Iterator getVariableNames() {
		return this.getWfiProcessInstance().getVariableNames();
	}
	
	/**
	 * Returns true if the variable name is a data context variable of the process definition
	 * @param name a variable name
	 */
	public final boolean isVariableDefined(String name) {
		return this.getWfiProcessInstance().getProcessPublication().getProcessDefinition().isDataContextVariable(name);
	}
	

	/**
	 * Get a variable of the process instance
	 * @param name The name of the variable to get
	 */
	public final String getVariableString(String name) {
		return this.getWfiProcessInstance().getVariableString(name);
	}
	

	/**
	 * Set a variable of the process instance
	 * 
	 * @param name The name of the variable to set
	 * @param value The new value, in string format.
	 */
	public final void setVariableString(String name, String value) {
		this.getWfiProcessInstance().setVariableString(name, value);
	}
	
}
