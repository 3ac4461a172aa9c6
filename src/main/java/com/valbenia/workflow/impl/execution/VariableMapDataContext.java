/*
 * DataContext backed by a private HashMap from variable name to string value, filled once from a
 * list of WfbVariableValue entries and afterwards read and written in memory only.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Embedded implementation of variable datacontext
 */
final class VariableMapDataContext implements DataContext
{
  private final Map variables;

  public VariableMapDataContext(final List variableParameters)
  {
    super();
    this.variables = new HashMap();
    // A null list yields an empty context rather than an error.
    if (variableParameters == null)
    {
      return;
    }
    for (Iterator variableIterator = variableParameters.iterator(); variableIterator.hasNext();)
    {
      final WfbVariableValue variable = (WfbVariableValue) variableIterator.next();
      // With duplicate names the later entry wins, since put replaces the earlier value.
      this.variables.put(variable.getName(), variable.getValue());

    }
  }

  @Override
  public Iterator getVariableNames()
  {
    return this.variables.keySet().iterator();
  }

  @Override
  public boolean isVariableDefined(final String variableName)
  {
    return this.variables.containsKey(variableName);
  }

  @Override
  public String getVariableString(final String variableName)
  {
    // An undefined name returns null, the same as a name defined with a null value;
    // isVariableDefined tells the two apart.
    return (String) this.variables.get(variableName);
  }

  @Override
  public void setVariableString(final String variableName, final String value)
  {
    this.variables.put(variableName, value);

  }

}
