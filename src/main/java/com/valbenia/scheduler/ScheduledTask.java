/*
 * Adapts subclass task code to the scheduler's Job contract. The final
 * execute(JobExecutionContext) goes to runJob, which checks the license, records a run, opens a
 * session, builds a ScheduledExecutionContextImpl and calls the subclass's execute, then records
 * success, interruption or failure. The b, c and d entry points only set the instance's pause and
 * interrupt flags. The running task acts on those flags when its code calls handleExecutionState,
 * which waits out a pause or throws ScheduledTaskInterruption. Both pausing and interrupting are
 * ignored unless isPausable or isInterruptable is overridden to return true.
 */
package com.valbenia.scheduler;

import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.scheduler.quartz.Job;
import com.valbenia.scheduler.quartz.JobDetail;
import com.valbenia.scheduler.quartz.JobExecutionContext;
import com.valbenia.scheduler.quartz.JobExecutionException;
import com.valbenia.scheduler.quartz.UnableToInterruptJobException;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

/**
 * The class that must be extended in order to implement a <i>Task</i> that can be put in execution
 * in the scheduler.
 * <p>
 * All custom tasks should inherit from this class, and implement its <code>execute()</code> method.
 * </p>
 */
public abstract class ScheduledTask implements Job {

    /**
     * Written by requestInterrupt, requestPause and requestResume, and read by
     * handleExecutionState and the pause loop while the task runs.
     */
    private boolean interruptRequested = false;

    private boolean pauseRequested = false;

    /**
     * Several loops in this package read this flag, and when it is true they stop after their
     * first element.
     */
    public static boolean forceBreak = false;

    /**
     * Validates the configuration of this task. By default does nothing, but
     * it can be overridden to add constraints.
     * 
     * @param valueContext
     *          the value context to validate
     */
    public void validate(ValueContextForValidation valueContext)
    {
        // Do nothing by default
    }
    
    /**
     * Executes this <i>Task</i>.
     */
    public abstract void execute(ScheduledExecutionContext scheduledJobContext) throws OperationException, ScheduledTaskInterruption;

