/*
 * Captures a process instance's display and state values once, in the constructor, and serves them
 * through the ProcessInstance read methods. The label, description, dates, priority, completion,
 * error flag and parent link are read from the live WfiProcessInstance at construction. The data
 * context stays the live instance itself, and the three lists are kept exactly as the caller
 * passed them. Later changes to the instance therefore show through getDataContext but not through
 * the other getters.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowDisplayPolicy;

import java.util.Date;
import java.util.List;

class ProcessInstanceSnapshot implements ProcessInstance
{

  /**
   * When this is null, toString falls back to the inherited Object text.
   */
  private final ProcessInstanceKey processInstanceKey;
  private final UserMessage label;
  private final UserMessage description;
  private final UserReference creator;
  private final Date creationDate;
  private final Date lastModificationDate;
  /**
   * Explicit priority of the instance, possibly null; kept apart from defaultPriority so
   * getPriority still reports an unset value as null.
   */
  private final Integer priority;
  private final Integer defaultPriority;
  private final boolean completed;
  private final PublishedProcessKey publishProcessKey;
  private final String subWorkflowName;
  private final ProcessInstanceKey parentKey;
  private final boolean subWorkflow;

  private final boolean inError;

  /**
   * Not a copy: this is the process instance itself, so variable reads and writes reach the live
   * instance.
   */
  private final DataContext dataContext;

  private final List subWorkflows;

  private final List currentSubWorkflows;

  private final List workItems;

  public ProcessInstanceSnapshot(
    final WfiProcessInstance _mainProcess,
    Integer _defaultPriority,
    final List<UserTask.WorkItem> _workitems,
    final List<ProcessInstance> _subWorkflows,
    final List<ProcessInstance> currentSubWorkflowsList)
  {
    super();

    // The token may be null; the error flag below treats both a missing token and a missing token
    // state as not in error.
    final WfiToken token = _mainProcess.getTokenOrNull();
    this.processInstanceKey = _mainProcess.getProcessInstanceKey();
    this.label = WorkflowDisplayPolicy.getProcessInstanceLabelAsUserMessage(_mainProcess);
    this.description = WorkflowDisplayPolicy.getProcessInstanceDescriptionAsUserMessage(_mainProcess);
    this.creator = _mainProcess.getCreator();
    this.creationDate = _mainProcess.mdpAdapter().getTimeOfCreation();
    this.lastModificationDate = _mainProcess.getLastUpdate();
    this.priority = _mainProcess.getPriority();
    // Supplied by the caller rather than read from the instance, and used only when the instance
    // has no priority of its own.
    this.defaultPriority = _defaultPriority; 
    this.completed = _mainProcess.getState().isCompleted();
    this.publishProcessKey = _mainProcess.getProcessPublication().getMainProcessPublication().getProcessPublishedKey();
    this.dataContext = _mainProcess;
    WfiToken.State tokenState = token != null ? token.getState() : null;
    if (tokenState != null)
    {
      this.inError = tokenState.isError();
    }
    else
    {
      inError = false;
    }
    this.subWorkflowName = _mainProcess.getSubWorkflowName();
    // The parent key is set only for sub workflows, so a top-level snapshot returns null from
    // getParentKey and false from isSubWorkflow.
    if (_mainProcess.isSubWorkflow())
    {
      this.parentKey = _mainProcess.getParent().getProcessInstanceKey();
      this.subWorkflow = true;
    }
    else
    {
      this.parentKey = null;
      this.subWorkflow = false;
    }
    // The lists are stored by reference without copying, so later changes the caller makes to them
    // are visible through the getters.
    this.workItems = _workitems;
    this.subWorkflows = _subWorkflows;
    this.currentSubWorkflows = currentSubWorkflowsList;
  }

  @Override
  public ProcessInstanceKey getProcessInstanceKey()
  {
    return this.processInstanceKey;
  }

  @Override
  public UserMessage getLabel()
  {
    return this.label;
  }

  @Override
  public UserMessage getDescription()
  {
    return this.description;
  }

  @Override
  public UserReference getCreator()
  {
    return this.creator;
  }

  @Override
  public Date getCreationDate()
  {
    return this.creationDate;
  }

  @Override
  public Date getLastModificationDate()
  {
    return this.lastModificationDate;
  }

  @Override
  public Integer getPriority()
  {
    return this.priority;
  }

  @Override
  public Integer getPriorityOrDefaultPriority()
  {
    // For example, priority null with default 5 gives 5, priority 2 gives 2 whatever the default,
    // and both null gives null.
    return this.priority != null ? this.priority : this.defaultPriority;
  }

  @Override
  public boolean isCompleted()
  {
    return this.completed;
  }

  @Override
  public PublishedProcessKey getPublishProcessKey()
  {
    return this.publishProcessKey;
  }

  @Override
  public List getWorkItems()
  {
    return this.workItems;
  }

  @Override
  public List getCurrentSubWorkflows()
  {
    return this.currentSubWorkflows;
  }

  @Override
  public List getSubWorkflows()
  {
    return this.subWorkflows;
  }

  @Override
  public DataContext getDataContext()
  {
    return this.dataContext;
  }

  @Override
  public boolean isInError()
  {
    return this.inError;
  }

  @Override
  public String toString()
  {
    if (this.processInstanceKey != null)
    {
      return this.processInstanceKey.toString();
    }
    else
    {
      return super.toString();
    }
  }

  public String getSubWorkflowName()
  {
    return subWorkflowName;
  }

  public ProcessInstanceKey getParentKey()
  {
    return parentKey;
  }

  public boolean isSubWorkflow()
  {
    return subWorkflow;
  }

}
