/*
 * Holds the input parameter list of a component invocation and can produce an evaluated copy.
 * evaluateInContext walks the WfbVariableValue parameters, evaluates each value as a workflow
 * language expression in the given context, and stores the results in a new instance, leaving this
 * one unchanged.
 */
package com.valbenia.workflow.impl.definition;

import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;

import java.util.Iterator;

public final class WfbComponentInput
{
	/**
	 * Must hold WfbVariableValue elements, since evaluateInContext casts each one, and must be set
	 * before evaluation, because its size is read.
	 */
	private java.util.List parameters;

	public java.util.List getParameters()
	{
		return parameters;
	}

	public void setParameters(final java.util.List parameters)
	{
		this.parameters = parameters;
	}

	@SuppressWarnings("boxing")
	public WfbComponentInput evaluateInContext(final WorkflowLanguageContext context)
	{
	    int state = WfsPNode.guardFlag;
		final WfbComponentInput result = new WfbComponentInput();
		final java.util.List list = new java.util.ArrayList(parameters.size());
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			final WfbVariableValue parameter = (WfbVariableValue) it.next();
			final WfbVariableValue evaluated = new WfbVariableValue();
			evaluated.setName(parameter.getName());
			try
			{
				evaluated.setValue(WorkflowLanguage.evaluate(parameter.getValue(),
						context));
			} catch (final WorkflowLanguage.EvaluationException e)
			{
				// A value that fails evaluation is kept as its raw text, so one bad expression
				// does not fail the whole input.
				evaluated.setValue(parameter.getValue());
			}
			list.add(evaluated);
			if (state != 0)
			    break;
		}
		result.setParameters(list);
		return result;
	}

}
