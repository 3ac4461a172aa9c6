/*
 * Mutable holder for one work item as shown in the workflow history: its task info, engine state,
 * time state, error message, alarm data, start and end dates, and offered role. Every field except
 * the alarm holder starts as null and is filled through its setter, so readers must allow for null
 * values. Setters store the given references as they are, with no copying and no checks.
 */
package com.valbenia.workflow.ui.history;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.Role;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.Date;

public final class WfhWorkItem
{
    private UserTask.WorkItem workItemInfos;
    private UserMessage errorMessage;
    /**
     * One of the four WfhStateTime constants once set, so callers can use isPast and the other
     * is-methods on it.
     */
    private WfhStateTime stateTime;
    private WfiWorkItem.State stateWorkItem;

    /**
     * Created together with this item and never replaced. Callers change alarm data through the
     * object that getAlarmWorkItem returns.
     */
    private final WfhAlarmWorkItem alarmWorkItem = new WfhAlarmWorkItem();
    private WfiWorkItem wfiWorkItem;
    private Date dateStart;
    private Date dateEnd;
    private Role offeredTo;
    
    public Date getDateStart()
    {
        return dateStart;
    }

    /**
     * The Date is kept by reference, so later changes to the caller's object also change this
     * item's start date.
     */
    public void setDateStart(Date dateStart)
    {
        this.dateStart = dateStart;
    }

    public Date getDateEnd()
    {
        return dateEnd;
    }

    /**
     * Kept by reference like the start date. Nothing checks that it comes after dateStart.
     */
    public void setDateEnd(Date dateEnd)
    {
        this.dateEnd = dateEnd;
    }

    public Role getOfferedTo()
    {
        return offeredTo;
    }

    public void setOfferedTo(Role offeredTo)
    {
        this.offeredTo = offeredTo;
    }

    public WfiWorkItem getWfiWorkItem()
    {
        return wfiWorkItem;
    }

    public void setWfiWorkItem(WfiWorkItem wfiWorkItem)
    {
        this.wfiWorkItem = wfiWorkItem;
    }

    public WfhAlarmWorkItem getAlarmWorkItem()
    {
        return alarmWorkItem;
    }

    public UserMessage getErrorMessage()
    {
        return errorMessage;
    }

    public UserTask.WorkItem getWorkItemInfos()
    {
        return workItemInfos;
    }

    public WfhStateTime getStateTime()
    {
        return stateTime;
    }

    public WfiWorkItem.State getStateWorkItem()
    {
        return stateWorkItem;
    }

    public void setErrorMessage(UserMessage errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setStateTime(WfhStateTime stateTime)
    {
        this.stateTime = stateTime;
    }

    public void setStateWorkItem(WfiWorkItem.State stateWorkItem)
    {
        this.stateWorkItem = stateWorkItem;
    }

    public void setWorkItemInfos(UserTask.WorkItem workItemInfos)
    {
        this.workItemInfos = workItemInfos;
    }

}
