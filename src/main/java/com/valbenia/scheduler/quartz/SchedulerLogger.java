package com.valbenia.scheduler.quartz;

/**
 * The logger that the scheduler writes its messages to; the product provides its implementation.
 */
public abstract class SchedulerLogger
{
	/**
	 * Every level takes a finished message; there is no isError check.
	 */
	public abstract void debug(String message);

	public abstract void info(String message);

	public abstract void warn(String message);

	public abstract void error(String message);

	public abstract void error(String message, Throwable ex);

	public abstract boolean isDebug();

	public abstract boolean isInfo();

	public abstract boolean isWarn();
}
