/*
 * Keeps the scheduler in step with the cron table by turning each cron record into a CronTask
 * through the repository's SchedulerHandler. That task is then added to or removed from the
 * repository's TaskScheduler. A create adds the task, and a delete removes it. A modify removes
 * the task built from the record in handleBeforeModify, then adds the task built in
 * handleAfterModify. In every handler a null CronTask makes the call a no-op, and a ParseException
 * from adding a task is rethrown as OperationException.
 */
package com.valbenia.scheduler.repository;

import com.valbenia.instance.Repository;
import com.valbenia.scheduler.CronTask;
import com.valbenia.scheduler.SchedulerHandler;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

import java.text.ParseException;

/**
 * A 'Cron' table trigger.
 */
public final class TriggerCronTable extends TableTrigger
{
  @Override
  public void setup(TriggerSetupContext context) {
    // No setup required
  }

  @Override
  public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    CronTask cronTask = handler.getCronTask(context.getAdaptationOccurrence(), true);
    // A null task means the record yields nothing to schedule, so the create goes ahead without
    // touching the scheduler.
    if (cronTask == null)
    {
      return;
    }
    
    try
    {
    TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
    scheduler.addCronTask(cronTask);
    }
    catch (ParseException e)
    {
    // Wrapping lets the parse failure leave the handler as the OperationException it declares.
    throw OperationException.createError(e);
    }
  }

  @Override
  public void handleBeforeDelete(BeforeDeleteOccurrenceContext context)
    throws OperationException
  {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    // Passes false when building the task to unschedule, unlike the adding paths, which pass true.
    CronTask cronTask = handler.getCronTask(context.getAdaptationOccurrence(), false);
    if (cronTask == null)
    {
      return;
    }
    
    TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
    scheduler.deleteCronTask(cronTask);
  }

  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context)
    throws OperationException
  {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    // Removing the task here, before the change, pairs with handleAfterModify, which adds the task
    // built from the modified record.
    CronTask cronTask = handler.getCronTask(context.getAdaptationOccurrence(), false);
    if (cronTask == null)
    {
      return;
    }
    
    TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
    scheduler.deleteCronTask(cronTask);
  }
 
  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context)
    throws OperationException
  {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    CronTask cronTask = handler.getCronTask(context.getAdaptationOccurrence(), true);
    if (cronTask == null)
    {
      return;
    }
    
    try
    {
    TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
    scheduler.addCronTask(cronTask);
    }
    catch (ParseException e)
    {
      throw OperationException.createError(e);
    }
  }
}
