/*
 * Adds variable access on top of the bean context by passing reads and writes of named string
 * variables to the current process instance.
 */
package com.valbenia.workflow.impl;

import java.util.Iterator;

public abstract class WorkflowContextImpl extends WorkflowBeanContextImpl 
{
    public final Iterator getVariableNames()
    {
        return processInstance.getVariableNames();
    }

    public final boolean isVariableDefined(String variableName)
    {
        // Answers from the data-context variables declared by the process definition rather than
        // from values held by the instance.
        return processInstance.getProcessPublication().getProcessDefinition().isDataContextVariable(variableName);
    }

    public final String getVariableString(String variableName)
    {
        return processInstance.getVariableString(variableName);
    }

    public final void setVariableString(String variableName, String variableValue)
    {
        processInstance.setVariableString(variableName, variableValue);
    }

}
