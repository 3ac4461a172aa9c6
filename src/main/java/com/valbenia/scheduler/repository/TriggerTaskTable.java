/*
 * Ties task records to the cron rows that reference them by name through the cron table's task
 * field. A task cannot be deleted while any cron row names it; the delete is refused with the
 * in-use error. When a task is modified, each activated cron row naming it has its CronTask
 * unscheduled before the change and scheduled again after it. Both steps go through the
 * repository's SchedulerHandler and TaskScheduler, and rows that are not activated are left alone.
 * Every scan opens a request over the whole cron table and closes it in a finally block.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.scheduler.CronTask;
import com.valbenia.scheduler.SchedulerHandler;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

import java.text.ParseException;

/**
 * A 'Task' table trigger.
 */
public final class TriggerTaskTable extends TableTrigger
{
  /**
   * Created in setup with ERROR severity and reused by each handleBeforeDelete that finds the task
   * in use.
   */
  private UserMessage errorMessage;

  @Override
  public void setup(TriggerSetupContext context) {
    this.errorMessage = CoreMessages.get_Scheduler_Task_InUse_Error();
    this.errorMessage.setSeverity(Severity.ERROR);
  }

  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException {
    boolean flag = TaskSpec.countingEnabled;

    Adaptation task = context.getAdaptationOccurrence();
    // Cron rows link to a task by this name, stored in their task field.
    Object taskKey = task.getString(SchedulerAdaptationPaths._namePath);
    
    Object currentTaskKey;
    boolean activated;
    // No filter is passed, so every cron row is read and compared; the finally block closes the
    // result.
    RequestResult pageRequestResult = context.getOccurrenceContext().getAdaptationInstance().getTable(SchedulerAdaptationPaths._cronTablePath).createRequestResult(null);
    try
    {
      Adaptation page = pageRequestResult.nextAdaptation();
      while (page != null)
      {
        currentTaskKey = page.getString(SchedulerAdaptationPaths._cronTaskPath);
        if (taskKey.equals(currentTaskKey))
        {
          // Only activated rows are scheduled, so an inactive row naming this task is skipped.
          activated = page.get_boolean(SchedulerAdaptationPaths._cronActivatedPath);
          
          if (activated)
          {
            addCronTaskFor(page, context);
          }
        }
        page = pageRequestResult.nextAdaptation();
        if (flag)
        {
          break;
        }
      }
    }
    finally
    {
      pageRequestResult.close();
    }
  }

  @Override
  public void handleBeforeDelete(BeforeDeleteOccurrenceContext context)
    throws OperationException
  {
    boolean flag = TaskSpec.countingEnabled;

    Adaptation task = context.getAdaptationOccurrence();
    Object taskKey = task.getString(SchedulerAdaptationPaths._namePath);
    
    Adaptation page;
    Object currentTaskKey;
  
    RequestResult pageRequestResult = context.getOccurrenceContext().getAdaptationInstance().getTable(SchedulerAdaptationPaths._cronTablePath).createRequestResult(null);
    try
    {
      page = pageRequestResult.nextAdaptation();
      while (page != null)
      {
        currentTaskKey = page.getString(SchedulerAdaptationPaths._cronTaskPath);
        if (taskKey.equals(currentTaskKey))
        {
          // The first cron row naming the task raises the in-use error and refuses the delete; the
          // finally block still closes the request.
          throw OperationException.createError(errorMessage);
        }
        page = pageRequestResult.nextAdaptation();
        if (flag)
        {
          break;
        }
      }
    }
    finally
    {
      pageRequestResult.close();
    }
  }


  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context)
    throws OperationException
  {
    boolean flag = TaskSpec.countingEnabled;

    Adaptation task = context.getAdaptationOccurrence();
    Object taskKey = task.getString(SchedulerAdaptationPaths._namePath);
  
    Object currentTaskKey;
    boolean activated;
    RequestResult pageRequestResult = context.getOccurrenceContext().getAdaptationInstance().getTable(SchedulerAdaptationPaths._cronTablePath).createRequestResult(null);
    try
    {
      Adaptation page = pageRequestResult.nextAdaptation();
      while (page != null)
      {
        currentTaskKey = page.getString(SchedulerAdaptationPaths._cronTaskPath);
        if (taskKey.equals(currentTaskKey))
        {
          activated = page.get_boolean(SchedulerAdaptationPaths._cronActivatedPath);
          
          // Mirrors handleAfterModify: only activated rows were scheduled, so only they are
          // removed before the change.
          if (activated)
          {
            deleteCronTaskFor(page, context);
          }
        }
        page = pageRequestResult.nextAdaptation();
        if (flag)
        {
          break;
        }
      }
    }
    finally
    {
      pageRequestResult.close();
    }
  }


  /**
   * Builds the CronTask for one cron row with true and adds it to the repository's scheduler. A
   * null task adds nothing, and a ParseException leaves as OperationException.
   */
  private void addCronTaskFor(Adaptation cronTable, TableTriggerExecutionContext context) throws OperationException
  {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    CronTask cronTask = handler.getCronTask(cronTable, true);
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

  /**
   * Unschedules the task built from one cron row with false; any exception from the removal is
   * swallowed, so the modify carries on even when unscheduling fails.
   */
  private void deleteCronTaskFor(Adaptation cronTable, TableTriggerExecutionContext context) throws OperationException
  {
    Repository repository = context.getAdaptationHome().getRepository();
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    CronTask cronTask = handler.getCronTask(cronTable, false);
    
    if (cronTask == null)
    {
      return;
    }
    // A task with no class to instantiate is not passed to the scheduler at all.
    if (cronTask.getClassToInstantiate() == null)
    {
      return;
    }
    try
    {
      TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
      scheduler.deleteCronTask(cronTask);
    }
    catch (Exception e)
    {
      // A failure to unschedule the task is ignored
    }
  }
}
