/*
 * Bean holding follow-up settings for work items: one integer for offered items, one for allocated
 * items, and a flag saying whether the administrator must be notified.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbFollowUp
{
    /**
     * Holds zero until a setter assigns it, as do all int fields.
     */
    private int offeredToFollowUp;
    private int allocatedToFollowUp;
    /**
     * Defaults to true, so administrator notification stays required unless
     * setAdministratorNotificationRequired turns it off.
     */
    private boolean administratorNotificationRequired = true;

    public int getOfferedToFollowUp()
    {
        return offeredToFollowUp;
	}
    public void setOfferedToFollowUp(
            final int offeredToFollowUp)
    {
        this.offeredToFollowUp = offeredToFollowUp;
    }
    public int getAllocatedToFollowUp()
    {
        return allocatedToFollowUp;
    }
    public void setAllocatedToFollowUp(
            final int allocatedToFollowUp)
    {
        this.allocatedToFollowUp = allocatedToFollowUp;
    }

    public final boolean isAdministratorNotificationRequired()
    {
        return administratorNotificationRequired;
    }

    public final void setAdministratorNotificationRequired(
        final boolean administratorNotificationRequired)
    {
        this.administratorNotificationRequired = administratorNotificationRequired;
    }

}