    /**
     * Final, so every task passes through runJob's license check, session setup and status
     * recording.
     */
    public final void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        runJob(jobExecutionContext);
    }

    /**
     * Delegates to requestInterrupt.
     */
    public final void b(JobExecutionContext jobExecutionContext) throws UnableToInterruptJobException {
        requestInterrupt(jobExecutionContext);
    }

    /**
     * Delegates to requestPause.
     */
    public final void c(JobExecutionContext jobExecutionContext) {
        requestPause(jobExecutionContext);
    }

    /**
     * Delegates to requestResume.
     */
    public final void d(JobExecutionContext jobExecutionContext) throws UnableToInterruptJobException {
        requestResume(jobExecutionContext);
    }

    /**
     * Without a valid license it only logs a warning and returns, so no run record is created. The
     * run record is created outside the try, so a failure there propagates unlogged. Inside the
     * try, an OperationException is logged with strings[6] and swallowed. Any other Exception,
     * including a session-creation failure, is logged with strings[1] and rethrown as
     * JobExecutionException.
     */
    protected final void runJob(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // Tasks are not run without a valid product license
        if (!VM.productLicenseManager.isValid()) {
            VM.log.kernelWarn(strings[3] + SchedulerHandler.getTaskName(jobExecutionContext) + strings[0] + _ProductInfo.getProductName() + strings[5] + VM.productLicenseManager.toStringForLog());
            return;
        }
        
        final JobDetail jobDetail = jobExecutionContext.getJobDetail();    
        final Class scheduledTaskClass = jobDetail.getJobClass();
        final Repository repo = TaskScheduler.getRepository();
        
        final SchedulerHandler sh = SchedulerHandler.getInstance(repo);
        sh.createRunRecord(jobExecutionContext);
        
        try {
            SessionImpl session = null;
            // The credentials follow the job class, not this instance. Any ScheduledSystemTask
            // subclass gets a system session; every other task gets a session for the
            // UserReference stored in the job data map under strings[8].
            final boolean isSystemTask = ScheduledSystemTask.class.isAssignableFrom(scheduledTaskClass);
            if (isSystemTask) {
                session = SessionImpl.createSessionForSystem(repo);
            } else {
                final UserReference userRef = (UserReference)jobDetail.getJobDataMap().get(strings[8]);
                session = SessionImpl.createSession(userRef,repo);
            }
            final ScheduledExecutionContext context =
                new ScheduledExecutionContextImpl(repo,session,this,jobExecutionContext);
            // Reaching the next line means the task returned normally, so the status is set to
            // strings[9].
            this.execute(context);
            sh.updateTaskStatus(strings[9],jobExecutionContext);
        }
        catch(final ScheduledTaskInterruption ste)
        {
            // handleExecutionState throws a ScheduledTaskInterruption without a cause after it
            // honours an interrupt, so that case is recorded as a status, not a failure. A cause
            // means a pause, resume or interrupt hook threw an OperationException.
            final Throwable t = ste.getCause();
            if(t == null)
            {
                sh.updateTaskStatus(strings[10],jobExecutionContext);
            }
            else
            {
                // requestPause and requestInterrupt each clear the other's flag, so at most one of
                // these is true when the failure message is chosen.
                if (pauseRequested) {
                    // i18n-ui-ok:off
                    sh.logTaskFailure(strings[7],t,jobExecutionContext);
                    // i18n-ui-ok:on
                } else if (interruptRequested) {
                    // i18n-ui-ok:off
                    sh.logTaskFailure(strings[4],t,jobExecutionContext);
                    // i18n-ui-ok:on
                } else {
                    // i18n-ui-ok:off
                    sh.logTaskFailure(strings[2],t,jobExecutionContext);
                    // i18n-ui-ok:on
                }
            }
        }
        catch(final OperationException oe) 
        {
            // i18n-ui-ok:off
            sh.logTaskFailure(strings[6],oe,jobExecutionContext);
            // i18n-ui-ok:on
        }
        catch(final Exception e)
        {
            // i18n-ui-ok:off
            sh.logTaskFailure(strings[1],e,jobExecutionContext);
            // i18n-ui-ok:on
            throw new JobExecutionException(e);
        }
    }

    /**
     * Records status strings[13], then sets the flag. The task stops only at its next
     * handleExecutionState call, and only if isInterruptable is true.
     */
    protected final void requestInterrupt(JobExecutionContext jobExecutionContext) throws UnableToInterruptJobException {
        final Repository repo = TaskScheduler.getRepository();
        final SchedulerHandler sh = SchedulerHandler.getInstance(repo);
        sh.updateTaskStatus(strings[13],jobExecutionContext);
        this.interruptRequested = true;
        this.pauseRequested = false;
    }

    
    /**
     * Also clears a pending interrupt, so a pause requested after an interrupt cancels that
     * interrupt.
     */
    protected final void requestPause(JobExecutionContext jobExecutionContext) {
        final Repository repo = TaskScheduler.getRepository();
        final SchedulerHandler sh = SchedulerHandler.getInstance(repo);
        sh.updateTaskStatus(strings[12],jobExecutionContext);
        this.pauseRequested = true;
        this.interruptRequested = false;
    }

    
    /**
     * Clears both flags. A task waiting in waitWhilePaused notices this within about one second of
     * sleep and then runs handleBeforeResuming.
     */
    protected final void requestResume(JobExecutionContext jobExecutionContext) throws UnableToInterruptJobException {
        final Repository repo = TaskScheduler.getRepository();
        final SchedulerHandler sh = SchedulerHandler.getInstance(repo);
        sh.updateTaskStatus(strings[11],jobExecutionContext);
        this.pauseRequested = false;
        this.interruptRequested = false;
    }

    
    /**
     * The pause is handled before the interrupt, so an interrupt that arrives during a pause is
     * acted on by this same call once the wait ends. The interrupt path runs
     * handleBeforeInterrupting, logs strings[14] and throws without a cause. If the hook throws an
     * OperationException, that exception becomes the cause instead.
     */
    protected final void handleExecutionState(ScheduledExecutionContextImpl scheduledExecutionContext) throws ScheduledTaskInterruption
    {
        if(this.isPausable())
        {
            if(this.pauseRequested)
            {
                this.waitWhilePaused(scheduledExecutionContext);
            }
        }
        
        if(this.isInterruptable())
        {
            if(this.interruptRequested)
            {
                try
                {
                    this.handleBeforeInterrupting(scheduledExecutionContext);
                }
                catch(OperationException oe)
                {
                    throw new ScheduledTaskInterruption(oe);
                }
                scheduledExecutionContext.logExecutionInformation(strings[14]);
                throw new ScheduledTaskInterruption();
            }
        }
    }
    
    /**
     * Runs handleBeforePausing and logs strings[15], then checks pauseRequested after each 1000 ms
     * sleep. If an interruptable task sees an interrupt during the wait, it returns at once and
     * skips handleBeforeResuming. Otherwise, once the flag clears, it runs handleBeforeResuming
     * and logs strings[16]. An InterruptedException is swallowed and polling continues unless
     * forceBreak was set on entry.
     */
    private void waitWhilePaused(ScheduledExecutionContextImpl scheduledExecutionContext)throws ScheduledTaskInterruption
    {
        boolean break$ = forceBreak;
        
        try
        {
            this.handleBeforePausing(scheduledExecutionContext);
        }
        catch(OperationException oe)
        {
            throw new ScheduledTaskInterruption(oe);
        }
        
        scheduledExecutionContext.logExecutionInformation(strings[15]);
        while (pauseRequested)
        {
            try
            {
                Thread.currentThread();
                Thread.sleep(1000);
                if (isInterruptable())
                {
                    if (interruptRequested)
                    {
                        this.pauseRequested = false;
                        return;
                    }
                }
            }
            catch(InterruptedException ie)
            {
                if(break$) break;
            }
        }
        
        try {
            this.handleBeforeResuming(scheduledExecutionContext);
            scheduledExecutionContext.logExecutionInformation(strings[16]);
        } catch (OperationException oe) {
            throw new ScheduledTaskInterruption(oe);
        }
    }
    
    /**
     * Overridable hook. An OperationException thrown from this or the two hooks below becomes the
     * cause of a ScheduledTaskInterruption, which runJob logs as a failure.
     */
    public void handleBeforeInterrupting(ScheduledExecutionContext context) throws OperationException{
        // DO NOTHING - INTERRUPT WITHOUT ANY OPERATION
    }
    
    public void handleBeforePausing(ScheduledExecutionContext context) throws OperationException{
        // DO NOTHING - PAUSE WITHOUT ANY OPERATION
    }
    
    public void handleBeforeResuming(ScheduledExecutionContext context) throws OperationException{
        // DO NOTHING - RESUME WITHOUT ANY OPERATION
    }
    
    /**
     * Both capability checks default to false, so pause and interrupt requests only change the
     * recorded status and the flags until a subclass opts in.
     */
    public boolean isInterruptable(){
        return false;
    }
    
    public boolean isPausable(){
        return false;
    }

    private static char[] toXorChars(final String $)
    {
        final char[] value = $.toCharArray();
        if(value.length < 2) value[0] ^= 'D';
        return value;
    }

    private static String decryptString(final char[] $)
    {
        final char[] value = $;
        for(int i = 0, l = value.length; i < l; i++)
        {
            final int key;
            switch(i % 5)
            {
                case 0: key = 110; break;
                case 1: key = 75; break;
                case 2: key = 9; break;
                case 3: key = 39; break;
                default: key = 68; break;
            }
            value[i] ^= key;
        }
        return new String(value).intern();
    }

    static
    {
        strings = new String [] { 
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
            ,
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
            ,
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
            ,
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))
            ,
            decryptString(toXorChars(""))
        };
    }

    static private final String[] strings;    
    
}
