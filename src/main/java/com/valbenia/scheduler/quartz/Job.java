package com.valbenia.scheduler.quartz;

/**
 * A job of the relocated Quartz scheduler, with the requests that the product's scheduler makes
 * of a running job: interrupt (b), pause (c) and resume (d). A job that does not answer them
 * is neither interruptable nor pausable.
 */
public interface Job
{
	void execute(JobExecutionContext context) throws JobExecutionException;

	/**
	 * These defaults always throw, with the job's class name as message; a job that answers these
	 * requests overrides them.
	 */
	default void b(final JobExecutionContext context) throws UnableToInterruptJobException
	{
		throw new UnableToInterruptJobException(getClass().getName());
	}

	default void c(final JobExecutionContext context) throws UnableToInterruptJobException
	{
		throw new UnableToInterruptJobException(getClass().getName());
	}

	default void d(final JobExecutionContext context) throws UnableToInterruptJobException
	{
		throw new UnableToInterruptJobException(getClass().getName());
	}

	/**
	 * Both default to false, matching the throwing defaults above.
	 */
	default boolean isInterruptable()
	{
		return false;
	}

	default boolean isPausable()
	{
		return false;
	}
}
