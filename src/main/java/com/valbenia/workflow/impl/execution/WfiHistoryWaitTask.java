/*
 * Holds the history data of one wait task: class name, state, resume identifier, expected profile,
 * a forced-resuming flag and its parameter values. The output mapping has no field of its own and
 * is a map view over parametersValue, converted through ParametersUtil on each get and set.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.impl.util.ParametersUtil;

import java.util.List;
import java.util.Map;

public final class WfiHistoryWaitTask
{
	private String className;
	private String state;
    private List<ParametersUtil.ParameterValue> parametersValue;
    private String resumeId;
    private String expectedProfile;
    private boolean forcedResuming;

	public final String getClassName()
	{
		return className;
	}

	public final void setClassName(String className)
	{
		this.className = className;
	}

	public final String getState()
	{
		return state;
	}

	public final void setState(String state)
	{
		this.state = state;
	}

	public final List<ParametersUtil.ParameterValue> getParametersValue()
	{
		return parametersValue;
	}

	public final void setParametersValue(List<ParametersUtil.ParameterValue> parametersValue)
	{
		this.parametersValue = parametersValue;
	}

	/**
	 * Derived from parametersValue through ParametersUtil.fromList on every call; there is no
	 * separate map field to keep in step.
	 */
	public final Map<String, String> getOutputMapping()
	{
		return ParametersUtil.fromList(parametersValue);
	}

	/**
	 * A null map clears parametersValue instead of being passed to asList; any other map replaces
	 * the whole list, so earlier values are not merged.
	 */
	public final void setOutputMapping(Map<String, String> outputMapping)
	{
        if (outputMapping == null)
        {
            parametersValue = null;
        }
        else
        {
            parametersValue = ParametersUtil.asList(outputMapping);
        }
	}

	public final String getResumeId()
	{
		return resumeId;
	}

	public final void setResumeId(String resumeId)
	{
		this.resumeId = resumeId;
	}

	public boolean isForcedResuming()
	{
		return forcedResuming;
	}

	public void setForcedResuming(boolean forcedResuming)
	{
		this.forcedResuming = forcedResuming;
	}

	public final String getExpectedProfile()
	{
		return expectedProfile;
	}

	public final void setExpectedProfile(String expectedProfile)
	{
		this.expectedProfile = expectedProfile;
	}
}
