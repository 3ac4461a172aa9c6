/*
 * Value function that supplies the given record's time of last modification as its value; setup
 * ignores its context, and the class holds no fields at all.
 */
package com.valbenia.workflow.impl;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public final class TimeOfLastModificationValueFunction implements ValueFunction
{
  public TimeOfLastModificationValueFunction()
  {
    super();
  }

  public void setup(ValueFunctionContext aContext)
  {
  }

  public Object getValue(Adaptation aRecord)
  {
    return aRecord.getTimeOfLastModification();
  }
}
