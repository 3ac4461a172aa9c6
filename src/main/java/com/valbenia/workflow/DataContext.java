package com.valbenia.workflow;

/**
 * Read and write access to the variables of the current process.
 */

public interface DataContext extends DataContextReadOnly
{

  /**
   * Sets or changes the value of a variable of the current process.
   * 
   * @param variableName    the name of the variable.
   * @param variableValue   the new value of the variable.
   */
	public void setVariableString(String variableName, String variableValue);
}
