/*
 * Servlet that sends every request, whatever its HTTP method, to the service
 * DMAServiceCommandHelper picks for it; that service writes the response.
 */
package com.valbenia.dma.module;

import com.valbenia.dma.services.DMAServiceCommandHelper;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DMAserviceDispatcher extends HttpServlet
{
	@Override
	public void service(
		final HttpServletRequest req,
		final HttpServletResponse resp)
	{
		DMAServiceCommandHelper.getService(req, resp).handleResponseSafe();
	}
}
