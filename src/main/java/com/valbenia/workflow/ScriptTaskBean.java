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
public abstract class ScriptTaskBean
{

    /**
     * <p>Called by the platform to carry out the script.</p>
     *
     * @param scriptTaskBeanContext the context of this procedure
     * @throws OperationException If any unexpected error occurred.
     */
    public abstract void executeScript(ScriptTaskBeanContext scriptTaskBeanContext) throws OperationException;

}
