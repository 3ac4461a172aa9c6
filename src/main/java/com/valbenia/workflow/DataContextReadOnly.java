package com.valbenia.workflow;

import java.util.Iterator;

/**
 * Read-only access to the variables of the current process.
 */

public interface DataContextReadOnly
{

	/**
	 * Obtain all the variable names.
	 */
	public Iterator getVariableNames();
	
	/**
	 * Indicates whether a process variable is defined or not.
	 * 
	 * @param variableName    the name of the variable.
	 * 
	 * @return <code>true</code> if the variable is defined, <code>false</code> if not defined.
	 */
	public boolean isVariableDefined(String variableName);

	/**
	 * Retrieves the current value of a variable of the process.
	 * 
	 * @param variableName    the name of the variable.
	 * 
	 * @return the current value of the variable.
	 */
	public String getVariableString(String variableName);

}
