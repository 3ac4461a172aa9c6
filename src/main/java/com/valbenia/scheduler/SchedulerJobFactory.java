/*
 * Builds each scheduled job instance when a trigger fires. The job detail's data and then the
 * trigger's data are merged into one map, and ScheduledTaskConfigurator uses that map to create
 * and set up an instance of the job class. Configuration failures are rethrown as scheduler
 * errors.
 */
package com.valbenia.scheduler;

import com.daldador.boot.VM;
import com.valbenia.scheduler.quartz.JobDataMap;
import com.valbenia.scheduler.quartz.SchedulerException;
import com.valbenia.scheduler.quartz.simpl.SimpleJobFactory;
import com.valbenia.scheduler.quartz.spi.TriggerFiredBundle;

public final class SchedulerJobFactory extends SimpleJobFactory
{
    @Override
    public ScheduledTask newJob(final TriggerFiredBundle bundle) throws SchedulerException
    {
        final JobDataMap jobDataMap = new JobDataMap();
        jobDataMap.putAll(bundle.getJobDetail().getJobDataMap());
        // Trigger entries go in after the job detail's, so a key present in both takes the
        // trigger's value.
        jobDataMap.putAll(bundle.getTrigger().getJobDataMap());
        final ScheduledTaskConfigurator configurator = new ScheduledTaskConfigurator(
                bundle.getJobDetail().getJobClass(), jobDataMap.entrySet());
        try
        {
            return configurator.getTaskConfigured();
        }
        catch (final ScheduledTaskConfigurationException e)
        {
            // The configuration error message is formatted in the log locale so the scheduler's
            // exception carries readable text.
            throw new SchedulerException(e.getErrorMessage().formatMessage(
                    VM.getLocalization().getLocaleForLog()));
        }
    }
}
