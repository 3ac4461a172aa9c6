/*
 * Computes a field's value by reading the parent string from the execution-process record it
 * receives; setup keeps no state, so each call reads the record directly.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

public class DwfProcessInstanceParentValueFunction implements ValueFunction
{
    @Override
    public void setup(ValueFunctionContext context) {
    }

    @Override
	public Object getValue(Adaptation occurrence)
    {
    	return occurrence.getString(WfiPaths._Execution_Process._Parent);
    }
}
