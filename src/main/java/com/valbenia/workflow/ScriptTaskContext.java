package com.valbenia.workflow;

/**
 *
 * <p>
 * Context provided to a {@link ScriptTask#executeScript(ScriptTaskContext) Script Task}.
 * </p>
 * 
 */
public interface ScriptTaskContext extends ProcessExecutionContext, DataContext
{
}
