package com.valbenia.workflow;

import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

import java.util.List;

/**
 * <p>
 * Creates all needed work items.
 * </p>
 */
public interface UserTaskCreationContext extends ProcessExecutionContext, DataContext
{
	/**
	 * Creates a {@link UserTask.WorkItem}.
	 * 
	 * @param spec
	 *            is used to describe the work item to create
	 * @return the work item corresponding to the given work item specification
	 * @throws OperationException
	 *             when an error occurs during the creation
	 */
	public UserTask.WorkItem createWorkItem(CreationWorkItemSpec spec) throws OperationException;

	/**
	 * Retrieves a list of {@link com.valbenia.service.Profile profiles}.
	 * 
	 * @return a list of profiles
	 * 
	 */
	public List getProfiles();

	/**
	 * Retrieves the "offered to" notification mail.
	 * 
	 * @return the notification mail
	 */
	public String getOfferedToNotificationMail();

	/**
	 * Retrieves the "allocated to" notification mail.
	 * 
	 * @return the notification mail
	 */
	public String getAllocatedToNotificationMail();

	/**
	 * Retrieves the profile to put in copy of the notification mail.
	 * 
	 * @return the profile put in copy of the notification mail.
	 */
	public Profile getProfileMailCC();
}
