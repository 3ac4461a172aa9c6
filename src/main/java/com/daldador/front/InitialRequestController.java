package com.daldador.front;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.valbenia.i18n.UserMessages;
import com.valbenia.ui.ManagerRescue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

final class InitialRequestController
  extends NewUserSessionController
{
  protected EventName eventName;
  private static final String referenceParameter = decode(toChars(""));
  
  protected InitialRequestController() {}
  
  @Override
  public EventName getEventName()
  {
    return eventName;
  }
  
  @Override
  protected boolean resolveActivation(String paramString, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, FrontServlet paramFrontServlet)
  {
    if (paramString != null) {
      return super.resolveActivation(paramString, paramHttpServletRequest, paramHttpServletResponse, paramFrontServlet);
    }
    eventName = EventName.InitialDefault;
    String str = paramHttpServletRequest.getParameter(referenceParameter);
    AdaptationReference localAdaptationReference;
    if (str == null)
    {
      localAdaptationReference = FrontServlet.getDefaultActivationReference();
      if (Dispatcher.flowControl != 0) {
        localAdaptationReference = AdaptationReference.forPersistentName(str);
      }
    }
    else
    {
      localAdaptationReference = AdaptationReference.forPersistentName(str);
    }
    activationId = localAdaptationReference.getStringName();
    if (ManagerRescue.isRescue(activationId)) {
      return resolveRescueActivation(paramHttpServletRequest, paramHttpServletResponse);
    }
    CfHome localCfHome = getHome(paramHttpServletRequest, paramHttpServletResponse);
    if (localCfHome == null) {
      return false;
    }
    try
    {
      activation = localCfHome.findActivationOrNull(localAdaptationReference.getStringName());
    }
    catch (UnavailableContentError localUnavailableContentError)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_012_Activation_CompilationProblem(localUnavailableContentError, localAdaptationReference.getStringName()), paramHttpServletRequest, paramHttpServletResponse); return false;
    }
    if (activation == null)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_011_Activation_NotFound(null, localAdaptationReference.getStringName()), paramHttpServletRequest, paramHttpServletResponse); return false;
    }
    return true;
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String paramString)
  {
    int i = paramString.indexOf("");
    if (i == -1)
    {
      eventName = EventName.InitialDefault;
      activationId = paramString;
      if (Dispatcher.flowControl == 0) {
        return;
      }
    }
    eventName = EventName.resolve(paramString.substring(i + 1));
    activationId = paramString.substring(0, i);
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x7b;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constant.
  private static String decode(char[] paramArrayOfChar)
  {
    for (int i = 0; i < paramArrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 102;
        break;
      case 1: 
        j = 113;
        break;
      case 2: 
        j = 43;
        break;
      case 3: 
        j = 5;
        break;
      default: 
        j = 123;
        break;
      }
      paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ j));
    }
    return new String(paramArrayOfChar).intern();
  }
}
