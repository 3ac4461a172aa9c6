package com.valbenia.workflow.beans;

import com.valbenia.service.OperationException;
import com.valbenia.workflow.ConditionBeanContext;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskResult;

import java.util.List;

/**
 Evaluate a process condition depending on the outcomes of all work items of the last user task
 associated with this process.
 <p>
 Condition state is <code>false</code> when:
 <ul>
 <li>There is no last user task (<i>userTask</i>) or <i>userTask.getWorkItems()</i> is <code>null</code>.
 <li>There are no work items above (<i>userTask.getWorkItems().size() == 0</i>).
 <li>There is one or more rejected work items (<i>WorkItem.isRejected() == true</i>).
 </ul>
 Otherwise condition state is <code>true</code> when:
 <ul>
 <li>There is no rejected work item (<i>WorkItem.isRejected() == false</i>).
 </ul>
 */
public final class ConditionIsLastUserTaskAccepted extends ConditionBuiltIn
{
  @Override
  protected void validateParameters(ConditionBeanContext context) throws OperationException
  {
    // no parameters
  }

  @Override
  protected boolean isConditionMet(ConditionBeanContext context) throws OperationException
  {
    final UserTaskResult userTask = context.getLastUserTaskResult();
    if (userTask == null)
    {
      return false;
    }

    final List<UserTask.WorkItem> workItems = userTask.getWorkItems();
    if (workItems == null)
    {
      return false;
    }

    if (workItems.size() == 0)
    {
      return false;
    }

    for (UserTask.WorkItem wi : workItems)
    {
      if (wi.isRejected())
      {
        return false;
      }
    }

    return true;
  }
}
