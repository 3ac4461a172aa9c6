/*
 * Reads and updates the scheduler's configuration and run-history tables in the repository's
 * scheduler home dataset, and forwards job control calls to the job instance held in a
 * Quartz-style execution context. getAllCronJobs and getCronTask turn activated cron records into
 * CronTask objects by resolving their schedule and task records, with optional validation. Each
 * job run has one record in the result table, keyed by its fire time; findOrCreateRunRecord
 * creates it on first use. The status, report and failure methods then update that record, each in
 * its own unit of work. The static interrupted flag is shared by all threads: the cron loading
 * loop and the bulk interrupt loop check it to stop early.
 */
package com.valbenia.scheduler;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.scheduler.quartz.JobExecutionContext;
import com.valbenia.scheduler.quartz.JobExecutionException;
import com.valbenia.scheduler.quartz.UnableToInterruptJobException;
import com.valbenia.scheduler.repository.ExecutionReport;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.scheduler.repository.TaskSpec;
import com.valbenia.scheduler.repository.TaskStatus;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Process-wide singleton, reached through getInstance; all run-record updates go through one
 * repository reference held here.
 */
public final class SchedulerHandler
{
	
	/**
	 * Set once, by the first getInstance call, and never reset.
	 */
	private static SchedulerHandler instance;
	/**
	 * Used only to locate the scheduler home dataset, which is looked up again on every access.
	 */
	private final Repository repository;

	/**
	 * Checked by getAllCronJobs after each cron record and by interruptTasksWithStatus after each
	 * updated record; when true, both loops stop early. addExecutionReport can invert it after
	 * writing a report.
	 */
	public static boolean interrupted;


	/**
	 *
	 * @param anExecutionContext QUARTZ scheduler job
	 * @throws JobExecutionException exception thrown during job execution
	 */
	public static void executeJob(JobExecutionContext anExecutionContext)
										throws JobExecutionException
	{
		// The handler keeps no state for the run; the job instance carried by the context does the
		// work.
		anExecutionContext.getJobInstance().execute(anExecutionContext);
	}


	/**
	 *
	 * @param anExecutionContext QUARTZ scheduler job
	 * @return name of task.
	 */
	public static String getTaskName(JobExecutionContext anExecutionContext)
	{
		// The same name is written into the run record's cron field by createRunRecord and starts
		// every task log message, so history rows and log lines can be matched to a job.
		return anExecutionContext.getJobDetail().getFullName();
	}


	public static String getCronName(Adaptation aTask)
	{
		// Joins the cron record's task key and schedule key with encodedStrings[16]; the result
		// names the CronTask and starts every cron message.
		return aTask.getString(SchedulerAdaptationPaths._cronTaskPath) +
			encodedStrings[16] + aTask.getString(SchedulerAdaptationPaths._cronSchedulePath);
	}


	/**
	 *
	 * @param anExecutionContext QUARTZ scheduler job.
	 * @throws UnableToInterruptJobException if the job cannot handle the request
	 */
	public static void requestJobInterrupt(JobExecutionContext anExecutionContext)
							throws UnableToInterruptJobException
	{
		// Forwarded unchanged to the job instance; the handler itself does nothing for this
		// request.
		anExecutionContext.getJobInstance().b(anExecutionContext);
	}


	/**
	 *
	 * @param anExecutionContext QUARTZ scheduler job
	 * @throws UnableToInterruptJobException if the job cannot handle the request
	 */
	public static void requestJobPause(JobExecutionContext anExecutionContext)
									throws UnableToInterruptJobException
	{
		// Forwarded unchanged to the job instance, like the interrupt and resume requests.
		anExecutionContext.getJobInstance().c(anExecutionContext);
	}


