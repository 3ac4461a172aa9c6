/*
 * Static factory that builds a resume result from a process instance and an error reason.
 */
package com.valbenia.workflow;

public final class WaitTaskResumeResultBridge
{
	public static WaitTaskResumeResult createWaitTaskResumeResult(ProcessInstance instance, WaitTaskResumeResult.ErrorReason reason)
	{
		return new WaitTaskResumeResult(instance, reason);
	}
}
