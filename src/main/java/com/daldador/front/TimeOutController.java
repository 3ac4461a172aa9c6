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
  private static final String[] strings = { decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")) };
  
  @Override
  public void executeRequest(String paramString, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, FrontServlet paramFrontServlet)
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }
  
  public void executeTimeOut(String paramString, CfHome paramCfHome, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    activationId = paramString;
    activation = paramCfHome
      .findActivationOrNull(activationId);
    executeIncludedRequest(paramHttpServletRequest, paramHttpServletResponse);
  }
  
  @Override
  public EventName getEventName()
  {
    return EventName.InitialTimeOut;
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String paramString)
  {
    throw new ShouldNotBeCalledException("");
  }
  
  @Override
  public void executeIncludedRequest(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    try
    {
      Dispatcher localDispatcher = VM.dispatch;
      String str = paramHttpServletRequest.getParameter(strings[1]);
      EventName localEventName = EventName.resolve(str);
      
      if ((str != null) && (!localEventName.isDispatchedInSingleThread()))
      {
        VM.log.frontEndDebug(strings[3] + str + strings[2], paramHttpServletRequest);
        
        if (EventName.AjaxKeepSessionAlive.equals(localEventName))
        {
          new UIHTTPResponseVoid()
            .execute(paramHttpServletRequest, paramHttpServletResponse);
          return;
        }
        if (EventName.IncludeResourceInPane.equals(localEventName))
        {
          new UIHTTPResponseVoid()
            .execute(paramHttpServletRequest, paramHttpServletResponse);
          return;
        }
        new UIHTTPResponseTimeOut()
          .execute(paramHttpServletRequest, paramHttpServletResponse);
        return;
      }
    }
    catch (Exception localException) {}
    super.executeIncludedRequest(paramHttpServletRequest, paramHttpServletResponse);
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x41;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constants.
  private static String decode(char[] paramArrayOfChar)
  {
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
