/*
 * Carries the reminder counters, the last reminder dates and the deadline flag of one alarm work
 * item as plain properties, with no checks or derived values.
 */
package com.valbenia.workflow.ui.history;

import java.util.Date;

/**
 * 
 * Simple JavaBean holding the reminder attributes of an alarm work item,
 * for display in the history.
 *  
 */
public final class WfhAlarmWorkItem
{
	/**
	 * Defaults to 0 until set, while its paired date stays null, so a zero count with a null date
	 * is the initial state.
	 */
	private int nbDeadlineReminder;
	private Date dateLastDeadlineReminder;

	/**
	 * Mail reminders are counted separately from deadline reminders, with the same 0 and null
	 * defaults.
	 */
	private int nbMailReminder;
	private Date dateLastMailReminder;

	/**
	 * False until setDeadlineReached is called, and nothing here ties it to the reminder counts or
	 * dates.
	 */
	private boolean deadlineReached;

	public void setDateLastDeadlineReminder(Date dateLastDeadlineReminder)
	{
		this.dateLastDeadlineReminder = dateLastDeadlineReminder;
	}

	public void setDateLastMailReminder(Date dateLastMailReminder)
	{
		this.dateLastMailReminder = dateLastMailReminder;
	}

	public void setNbDeadlineReminder(int nbDeadlineReminder)
	{
		this.nbDeadlineReminder = nbDeadlineReminder;
	}

	public void setNbMailReminder(int nbMailReminder)
	{
		this.nbMailReminder = nbMailReminder;
	}

	public Date getDateLastDeadlineReminder()
	{
		return dateLastDeadlineReminder;
	}

	public Date getDateLastMailReminder()
	{
		return dateLastMailReminder;
	}

	public int getNbDeadlineReminder()
	{
		return nbDeadlineReminder;
	}

	public int getNbMailReminder()
	{
		return nbMailReminder;
	}

	public boolean isDeadlineReached() {
		return deadlineReached;
	}

	public void setDeadlineReached(boolean deadlineReached) {
		this.deadlineReached = deadlineReached;
	}
}
