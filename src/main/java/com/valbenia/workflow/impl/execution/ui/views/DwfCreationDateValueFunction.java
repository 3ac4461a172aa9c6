/*
 * Returns the record's creation time as the computed value; setup does nothing with its context.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public class DwfCreationDateValueFunction implements ValueFunction
{

  @Override
  public Object getValue(Adaptation pAdaptation)
  {
    return pAdaptation.getTimeOfCreation();
  }

  @Override
  public void setup(ValueFunctionContext pContext)
  {
	// Do nothing
  }

}
