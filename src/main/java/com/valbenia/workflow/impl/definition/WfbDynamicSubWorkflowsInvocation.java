/*
 * Plain bean describing a dynamic sub-workflows invocation: a class name and a raw list of
 * dependencies, both stored and returned by reference without checks.
 */
package com.valbenia.workflow.impl.definition;

import java.util.List;

public class WfbDynamicSubWorkflowsInvocation
{
	private String className;
    private List dependencies;

    public String getClassName()
	{
		return className;
	}

	public void setClassName(final String className)
	{
		this.className = className;
	}

    public List getDependencies()
    {
		return dependencies;
    }
    public void setDependencies(
            final List dependencies)
    {
		this.dependencies = dependencies;
    }
	


}
