package com.valbenia.workflow;

import java.util.List;

/**
 *  <p>
 * Provides information about the work items of a user task.
 * </p>
 */
public interface UserTaskResult	
{

    /**
     * Counts the work item which have been accepted
     * @return  the number of accepted work items
     */
    public abstract int acceptedWorkItems();

    /**
     * Counts the work item which have been rejected
     * @return  the number of rejected work items
     */
    public abstract int rejectedWorkItems();

    /**    
     * Counts the number of work item which have been started
     * @return  the number of started work items
     */  
    public int startedWorkItems();

    /**
     * Counts the number of work items
     * @return the number of work items
     */
    public abstract int countWorkItems();
    
    /**
     * Returns the list of {@link UserTask.WorkItem work items}
     * @return the list of work item 
     */
    public abstract List getWorkItems();

}
