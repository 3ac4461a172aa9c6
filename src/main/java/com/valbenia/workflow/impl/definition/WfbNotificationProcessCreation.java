/*
 * Bean for notifications sent when a process is created: a raw list of profiles and the id of the
 * notification mail, both stored as given, with no checks.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbNotificationProcessCreation
{
    private java.util.List profiles;
    private String notificationMailId;

    public java.util.List getProfiles()
    {
		return profiles;
    }

    public void setProfiles(
            final java.util.List list)
    {
		this.profiles = list;
    }

    public String getNotificationMailId()
    {
		return notificationMailId;
    }

    public void setNotificationMailId(
            final String notificationMailId)
    {
		this.notificationMailId = notificationMailId;
    }


}
