package com.valbenia.d3.slave.broadcast;

import com.daldador.adaptation.AdaptationHome;

/**
 * Data structure for refresh method result.<br/>
 * Only <i>home</i> or <i>cause</i> is defined, depending on whether the refresh succeeded or an error occurred.
 */

final class RefreshResult
{
	private final AdaptationHome home;
	private final boolean success;
	private final String message;
	private final Throwable cause;
	
	private RefreshResult(AdaptationHome aHome, boolean aSuccess, String aMessage, Throwable aCause)
	{
		home = aHome;
		success = aSuccess;
		message = aMessage;
		cause = aCause;
	}
	
	protected static RefreshResult forHome(AdaptationHome aHome, String aMessage)
	{
		return new RefreshResult(aHome, true, aMessage, null /* No cause */);
	}
	
	protected static RefreshResult forFailure(String aMessage, Throwable aCause)
	{
		return new RefreshResult(null /* no home */, false, aMessage, aCause);
	}

	protected final AdaptationHome getHome()
	{
		return home;
	}
	protected final boolean isSuccess()
	{
		return success;
	}
	protected final String getMessage()
	{
		return message;
	}
	protected final Throwable getCause()
	{
		return cause;
	}
	
	
}
