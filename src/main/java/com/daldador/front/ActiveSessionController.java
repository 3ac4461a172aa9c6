package com.daldador.front;

import com.daldador.adaptation.CfHome;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSessionsHolder;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

final class ActiveSessionController
  extends UserSessionController
{
  private static final String[] strings = { decode(toChars("")),
    decode(toChars("")) };
  
  @Override
  public void executeIncludedRequest(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    UserSession localObject = null;
    try
    {
      localObject = UserSessionsHolder.retrieveUserSession(paramHttpServletRequest);
      if (localObject == null)
      {
        dispatchTimeOut(paramHttpServletRequest, paramHttpServletResponse);
        return;
      }
      if (localObject.getSession().isUserLoggedIn())
      {
        UserReference localUserReference = localObject.getSession().getUserReference();
        if (!DirectoryHandler.getInstance(localObject.getRepository()).isUserDefined(localUserReference))
        {
          VM.log.kernelWarn(strings[1] + localUserReference.format() + strings[0]);
          
          dispatchTimeOut(paramHttpServletRequest, paramHttpServletResponse);
          return;
        }
      }
      localObject.dispatchNotInitialRequest(paramHttpServletRequest, paramHttpServletResponse);
      localObject.invalidateSessionIfFinished();
    }
    catch (Throwable localThrowable)
    {
      VM.dispatch.report02XCaughtThrowableFromDispatch(getClass(), localObject, localThrowable, paramHttpServletRequest, paramHttpServletResponse);
    }
  }
  
  private void dispatchTimeOut(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    CfHome localCfHome = getHome(paramHttpServletRequest, paramHttpServletResponse);
    if (localCfHome == null) {
      return;
    }
    new TimeOutController().executeTimeOut(activationId, localCfHome, paramHttpServletRequest, paramHttpServletResponse);
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String paramString)
  {
    activationId = VM.dispatch.parseActivationIdForContinue(paramString);
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x7f;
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
        j = 16;
        break;
      case 1: 
        j = 25;
        break;
      case 2: 
        j = 127;
        break;
      case 3: 
        j = 79;
        break;
      default: 
        j = 127;
        break;
      }
      paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ j));
    }
    return new String(paramArrayOfChar).intern();
  }
}
