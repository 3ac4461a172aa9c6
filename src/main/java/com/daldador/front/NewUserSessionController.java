/*
 * Base for controllers that open a new user session and dispatch its first request with the event
 * the subclass returns from getEventName. executeIncludedRequest requires an activation, registers
 * the session from that activation and the request, and does not dispatch when the module's
 * compiler or its state machine's compiler has errors. Otherwise it dispatches the initial request
 * and then invalidates the session if it has finished. Any Throwable is handed to VM.dispatch
 * together with the session.
 */
package com.daldador.front;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.repository.Module;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSessionsHolder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Version of the UserSessionController that registers a new user session and dispatches
 * its initial request.<br/>
 *
 *
 */
public abstract class NewUserSessionController extends UserSessionController
{

  private static final String[] messages =
    {
      decodeChars(toXorChars( "")), // [0]
      decodeChars(toXorChars( "")), // [1]
      decodeChars(toXorChars( "")), // [2]
    };

  @Override
  public void executeIncludedRequest(final HttpServletRequest servletRequest,
                                     final HttpServletResponse servletResponse)
  {
    // Thrown outside the try, so a missing activation reaches the caller as a PreconditionFailure
    // instead of being reported through VM.dispatch.
    if (this.activation == null)
    {
      throw new PreconditionFailure(messages[2]);
    }
    UserSession usess = null;
    try
    {
      usess = UserSessionsHolder.registerNewUserSession(this.activation, servletRequest);

      final Module module = usess.getModule();
      // Module compiler errors are checked before state machine errors; each case reports a
      // different error message through reportActivationFailure and returns without dispatching.
      if (module.getCompiler().hasErrors())
      {
        VM.dispatch.reportActivationFailure(UserMessage.createError(messages[1]), servletRequest, servletResponse);
        return;
      }
      if (module.getFiniteStateMachine().getFsmCompiler().hasErrors())
      {
        VM.dispatch.reportActivationFailure(UserMessage.createError(messages[0]), servletRequest, servletResponse);
        return;
      }

     // The finished check must follow the dispatch, so that a session completed by its first
     // request is invalidated.
     usess.dispatchInitialRequest(servletRequest, servletResponse, getEventName());
     usess.invalidateSessionIfFinished();
    }
    catch (final Throwable exc)
    {
      // usess is still null here when the failure happened during registration.
      VM.dispatch.report02XCaughtThrowableFromDispatch(this.getClass(), usess, exc, servletRequest, servletResponse);
    }
  }

  /*
   * The event dispatched with the initial request of the new session.
   */
  public abstract EventName getEventName();
  
  /**
   * Returns the characters of the string; a one-character string has that character XORed here
   * before decodeChars applies its own key.
   */
  private static char[] toXorChars(final String s) {
   final char[] chars = s.toCharArray();
   if (chars.length < 2) {
      chars[0] ^= 0x6a;
   }
   return chars;
}

/**
 * Each character is XORed in place with the key for its index modulo 5; index 6 gives 6 % 5 = 1
 * and uses the second key. The result is interned.
 */
private static String decodeChars(final char[] chars) {
   for (int i = 0, length = chars.length; i < length; ++i) {
      switch (i % 5) {
      case 0:
         chars[i] ^= 0x36;
         break;
      case 1:
         chars[i] ^= 0x2c;
         break;
      case 2:
         chars[i] ^= 0x4f;
         break;
      case 3:
         chars[i] ^= 0x51;
         break;
      default:
         chars[i] ^= 0x6a;
         break;
      }
   }
   return new String(chars).intern();
}

} // end class
