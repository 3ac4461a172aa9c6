/*
 * Gives workflow permission checks a view of a process, either through a running instance or
 * through a publication alone, exposing session, repository, data-context variables and the
 * profile granted for each permission. The instance constructor derives the publication and
 * definition from the instance, while the publication constructor leaves the instance null.
 * Variable reads use live values from the instance when there is one, and otherwise fall back to
 * the definition's declared variables and defaults. Permission profiles are resolved by
 * WorkflowJuridictionHelper against the stored definition.
 */
package com.valbenia.workflow.impl;

import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.workflow.ActionPermissionsOnWorkflowContext;
import com.valbenia.workflow.ProcessExecutionContext;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.impl.definition.WfbVariableValue;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WorkflowBeanContextImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionPermissionsOnWorkflowContextImpl extends WorkflowBeanContextImpl
    implements ActionPermissionsOnWorkflowContext
{
  private final Session session;
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  private final WfiProcessPublication processPublication;
  private final WfsProcessDefinition processDefinition;

  /**
   * The publication and definition are read from the instance at once, so processInstance must not
   * be null here.
   */
  public ActionPermissionsOnWorkflowContextImpl(Session session, Repository repository, WfiProcessInstance processInstance)
  {
    this.session = session;
    this.repository = repository;
    this.processInstance = processInstance;
    this.processPublication = processInstance.getProcessPublication();
    this.processDefinition = this.processPublication.getProcessDefinition();
  }

  /**
   * Builds a context with no instance, so isOnProcessInstance returns false and variable reads go
   * to the definition; the publication must not be null because its definition is read
   * immediately.
   */
  public ActionPermissionsOnWorkflowContextImpl(Session session, Repository repository, WfiProcessPublication processPublication)
  {
    this.session = session;
    this.repository = repository;
    this.processPublication = processPublication;
    this.processInstance = null; // No process instance
    this.processDefinition = this.processPublication.getProcessDefinition();
  }

  @Override
  public WfiProcessInstance getWfiProcessInstance()
  {
    return this.processInstance;
  }

  @Override
  public Repository getRepository()
  {
    return this.repository;
  }

  @Override
  public Session getSession()
  {
    return this.session;
  }

  public Iterator getVariableNames()
  {
    // A non-zero shared flag makes the loop below stop after the first declared variable, so at
    // most one name is returned in that case.
    int stopOnFailure = WorkflowRepository.stopOnFailureFlag;

    if (this.processInstance != null)
      return this.processInstance.getVariableNames();
    else if (this.processDefinition != null)
    {
      // With no instance, names come from the definition's declared data-context variables and are
      // collected into a set so duplicates collapse; for example, declarations a, b, a yield {a,
      // b} in unspecified order.
      List lst = this.processDefinition.getDataContextVariables();
      Set returnedSet = new HashSet();
      for (Iterator iter = lst.iterator(); iter.hasNext();)
      {
        WfbVariableValue varValue = (WfbVariableValue)iter.next();
        Object varName = varValue.getName();
        returnedSet.add(varName);
        if (stopOnFailure != 0)
          break;
      }
      return returnedSet.iterator();
    }
    // Reached only when both instance and definition are null, in which case callers get null
    // rather than an empty iterator.
    return null;
  }

  public boolean isVariableDefined(String variableName)
  {
    // The definition is checked before the instance here, unlike in the value getters; both
    // constructors set it from the publication, so the instance branch runs only if that
    // definition is null.
    if (this.processDefinition != null)
      return this.processDefinition.isDataContextVariable(variableName);
    else if (this.processInstance != null)
    {
      WfsProcessDefinition processDefinition = this.processInstance.getProcessPublication().getProcessDefinition();
      return processDefinition.isDataContextVariable(variableName);
    }
    return false;
  }

  public String getVariableString(String variableName)
  {
    if (this.processInstance != null)
      return this.processInstance.getVariableString(variableName);
    else if (this.processDefinition != null)
    {
      // With no instance, the declared default value is returned in place of a live value.
      WfbVariableDeclarationForProcess varValue = this.processDefinition.getDataContextVariable(variableName);
      return (varValue.getDefaultValue());
    }
    return null;
  }

  public WfsProcessDefinition getDefinition()
  {
    return this.processDefinition;
  }

  public boolean isOnProcessInstance()
  {
    return this.processInstance != null;
  }
  
  @Override
  public PublishedProcessKey getPublishedProcessKey() {
	  // Read from the publication, which both constructors set, so this works with or without an
	  // instance.
	  return this.processPublication.getProcessPublishedKey();
  }
  
  @Override
  public Profile getProfileForPermission(ProcessExecutionContext.WorkflowPermission permission)
  {
    // Resolved against this context's definition; a permission the helper does not list yields
    // null.
    return WorkflowJuridictionHelper.getProfileForPermission(permission, this.processDefinition);
  }
}
