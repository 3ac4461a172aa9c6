/*
 * Binds one run of a task to its repository, session, owning ScheduledTask and the underlying job
 * execution context, and is what runJob hands to the task's execute method. The task name and
 * start date are read from the job context. handleExecutionState calls back into the owning task,
 * so pause and interrupt requests take effect only when task code calls it. Report calls go
 * through the repository's SchedulerHandler, keyed on the same job context.
 */
package com.valbenia.scheduler;

import com.valbenia.instance.Repository;
import com.valbenia.scheduler.quartz.JobExecutionContext;
import com.valbenia.service.Session;

import java.util.Date;

public final class ScheduledExecutionContextImpl implements ScheduledExecutionContext {

    private final Repository repository;
    private final Session session;
    private final ScheduledTask task;
    private final JobExecutionContext jobExecutionContext;

    /**
     * Protected, so only code in this package creates contexts; all four references are stored
     * exactly as given.
     */
    protected ScheduledExecutionContextImpl(
        Repository repository, 
        Session session,
        ScheduledTask task,
        JobExecutionContext jobExecutionContext) 
    {
        this.repository = repository;
        this.session = session;
        this.task = task;
        this.jobExecutionContext = jobExecutionContext;
    }
    
    public String getTaskName()
    {
        return SchedulerHandler.getTaskName(this.jobExecutionContext);
    }
    
    public Repository getRepository() {
    
        return repository;
    }

    public Session getSession() {
    
        return session;
    }

    public Date getStartDate() {
        
        // The start date is the fire time the job context recorded for this run, not the moment
        // this context was built.
        return this.jobExecutionContext.getFireTime();
    }
    
    protected JobExecutionContext getJobExecutionContext()
    {
        return this.jobExecutionContext;
    }
    
    public void handleExecutionState() throws ScheduledTaskInterruption
    {
        final ScheduledTask theTask = this.task;
        theTask.handleExecutionState(this);
    }

    /**
     * Used by ScheduledTask to log pause, resume and interrupt messages; it appends to the report
     * in the same way addExecutionInformation does.
     */
    protected void logExecutionInformation(String info)
    {
        final SchedulerHandler sh = SchedulerHandler.getInstance(this.repository);
        sh.addExecutionReport(info,this.getJobExecutionContext());
    }
    
    public void addExecutionInformation(String executionInformation)
    {
        final SchedulerHandler sh = SchedulerHandler.getInstance(this.repository);
        sh.addExecutionReport(executionInformation,this.getJobExecutionContext());
    }
    
    /**
     * Unlike addExecutionInformation, this replaces whatever report the job already has instead of
     * appending to it.
     */
    public void setExecutionInformation(String executionInformation)
    {
        final SchedulerHandler sh = SchedulerHandler.getInstance(this.repository);
        sh.replaceExecutionReport(executionInformation,this.getJobExecutionContext());
    }
}
