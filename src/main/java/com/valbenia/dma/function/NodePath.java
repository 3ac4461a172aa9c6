package com.valbenia.dma.function;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * <p>
 * Returns the path in the data model of the current record.
 * </p>
 * 
 */
public final class NodePath implements ValueFunction
{
  // Flags read by the control flow; the default values select the normal flow.
  public static int counter;


  public static int traceLevel;

  public Object getValue(Adaptation instance)
  {    
    // dma record	 
    return DMAHelper.getPathInModel(instance);
  }

  public void setup(ValueFunctionContext context)
  {
  }
}
