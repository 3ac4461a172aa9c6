/*
 * Data workflow category permissions with three sub-flags for launcher, monitoring and completed
 * workflows, all true at construction.
 */
package com.valbenia.permissions;

public final class SPRGlobalPermissionsForDataWorkflowCategory extends SPRGlobalPermissionsForFunctionalCategory
{

    private boolean launcherAllowed;
    private boolean monitoringAllowed;
    private boolean completedWorkflowsAllowed;

    public boolean isLauncherAllowed()
    {
        // Each getter checks the inherited allowed flag first, so a disallowed category reports
        // every sub-flag as false even while the stored values stay true.
        if(!isAllowed())
            return false;
        return launcherAllowed;
    }

    public void setLauncherAllowed(boolean value)
    {
        launcherAllowed = value;
    }

    public boolean isMonitoringAllowed()
    {
        if(!isAllowed())
            return false;
        return monitoringAllowed;
    }

    public void setMonitoringAllowed(boolean value)
    {
        monitoringAllowed = value;
    }

    public boolean isCompletedWorkflowsAllowed()
    {
        if(!isAllowed())
            return false;
        return completedWorkflowsAllowed;
    }

    public void setCompletedWorkflowsAllowed(boolean value)
    {
        completedWorkflowsAllowed = value;
    }

    public SPRGlobalPermissionsForDataWorkflowCategory()
    {
        launcherAllowed = true;
        monitoringAllowed = true;
        completedWorkflowsAllowed = true;
    }
}
