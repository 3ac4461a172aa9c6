/*
 * Checks for and creates server-defined tasks in the scheduler dataset found through the given
 * repository. isTaskDefined scans the task table, and optionally the schedule table, for matching
 * values. createTask writes a task record and, given a schedule pattern, a schedule record and an
 * activated cron record, all keyed by the same identifier, inside one UnitOfWork procedure. Both
 * methods look up the dataset on each call and handle its absence: the check returns false and the
 * creation throws.
 */
package com.valbenia.scheduler;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.instance.Repository;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.scheduler.repository.TaskSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Creates the tasks of the scheduler that the server defines itself, such as the purge tasks, in
 * the scheduler dataset.
 */
public final class TaskSchedulerFactory
{
  /**
   * The only state of the factory. Every call goes back to it to find the scheduler dataset, so
   * nothing is cached between calls.
   */
  private final Repository repository;

  private TaskSchedulerFactory(final Repository repository)
  {
    this.repository = repository;
  }

  /**
   * Returns a new instance on each call; instances hold nothing but the repository.
   */
  public static TaskSchedulerFactory getInstance(final Repository repository)
  {
    return new TaskSchedulerFactory(repository);
  }

  private Adaptation getSchedulerAdaptation()
  {
    // Null when the scheduler dataset is not found in its branch. Both public methods test for
    // this before touching any table.
    return this.repository.lookupHome(SchedulerHomeSpec.BRANCH).findAdaptationOrNull(SchedulerHomeSpec.INSTANCE);
  }

  /**
   * Tells whether a task of the given class is defined, and, when a schedule pattern is given,
   * whether a schedule of this pattern is defined too.
   */
  public boolean isTaskDefined(final Class<?> taskClass, final String cronSyntax)
  {
    final Adaptation scheduler = getSchedulerAdaptation();
    if (scheduler == null)
      return false;
    // Tasks are matched by their fully qualified class name, not by their identifier, so a task of
    // the same class under another id still counts as defined.
    if (!containsRecord(scheduler.getTable(SchedulerAdaptationPaths._taskTablePath), SchedulerAdaptationPaths._specPath, taskClass.getName()))
      return false;
    if (cronSyntax == null)
      return true;
    // Only the pattern is compared. Whether a cron entry links this schedule to the task is not
    // checked.
    return containsRecord(scheduler.getTable(SchedulerAdaptationPaths._scheduleTablePath), SchedulerAdaptationPaths._schedulePatternPath, cronSyntax);
  }

  /**
   * Reads every record of the table and compares value to the field at path. A TaskSpec field is
   * first reduced to its class name so that it can match a class name. value must not be null,
   * since it is the receiver of equals. The result is closed in the finally block, including on
   * the early return.
   */
  private static boolean containsRecord(final AdaptationTable table, final Path path, final String value)
  {
    final RequestResult records = table.createRequest().execute();
    try
    {
      for (Adaptation record = records.nextAdaptation(); record != null; record = records.nextAdaptation())
      {
        Object recordValue = record.get(path);
        if (recordValue instanceof TaskSpec)
          recordValue = ((TaskSpec) recordValue).getClassName();
        if (value.equals(recordValue))
          return true;
      }
      return false;
    }
    finally
    {
      records.close();
    }
  }

  /**
   * Creates the task of the given identifier and class; when a schedule pattern is given, also
   * creates a schedule of this pattern and an activated cron entry that runs the task on it.
   */
  public void createTask(
    final String id,
    final UserMessageRef label,
    final UserMessageRef description,
    final String cronSyntax,
    final Class<?> taskClass)
    throws OperationException
  {
    final Adaptation scheduler = getSchedulerAdaptation();
    if (scheduler == null)
      throw OperationException.createError("The scheduler dataset does not exist");
    // The documentation and task spec are built once, outside the procedure, and shared by the
    // task and the schedule records.
    final LabelDescription documentation = new LabelDescription();
    documentation.setLocalizedDocumentationsForEBXLocales(label, description);
    final TaskSpec spec = new TaskSpec();
    spec.setModule(ModuleName.ROOT_NAME.getStringName());
    spec.setClassName(taskClass.getName());

    // UnitOfWork.execute returns the failure instead of throwing it, so the check after the call
    // is what turns a failed procedure into an exception for the caller.
    final OperationException e = UnitOfWork.execute(new Procedure()
    {
      public void execute(final ProcedureContext context) throws Exception
      {
        final AdaptationTable tasks = scheduler.getTable(SchedulerAdaptationPaths._taskTablePath);
        final ValueContextForUpdate task = context.getContextForNewOccurrence(tasks);
        task.setValue(id, SchedulerAdaptationPaths._namePath);
        task.setValue(documentation, SchedulerAdaptationPaths._documentationPath);
        task.setValue(spec, SchedulerAdaptationPaths._specPath);
        context.doCreateRoot(task, tasks);
        // Without a schedule pattern, only the task record is created.
        if (cronSyntax == null)
          return;
        final AdaptationTable schedules = scheduler.getTable(SchedulerAdaptationPaths._scheduleTablePath);
        // The identifier is parsed as a primary key. If a schedule with that key already exists,
        // it is reused as it is, even if its pattern differs from cronSyntax.
        if (schedules.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(id)) == null)
        {
          final ValueContextForUpdate schedule = context.getContextForNewOccurrence(schedules);
          schedule.setValue(id, SchedulerAdaptationPaths._namePath);
          schedule.setValue(cronSyntax, SchedulerAdaptationPaths._schedulePatternPath);
          schedule.setValue(documentation, SchedulerAdaptationPaths._documentationPath);
          context.doCreateRoot(schedule, schedules);
        }
        // The cron record is always created when a pattern is given. It points at the task and the
        // schedule by the same id and is switched on.
        final AdaptationTable crons = scheduler.getTable(SchedulerAdaptationPaths._cronTablePath);
        final ValueContextForUpdate cron = context.getContextForNewOccurrence(crons);
        cron.setValue(id, SchedulerAdaptationPaths._cronTaskPath);
        cron.setValue(id, SchedulerAdaptationPaths._cronSchedulePath);
        cron.setValue(Boolean.TRUE, SchedulerAdaptationPaths._cronActivatedPath);
        context.doCreateRoot(cron, crons);
      }
    }, null, scheduler.getHome());
    if (e != null)
      throw e;
  }
}
