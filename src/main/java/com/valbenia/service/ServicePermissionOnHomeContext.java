/*
 * Tells a home-level permission check where it is called from (data modeling, workflow execution
 * or workflow modeling) and gives the key of the home concerned.
 */
package com.valbenia.service;

import com.valbenia.instance.HomeKey;

public interface ServicePermissionOnHomeContext
{
	public abstract boolean isCalledOnDataModeling();

	public abstract boolean isCalledOnWorkflowExecution();

	public abstract boolean isCalledOnWorkflowModeling();

	public abstract HomeKey getHomeKey();

}
