package com.valbenia.workflow;

import com.valbenia.instance.BranchKey;

/**
 *
 * <p>
 * Context provided to a {@link ScriptTaskBean#executeScript Script Task}.
 * </p>
 * 
 */
public interface ScriptTaskBeanContext extends ProcessExecutionContext
{
    
    /**
     * <p>Register a Data Space that has been created by this Script Task 
     * to be closed on process instance termination.</p> 
     * 
     * @param branchKey of the data space created by the Script Task, to be closed on process instance termination.
     * 
     * @see #registerDataSpaceToDeleteOnProcessInstanceTermination
     */
    public void registerDataSpaceToCloseOnProcessInstanceTermination(BranchKey branchKey);

    
    /**
     * <p>Register a Data Space that has been created by this Script Task 
     * to be deleted on process instance termination.</p> 
     * 
     * @param branchKey of the data space created by the Script Task, to be deleted on process instance termination.
     * 
     * @see #registerDataSpaceToCloseOnProcessInstanceTermination
     */
    public void registerDataSpaceToDeleteOnProcessInstanceTermination(BranchKey branchKey);

}
