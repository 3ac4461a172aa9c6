/*
 * Exposes the work item's stored offered-to value as it is, read straight from the record at the
 * offered-to path with no lookup or formatting.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

public class DwfWorkItemOfferedToValueFunction implements ValueFunction
  {
    public void setup(ValueFunctionContext context)
      {
      }

    public Object getValue(Adaptation record)
      {
        return record.get(WfiPaths._Execution_WorkItem._OfferedTo);
      }
  }
