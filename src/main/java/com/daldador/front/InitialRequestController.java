/*
 * Starts a new session from an initial request. With a main parameter it defers to the base
 * resolution, and the subclass parser splits that parameter into an activation id and an event
 * name. Without one, the activation comes from a request parameter or from the servlet's default,
 * with the default initial event. The resolved id may name the rescue activation. Otherwise the
 * activation is looked up in the home from getHome, and each failure is reported and returned as
 * false.
 */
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
  /**
   * Set by resolveActivation or by the parser and read back through getEventName, so it holds the
   * event of the last request this instance resolved.
   */
  protected EventName eventName;
  /**
   * Name of the request parameter that can carry the activation's persistent name when there is no
   * main parameter.
   */
  private static final String referenceParameter = decode(toChars(""));
  
  protected InitialRequestController() {}
  
  @Override
  public EventName getEventName()
  {
    return eventName;
  }
  
  @Override
  protected boolean resolveActivation(String mainParameter, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
  {
    // The base class parses the parameter and does the lookup, so eventName and activationId are
    // set by parseMainParameterWithoutControllerPrefix on this path.
    if (mainParameter != null) {
      return super.resolveActivation(mainParameter, servletRequest, servletResponse, frontServlet);
    }
    eventName = EventName.InitialDefault;
    String str = servletRequest.getParameter(referenceParameter);
    AdaptationReference activationReference;
    if (str == null)
    {
      // With no reference parameter, the servlet's default activation reference is used.
      activationReference = FrontServlet.getDefaultActivationReference();
      if (Dispatcher.flowControl != 0) {
        activationReference = AdaptationReference.forPersistentName(str);
      }
    }
    else
    {
      activationReference = AdaptationReference.forPersistentName(str);
    }
    // Set before the rescue check so the rescue test and the later lookup use the same name.
    activationId = activationReference.getStringName();
    if (ManagerRescue.isRescue(activationId)) {
      return resolveRescueActivation(servletRequest, servletResponse);
    }
    CfHome home = getHome(servletRequest, servletResponse);
    if (home == null) {
      return false;
    }
    try
    {
      // A content error is reported as a compilation problem carrying the error; a null result
      // below is reported as not found; both end the request by returning false.
      activation = home.findActivationOrNull(activationReference.getStringName());
    }
    catch (UnavailableContentError error)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_012_Activation_CompilationProblem(error, activationReference.getStringName()), servletRequest, servletResponse); return false;
    }
    if (activation == null)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_011_Activation_NotFound(null, activationReference.getStringName()), servletRequest, servletResponse); return false;
    }
    return true;
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String parameter)
  {
    int i = parameter.indexOf("");
    if (i == -1)
    {
      // Without a separator, the whole parameter is the activation id and the default initial
      // event applies.
      eventName = EventName.InitialDefault;
      activationId = parameter;
      if (Dispatcher.flowControl == 0) {
        return;
      }
    }
    // Text after the separator names the event; text before it is the activation id.
    eventName = EventName.resolve(parameter.substring(i + 1));
    activationId = parameter.substring(0, i);
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character input gets an extra XOR before decode applies its own mask.
      arrayOfChar[0] ^= 0x7b;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constant.
  private static String decode(char[] paramArrayOfChar)
  {
    // Each char is XORed in place with one of five values chosen by its index modulo 5.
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
    // Interned so equal constants share one instance.
    return new String(paramArrayOfChar).intern();
  }
}
