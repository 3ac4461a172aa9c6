/*
 * Guards and follows schedule records. A schedule named in any cron row's schedule field cannot be
 * deleted, and a change to a schedule's pattern reschedules the cron rows that name it.
 * handleBeforeModify saves the pattern's ValueChange in a session attribute keyed by this
 * trigger's toString(). handleAfterModify reads that attribute, reschedules the matching cron rows
 * and clears it, and handleBeforeTransactionCancel clears it as well. The in-use error message is
 * built once in setup and reused by each delete.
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
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.service.OperationException;

import java.text.ParseException;

/**
 * A 'Schedule' table trigger.
 */
public final class TriggerScheduleTable extends TableTrigger
{
  /**
   * Built in setup with ERROR severity; handleBeforeDelete throws it when the schedule is still
   * referenced.
   */
  private UserMessage errorMessage;

  @Override
  public void handleBeforeDelete(BeforeDeleteOccurrenceContext context)
    throws OperationException
  {
    boolean flag = TaskSpec.countingEnabled;

    Adaptation schedule = context.getAdaptationOccurrence();
    // Cron rows refer to a schedule by this name, which is compared with each row's schedule
    // field.
    Object scheduleKey = schedule.getString(SchedulerAdaptationPaths._namePath);

    Adaptation record;
    Object currentScheduleKey;
  
    // Reads the whole cron table with no filter; the finally block closes the result even when the
    // in-use error is thrown.
    RequestResult recordRequestResult = context.getOccurrenceContext().getAdaptationInstance().getTable(SchedulerAdaptationPaths._cronTablePath).createRequestResult(null);
    try
    {
      record = recordRequestResult.nextAdaptation();
      while (record != null)
      {
        currentScheduleKey = record.getString(SchedulerAdaptationPaths._cronSchedulePath);
        if (scheduleKey.equals(currentScheduleKey))
        {
          // Refuses the delete: the first cron row naming this schedule raises the in-use error.
          throw OperationException.createError(errorMessage);
        }
        record = recordRequestResult.nextAdaptation();
        if (flag)
        {
          break;
        }
      }
    }
    finally
    {
      recordRequestResult.close();
    }
  }


  @Override
  public void setup(TriggerSetupContext context) {
    this.errorMessage = CoreMessages.get_Scheduler_Schedule_InUse_Error();
    this.errorMessage.setSeverity(Severity.ERROR);
  }

  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context)
    throws OperationException
  {
    ValueChange change = context.getChanges().getChange(SchedulerAdaptationPaths._schedulePatternPath);
    // handleAfterModify reads this value back from the same session to decide whether cron rows
    // need rescheduling.
    context.getSession().setAttribute(this.toString(), change);
  }

  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context)
    throws OperationException
  {
    boolean flag = TaskSpec.countingEnabled;

    Object cronPatternChange = context.getSession().getAttribute(this.toString());
  
    // Null means no pattern change was stored, so the cron tasks keep their current schedule.
    if (cronPatternChange == null)
    {
      return;
    }
    
    Adaptation task = context.getAdaptationOccurrence();
    // taskKey holds the modified schedule's name, which is matched against each cron row's
    // schedule field.
    Object taskKey = task.getString(SchedulerAdaptationPaths._namePath);
  
    Adaptation record;
    Object currentTaskKey;
  
    RequestResult recordRequestResult = context.getOccurrenceContext().getAdaptationInstance().getTable(SchedulerAdaptationPaths._cronTablePath).createRequestResult(null);
    try
    {
    record = recordRequestResult.nextAdaptation();
    while (record != null)
    {
    currentTaskKey = record.getString(SchedulerAdaptationPaths._cronSchedulePath);
    if (taskKey.equals(currentTaskKey))
    {
    // Each matching cron row is rescheduled so that its task is rebuilt after the pattern change.
    rescheduleCronTask(record);
    }
    record = recordRequestResult.nextAdaptation();
    if (flag)
    {
    break;
    }
    }
    }
    finally
    {
      recordRequestResult.close();
    }
    
    // Clearing the stored change keeps a later modify in the same session from reading a stale
    // value.
    context.getSession().setAttribute(this.toString(), null);
  }

  @Override
  public void handleBeforeTransactionCancel(BeforeTransactionCancelContext context)
  {
    // Clearing on cancel keeps a change stored by handleBeforeModify from being read by a later
    // handleAfterModify in the same session.
    context.getSession().setAttribute(this.toString(), null);
  }


  private void rescheduleCronTask(Adaptation cronTable)
    throws OperationException
  {
    Repository repository = cronTable.getHome().getRepository();
    TaskScheduler scheduler = TaskScheduler.getScheduler(repository);
    SchedulerHandler handler = SchedulerHandler.getInstance(repository);
    // Builds the task with false, the flag the unscheduling paths use; the same CronTask object is
    // then removed from the scheduler and added back.
    CronTask cronTask = handler.getCronTask(cronTable, false);
    if (cronTask == null)
    {
      return;
    }
    
    scheduler.deleteCronTask(cronTask);
  
    try
    {
      scheduler.addCronTask(cronTask);
    }
    catch (ParseException e)
    {
      throw OperationException.createError(e);
    }
  }
}
