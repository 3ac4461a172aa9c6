/*
 * Runs one shared scheduler for a repository. start checks the runtime mode, prepares the
 * scheduler branch, adds two purge tasks when they are not yet defined, creates the shared
 * instance and schedules each stored cron task. addCronTask turns a CronTask into a job detail
 * plus either a cron trigger or a one-day simple trigger, and deleteCronTask removes a job by its
 * name and group. A running execution is identified by its fire time, which interrupt, pause and
 * resume use to find it. Message texts come from a strings table that a static block fills once.
 */
package com.valbenia.scheduler;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.scheduler.quartz.CronTrigger;
import com.valbenia.scheduler.quartz.JobDataMap;
import com.valbenia.scheduler.quartz.JobDetail;
import com.valbenia.scheduler.quartz.JobExecutionContext;
import com.valbenia.scheduler.quartz.Scheduler;
import com.valbenia.scheduler.quartz.SchedulerException;
import com.valbenia.scheduler.quartz.SimpleTrigger;
import com.valbenia.scheduler.quartz.Trigger;
import com.valbenia.scheduler.quartz.UnableToInterruptJobException;
import com.valbenia.scheduler.quartz.impl.StdSchedulerFactory;
import com.valbenia.scheduler.repository.ScheduledTaskParameter;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.scheduler.task.RepositoryPurgeAll;
import com.valbenia.scheduler.task.SchedulerPurgeExecutionReports;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class TaskScheduler
{
    /**
     * Created once in the constructor and already started before any task is added.
     */
    private final Scheduler scheduler;
    private final Repository repository;
    /**
     * Lazily set by getScheduler under the class lock and never reset, so the first repository
     * passed in stays bound for the life of the class.
     */
    private static TaskScheduler sharedInstance;

    private TaskScheduler(final Repository repository) throws SchedulerException
    {
        this.repository = repository;
        scheduler = new StdSchedulerFactory().getScheduler();
        // The job factory is set before start, so every job the scheduler creates goes through
        // SchedulerJobFactory.
        scheduler.setJobFactory(new SchedulerJobFactory());
        scheduler.start();
    }

    /**
     * Load in memory the scheduler related entries from the table holding all cron entries.
     */
    public static void start(final Repository repository)
    {
        // Outside servlet container mode no scheduler is created and no task is loaded.
        if (!VM.getMode().isServletContainer())
        {
            return;
        }

        try
        {
            // If the scheduler branch cannot be obtained or created, the error is logged and
            // startup stops before the purge tasks, the scheduler instance or any cron task are
            // set up.
            SchedulerHomeSpec.getOrCreateSchedulerBranch(repository);
        }
        catch (final OperationException ex)
        {
            VM.log.kernelError(strings[24] + _ProductInfo.getProductName() + strings[20]
                                         + strings[18]);
            VM.log.kernelError(" ");
            return;
        }
        registerPurgeTasks(repository);

        try
        {
            // The property is set before the scheduler is first created in the next step, so it is
            // already in place when that happens. If a security manager forbids it, startup
            // continues without it.
            System.setProperty(strings[16], strings[17]);
        }
        catch (final SecurityException ex)
        {
            // Not permitted
        }

        final TaskScheduler scheduler = TaskScheduler.getScheduler(repository);

        VM.log.kernelInfo(" ");
        VM.log.kernelInfo(strings[22] + _ProductInfo.getProductName()
                                        + strings[21]);
        VM.log.kernelInfo(" ");

        final SchedulerHandler scheduleHandler = SchedulerHandler.getInstance(repository);
        // Runs before any task is rescheduled, so earlier executions that were still marked as
        // running end up recorded as interrupted.
        scheduleHandler.savePreviouslyRunningTasksAsInterrupted();
        final List<CronTask> allJobs = scheduleHandler.getAllCronJobs();
        // Each task is scheduled on its own. A bad cron expression, a runtime failure or an
        // operation error is logged under the task's name, and the loop moves on to the next task.
        for (final CronTask task : allJobs)
        {
            try
            {
                scheduler.addCronTask(task);
            }
            catch (final ParseException ex)
            {
                LoggingCategory.getKernel().error(strings[15] + task.getName() + "",
                        ex);
            }
            catch (final EbxRuntimeException ex)
            {
                LoggingCategory.getKernel().error(strings[19] + task.getName() + "",
                        ex);
            }
            catch (final OperationException ex)
            {
                LoggingCategory.getKernel().error(strings[23] + task.getName() + "",
                        ex);
            }
        }
    }

    /**
     * Both purge tasks are created with a null cron syntax; addCronTask gives such a task a simple
     * trigger instead of a cron trigger.
     */
    private static void registerPurgeTasks(final Repository repo)
    {
        final TaskSchedulerFactory meta = TaskSchedulerFactory.getInstance(repo);
        createTaskIfMissing(strings[4],
                CoreMessages.get_Scheduler_RepositoryPurgeTask_Label(),
                CoreMessages.get_Scheduler_RepositoryPurgeTask_Description(), null,
                RepositoryPurgeAll.class, meta);
        createTaskIfMissing(strings[5],
                CoreMessages.get_Scheduler_PurgeExecutions_Label(),
                CoreMessages.get_Scheduler_PurgeExecutions_Description(), null,
                SchedulerPurgeExecutionReports.class, meta);
    }

    /**
     * A task is treated as present when the factory reports one defined for the same class and
     * cron syntax. In that case nothing is created. An error while creating the task is swallowed,
     * so startup goes on.
     */
    private static void createTaskIfMissing(final String id, final UserMessageRef label,
            final UserMessageRef description, final String cronSyntax,
            final Class<?> taskClass, final TaskSchedulerFactory meta)
    {
        if (meta.isTaskDefined(taskClass, cronSyntax))
        {
            return;
        }
        try
        {
            meta.createTask(id, label, description, cronSyntax, taskClass);
        }
        catch (final OperationException ex)
        {
            // ignore...
        }
    }

    /**
     * Synchronized so that concurrent callers cannot build two schedulers. Before the instance
     * exists, a null repository returns null and a non-null one creates it. After that, the
     * argument is ignored and the existing instance is returned.
     */
    public static synchronized TaskScheduler getScheduler(final Repository repository)
            throws EbxRuntimeException
    {
        if (sharedInstance == null)
        {
            if (repository != null)
            {
                try
                {
                    LoggingCategory.getKernel().info(
                            strings[2] + _ProductInfo.getProductName()
                                         + strings[1]);
                    sharedInstance = new TaskScheduler(repository);
                }
                catch (final SchedulerException e)
                {
                    // A scheduler that fails to build leaves sharedInstance null, so a later call
                    // tries again.
                    throw new EbxRuntimeException(strings[3], e);
                }
            }
            else
            {
                return null;
            }
        }
        return sharedInstance;
    }

    /**
     * The job takes the task's group and name. Its data map gets the user reference first and then
     * every task parameter, so a parameter whose key matches the user reference entry overwrites
     * it. Scheduling failures become an OperationException that carries an error-severity message
     * naming the job.
     */
    public void addCronTask(final CronTask cronTask) throws OperationException, ParseException
    {
        final JobDetail jobDetail = new JobDetail();
        jobDetail.setGroup(cronTask.getGroup());
        jobDetail.setName(cronTask.getName());
        jobDetail.setJobClass(cronTask.getClassToInstantiate());
        final JobDataMap data = jobDetail.getJobDataMap();
        data.put(strings[6],
                cronTask.getUserReference());
        // The unchecked cast assumes getParameters holds only ScheduledTaskParameter elements; any
        // other element fails with a ClassCastException here.
        for (final ScheduledTaskParameter stp : (List<ScheduledTaskParameter>) cronTask.getParameters())
        {
            data.put(stp.getKey(), stp.getValue());
        }
        // Built before scheduling, so an invalid cron expression throws ParseException and the
        // scheduler is never called.
        final Trigger trigger = buildCronTrigger(jobDetail, cronTask);
        try
        {
            scheduler.scheduleJob(jobDetail, trigger);
        }
        catch (final SchedulerException e)
        {
            final UserMessage userMessage = CoreMessages.get_Scheduler_Cron_Add_Error(jobDetail.getName());
            userMessage.setSeverity(Severity.ERROR);
            throw OperationException.createError(userMessage, e);
        }
    }

    /**
     * The trigger takes the job's name and group and points back at that job, so each job has
     * exactly one trigger with a matching identity. It starts now, has no end time, uses the JVM
     * default time zone and has priority 5.
     */
    private Trigger buildCronTrigger(final JobDetail jobDetail, final CronTask cronTask)
            throws ParseException
    {
        if (cronTask.getCronSyntax() == null)
        {
            // Simple trigger for ended trigger support !
            return buildSimpleTrigger(jobDetail);
        }
        final CronTrigger cronTrigger = new CronTrigger();
        cronTrigger.setName(jobDetail.getName());
        cronTrigger.setGroup(jobDetail.getGroup());
        cronTrigger.setJobName(jobDetail.getName());
        cronTrigger.setJobGroup(jobDetail.getGroup());
        cronTrigger.setStartTime(new Date());
        cronTrigger.setEndTime(null); // never ends
        cronTrigger.setTimeZone(TimeZone.getDefault());
        // An invalid expression makes this setter throw ParseException, which goes on to
        // addCronTask's caller.
        cronTrigger.setCronExpression(cronTask.getCronSyntax());
        cronTrigger.setPriority(5);
        return cronTrigger;
    }

    /**
     * Starts now and ends one calendar day later. For example, a trigger built at 10:00 ends at
     * 10:00 the next day. Priority 5 matches the cron trigger.
     */
    private Trigger buildSimpleTrigger(final JobDetail jobDetail)
    {
        final Trigger simpleTrigger = new SimpleTrigger(strings[0]);
        simpleTrigger.setName(jobDetail.getName());
        simpleTrigger.setGroup(jobDetail.getGroup());
        simpleTrigger.setJobName(jobDetail.getName());
        simpleTrigger.setJobGroup(jobDetail.getGroup());
        simpleTrigger.setStartTime(new Date());
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        simpleTrigger.setEndTime(calendar.getTime());
        simpleTrigger.setPriority(5);
        return simpleTrigger;
    }

    /**
     * Only the task's name and group take part in the removal. A scheduler error becomes an
     * OperationException with an error-severity message naming the job.
     */
    public void deleteCronTask(final CronTask cronTask) throws OperationException
    {
        final JobDetail jobDetail = new JobDetail();
        jobDetail.setGroup(cronTask.getGroup());
        jobDetail.setName(cronTask.getName());
        jobDetail.setJobClass(cronTask.getClassToInstantiate());
        try
        {
            scheduler.deleteJob(jobDetail.getName(), jobDetail.getGroup());
        }
        catch (final SchedulerException e)
        {
            final UserMessage userMessage = CoreMessages.get_Scheduler_Cron_Delete_Error(jobDetail.getName());
            userMessage.setSeverity(Severity.ERROR);
            throw OperationException.createError(userMessage, e);
        }
    }

    /**
     * Does nothing outside servlet container mode. Scheduler errors are logged and not rethrown,
     * so callers can shut down without handling them.
     */
    public void shutdown()
    {
        if (!VM.getMode().isServletContainer())
        {
            return;
        }
        LoggingCategory.getKernel().info(
                strings[7] + _ProductInfo.getProductName()
                               + strings[9]);
        try
        {
            scheduler.shutdown();
        }
        catch (final SchedulerException ex)
        {
            LoggingCategory.getKernel().error(strings[8], ex);
        }
    }

    /**
     * Same as shutdown() except that the caller's flag is passed through to the scheduler to
     * choose whether it waits for running jobs to finish.
     */
    public void shutdown(final boolean waitForJobsToComplete)
    {
        if (!VM.getMode().isServletContainer())
        {
            return;
        }
        LoggingCategory.getKernel().info(
                strings[13] + _ProductInfo.getProductName()
                               + strings[12]);
        try
        {
            scheduler.shutdown(waitForJobsToComplete);
        }
        catch (final SchedulerException ex)
        {
            LoggingCategory.getKernel().error(strings[11], ex);
        }
    }

    /**
     * Throws if getScheduler has not yet created the shared instance, so callers must run after
     * startup.
     */
    protected static Repository getRepository()
    {
        if (sharedInstance == null)
        {
            throw new EbxRuntimeException(_ProductInfo.getProductName() + strings[10]);
        }
        return sharedInstance.repository;
    }

    /**
     * Looks for a running execution whose fire time equals the given date and returns the first
     * match. It returns null when none matches or when the list of running jobs cannot be read; a
     * read failure is also logged.
     */
    private JobExecutionContext findCurrentJob(final Date executionId)
    {
        List<JobExecutionContext> list;
        try
        {
            list = scheduler.getCurrentlyExecutingJobs();
        }
        catch (final SchedulerException ex)
        {
            VM.log.kernelError(strings[14], ex);
            return null;
        }
        for (final JobExecutionContext context : list)
        {
            if (executionId.equals(context.getFireTime()))
            {
                return context;
            }
        }
        return null;
    }

    /**
     * Does nothing when no running execution matches the id.
     */
    public void interrupt(final Date executionId) throws UnableToInterruptJobException
    {
        final JobExecutionContext currentJob = findCurrentJob(executionId);
        if (currentJob == null)
        {
            return;
        }
        SchedulerHandler.requestJobInterrupt(currentJob); // the task stops itself; Quartz interrupts only its own InterruptableJob
    }

    /**
     * Returns false when the execution is not running; otherwise the job instance decides.
     */
    public boolean isInterrupable(final Date executionId)
    {
        final JobExecutionContext currentJob = findCurrentJob(executionId);
        if (currentJob == null)
        {
            return false;
        }
        return currentJob.getJobInstance().isInterruptable();
    }

    /**
     * The running task is first asked to pause itself, and then the scheduler is asked to pause
     * the job by name and group. Nothing happens when no execution matches.
     */
    public void pause(final Date executionId) throws SchedulerException
    {
        final JobExecutionContext currentJob = findCurrentJob(executionId);
        if (currentJob == null)
        {
            return;
        }
        SchedulerHandler.requestJobPause(currentJob);
        final JobDetail jd = currentJob.getJobDetail();
        scheduler.pauseJob(jd.getName(), jd.getGroup());
    }

    /**
     * Mirrors pause: the task is asked to resume, and then the scheduler resumes the job by name
     * and group.
     */
    public void resume(final Date executionId) throws SchedulerException
    {
        final JobExecutionContext currentJob = findCurrentJob(executionId);
        if (currentJob == null)
        {
            return;
        }
        SchedulerHandler.requestJobResume(currentJob);
        final JobDetail jd = currentJob.getJobDetail();
        scheduler.resumeJob(jd.getName(), jd.getGroup());
    }

    /**
     * Returns false when the execution is not running; otherwise the job instance decides.
     */
    public boolean isPausable(final Date executionId)
    {
        final JobExecutionContext currentJob = findCurrentJob(executionId);
        if (currentJob == null)
        {
            return false;
        }
        return currentJob.getJobInstance().isPausable();
    }

    protected static final String lookupString;

    static
    {
        lookupString = decryptString(toXorChars(""));
    }

    /**
     * Same rule as in the logger class, but with a different mask: only an array shorter than two
     * characters has its first character changed.
     */
    private static char[] toXorChars(final String s)
    {
        final char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    /**
     * XORs each character with one of five keys chosen by index modulo 5, for example index 12
     * gives 12 % 5 = 2. These keys differ from the logger's, so the two classes' helpers cannot be
     * swapped.
     */
    private static String decryptString(final char[] chars)
    {
        for (int i = 0, j = chars.length; i < j; i++)
        {
            final int x;
            switch (i % 5)
            {
                case 0:
                    x = 32;
                    break;
                case 1:
                    x = 13;
                    break;
                case 2:
                    x = 86;
                    break;
                case 3:
                    x = 36;
                    break;
                default:
                    x = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    /**
     * 25 entries filled once at class initialisation. They are used by index for log and error
     * texts, the purge task ids, the user reference key in job data, the simple trigger's
     * constructor argument and the system property name and value set in start.
     */
    private static final String strings[];

    static
    {
        strings = new String[25];
        strings[0] = decryptString(toXorChars(""));
        strings[1] = decryptString(toXorChars(""));
        strings[2] = decryptString(toXorChars(""));
        strings[3] = decryptString(toXorChars(""));
        strings[4] = decryptString(toXorChars(""));
        strings[5] = decryptString(toXorChars(""));
        strings[6] = decryptString(toXorChars(""));
        strings[7] = decryptString(toXorChars(""));
        strings[8] = decryptString(toXorChars(""));
        strings[9] = decryptString(toXorChars(""));
        strings[10] = decryptString(toXorChars(""));
        strings[11] = decryptString(toXorChars(""));
        strings[12] = decryptString(toXorChars(""));
        strings[13] = decryptString(toXorChars(""));
        strings[14] = decryptString(toXorChars(""));
        strings[15] = decryptString(toXorChars(""));
        strings[16] = decryptString(toXorChars(""));
        strings[17] = decryptString(toXorChars(""));
        strings[18] = decryptString(toXorChars(""));
        strings[19] = decryptString(toXorChars(""));
        strings[20] = decryptString(toXorChars(""));
        strings[21] = decryptString(toXorChars(""));
        strings[22] = decryptString(toXorChars(""));
        strings[23] = decryptString(toXorChars(""));
        strings[24] = decryptString(toXorChars(""));
    }
}
