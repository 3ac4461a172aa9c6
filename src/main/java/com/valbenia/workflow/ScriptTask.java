package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 * <p>
 * This class represents a Script Task.
 * </p>
 * 
 * <p>
 * The Script Task has to extend this class.
 * </p>
 */
public abstract class ScriptTask
{

    /**
     * Carries the script out.
     * @param scriptTaskContext the {@link ScriptTaskContext}
     * @throws OperationException If any unexpected error occurred.
     */
    public abstract void executeScript(ScriptTaskContext scriptTaskContext) throws OperationException;

}
