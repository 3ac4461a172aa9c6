/*
 * Computes a field's value as the publication string stored on the given work item record, read
 * through the work item publication path.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

public class DwfPublicationValueFunction
  implements ValueFunction
{
  @Override
  public void setup(
    ValueFunctionContext context)
  {

  }
  
  @Override
  public Object getValue(
    Adaptation currentActivityAdaptation)
  {
    return currentActivityAdaptation.getString(WfiPaths._Execution_WorkItem._Publication);
  }
}
