/*
 * Bean for notifications sent when a process terminates: a list of profile strings, the id of the
 * notification mail, and whether the process creator is notified as well.
 */
package com.valbenia.workflow.impl.definition;

import java.util.List;

public final class WfbNotificationProcessTermination
{
    private List<String> profiles;
	private String notificationMailId;
    /**
     * False by default, so the creator is not notified unless setNotifyProcessCreator(true) is
     * called.
     */
    private boolean notifyProcessCreator = false;

	public List<String> getProfiles()
	{
		return profiles;
	}

	public void setProfiles(final List<String> list)
	{
		this.profiles = list;
	}
	public String getNotificationMailId()
    {
		return notificationMailId;
	}
	public void setNotificationMailId(final String notificationMailId)
	{
		this.notificationMailId = notificationMailId;
	}
    public boolean isNotifyProcessCreator()
    {
        return notifyProcessCreator;
    }
    public void setNotifyProcessCreator(
            final boolean notifyProcessCreator)
    {

        this.notifyProcessCreator = notifyProcessCreator;
    }

}
