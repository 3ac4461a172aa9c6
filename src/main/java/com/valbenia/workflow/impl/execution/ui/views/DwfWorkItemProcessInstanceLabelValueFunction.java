/*
 * Returns the string stored at the work item's process path, the same value other code here parses
 * as a process instance key, without resolving it.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

public class DwfWorkItemProcessInstanceLabelValueFunction implements ValueFunction
  {
  public void setup(ValueFunctionContext context)
	{
	}

  public Object getValue(Adaptation record)
	{
	return record.getString(WfiPaths._Execution_WorkItem._Process);
	}
  }
