/*
 * Continues an existing user session. It finds the session attached to the servlet request and
 * hands the request to that session. When no session is found, or its logged-in user is no longer
 * defined in the session's directory, it renders a time-out page instead. The activation id for
 * that page is set by parseMainParameterWithoutControllerPrefix, which the base class's
 * resolveActivation calls. Any throwable raised along the way is reported through the dispatcher
 * and is not rethrown.
 */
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
  /**
   * Fragments of the warning below: index 1 goes before the user reference and index 0 after it.
   */
  private static final String[] strings = { decode(toChars("")),
    decode(toChars("")) };
  
  @Override
  public void executeIncludedRequest(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    // Declared outside the try so the catch can pass the session to the report, or null if the
    // lookup itself failed.
    UserSession userSession = null;
    try
    {
      userSession = UserSessionsHolder.retrieveUserSession(servletRequest);
      if (userSession == null)
      {
        dispatchTimeOut(servletRequest, servletResponse);
        return;
      }
      // Only logged-in sessions are checked against the directory; anonymous sessions go straight
      // to dispatch.
      if (userSession.getSession().isUserLoggedIn())
      {
        UserReference userReference = userSession.getSession().getUserReference();
        // A logged-in user whose reference is no longer defined in the session's repository
        // directory is handled like an expired session instead of being served.
        if (!DirectoryHandler.getInstance(userSession.getRepository()).isUserDefined(userReference))
        {
          VM.log.kernelWarn(strings[1] + userReference.format() + strings[0]);
          
          dispatchTimeOut(servletRequest, servletResponse);
          return;
        }
      }
      userSession.dispatchNotInitialRequest(servletRequest, servletResponse);
      // Runs after dispatch so a session that the request marked finished is invalidated before
      // the response completes.
      userSession.invalidateSessionIfFinished();
    }
    catch (Throwable exc)
    {
      VM.dispatch.report02XCaughtThrowableFromDispatch(getClass(), userSession, exc, servletRequest, servletResponse);
    }
  }
  
  /**
   * A fresh TimeOutController receives this controller's activationId; when getHome returns null
   * it has already reported the problem, so nothing more is written.
   */
  private void dispatchTimeOut(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    CfHome home = getHome(servletRequest, servletResponse);
    if (home == null) {
      return;
    }
    new TimeOutController().executeTimeOut(activationId, home, servletRequest, servletResponse);
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String parameter)
  {
    // The dispatcher parses the continue parameter, which arrives with its controller prefix
    // already stripped.
    activationId = VM.dispatch.parseActivationIdForContinue(parameter);
  }
  
  /**
   * A one-character input has its single char XORed with an extra value here, and decode's mask is
   * then applied on top of it.
   */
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
    // Each char is XORed in place with one of five values picked by its position modulo 5, so the
    // array passed in is changed.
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
    // Interning lets equal constants share one String instance.
    return new String(paramArrayOfChar).intern();
  }
}