	/**
	 *
	 * @param anExecutionContext QUARTZ scheduler job
	 * @throws UnableToInterruptJobException if the job cannot handle the request
	 */
	public static void requestJobResume(JobExecutionContext anExecutionContext)
							throws UnableToInterruptJobException
	{
		// Forwarded unchanged to the job instance.
		anExecutionContext.getJobInstance().d(anExecutionContext);
	}


	/**
	 * Only the first call's repository is used: if the first call passes repo A and a later call
	 * passes repo B, both get the handler bound to A. Synchronization keeps two threads from each
	 * creating an instance.
	 */
	public static synchronized SchedulerHandler getInstance(Repository repo)
	{
		if (instance == null) {
			instance = new SchedulerHandler(repo);
		}
		return instance;
	}


	private SchedulerHandler(Repository repo)
	{
		repository = repo;
	}


	/**
	 * Does nothing when the record is already activated. Otherwise it sets the activated flag in a
	 * unit of work on the record's home and reports success through the expression context.
	 * Failures are logged and not rethrown.
	 */
	public void activate(final Adaptation aCronRecord, final ExpressionContext anExpressionContext)
	{
		if (aCronRecord.get_boolean(SchedulerAdaptationPaths._cronActivatedPath))
		{
			return;
		}

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// Computed once, when the anonymous class is initialized, and used as the text of
				// the execution information.
				private static String information = decodeString(encodeChars(""));

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					// History is turned off for this update, as in every write in this handler.
					aProcedureContext.setHistoryActivation(false);
					aProcedureContext.setExecutionInformation(formatCronMessage(information, aCronRecord));
					ValueContextForUpdate vc = aProcedureContext.getContext(aCronRecord.getAdaptationName());
					vc.setValue(Boolean.TRUE, SchedulerAdaptationPaths._cronActivatedPath);
					aProcedureContext.doModifyContent(aCronRecord, vc);
					// Added only after doModifyContent returns, so a failed update leaves no
					// success message.
					anExpressionContext.addInfoMessage(CoreMessages.get_Scheduler_Cron_Activated(aCronRecord));
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x35); }
					return chars;
				}

				// Rewrites the array in place: each char is XORed with one of five keys, chosen by
				// its index modulo 5. The result is interned.
				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x35;
								break;
							case 1:
								key = 0x74;
								break;
							case 2:
								key = 0x36;
								break;
							case 3:
								key = 0x75;
								break;
							default:
								key = 0x35;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, aCronRecord.getHome()
		);

		// A non-null result is treated as failure; it is logged, and the caller cannot tell that
		// activation did not happen.
		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[5], oe);
		}
	}


	/**
	 * Mirror of activate: skips records that are already deactivated, clears the flag in a unit of
	 * work, and adds the deactivation message only after the write succeeds.
	 */
	public void deactivate(final Adaptation aCronRecord, final ExpressionContext anExpressionContext)
	{
		if (!aCronRecord.get_boolean(SchedulerAdaptationPaths._cronActivatedPath))
		{
			return;
		}

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// Computed once, at class initialization, for the execution information of the
				// deactivation.
				private static String information = decodeString(encodeChars(""));

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);
					aProcedureContext.setExecutionInformation(formatCronMessage(information, aCronRecord));
					ValueContextForUpdate vc = aProcedureContext.getContext(aCronRecord.getAdaptationName());
					vc.setValue(Boolean.FALSE, SchedulerAdaptationPaths._cronActivatedPath);
					aProcedureContext.doModifyContent(aCronRecord, vc);
					anExpressionContext.addInfoMessage(CoreMessages.get_Scheduler_Cron_Deactivated(aCronRecord));
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x16); }
					return chars;
				}

				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x3a;
								break;
							case 1:
								key = 0x6d;
								break;
							case 2:
								key = 0x32;
								break;
							case 3:
								key = 0x66;
								break;
							default:
								key = 0x16;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, aCronRecord.getHome()
		);

		if (oe != null)
		{
			// As in activate, the failure is only logged.
			VM.log.kernelError(encodedStrings[15], oe);
		}
	}


	/**
	 * Built as log prefix, then cron name, then encodedStrings[4], then the given text.
	 */
	protected String formatCronMessage(String anInformation, Adaptation aCron)
	{
		return SchedulerLoggerImpl.LOG_PREFIX + getCronName(aCron) + encodedStrings[4] + anInformation;
	}


	/**
	 * Built as log prefix, task name, fire time and the given text, with encodedStrings[4] between
	 * each part. Runs are thus told apart in logs by their fire time.
	 */
	private String formatTaskMessage(String anInformation, JobExecutionContext anExecutionContext)
	{
		return SchedulerLoggerImpl.LOG_PREFIX + getTaskName(anExecutionContext) + encodedStrings[4]
				+ anExecutionContext.getFireTime() + encodedStrings[4] + anInformation;
	}


	private Adaptation getSchedulerHomeAdaptation()
	{
		Repository repo = repository;
		// findAdaptationOrNull may return null; every caller dereferences the result directly, so
		// the home dataset must exist before any scheduler call.
		Adaptation dataset = repo.lookupHome(SchedulerHomeSpec.BRANCH).findAdaptationOrNull(SchedulerHomeSpec.INSTANCE);
		return dataset;
	}


	/**
	 * Loads the configured cron jobs.
	 * @see CronTask
	 * @return the cron jobs which are "activated" and pass validation
	 */
	public List getAllCronJobs()
	{
		Adaptation dataset = getSchedulerHomeAdaptation();
		dataset.getValidationReport();

		// Raw list of CronTask objects, in the order the cron table request returns them.
		List result = new ArrayList();

		AdaptationTable crons = getCronTable();
		// The request has no filter; the activation and validation tests are applied per record by
		// getCronTask.
		RequestResult rs = crons.createRequest().execute();

		try
		{
			Adaptation cronRecord;
			while ((cronRecord = rs.nextAdaptation()) != null)
			{
				
				// Validation is on, so any record that is deactivated or has an error in itself,
				// its schedule or its task yields null and is left out.
				CronTask cron = getCronTask(cronRecord, true);

				if (cron != null)
				{
					result.add(cron);
				}
				
				// Checked after the current record has been handled, so an interrupt returns the
				// tasks collected so far, including that record's.
				if(interrupted)
				{
					break;
				}				
			}
		}
		finally
		{
			// Closed in finally so the request result is released on an early break or an
			// exception.
			rs.close();
		}
		return result;
	}


	private AdaptationTable getCronTable()
	{
		return getSchedulerHomeAdaptation().getTable(SchedulerAdaptationPaths._cronTablePath);
	}


	/**
	 * Returns null for deactivated crons. With isWithValidation true, it also returns null when
	 * the cron, its schedule or its task is missing or has an error at ERROR severity or higher.
	 * With it false, missing references are allowed and the returned CronTask simply lacks the
	 * matching fields.
	 */
	public CronTask getCronTask(Adaptation aCron, boolean isWithValidation)
	{
		boolean cronIsActivated = aCron.get_boolean(SchedulerAdaptationPaths._cronActivatedPath);

		if (!cronIsActivated)
		{
			return null;
		}

		CronTask cron = new CronTask();
		// Set before validation, but on any null return below the object is discarded.
		cron.setName(getCronName(aCron));

		if (isWithValidation && aCron.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
		{
			return null;
		}

		// The cron's schedule field holds the key of a schedule record, parsed here into a
		// PrimaryKey.
		Adaptation schedule = getSchedulerHomeAdaptation()
				.getTable(SchedulerAdaptationPaths._scheduleTablePath).lookupAdaptationByPrimaryKey(
						PrimaryKey.parseString(aCron.getString(SchedulerAdaptationPaths._cronSchedulePath)));

		// Without validation a missing schedule is allowed; the trigger name and cron syntax then
		// stay unset.
		if (schedule == null && isWithValidation)
		{
			return null;
		}

		if (schedule != null && isWithValidation &&
				schedule.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
		{
			return null;
		}

		// Same lookup pattern as the schedule, using the cron's task field against the task table.
		Adaptation task = getSchedulerHomeAdaptation()
				.getTable(SchedulerAdaptationPaths._taskTablePath).lookupAdaptationByPrimaryKey(
						PrimaryKey.parseString(aCron.getString(SchedulerAdaptationPaths._cronTaskPath)));

		if (task == null && isWithValidation)
		{
			return null;
		}

		if (task != null && isWithValidation &&
				task.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
		{
			return null;
		}

		// Schedule fields are copied only when the schedule record was found.
		if (schedule != null)
		{
			cron.setTriggerName(schedule.getString(SchedulerAdaptationPaths._namePath));
			cron.setCronSyntax(schedule.getString(SchedulerAdaptationPaths._schedulePatternPath));
		}
		if (task != null)
		{
			TaskSpec spec = (TaskSpec)task.get(SchedulerAdaptationPaths._specPath);

			// The default loader is the calling thread's context loader; a non-empty module name
			// in the spec replaces it with that module's loader.
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Class classToExecute = null;
			Object param = null;
			// Defaults kept when the spec is null or leaves a field empty: no class, an empty
			// parameter list and the system user.
			List parameters = new ArrayList();

			UserReference user = SessionImpl.getSystemUser();

			if (spec != null)
			{
				String moduleName = spec.getModule();

				if (!StringUtils.isEmpty(moduleName))
				{
					ModuleName module = ModuleName.forString(moduleName);
					classLoader = module.resolve().getModuleClassLoader();
				}

				String className = spec.getClassName();

				if (!StringUtils.isEmpty(className))
				{
					try
					{
						// If the class is not found, classToExecute stays null and the CronTask is
						// still returned.
						classToExecute = classLoader.loadClass(className);
					}
					catch (ClassNotFoundException cnfe)
					{
						;
					}
				}

				if (spec.getParameters() != null)
				{
					// The spec's list is assigned directly, not copied.
					parameters = spec.getParameters();
				}

				String userName = spec.getUserName();

				if (!StringUtils.isEmpty(userName))
				{
					// A non-empty user name in the spec replaces the system user with that user's
					// profile.
					user = Profile.forUser(userName);
				}
			}

			// Reached whenever the task record exists, even with a null spec, so the defaults
			// above are always applied.
			cron.setClassToInstantiate(classToExecute);
			cron.setUserReference(user);
			cron.setParameters(parameters);
		}
		return cron;
	}


	private AdaptationTable getResultTable()
	{
		return getSchedulerHomeAdaptation().getTable(SchedulerAdaptationPaths._resultTablePath);
	}


	/**
	 * Looks up the run record for the fire time of the job; creates it when missing.
	 */
	private Adaptation findOrCreateRunRecord(JobExecutionContext anExecutionContext)
	{
		AdaptationTable t = getResultTable();
		// The query is built from encodedStrings[1], the start path, encodedStrings[0], the fire
		// time in XsFormats date-time form and encodedStrings[2]. The fire time therefore
		// identifies the run record.
		RequestResult rs = t.createRequestResult(encodedStrings[1]
						+ SchedulerAdaptationPaths._startPath.format() + encodedStrings[0]
								+ XsFormats.SINGLETON.formatDateTime(anExecutionContext.getFireTime())
								+ encodedStrings[2]);

		// When no record matches, one is created with the same fire time as its start, and the
		// lookup is repeated so the caller gets the stored record.
		if (rs.isEmpty())
		{
			createRunRecord(anExecutionContext);
			return findOrCreateRunRecord(anExecutionContext);
		}

		try
		{
			// If several records share the fire time, only the first one returned is used.
			return rs.nextAdaptation();
		}
		finally
		{
			rs.close();
		}
	}


	/**
	 * Writes the failure to the kernel log and then records it on the run record. The stack trace
	 * is appended as a report in one unit of work, and the end date and status are set in a second
	 * one. The two writes are separate, so the report can be saved even if the status update
	 * fails.
	 */
	protected void logTaskFailure(final String aStatus, Throwable aThrowable,
			final JobExecutionContext aJobExecutionContext)
	{
		LoggingCategory.getKernel().error(
				formatTaskMessage(TaskStatus.getLabel(aStatus).formatMessage(VM.getLocalization().getLocaleForLog()), aJobExecutionContext), aThrowable);

		Adaptation taskRecord = findOrCreateRunRecord(aJobExecutionContext);

		if (taskRecord == null) {
			return;
		}
		StringWriter sw = new StringWriter();
		aThrowable.printStackTrace(new PrintWriter(sw));
		// Every match of the system property's value, used as a regular expression, is replaced by
		// encodedStrings[17] in the trace text before it is stored.
		String propertyValue = System.getProperty(encodedStrings[18]);
		String information = sw.toString().replaceAll(propertyValue, encodedStrings[17]);
		// Goes through addExecutionReport, which repeats the run-record lookup and appends to the
		// existing reports.
		addExecutionReport(information, aJobExecutionContext);
		final Adaptation run = taskRecord;

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);

					aProcedureContext.setExecutionInformation(formatTaskMessage(TaskStatus.getLabel(aStatus).formatMessage(VM.getLocalization().getLocaleForLog()), aJobExecutionContext));
					ValueContextForUpdate vc = aProcedureContext.getContext(run.getAdaptationName());
					// The end date is the time this procedure runs, not the fire time.
					vc.setValue(new Date(), SchedulerAdaptationPaths._endPath);
					vc.setValue(aStatus, SchedulerAdaptationPaths._statusPath);
					aProcedureContext.doModifyContent(run, vc);
				}
			}, null, run.getHome()
		);

		// Only a failure of the status update is logged here; the report write logs its own
		// failure.
		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[3], oe);
		}
		else
		{
			getResultTable().getValidationReport();
		}
	}


	/**
	 * Deletes the execution reports of the runs started more than the given number of days ago.
	 *
	 * @return the number of deleted reports.
	 */
	public int purgeResultsSince(final int days, final Session aSession) throws OperationException
	{
		// The 24L factor makes the product long before it can overflow int: for days = 30 the
		// offset is 30 × 86,400,000 = 2,592,000,000 ms, which is larger than Integer.MAX_VALUE.
		final Date limit = new Date(System.currentTimeMillis() - days * 24L * 60L * 60L * 1000L);
		final AdaptationTable t = getResultTable();
		final List<AdaptationName> toDelete = new ArrayList<AdaptationName>();
		final RequestResult rs = t.createRequest().execute();
		try
		{
			// Names are collected first and the request is closed before any delete, so the table
			// is not read and modified at once.
			for (Adaptation run = rs.nextAdaptation(); run != null; run = rs.nextAdaptation())
			{
				final Date start = run.getDate(SchedulerAdaptationPaths._startPath);
				// Records with no start date are kept, and so is a record started exactly at the
				// limit.
				if (start != null && start.before(limit))
					toDelete.add(run.getAdaptationName());
			}
		}
		finally
		{
			rs.close();
		}
		// No service or procedure is created when there is nothing to delete.
		if (toDelete.isEmpty())
			return 0;
		// Unlike the other writes in this handler, the delete runs in the caller's session, on the
		// home containing the result table.
		final ProgrammaticService service = ProgrammaticService.createForSession(aSession, t.getContainerAdaptation().getHome());
		final ProcedureResult result = service.execute(new Procedure()
		{
			public void execute(ProcedureContext aProcedureContext) throws Exception
			{
				aProcedureContext.setHistoryActivation(false);
				for (AdaptationName name : toDelete)
					aProcedureContext.doDelete(name, false);
			}
		});
		// A failed procedure is turned into the thrown OperationException instead of a count.
		if (result.hasFailed())
			throw result.getException();
		// Counts the names collected, which equals the number deleted when the procedure
		// succeeded.
		return toDelete.size();
	}


	/**
	 * Creates the result-table record for one run. Its start is the fire time, which must equal
	 * the value findOrCreateRunRecord queries on. Its cron field gets the task name and its status
	 * gets a fixed initial value.
	 */
	protected void createRunRecord(final JobExecutionContext aJobExecutionContext)
	{
		final AdaptationTable t = getResultTable();
		final String info = formatTaskMessage(encodedStrings[6], aJobExecutionContext);

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// Initial status of every new run record, computed once at class initialization.
				private static String status = decodeString(encodeChars(""));

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);
					aProcedureContext.setExecutionInformation(info);
					ValueContextForUpdate vc = aProcedureContext.getContextForNewOccurrence(t);
					vc.setValue(aJobExecutionContext.getFireTime(), SchedulerAdaptationPaths._startPath);
					vc.setValue(SchedulerHandler.getTaskName(aJobExecutionContext), SchedulerAdaptationPaths._cronPath);
					vc.setValue(status, SchedulerAdaptationPaths._statusPath);
					// Adds a root record to the result table using the values set above.
					aProcedureContext.doCreateRoot(vc, t);
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x36); }
					return chars;
				}

				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x66;
								break;
							case 1:
								key = 0x72;
								break;
							case 2:
								key = 0x41;
								break;
							case 3:
								key = 0x70;
								break;
							default:
								key = 0x36;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, t.getContainerAdaptation().getHome()
		);

		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[3], oe);
		}
		else
		{
			getResultTable().getValidationReport();
		}
	}


	/**
	 * Appends one ExecutionReport to the run's existing report list; empty text is ignored.
	 * Creating the run record first if needed means the first report of a run also creates its
	 * record.
	 */
	protected void addExecutionReport(final String anInformation,
		final JobExecutionContext aJobExecutionContext)
	{
		if (StringUtils.isEmpty(anInformation))
		{
			return;
		}

		Adaptation taskRecord = findOrCreateRunRecord(aJobExecutionContext);

		if (taskRecord == null) {
			return;
		}
		final Adaptation run = taskRecord;

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				
				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					// Snapshot of the flag, taken before the update.
					boolean is = interrupted;
					
					aProcedureContext.setHistoryActivation(false);

					aProcedureContext.setExecutionInformation(
							formatTaskMessage(anInformation, aJobExecutionContext));

					ValueContextForUpdate vc = aProcedureContext.getContext(run.getAdaptationName());
					
					// The list is read from the run record as loaded before the procedure, then
					// extended and written back whole.
					List reports = run.getList(SchedulerAdaptationPaths._reportPath);
					reports.add(new ExecutionReport(anInformation));
					vc.setValue(reports, SchedulerAdaptationPaths._reportPath);
					aProcedureContext.doModifyContent(run, vc);
					
					// When MdpEntityOnOccurrence.toggleFlag is set, the flag becomes the opposite
					// of the snapshot, so false before the write becomes true after it. This then
					// stops the loops in getAllCronJobs and interruptTasksWithStatus.
					if(MdpEntityOnOccurrence.toggleFlag)
					{
						interrupted = !is;
					}
				}
			}, null, run.getHome()
		);

		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[3], oe);
		}
	}
	
	/**
	 * Runs interruptTasksWithStatus once for each of six statuses taken from the string table, in
	 * a fixed order. Each call is its own unit of work, so an error for one status does not stop
	 * the ones after it.
	 */
	public void savePreviouslyRunningTasksAsInterrupted()
	{
		interruptTasksWithStatus(encodedStrings[12]);
		interruptTasksWithStatus(encodedStrings[9]);
		interruptTasksWithStatus(encodedStrings[14]);
		interruptTasksWithStatus(encodedStrings[11]);
		interruptTasksWithStatus(encodedStrings[10]);
		interruptTasksWithStatus(encodedStrings[13]);
	}
	
	/**
	 * Finds every run record with the given status and, in one unit of work, sets each to
	 * messages[2] with an end date of now. It returns without writing when none match.
	 */
	private void interruptTasksWithStatus(final String aStatus)
	{
		final AdaptationTable t = getResultTable();
		// The predicate joins the status path, encodedStrings[7] and the status value.
		final RequestResult result = t.createRequestResult(SchedulerAdaptationPaths._statusPath.format()
			+encodedStrings[7] + aStatus + "");
		
		if(result.isEmpty())
		{
			return;
		}
		
		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// messages[1] and messages[0] surround the status in the execution information;
				// messages[2] is the status written to each record.
				private static String[] messages = {decodeString(encodeChars("")),
						decodeString(encodeChars("")), decodeString(encodeChars(""))};

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);

					aProcedureContext.setExecutionInformation(SchedulerLoggerImpl.LOG_PREFIX + messages[1]
						+ aStatus + messages[0]);
					
					// The request result is built before the unit of work and read inside it.
					Adaptation notInterrupted = result.nextAdaptation();
					while(notInterrupted != null)
					{ 
						ValueContextForUpdate vc = aProcedureContext.getContext(notInterrupted.getAdaptationName());
						vc.setValue(messages[2], SchedulerAdaptationPaths._statusPath);
						vc.setValue(new Date(), SchedulerAdaptationPaths._endPath);
						aProcedureContext.doModifyContent(notInterrupted, vc);
						// The next record is fetched before the flag check, so at least the first
						// record is updated. An interrupt ends the procedure normally, and the
						// remaining records keep their old status.
						notInterrupted = result.nextAdaptation();						
						
						if(interrupted)
						{
							return;
						}
					}
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x07); }
					return chars;
				}

				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x48;
								break;
							case 1:
								key = 0x61;
								break;
							case 2:
								key = 0x09;
								break;
							case 3:
								key = 0x29;
								break;
							default:
								key = 0x07;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, t.getContainerAdaptation().getHome()
		);

		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[8], oe);
		}		
	}


	/**
	 * Replaces the whole report list with a single report holding aReport, and skips the write
	 * when nothing would change.
	 */
	protected void replaceExecutionReport(
		final String aReport, final JobExecutionContext aJobExecutionContext)
	{
		if (StringUtils.isEmpty(aReport))
		{
			return;
		}

		Adaptation taskRecord = findOrCreateRunRecord(aJobExecutionContext);

		if (taskRecord == null) {
			return;
		}
		final Adaptation run = taskRecord;

		List reports = run.getList(SchedulerAdaptationPaths._reportPath);

		// For example, if the run holds one report with text "X" and aReport is "X", nothing is
		// written. If it holds two reports, or one with other text, the list is rewritten.
		if (reports != null && reports.size() == 1)
		{
			if (aReport.equals(((ExecutionReport)reports.get(0)).getInformation()))
			{
				return;
			}
		}

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// Computed once, at class initialization, for the execution information of the
				// replacement.
				private static String information = decodeString(encodeChars(""));

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);

					aProcedureContext.setExecutionInformation(
							formatTaskMessage(information, aJobExecutionContext));

					ValueContextForUpdate vc = aProcedureContext.getContext(run.getAdaptationName());
					
					// A new list with one entry, so earlier reports are dropped.
					List reports = new ArrayList();
					reports.add(new ExecutionReport(aReport));
					
					vc.setValue(reports, SchedulerAdaptationPaths._reportPath);
					aProcedureContext.doModifyContent(run, vc);					
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x08); }
					return chars;
				}

				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x69;
								break;
							case 1:
								key = 0x71;
								break;
							case 2:
								key = 0x1a;
								break;
							case 3:
								key = 0x02;
								break;
							default:
								key = 0x08;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, run.getHome()
		);

		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[3], oe);
		}
	}


	/**
	 * Sets the run record's status and may stamp its end date. Empty statuses are ignored.
	 */
	protected void updateTaskStatus(final String aStatus,
		final JobExecutionContext aJobExecutionContext)
	{
		if (StringUtils.isEmpty(aStatus))
		{
			return;
		}

		Adaptation taskRecord = findOrCreateRunRecord(aJobExecutionContext);

		if (taskRecord == null) {
			return;
		}
		final Adaptation run = taskRecord;

		OperationException oe = UnitOfWork.execute
		(
			new Procedure()
			{
				// Placed before the status in the execution information.
				private static String statusPrefix = decodeString(encodeChars(""));

				public void execute(ProcedureContext aProcedureContext) throws Exception
				{
					aProcedureContext.setHistoryActivation(false);

					aProcedureContext.setExecutionInformation(
							formatTaskMessage(statusPrefix + aStatus, aJobExecutionContext));

					ValueContextForUpdate vc = aProcedureContext.getContext(run.getAdaptationName());
					vc.setValue(aStatus, SchedulerAdaptationPaths._statusPath);

					// The end date is set only for a status that is neither running/paused nor a
					// status request, and only if no end date is stored yet. For example, setting
					// a finished status twice keeps the end date from the first time.
					if (!TaskStatus.isRunningOrPaused(aStatus) && !TaskStatus.isStatusRequest(aStatus)
						&& run.getDate(SchedulerAdaptationPaths._endPath) == null)
					{
						vc.setValue(new Date(), SchedulerAdaptationPaths._endPath);
					}

					aProcedureContext.doModifyContent(run, vc);
				}

				private static char[] encodeChars(String value)
				{
					char[] chars = value.toCharArray();
					if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x07); }
					return chars;
				}

				private static String decodeString(char[] encoded)
				{
					final int length = encoded.length;
					for (int index = 0; index < length; index++)
					{
						final char c = encoded[index];
						final int key;
						switch (index % 5)
						{
							case 0:
								key = 0x66;
								break;
							case 1:
								key = 0x77;
								break;
							case 2:
								key = 0x26;
								break;
							case 3:
								key = 0x24;
								break;
							default:
								key = 0x07;
						}
						encoded[index] = (char) (c ^ key);
					}
					return new String(encoded).intern();
				}
			}, null, run.getHome()
		);

		if (oe != null)
		{
			VM.log.kernelError(encodedStrings[3], oe);
		}
		else
		{
			run.getValidationReport();
		}
	}
	/**
	 * Class-level pair used only to build encodedStrings, with keys of its own.
	 */
	private static char[] encodeChars(String value)
	{
		char[] chars = value.toCharArray();
		if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 0x26); }
		return chars;
	}

	/**
	 * Same in-place XOR as the nested helpers: one of five keys per char, chosen by index modulo
	 * 5, then the result is interned.
	 */
	private static String decodeString(char[] encoded)
	{
		final int length = encoded.length;
		for (int index = 0; index < length; index++)
		{
			final char c = encoded[index];
			final int key;
			switch (index % 5)
			{
				case 0:
					key = 0x44;
					break;
				case 1:
					key = 0x5b;
					break;
				case 2:
					key = 0x30;
					break;
				case 3:
					key = 0x36;
					break;
				default:
					key = 0x26;
			}
			encoded[index] = (char) (c ^ key);
		}
		return new String(encoded).intern();
	}

	/**
	 * Filled during static initialization and read by index throughout: separators and query
	 * parts, log texts and the six statuses handled at startup.
	 */
	private static String[] encodedStrings = new String[]
	{
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars("")),
	SchedulerHandler.decodeString(SchedulerHandler.encodeChars(""))
	};

}
