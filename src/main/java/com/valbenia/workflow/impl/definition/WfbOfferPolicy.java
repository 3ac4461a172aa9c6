/*
 * Holds the mail settings of a work-item offer: the target profile list, the mail ids used for
 * several work-item events, and a CC value. The offered, allocated, deallocated and
 * user-task-complete getters return null for values that StringUtils.isEmpty reports as empty, so
 * callers test a single case for "no mail configured". The work-item-deleted and
 * allocated-to-another-user getters return the stored value as it is. getProfileMailCC parses the
 * CC text into a Profile.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.base.misc.StringUtils;
import com.valbenia.service.Profile;

public final class WfbOfferPolicy
{
    private java.util.List profiles;
    private String offeredToNotificationMail;
    private String allocatedToNotificationMail;
    private String workItemDeletedNotificationMail;
    private String userTaskCompleteNotificationMail;
    private String deallocatedToNotificationMail;
    private String workItemAllocatedToAnotherUserNotificationMail;
    /**
     * Raw CC text; getMailCC returns it unchanged, while getProfileMailCC parses it into a
     * Profile.
     */
    private String mailCC;

    public String getMailCC()
    {
        return mailCC;
    }
    public void setMailCC(
            final String mailCC)
    {

        this.mailCC = mailCC;
    }
    public java.util.List getProfiles()
    {
		return profiles;
    }

    public String getOfferedToNotificationMail()
    {
        // An empty configured value is reported as null, the same as an unset one.
        if (StringUtils.isEmpty(offeredToNotificationMail))
            return null;
        return offeredToNotificationMail;
    }
    public void setOfferedToNotificationMail(
            final String offeredToNotificationMail)
    {
        this.offeredToNotificationMail = offeredToNotificationMail;
    }
    public String getAllocatedToNotificationMail()
    {
        if (StringUtils.isEmpty(allocatedToNotificationMail))
            return null;
        return allocatedToNotificationMail;
    }
    public String getDeallocatedToNotificationMail()
    {
        if (StringUtils.isEmpty(deallocatedToNotificationMail))
            return null;
        return deallocatedToNotificationMail;
    }
    public void setDeallocatedToNotificationMail(
        final String deallocatedToNotificationMail)
    {
        this.deallocatedToNotificationMail = deallocatedToNotificationMail;
    }
    public void setAllocatedToNotificationMail(
            final String allocatedToNotificationMail)
    {
        this.allocatedToNotificationMail = allocatedToNotificationMail;
    }
    public String getUserTaskCompleteNotificationMail()
    {
        if (StringUtils.isEmpty(userTaskCompleteNotificationMail))
            return null;
        return userTaskCompleteNotificationMail;
    }
    public void setUserTaskCompleteNotificationMail(
            final String userTaskCompleteNotificationMail)
    {
        this.userTaskCompleteNotificationMail = userTaskCompleteNotificationMail;
    }
    public void setProfiles(
            final java.util.List list)
    {
		this.profiles = list;
    }

    /**
     * Returns null for empty CC text instead of calling Profile.parse, so parse receives only
     * non-empty text.
     */
    public Profile getProfileMailCC()
    {
        if (StringUtils.isEmpty(mailCC))
            return null;
        return Profile.parse(mailCC);
    }

    public String getWorkItemDeletedNotificationMail()
    {
        // Unlike the offered or allocated getters, this one applies no empty-to-null conversion,
        // so callers may receive an empty string.
        return workItemDeletedNotificationMail;
    }

    public void setWorkItemDeletedNotificationMail(
        final String workItemDeletedNotificationMail)
    {
        this.workItemDeletedNotificationMail = workItemDeletedNotificationMail;
    }

    /**
     * @return the workItemAllocatedToAnotherUserNotificationMail
     */
    public final String getWorkItemAllocatedToAnotherUserNotificationMail()
    {
        // Returned as stored, with no empty-to-null conversion.
        return workItemAllocatedToAnotherUserNotificationMail;
    }

    /**
     * @param workItemAllocatedToAnotherUserNotificationMail the workItemAllocatedToAnotherUserNotificationMail to set
     */
    public final void setWorkItemAllocatedToAnotherUserNotificationMail(
        final String workItemAllocatedToAnotherUserNotificationMail)
    {
        this.workItemAllocatedToAnotherUserNotificationMail = workItemAllocatedToAnotherUserNotificationMail;
    }

}
