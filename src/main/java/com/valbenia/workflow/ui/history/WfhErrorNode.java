/*
 * Holds an optional user message for a failed node; WfhNode counts a node as in error as soon as
 * this object is present, even with no message.
 */
package com.valbenia.workflow.ui.history;

import com.daldador.base.text.UserMessage;

public final class  WfhErrorNode  
{	
	private UserMessage errorMessage;

	public UserMessage getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(UserMessage errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public WfhErrorNode() 
	{
	}
}
