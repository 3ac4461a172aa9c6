/*
 * Mutable holder for a component invocation's output parameter list, stored and returned as the
 * same reference.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbComponentOutput
{
	private java.util.List parameters;

	public java.util.List getParameters()
	{
		return parameters;
	}

	public void setParameters(final java.util.List parameters)
	{
		this.parameters = parameters;
	}

}
