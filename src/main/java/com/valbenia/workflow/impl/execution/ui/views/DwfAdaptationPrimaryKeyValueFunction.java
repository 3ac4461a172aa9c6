/*
 * Returns the record's own primary key, formatted as a string, as the computed value; setup
 * ignores its context.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

@SuppressWarnings("nls")
public class DwfAdaptationPrimaryKeyValueFunction implements ValueFunction
{

  @Override
  public Object getValue(Adaptation pAdaptation)
  {
    return pAdaptation.getOccurrencePrimaryKey().format();
  }

  @Override
  public void setup(ValueFunctionContext pContext)
  {
	// Do nothing
  }

}
