package com.daldador.front;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Base class for controllers that handle a request on behalf of the front servlet.</p>
 *
 */

public abstract class OHttpController
{
  public abstract void executeRequest(final String tbsString, final HttpServletRequest httpServletRequest, final HttpServletResponse httpServletResponse, FrontServlet servlet);
}
