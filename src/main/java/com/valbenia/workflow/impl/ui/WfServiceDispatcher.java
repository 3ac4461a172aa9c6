package com.valbenia.workflow.impl.ui;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that dispatches the requests of the workflow services (publication, termination,
 * reallocation, cleaning, ...) to the service that the request names.
 */
public final class WfServiceDispatcher extends HttpServlet
{
	@Override
	public void service(
		final HttpServletRequest req,
		final HttpServletResponse resp)
	{
		// Every request goes to the helper whatever its HTTP method; nothing is written to the
		// response here.
		WfServiceCommandHelper.serviceRequest(req);
	}
}
