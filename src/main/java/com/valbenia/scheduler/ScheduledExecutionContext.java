package com.valbenia.scheduler;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Date;

/**
* This interface represents the context of the current execution.
*/
public interface ScheduledExecutionContext {

    /**
    * Gets the Repository of this Task.
    */
    public  Repository getRepository();

    /**
    * Gets a Session established with the credentials used for the execution of this Task.
    */
    public  Session getSession();

    public  String getTaskName();
    
    public  Date getStartDate();
    
    
    /**
    * Checks whether this Task needs to be paused. If it does, waits until the pause ends.
    * Also, checks whether this Task needs to be interrupted.
    * @throws ScheduledTaskInterruption if the task was interrupted or if something went wrong while
    * the task was being paused, resumed or interrupted.
    */
    public  void handleExecutionState() throws ScheduledTaskInterruption;

    /**
    * Adds a String to the execution information of the corresponding job.
    * @param executionInformation the execution information to add.
    */
    public  void addExecutionInformation(String executionInformation);
    
    /**
    * Sets a String as the execution information of the corresponding job.
    * @param executionInformation the execution information to set.
    */
    public  void setExecutionInformation(String executionInformation);

}
