/*
 * Maps one record of the waiting process instances table onto typed accessors. Each getter and
 * setter reads or writes one field through the record adapter inherited from the persistence base
 * class, converting between stored strings and the enum state, the profile, a boolean and a
 * name-to-value map. An instance either starts blank, or is loaded for reading by primary key from
 * the workflow executions data space by the second constructor. The helper given at construction
 * is kept so that the stored process key can be turned back into a process instance, and so that
 * the executions data space can be reached for the read.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Profile;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A process instance waiting, in a wait task, for the event that resumes it: a record of the
 * waiting process instances table, keyed by the process instance.
 */
public final class WfiWaitingProcessInstance extends MdpEntityOnOccurrence
{
  /**
   * States of a waiting process instance; the name of a state is its persisted value.
   */
  public static enum State
  {
    INITIALIZED(WorkflowMessages.get_Workflow_StateWaitingProcessInstance_WaitingInitialized()),
    WAITING(WorkflowMessages.get_Workflow_StateWaitingProcessInstance_WaitingDone()),
    EVENT_RECEIVED(WorkflowMessages.get_Workflow_StateWaitingProcessInstance_EventReceived());

    private final UserMessage label;

    private State(UserMessage label)
    {
      this.label = label;
    }

    public UserMessage getLabel()
    {
      return this.label;
    }

    /** The predicate selecting the waiting process instances in this state. */
    public String getPredicate()
    {
      return WaitingProcessPaths.forState(this);
    }
  }

  private final WfiHelper helper;

  protected WfiWaitingProcessInstance(final WfiHelper helper)
  {
    // Only binds the entity to the table's schema path; unlike the other constructor, no record is
    // read here.
    super(WfiPaths._Execution_WaitingProcessInstance.getPathInSchema());
    this.helper = helper;
  }

  protected WfiWaitingProcessInstance(final PrimaryKey primaryKey, final WfiHelper helper) throws MdpRecordAccessException
  {
    super(WfiPaths._Execution_WaitingProcessInstance.getPathInSchema());
    this.helper = helper;
    // Loads the record with this key from the workflow executions data space; a failed read
    // surfaces as the declared MdpRecordAccessException.
    mdpAdapter().initForRead(primaryKey, helper.getContainer().getWorkflowExecutionsAdaptation());
  }

  public PrimaryKey getPrimaryKey()
  {
    return mdpAdapter().getPrimaryKey();
  }

  public String getProcessString()
  {
    return mdpAdapter().getString(WfiPaths._Execution_WaitingProcessInstance._Process);
  }

  public void setProcessString(final String processKey)
  {
    mdpAdapter().setValue(processKey, WfiPaths._Execution_WaitingProcessInstance._Process);
  }

  /**
   * Returns the waiting process instance, or <code>null</code> if it does not exist any more.
   */
  public WfiProcessInstance getProcessInstance()
  {
    final String processKey = this.getProcessString();
    // A record with no process key yields null without calling the helper.
    if (processKey == null)
      return null;
    // The stored string is a formatted primary key, parsed back and resolved through the process
    // instance helper.
    return this.helper.getProcessInstanceHelper().newProcessInstanceForKey(PrimaryKey.parseString(processKey));
  }

  public String getResumeId()
  {
    return mdpAdapter().getString(WfiPaths._Execution_WaitingProcessInstance._ResumeId);
  }

  public void setResumeId(final String resumeId)
  {
    mdpAdapter().setValue(resumeId, WfiPaths._Execution_WaitingProcessInstance._ResumeId);
  }

  public State getState()
  {
    final String state = mdpAdapter().getString(WfiPaths._Execution_WaitingProcessInstance._State);
    if (state == null)
      return null;
    // The stored value is the enum name written by setState, so valueOf maps it back; a value
    // naming no constant makes valueOf throw IllegalArgumentException.
    return State.valueOf(state);
  }

  public void setState(final State state)
  {
    // Null clears the field; otherwise the constant name is stored, e.g. EVENT_RECEIVED as the
    // string "EVENT_RECEIVED".
    mdpAdapter().setValue(state == null ? null : state.name(), WfiPaths._Execution_WaitingProcessInstance._State);
  }

  /** The profile expected to resume the process instance, <code>null</code> if any may. */
  public Profile getExpectedProfile()
  {
    final String profile = mdpAdapter().getString(WfiPaths._Execution_WaitingProcessInstance._ExpectedProfile);
    // A missing and an empty string both mean no expected profile, so an empty value never reaches
    // Profile.parse.
    if (profile == null || profile.length() == 0)
      return null;
    return Profile.parse(profile);
  }

  public void setExpectedProfileStr(final String profile)
  {
    mdpAdapter().setValue(profile, WfiPaths._Execution_WaitingProcessInstance._ExpectedProfile);
  }

  public boolean isForcedResuming()
  {
    return mdpAdapter().get_boolean(WfiPaths._Execution_WaitingProcessInstance._IsForcedResuming);
  }

  public void setForcedResuming(final boolean forcedResuming)
  {
    mdpAdapter().setValue(Boolean.valueOf(forcedResuming), WfiPaths._Execution_WaitingProcessInstance._IsForcedResuming);
  }

  /**
   * Returns the parameters received with the resume message, by name.
   */
  public Map<String, String> getOutputParameters()
  {
    // A LinkedHashMap keeps the stored order of the parameters; if a name appears twice, it keeps
    // the position of its first entry but the value of its last.
    final Map<String, String> parameters = new LinkedHashMap<String, String>();
    final List values = mdpAdapter().getList(WfiPaths._Execution_WaitingProcessInstance._OutputMapping);
    // No stored list gives an empty map, never null.
    if (values == null)
      return parameters;
    for (final Iterator i = values.iterator(); i.hasNext();)
    {
      final WfbVariableValue value = (WfbVariableValue) i.next();
      parameters.put(value.getName(), value.getValue());
    }
    return parameters;
  }

  public void setOutputMapping(final Map<String, String> parameters)
  {
    // The whole list replaces the stored one, following the map's iteration order, e.g. {a=1, b=2}
    // becomes the variable values a=1 then b=2; an empty map passes an empty list.
    final List<WfbVariableValue> values = new ArrayList<WfbVariableValue>();
    for (final Map.Entry<String, String> parameter : parameters.entrySet())
    {
      values.add(new WfbVariableValue(parameter.getKey(), parameter.getValue()));
    }
    mdpAdapter().setValue(values, WfiPaths._Execution_WaitingProcessInstance._OutputMapping);
  }
}
