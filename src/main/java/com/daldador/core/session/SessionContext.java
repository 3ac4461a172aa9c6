/*
 * Base for a per-session context kept in a RofContext under SESSION_CONTEXT_PATH, which
 * getSessionContext reads back and casts. An instance holds one SessionImpl assigned through
 * setSession, and getRepository and getUserReference read through that session. Subclasses decide
 * isManagerContext and may override isObsolete.
 */
package com.daldador.core.session;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.instance.RofContext;
import com.daldador.base.schema.instance.SpecificAccess;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.UserReference;

public abstract class SessionContext implements SpecificAccess {

  /**
   * Appends a segment produced by decodeString to SessionConstants._Domain. getSessionContext
   * finds the context only if it was stored under this exact path.
   */
  public static final Path SESSION_CONTEXT_PATH =
      SessionConstants._Domain.add(decodeString(toCharArrayMasked("")));
  
  private SessionImpl session;

  /**
   * Error texts for setSession: index 0 for a system user who is logged in, index 1 for a null
   * session.
   */
  private static final String messages[] = {decodeString(toCharArrayMasked("")),
                                            decodeString(toCharArrayMasked(""))};

  public static final SessionContext getSessionContext(RofContext context) {
    return (SessionContext) context.getUnresolved(SESSION_CONTEXT_PATH);
  }
  
  protected SessionContext() {
  }

  /**
   * Returns null until setSession has run. getUserReference has no such check, so it requires
   * setSession to have been called first.
   */
  public final Repository getRepository() {
    if (getSession() == null) {
      return null;
    }
    return getSession().getRepository();
  }

  public final SessionImpl getSession() {
    return session;
  }

  public final UserReference getUserReference() {
    return getSession().getUserReference();
  }

  public abstract boolean isManagerContext();

  /**
   * The null check runs first so isSystemUser and isUserLoggedIn are only called on a real
   * session. A rejected session leaves the previous one in place.
   */
  public final void setSession(SessionImpl session) {
    if (session == null)
      throw new IllegalArgumentException(messages[1]);
    if (session.isSystemUser() && session.isUserLoggedIn())
      throw new IllegalArgumentException(messages[0]);
    this.session = session;
  }

  public boolean isObsolete() {
    return false;
  }

  private static char[] toCharArrayMasked(String manip) {
    char r[] = manip.toCharArray();
    if (r.length < 2)
      r[0] ^= '7';
    return r;
  }

  /**
   * Uses the same five-position XOR cycle as in ServerPathHttps, but with its own key chars, and
   * interns the result.
   */
  private static String decodeString(char input[]) {
    for (int i = 0, len = input.length; i < len; i++) {
      switch (i % 5) {
        case 0:
          {
            input[i] = (char) (input[i] ^ '5');
            break;
          }
        case 1:
          {
            input[i] = (char) (input[i] ^ 'W');
            break;
          }
        case 2:
          {
            input[i] = (char) (input[i] ^ '{');
            break;
          }
        case 3:
          {
            input[i] = (char) (input[i] ^ 'z');
            break;
          }
        default:
          {
            input[i] = (char) (input[i] ^ '7');
            break;
          }
      }
    }

    return new String(input).intern();
  }
}
