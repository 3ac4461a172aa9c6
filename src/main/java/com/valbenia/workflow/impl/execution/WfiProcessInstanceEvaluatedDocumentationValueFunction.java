/*
 * Value function that returns a process record's stored user documentation from its adaptation as
 * a LabelDescription; setup needs no configuration.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public final class WfiProcessInstanceEvaluatedDocumentationValueFunction implements ValueFunction
{
	public void setup(final ValueFunctionContext context)
	{
		// Not used
	}

	public Object getValue(final Adaptation adaptation)
	{
		// Reads the same field that WfiProcessInstance.getUserDocumentation reads.
		return (LabelDescription) adaptation.get(WfiPaths._Execution_Process._UserDocumentation);
	}
}
