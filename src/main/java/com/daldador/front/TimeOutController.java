/*
 * Builds the response for an expired session. Both normal entry points throw, so the class runs
 * through executeTimeOut, which ActiveSessionController calls. That method loads the activation
 * for the expired id from the given home and runs the included request. A request naming an event
 * that is not dispatched in a single thread gets a bare response: empty for keep-alive and
 * pane-include events, a time-out page otherwise. Every other request falls through to the base
 * handling, for which getEventName reports the time-out event.
 */
package com.daldador.front;

import com.daldador.adaptation.CfHome;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.component.UIHTTPResponseTimeOut;
import com.daldador.core.ui.component.UIHTTPResponseVoid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

final class TimeOutController
  extends NewUserSessionController
{
  /**
   * Index 0 is the executeRequest exception text, 1 the name of the request parameter holding the
   * event, and 3 and 2 the prefix and suffix of the debug line.
   */
  private static final String[] strings = { decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")) };
  
  @Override
  public void executeRequest(String mainParameter, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }
  
  public void executeTimeOut(String timedOutActivationId, CfHome home, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    // Both fields are set before delegating so the included request works with the expired
    // activation.
    activationId = timedOutActivationId;
    activation = home
      .findActivationOrNull(activationId);
    executeIncludedRequest(servletRequest, servletResponse);
  }
  
  @Override
  public EventName getEventName()
  {
    return EventName.InitialTimeOut;
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String parameter)
  {
    throw new ShouldNotBeCalledException("");
  }
  
  @Override
  public void executeIncludedRequest(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    try
    {
      Dispatcher dispatcher = VM.dispatch;
      String str = servletRequest.getParameter(strings[1]);
      // Resolved even when the parameter is absent; str is tested before the result is used.
      EventName requestedEvent = EventName.resolve(str);
      
      // A request with no event parameter, or with an event dispatched in a single thread, skips
      // this block and reaches the base handling.
      if ((str != null) && (!requestedEvent.isDispatchedInSingleThread()))
      {
        VM.log.frontEndDebug(strings[3] + str + strings[2], servletRequest);
        
        // Keep-alive and pane-include calls get an empty response rather than the time-out page.
        if (EventName.AjaxKeepSessionAlive.equals(requestedEvent))
        {
          new UIHTTPResponseVoid()
            .execute(servletRequest, servletResponse);
          return;
        }
        if (EventName.IncludeResourceInPane.equals(requestedEvent))
        {
          new UIHTTPResponseVoid()
            .execute(servletRequest, servletResponse);
          return;
        }
        new UIHTTPResponseTimeOut()
          .execute(servletRequest, servletResponse);
        return;
      }
    }
    catch (Exception localException) {}
    // Reached both when the checks above do not apply and when they throw, since the exception is
    // discarded.
    super.executeIncludedRequest(servletRequest, servletResponse);
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character input gets an extra XOR before decode.
      arrayOfChar[0] ^= 0x41;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constants.
  private static String decode(char[] paramArrayOfChar)
  {
    // Each char is XORed in place with one of five values picked by index modulo 5.
    for (int i = 0; i < paramArrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 123;
        break;
      case 1: 
        j = 53;
        break;
      case 2: 
        j = 58;
        break;
      case 3: 
        j = 125;
        break;
      default: 
        j = 65;
        break;
      }
      paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ j));
    }
    return new String(paramArrayOfChar).intern();
  }
}
